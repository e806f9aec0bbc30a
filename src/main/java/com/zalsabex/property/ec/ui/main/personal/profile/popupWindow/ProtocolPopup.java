/*
 * Popup that shows a consent notice for collecting face data, then routes the user by the button
 * tapped: the link opens the privacy policy page, agree starts FaceAddDelegate, and decline only
 * closes the popup. The hosting delegate passed to the constructor supplies both the context and
 * the support delegate used to push the next screen. Each branch dismisses the popup after
 * starting its navigation.
 */
package com.zalsabex.property.ec.ui.main.personal.profile.popupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.view.animation.Animation;

import com.blankj.utilcode.util.StringUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.personal.profile.FaceAddDelegate;
import com.zalsabex.property.ui.webShow.TyjWebViewShow;
import com.zalsabex.property.util.constant.HttpConstants;

import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportFragment;

import razerdp.basepopup.BasePopupWindow;

public class ProtocolPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Kept so onClick can push new screens onto this delegate's fragment stack.
     */
    TyjDelegate DELEGATE;
    public ProtocolPopup(TyjDelegate mTyjDelegate) {
        super(mTyjDelegate.getContext());
        DELEGATE = mTyjDelegate;
        // The four tabs indent the first line, and toDBC below turns full-width characters in the
        // text into half-width ones before display.
        String mContent = "\t\t\t\t" +
                "我们承诺认真遵守国家保密法律、法规、规章和本公司的保密制度,履行保密义务。" +
                "本次采集人脸信息仅用于小区门禁设备，不违规记录、存储、复制、传输您的个人数据。" +
                "为了保障小区的全体业主的权益及您个人信息安全，请不要随意给其他人登记人脸信息。" +
                "请确保您登记人脸信息已获得您本人的授权。";
        AppCompatTextView tv_content = (AppCompatTextView) findViewById(R.id.tv_content);
        AppCompatTextView tv_protocol = (AppCompatTextView) findViewById(R.id.tv_protocol);
        findViewById(R.id.btn_audit_failure).setOnClickListener(this);
        findViewById(R.id.btn_audit_pass).setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        tv_content.setText(StringUtils.toDBC(mContent));
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public View onCreateContentView() {
        return  createPopupById((R.layout.popup_protocol));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_protocol) {
            // The page address is the communication base URL plus the face privacy policy file,
            // shown with the privacy agreement title.
            TyjDelegate mWebDelegate = TyjWebViewShow.newInstance(new HttpConstants().HTTP_COMMUNICATION_URL()+"/face_privacy_policy.html","隐私协议");
            DELEGATE.getSupportDelegate().start(mWebDelegate);
            dismiss();
        } else if (id == R.id.btn_audit_pass) {
            //进入人员添加
            SupportFragmentDelegate mSupportDelegate = DELEGATE.getSupportDelegate();
            FaceAddDelegate mFaceAddDelegate = new FaceAddDelegate();
            // SINGLETASK reuses a FaceAddDelegate already on the stack instead of stacking a
            // second one.
            mSupportDelegate.start(mFaceAddDelegate, SupportFragment.SINGLETASK);
            dismiss();
        } else if (id == R.id.btn_audit_failure) {
            dismiss();
        }
    }
}
