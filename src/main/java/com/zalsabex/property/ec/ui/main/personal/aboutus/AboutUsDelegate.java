/*
 * Shows the about screen: a titled page with a back action, the current app version, a link that
 * opens the privacy policy page and a button that checks for a newer release. onBindView fills in
 * the views, so they must already be bound to the layout.
 */
package com.zalsabex.property.ec.ui.main.personal.aboutus;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ui.webShow.TyjWebViewShow;
import com.zalsabex.property.util.constant.HttpConstants;
import com.zalsabex.property.util.updateapp.UpdateApp;
import com.zalsabex.property.util.version.VersionUtils;

public class AboutUsDelegate extends TyjDelegate {
    @BindView(R2.id.app_name)
    AppCompatTextView appName;
    @BindView(R2.id.app_version)
    AppCompatTextView appVersion;
    @BindView(R2.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R2.id.tv_protocol)
    AppCompatTextView tv_protocol;

    @Override
    public Object setLayout() {
        return R.layout.delegate_about_us;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

        setTitle("关于我们").setTitleLeft();
        // The label is the localized currentVersion prefix followed directly by the version read
        // from the application context, with no separator added here.
        appVersion.setText(this.getString(R.string.currentVersion) + VersionUtils.getVersion(Tyj.getApplication()));
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address is the communication base URL with the privacy policy file
                // appended. The new web delegate is pushed onto the same delegate stack through
                // the support delegate.
                final TyjDelegate mWebDelegate = TyjWebViewShow.newInstance(new HttpConstants().HTTP_COMMUNICATION_URL() + "/wl_privacy_policy.html", "物邻应用隐私政策");

                getSupportDelegate().start(mWebDelegate);
            }
        });

    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Each tap runs both update checks in order: first Beta.checkUpgrade, then the app's own
     * UpdateApp version check bound to this delegate.
     */
    @OnClick(R2.id.btn_save)
    public void onViewClicked() {
        //检查更新
        Beta.checkUpgrade();
        new UpdateApp(this).checkVersion();
    }
}
