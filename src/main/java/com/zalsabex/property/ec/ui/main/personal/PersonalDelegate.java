/*
 * Shows the personal tab: a header with avatar, real name and an environment label, above a list
 * of four setting rows whose taps PersonalClickListener handles by row id. The avatar URL is kept
 * in TyjPreference under HEAD_PORTRAIT_IMAGE. getHeadPortraitImage fetches it from the face
 * service once when the view is bound and stores it, and setImage loads whatever value is stored.
 * Each time the page becomes visible, it reloads the avatar, name and environment label from
 * preferences and the local user profile. A changed value therefore appears without rebuilding the
 * view.
 */
package com.zalsabex.property.ec.ui.main.personal;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalsabex.property.delegate.bottom.BottomItemDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.personal.profile.UserProfileDelegate;
import com.zalsabex.property.ec.ui.main.personal.profile.converter.FaceSelectConverter;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.HttpConstants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalDelegate extends BottomItemDelegate {

    @BindView(R2.id.rv_personal_setting)
    RecyclerView rvSettings = null;
    @BindView(R2.id.img_user_avatar)
    CircleImageView imgUserAvatar = null;
    @BindView(R2.id.img_user_name)
    TextView imgUserName = null;
    private Bundle mArgs = null;
    /**
     * Replaced by the converter's result on each successful face lookup; only its first entry is
     * read.
     */
    private List<MultipleItemEntity> mFaceList = new ArrayList<>();

    //顶部头像
    public static final RequestOptions OPTIONS = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.avatar)
            .error(R.mipmap.avatar)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();


    /**
     * Setting rows in display order; they are appended in initView, so the call order there sets
     * the on-screen order.
     */
    final List<ListBean> data = new ArrayList<>();
    @BindView(R2.id.img_layout_avatar)
    RelativeLayout img_layout_avatar;
    @BindView(R2.id.tx_current_environment)
    AppCompatTextView txCurrentEnvironment;
    FaceSelectConverter mFaceSelectConverter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_personal;
    }

    //跳转到用户详情
    @OnClick(R2.id.img_layout_avatar)
    void onClickAvatar() {

        getParentDelegate().getSupportDelegate().start(new UserProfileDelegate());
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setImage();
        getName();
        initCurrentEnvironment();
    }

    //当前环境
    private void initCurrentEnvironment() {
        // Defaults to true when the flag was never stored, so the environment label stays hidden
        // unless the switch is explicitly false.
        boolean formalTstSwitch = TyjPreference.getAppFlag(TyjPreferenceKey.formalTstSwitch.name(), true);
        if (formalTstSwitch) {
            txCurrentEnvironment.setVisibility(View.GONE);
        } else {
            txCurrentEnvironment.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mArgs = new Bundle();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("设置");
        // Rows are filled before the adapter is attached in initRecyclerView, so the list already
        // holds all four rows on first layout.
        initView();
        initRecyclerView();
        //获取头像
        getHeadPortraitImage();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        final Context context = this.getContext();
        rvSettings.setLayoutManager(manager);
        //设置分割线
        ListAdapter adapter = new ListAdapter(data, this);
        rvSettings.setAdapter(adapter);
        // The divider needs a context to resolve its colour; without one, the list is shown with
        // no dividers.
        if (context != null) {
            rvSettings.addItemDecoration(
                    BaseDecoration.create(ContextCompat.getColor(context, R.color.app_background), 5)
            );
        }
        //事件监听
        rvSettings.addOnItemTouchListener(new PersonalClickListener(this));
    }

    private void initView() {
        //通用设置
        getGeneralSetting();
        //公司注册
        getCompanyRegistration();
        //关于我们
        getAboutUs();
        //账号安全
        getLogOut();
    }

    private void getGeneralSetting() {
        // Id 1 opens general settings in PersonalClickListener; ids 2 to 4 below map to company
        // registration, about us and account safety.
        final ListBean mGeneralSetting = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_SETTING_DATA)
                .setImageUrl(R.mipmap.general_settings)
                .setId(1)
                .setText("通用设置")
                .build();
        data.add(mGeneralSetting);
    }

    private void getCompanyRegistration() {
        final ListBean mAboutUs = new ListBean.Builder()
                .setImageUrl(R.mipmap.company_registration)
                .setItemType(ListItemType.ITEM_IMAGE_SETTING_DATA)
                .setId(2)
                .setText("公司注册")
                .build();
        data.add(mAboutUs);
    }

    private void getAboutUs() {
        final ListBean mGeneralSetting = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_SETTING_DATA)
                .setImageUrl(R.mipmap.about_us)
                .setId(3)
                .setText("关于我们")
                .build();
        data.add(mGeneralSetting);
    }

    private void getLogOut() {
        final ListBean mGeneralSetting = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_SETTING_DATA)
                .setImageUrl(R.mipmap.log_out)
                .setId(4)
                .setText("账号安全")
                .build();
        data.add(mGeneralSetting);
    }

    //获取姓名
    private void getName() {
        UserProfile use = UserProfileDb.getInstance().selectData();
        // With no stored profile, the name view keeps whatever text it already had.
        if (use != null) {
            imgUserName.setText(use.getRealName());
        }
    }

    //人脸库中查询单个人脸(头像)
    private void getHeadPortraitImage() {
        final UserProfile user = UserProfileDb.getInstance().selectData();
        // No stored user means no account code to query, so no request is sent and the avatar
        // keeps its stored or default image.
        if (user == null) {
            return;
        }
        RestClient.builder()
                .loader(getContext())
                .params("accountCode", user.getAccountCode())
                .url(Constants.SELECT_FACE_DECOGNITION)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (!ObjectUtils.isEmpty(response)) {
                            mFaceSelectConverter = new FaceSelectConverter();
                            mFaceList = mFaceSelectConverter
                                    .setJsonData(response)
                                    .convert();

                            int size = mFaceList.size();
                            if (size > 0) {
                                // The first face record's TEXT field holds the image code that
                                // gets appended to the image base URL.
                                String imageCode = (String) mFaceList.get(0).getField(MultipleFields.TEXT);

                                //合成一个完整的Image连接
                                String mImage = new HttpConstants().HTTP_IMAGE_URL() + imageCode;
                                // Storing the URL first means onSupportVisible can later show it
                                // again without a new request.
                                TyjPreference.addCustomAppProfile(TyjPreferenceKey.HEAD_PORTRAIT_IMAGE.name(), mImage);
                                // The response can arrive after the page is detached; the context
                                // check skips the Glide load then, while the URL stays saved for
                                // next time.
                                if (getContext() != null) {
                                    setImage();
                                }
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Server error message is shown as is; the stored avatar is not changed.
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

    //设置图片
    private void setImage() {
        //替换图片
        final String mImage = TyjPreference.getCustomAppProfile(TyjPreferenceKey.HEAD_PORTRAIT_IMAGE.name());
        // Loads only the stored URL; a null value makes Glide fall back to the avatar drawable
        // configured in OPTIONS.
        Glide.with(getContext())
                .load(mImage)
                .apply(OPTIONS)
                .into(imgUserAvatar);
    }


}
