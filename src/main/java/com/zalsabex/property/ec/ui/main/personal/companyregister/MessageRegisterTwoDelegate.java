/*
 * Drives the second company-registration screen, where the user supplies three images: a logo, a
 * business licence and an organization code certificate. On open, initData reads the saved
 * CompanyRegister record and asks the server for an image URL for each file id it holds. judgeType
 * then routes each reply to its ImageView by matching the returned id against that record. Tapping
 * an image registers a crop callback and opens the camera; the cropped Uri is uploaded as Base64
 * and, on success, shown locally and passed with its UploadPictureKey to CompanyRegisterHandle.
 * The next button re-reads the stored record and moves on only when all three ids are present.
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
import com.zalsabex.property.ec.ui.main.personal.companyregister.bean.UploadPictureKey;
import com.zalsabex.property.ec.ui.main.personal.companyregister.handle.CompanyRegisterHandle;
import com.zalsabex.property.ec.util.database.bean.CompanyRegister;
import com.zalsabex.property.ec.util.database.db.CompanyRegisterDb;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.file.FileUtil;
import com.zalsabex.property.util.show.TyjSnackBar;

public class MessageRegisterTwoDelegate extends TyjDelegate {


    @BindView(R2.id.tips_logo)
    TextView tipsLogo;
    @BindView(R2.id.logo_add)
    ImageView logoAdd;
    @BindView(R2.id.add_logo_tips)
    TextView addLogoTips;
    @BindView(R2.id.tips_cer)
    TextView tipsCer;
    @BindView(R2.id.certificate_add)
    ImageView certificateAdd;
    @BindView(R2.id.message_register2_tip_text)
    TextView messageRegister2TipText;
    @BindView(R2.id.tips_org)
    TextView tipsOrg;
    @BindView(R2.id.organization_num_add)
    ImageView organizationNumAdd;
    @BindView(R2.id.add_org_tips)
    TextView addOrgTips;
    @BindView(R2.id.btn_next)
    AppCompatButton btnNext;

    /**
     * Starts as an empty record so the field is non-null before initData runs; initData replaces
     * it with the database row, and judgeType compares reply ids against whatever it holds at that
     * moment.
     */
    CompanyRegister mCompanyRegister=new CompanyRegister();
    @Override
    public Object setLayout() {
        return R.layout.delegate_message_register2;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("信息登记（二）").setTitleLeft();
        initData();
    }

    @Override
    public void onBackPressListener() {

    }
    /**
     * 根据数据库数据进行 赋值
     */
    private void initData(){
        // The returned record may be empty, and the check below then skips all three requests.
        // Each non-empty id issues its own request, and judgeType, not the order of these calls,
        // decides which view each reply fills.
        mCompanyRegister= CompanyRegisterDb.getInstance().SelectData();
        if (!ObjectUtils.isEmpty(mCompanyRegister))
        {
            if (!ObjectUtils.isEmpty(mCompanyRegister.getLogoFileId())){
                //调用接口获取图片链接
                getImage(mCompanyRegister.getLogoFileId());
            }
            if (!ObjectUtils.isEmpty(mCompanyRegister.getBizSaleLicenseFileId())){
                getImage(mCompanyRegister.getBizSaleLicenseFileId());
            }
            if (!ObjectUtils.isEmpty(mCompanyRegister.getOrgCodeFileId())){
                getImage(mCompanyRegister.getOrgCodeFileId());
            }
        }

    }

    @OnClick({R2.id.logo_add, R2.id.certificate_add, R2.id.organization_num_add, R2.id.btn_next})
    public void onViewClicked(View view) {
        // Clicks are compared against R.id values while the bindings use R2.id. Each image view
        // passes its own tip view and UploadPictureKey, so one upload path serves all three.
        int ic=view.getId();
        if (ic==R.id.logo_add){
            selectImage(logoAdd,addLogoTips, UploadPictureKey.LOGO_FILE_ID);
        }else if (ic==R.id.certificate_add){
            selectImage(certificateAdd,messageRegister2TipText,UploadPictureKey.BIZ_SALE_LICENSE_FILE_ID);
        } else if (ic==R.id.organization_num_add){
            selectImage(organizationNumAdd,addOrgTips,UploadPictureKey.ORG_CODE_FILE_ID);
        } else if (ic==R.id.btn_next){
            if (checkForm()){
                //下一步：信息登记（三）
                getSupportDelegate().start(new MessageRegisterThreeDelegate());
            }
        }
    }

    private void selectImage(final ImageView image, final TextView view, final UploadPictureKey type) {
        // The callback is registered before the camera starts so that the Uri delivered under
        // ON_CROP reaches fileUpload with this image, tip view and key captured.
        CallbackManager.getInstance().addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
            @Override
            public void executeCallback(@Nullable Uri args) {
                //上传图片（根据type不同存到不同的字段 logo 商务证件 组织机构）
                fileUpload(args,image,view,type);
            }
        });
        //准许时打开相机
        startCameraWithCheck();
    }
    /**
     * 上传图片
     */
    private void fileUpload(final Uri args, final ImageView image, final TextView view, final UploadPictureKey type){
        // The cropped image is sent as a Base64 string in the uploadFile parameter.
        String uploadFile=  FileUtil.getImageBase64Bitmap(args);
        RestClient.builder()
                .loader(getContext())
                .params("code", "null")
                .params("uploadFile", uploadFile)
                .url(Constants.FILE_UPLOADFILE)
                .success(new ISuccess() {
                    // The screen changes only in this success callback. The raw response goes to
                    // the handler together with the key naming which of the three images was
                    // uploaded.
                    @Override
                    public void onSuccess(String response) {
                        //设置本地图片并隐藏文字
                        setLocalImage(args,image,view);
                        CompanyRegisterHandle.getInstance().fileUpload(getContext(),response,type);
                    }
                })
                .build()
                .post();
    }
    /**
     * 获取网络图片链接进行赋值
     */
    private void getImage(final String fileId){
        RestClient.builder()
                .loader(getContext())
                .params("fileId", fileId)
                .url(Constants.GITFILE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //生成图片链接
                        String profileData = JSON.parseObject(response).getString("data");
                        if (!ObjectUtils.isEmpty(profileData)) {
                            JSONObject profileDataJson = JSON.parseObject(profileData);
                            String imgUrl = profileDataJson.getString("imgUrl");
                            // The fileId echoed in the reply, not the one requested, chooses the
                            // target view.
                            String fileId = profileDataJson.getString("fileId");
                            //加载图片
                            judgeType(fileId, imgUrl);
                        }
                    }
                })
                .build()
                .post();
    }
    /**
     *设置本地图片
     */
    private void setLocalImage(Uri args,ImageView image,TextView view){
        // Clearing and hiding the tip leaves only the picture visible.
        Glide.with(getContext()).load(args).into(image);
        view.setText("");
        view.setVisibility(View.GONE);
    }
    /**
     * 判断（logo 商务证件 组织机构）
     */
    private void judgeType(String fileId,String imgUrl){
        // Branches are tried in the order logo, licence, organization code, and the first id match
        // wins; a reply matching none of the three is ignored.
        if (ObjectUtils.equals(fileId,mCompanyRegister.getLogoFileId())){
            setGlideImage(imgUrl,logoAdd,addLogoTips);
        } else if (ObjectUtils.equals(fileId,mCompanyRegister.getBizSaleLicenseFileId())) {
            setGlideImage(imgUrl,certificateAdd,messageRegister2TipText);
        } else if (ObjectUtils.equals(fileId,mCompanyRegister.getOrgCodeFileId())) {
            setGlideImage(imgUrl,organizationNumAdd,addOrgTips);
        }
    }
    /**
     * 网络加载图片进行赋值
     */
    private void setGlideImage(String imgUrl,ImageView imageView,TextView textView){
        // Same display change as setLocalImage, but the source is the URL returned to getImage.
        Glide.with(getContext()).load(imgUrl).into(imageView);
        textView.setText("");
        textView.setVisibility(View.GONE);
    }
    /**
     * 校验表单
     */
    private boolean checkForm() {
        boolean isPass = true;

        // Reloaded from the database so the check sees the record as currently stored rather than
        // the copy read in initData.
        CompanyRegister mCompanyRegister = CompanyRegisterDb.getInstance().SelectData();

        // Only the first missing item is reported. A missing record produces the same message as a
        // missing logo.
        if (ObjectUtils.isEmpty(mCompanyRegister)) {
            TyjSnackBar.showError("请上传您的企业Logo照片");
            isPass = false;
        } else if (TextUtils.isEmpty(mCompanyRegister.getLogoFileId())) {
            TyjSnackBar.showError("请上传您的企业Logo照片");
            isPass = false;
        } else if (TextUtils.isEmpty(mCompanyRegister.getBizSaleLicenseFileId())) {
            TyjSnackBar.showError("请上传贵公司的工商营业执照照片");
            isPass = false;
        } else if (TextUtils.isEmpty(mCompanyRegister.getOrgCodeFileId())) {
            TyjSnackBar.showError("请上传贵公司的组织结构代码证的照片");
            isPass = false;
        }

        return isPass;
    }
}
