package com.wp.tyj_property.activity;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.wp.tyj_property.push.TyjPush;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.ec.icon.FontEcModule;
import com.zalsabex.property.net.Interceptor.TokenInterceptor;
import com.zalsabex.property.util.constant.HttpConstants;

/**
 * The application: configures Tyj (API host of the current environment, icons, loader delay,
 * the token interceptor), then the libraries and push.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Tyj.init(this)
                .withIcon(new FontAwesomeModule())
                .withIcon(new FontEcModule())
                .withLoaderDelayed(1000)
                .withInterceptor(new TokenInterceptor())
                .configure();
        // the environment switch is a stored preference, readable once the configuration is ready
        Tyj.getConfigurator().withApiHost(new HttpConstants().HTTP_URL());
        // the project and the work-order dictionaries are asked for once per start of the program
        AccountManager.setCompanyInformationFistState(false);
        Utils.init(this);
        TyjPush.getInstance().initPush(this);
    }
}
