/*
 * Third step of company registration: it collects the tax-license and property-certificate photos,
 * then submits the whole registration. On bind it reads the locally saved registration record. For
 * each photo id already stored, it asks the server for the image URL and shows the image in the
 * matching slot. Tapping a slot registers a crop callback and opens the camera; the cropped image
 * is uploaded as Base64, and the response and slot key go to CompanyRegisterHandle. Submit checks
 * that a tax-license id is saved, builds the request from the saved record, and on success marks
 * the record with status "2".
 */
package com.zalsabex.property.ec.ui.main.personal.companyregister;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.personal.companyregister.bean.Request_Company_register;
import com.zalsabex.property.ec.ui.main.personal.companyregister.bean.UploadPictureKey;
import com.zalsabex.property.ec.ui.main.personal.companyregister.handle.CompanyRegisterHandle;
import com.zalsabex.property.ec.util.database.bean.CompanyRegister;
import com.zalsabex.property.ec.util.database.db.CompanyRegisterDb;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.file.FileUtil;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

/**
 * 信息登记（三）：税务登记证与物业资质照片，提交公司注册
 */
public class MessageRegisterThreeDelegate extends TyjDelegate {

    /**
     * Each photo slot is an ImageView paired with a tip text, and the tip is hidden once an image
     * is shown.
     */
    @BindView(R2.id.tax_add)
    ImageView taxAdd;
    @BindView(R2.id.add_tax_tips)
    TextView addTaxTips;
    @BindView(R2.id.proper_add)
    ImageView properAdd;
    @BindView(R2.id.add_proper_tips)
    TextView addProperTips;
    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;

    /**
     * initData replaces this with the record read from the database. getImage's callback matches
     * returned ids against this copy.
     */
    CompanyRegister mCompanyRegister = new CompanyRegister();

    @Override
    public Object setLayout() {
        return R.layout.delegate_message_register3;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // After the title is set, any photos saved on earlier visits are restored.
        setTitle("信息登记（三）").setTitleLeft();
        initData();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Each non-empty stored id starts its own request, so with both ids set two requests run and
     * may answer in either order. getImage sorts the answers into slots by id. A missing record
     * starts no request.
     */
    private void initData() {
        mCompanyRegister = CompanyRegisterDb.getInstance().SelectData();
        if (!ObjectUtils.isEmpty(mCompanyRegister)) {
            if (!ObjectUtils.isEmpty(mCompanyRegister.getTaxLicenseFileId())) {
                getImage(mCompanyRegister.getTaxLicenseFileId());
            }
            if (!ObjectUtils.isEmpty(mCompanyRegister.getPropertyCertFileId())) {
                getImage(mCompanyRegister.getPropertyCertFileId());
            }
        }
    }

    @OnClick({R2.id.tax_add, R2.id.proper_add, R2.id.btn_submit})
    public void onViewClicked(View view) {
        int ic = view.getId();
        if (ic == R.id.tax_add) {
            selectImage(taxAdd, addTaxTips, UploadPictureKey.TAX_LICENSE_FILE_ID);
        } else if (ic == R.id.proper_add) {
            selectImage(properAdd, addProperTips, UploadPictureKey.PROPERTY_CERT_FILE_ID);
        } else if (ic == R.id.btn_submit) {
            // Submit runs only when checkForm passes; otherwise checkForm has already shown its
            // error.
            if (checkForm()) {
                submit();
            }
        }
    }

    /**
     * The callback is registered before the camera opens, so the cropped Uri reaches the image,
     * tip and key of the slot that was tapped.
     */
    private void selectImage(final ImageView image, final TextView view, final UploadPictureKey type) {
        CallbackManager.getInstance().addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
            @Override
            public void executeCallback(@Nullable Uri args) {
                fileUpload(args, image, view, type);
            }
        });
        startCameraWithCheck();
    }

    /**
     * Encodes the cropped image as Base64 and posts it. Only on success is the slot filled, using
     * the local Uri rather than a server URL, and its tip hidden. Nothing here runs on error or
     * failure, so the slot stays as it was.
     */
    private void fileUpload(final Uri args, final ImageView image, final TextView view, final UploadPictureKey type) {
        String uploadFile = FileUtil.getImageBase64Bitmap(args);
        RestClient.builder()
                .loader(getContext())
                .params("code", "null")
                .params("uploadFile", uploadFile)
                .url(Constants.FILE_UPLOADFILE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Glide.with(getContext()).load(args).into(image);
                        view.setText("");
                        view.setVisibility(View.GONE);
                        CompanyRegisterHandle.getInstance().fileUpload(getContext(), response, type);
                    }
                })
                .build()
                .post();
    }

    /**
     * Asks the server for the file behind fileId. The response's data object carries imgUrl and
     * fileId.
     */
    private void getImage(final String fileId) {
        RestClient.builder()
                .loader(getContext())
                .params("fileId", fileId)
                .url(Constants.GITFILE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        String profileData = JSON.parseObject(response).getString("data");
                        if (!ObjectUtils.isEmpty(profileData)) {
                            JSONObject profileDataJson = JSON.parseObject(profileData);
                            String imgUrl = profileDataJson.getString("imgUrl");
                            // The returned fileId, not the requested one, picks the slot. It is
                            // tried against the tax-license id first and the property id second,
                            // and an id matching neither is ignored. Example: if both stored ids
                            // are equal, only the tax slot is filled.
                            String fileId = profileDataJson.getString("fileId");
                            if (ObjectUtils.equals(fileId, mCompanyRegister.getTaxLicenseFileId())) {
                                setGlideImage(imgUrl, taxAdd, addTaxTips);
                            } else if (ObjectUtils.equals(fileId, mCompanyRegister.getPropertyCertFileId())) {
                                setGlideImage(imgUrl, properAdd, addProperTips);
                            }
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * Gives a slot the same end state as a successful upload, but loads from a remote URL.
     */
    private void setGlideImage(String imgUrl, ImageView imageView, TextView textView) {
        Glide.with(getContext()).load(imgUrl).into(imageView);
        textView.setText("");
        textView.setVisibility(View.GONE);
    }

    /**
     * 税务登记证必须上传，物业资质可不传
     */
    private boolean checkForm() {
        // Reads the record afresh instead of using the field loaded at bind, so an id stored after
        // that point is seen. A missing record counts the same as a missing tax id.
        CompanyRegister mCompanyRegister = CompanyRegisterDb.getInstance().SelectData();
        if (ObjectUtils.isEmpty(mCompanyRegister) || TextUtils.isEmpty(mCompanyRegister.getTaxLicenseFileId())) {
            TyjSnackBar.showError("请上传贵公司的税务登记证照片");
            return false;
        }
        return true;
    }

    /**
     * 提交公司注册：三步登记的内容都取自本地保存的登记信息
     */
    private void submit() {
        // register is not null here because checkForm has just read the same record and stops when
        // it is empty.
        final CompanyRegister register = CompanyRegisterDb.getInstance().SelectData();
        final Request_Company_register request = new Request_Company_register();
        request.setCompanyName(register.getCompanyName());
        request.setCompanyLocation(register.getCompanyLocation());
        request.setCompanyAddress(register.getCompanyAddress());
        request.setBizRegistryLicenseNum(register.getBizRegistryLicenseNum());
        request.setLogoFileId(register.getLogoFileId());
        request.setBizSaleLicenseFileId(register.getBizSaleLicenseFileId());
        request.setOrgCodeFileId(register.getOrgCodeFileId());
        request.setTaxLicenseFileId(register.getTaxLicenseFileId());
        request.setPropertyCertFileId(register.getPropertyCertFileId());
        // The account name is the phone number kept in app preferences, not a field of the
        // registration record.
        request.setAccountName(TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name()));
        RestClient.builder()
                .loader(getContext())
                .params(request)
                .url(ApiUrls.COMPANY_REGISTER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //审核中
                        final CompanyRegister status = new CompanyRegister();
                        // A fresh record carrying only this status goes to updateData. Which saved
                        // fields survive depends on how CompanyRegisterDb applies it.
                        status.setStatus("2");
                        CompanyRegisterDb.getInstance().updateData(status);
                        TyjSnackBar.showSuccess("提交成功，请等待审核");
                        // Passing true includes MessageRegisterOneDelegate itself in the pop, so
                        // none of the three registration pages remain.
                        getSupportDelegate().popTo(MessageRegisterOneDelegate.class, true);
                    }
                })
                .error(new IError() {
                    // A server rejection shows the server's own message, while a transport failure
                    // below shows a fixed network-error text.
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }
}
