/*
 * Shows a read-only view of the company registration saved in the local database. Text fields are
 * filled straight from the stored record, and each stored image file id is sent to the server to
 * get a display URL. Results arrive through callbacks, so judgeType matches each returned file id
 * against the record to pick the target ImageView and caches the URL in imageMap. A tap on an
 * image reads that cache and opens the full-screen viewer, so an image can be opened only after
 * its response has arrived.
 */
package com.zalsabex.property.ec.ui.main.personal.companyregister;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.zalsabex.property.ec.util.database.bean.CompanyRegister;
import com.zalsabex.property.ec.util.database.db.CompanyRegisterDb;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.util.constant.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import me.yokeyword.fragmentation.SupportFragment;

public class MessageRegisterSelectDelegate extends TyjDelegate {
    @BindView(R2.id.et_comp_name)
    TextInputEditText etCompName;
    @BindView(R2.id.et_comp_name_Layout)
    TextInputLayout etCompNameLayout;
    @BindView(R2.id.til_address_main)
    TextInputEditText tilAddressMain;
    @BindView(R2.id.til_address_main_Layout)
    TextInputLayout tilAddressMainLayout;
    @BindView(R2.id.et_address_detail)
    TextInputEditText etAddressDetail;
    @BindView(R2.id.et_address_detail_Layout)
    TextInputLayout etAddressDetailLayout;
    @BindView(R2.id.et_register_num)
    TextInputEditText etRegisterNum;
    @BindView(R2.id.et_register_num_Layout)
    TextInputLayout etRegisterNumLayout;
    @BindView(R2.id.tips_logo)
    TextView tipsLogo;
    @BindView(R2.id.logo_add)
    ImageView logoAdd;
    @BindView(R2.id.certificate_add)
    ImageView certificateAdd;
    @BindView(R2.id.organization_num_add)
    ImageView organizationNumAdd;
    @BindView(R2.id.tax_add)
    ImageView taxAdd;
    @BindView(R2.id.proper_add)
    ImageView properAdd;
    @BindView(R2.id.layout_proper)
    LinearLayoutCompat layoutProper;
    CompanyRegister mCompanyRegister=new CompanyRegister();
    /**
     * Maps a view-name key such as logo_add to the image URL from the server; it is written only
     * by judgeType and read only by onViewClicked, and a key stays absent until its request
     * succeeds.
     */
    HashMap<String,String> imageMap=new HashMap<>();
    @Override
    public Object setLayout() {
        return R.layout.delegate_message_register_select;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // initData dereferences the bound view fields, so they must already be bound when this
        // runs.
        initData() ;


    }

    @Override
    public void onBackPressListener() {

    }

    private void initData() {
        setTitle("信息查看").setTitleLeft();
        // Replaces the empty default record; if nothing is stored, the isEmpty check below skips
        // all filling, leaving the fields blank and the property-certificate layout untouched.
        mCompanyRegister = CompanyRegisterDb.getInstance().SelectData();
        if (!ObjectUtils.isEmpty(mCompanyRegister)){
            etCompName.setText(mCompanyRegister.getCompanyName());
            tilAddressMain.setText(mCompanyRegister.getCompanyLocation());
            etAddressDetail.setText(mCompanyRegister.getCompanyAddress());
            etRegisterNum.setText(mCompanyRegister.getBizRegistryLicenseNum());
            // Each image is requested only when its file id is non-empty, so a missing document
            // leaves its ImageView unloaded and has no entry in imageMap.
            if (!ObjectUtils.isEmpty(mCompanyRegister.getLogoFileId())){
                getImage(mCompanyRegister.getLogoFileId());
            }
            if (!ObjectUtils.isEmpty(mCompanyRegister.getBizSaleLicenseFileId())){
                getImage(mCompanyRegister.getBizSaleLicenseFileId());
            }
            if (!ObjectUtils.isEmpty(mCompanyRegister.getOrgCodeFileId())){
                getImage(mCompanyRegister.getOrgCodeFileId());
            }
            if (!ObjectUtils.isEmpty(mCompanyRegister.getTaxLicenseFileId())){
                getImage(mCompanyRegister.getTaxLicenseFileId());
            }
            // The property-certificate section is the only one hidden when its file id is absent.
            if (!ObjectUtils.isEmpty(mCompanyRegister.getPropertyCertFileId())){
                layoutProper.setVisibility(View.VISIBLE);
                getImage(mCompanyRegister.getPropertyCertFileId());
            }else {
                layoutProper.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the file id to the GITFILE endpoint with a loader on this context; results are routed
     * by judgeType on the returned id, not by the order of the calls from initData.
     */
    private void getImage(String fileId) {
        RestClient.builder()
                .loader(getContext())
                .params("fileId",fileId)
                .url(Constants.GITFILE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The data field is itself a JSON string, so it is parsed a second time;
                        // an empty data value ends the callback without touching any view.
                        String data = JSON.parseObject(response).getString("data");
                        if (!ObjectUtils.isEmpty(data)) {
                            JSONObject  jsonObject = JSON.parseObject(data);
                            String imgUrl=jsonObject.getString("imgUrl");
                            // This local shadows the method parameter: the id echoed in the
                            // response, not the requested one, decides which view gets the image.
                            String fileId=jsonObject.getString("fileId");
                            judgeType(fileId,imgUrl);
                        }
                    }
                })
                .build()
                .post();
    }

    private void judgeType(String fileId, String imgUrl) {
        // The record's ids are checked in a fixed order and the first match wins, so if two
        // documents share one file id only the earlier slot (logo before certificate) gets the
        // image; an id matching none is ignored.
        if(ObjectUtils.equals(fileId,mCompanyRegister.getLogoFileId())){
            setGlideImage(imgUrl,logoAdd);
            imageMap.put("logo_add",imgUrl);
        }else if (ObjectUtils.equals(fileId,mCompanyRegister.getBizSaleLicenseFileId())){
            setGlideImage(imgUrl,certificateAdd);
            imageMap.put("certificate_add",imgUrl);
        }else if (ObjectUtils.equals(fileId,mCompanyRegister.getOrgCodeFileId())){
            setGlideImage(imgUrl,organizationNumAdd);
            imageMap.put("organization_num_add",imgUrl);
        }else if (ObjectUtils.equals(fileId,mCompanyRegister.getTaxLicenseFileId())){
            setGlideImage(imgUrl,taxAdd);
            imageMap.put("tax_add",imgUrl);
        }else if (ObjectUtils.equals(fileId,mCompanyRegister.getPropertyCertFileId())){
            setGlideImage(imgUrl,properAdd);
            imageMap.put("proper_add",imgUrl);
        }
    }

    private void setGlideImage(String imgUrl, ImageView imageView) {
        Glide.with(getContext()).load(imgUrl).into(imageView);
    }

    @OnClick({R2.id.logo_add, R2.id.certificate_add, R2.id.organization_num_add, R2.id.tax_add, R2.id.proper_add})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Holds the single URL for the tapped view, which opens at index 0 in SINGLETASK launch mode.
        ArrayList<String> list=new ArrayList<>();
        if (i == R.id.logo_add) {
            list.add(imageMap.get("logo_add"));
        } else if (i == R.id.certificate_add) {
            list.add(imageMap.get("certificate_add"));
        } else if (i == R.id.organization_num_add) {
            list.add(imageMap.get("organization_num_add"));
        } else if (i == R.id.tax_add) {
            list.add(imageMap.get("tax_add"));
        } else if (i == R.id.proper_add) {
            list.add(imageMap.get("proper_add"));
        }
        // Stops taps that come before a URL is cached: tapping the logo before its response makes
        // imageMap.get return null, the list holds [null], and the method returns without opening
        // the viewer.
        if (list.isEmpty() || ObjectUtils.isEmpty(list.get(0))) {
            return;
        }
        getSupportDelegate().start(TyjImageShow.newInstance(list,0),SupportFragment.SINGLETASK);
    }
}
