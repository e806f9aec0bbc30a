package com.wp.tyj_property.activity;

import com.zalsabex.property.avtivities.ProxyActivity;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.launcher.ILauncherListener;
import com.zalsabex.property.ec.ui.launcher.LauncherDelegate;
import com.zalsabex.property.ec.ui.launcher.OnLauncherFinishTag;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.sign.ISignListener;
import com.zalsabex.property.ec.ui.sign.SignInDelegate;

/**
 * The host activity: the launcher first, then the main tabs when signed in, else sign-in.
 */
public class MainActivity extends ProxyActivity implements ILauncherListener, ISignListener {

    @Override
    public TyjDelegate setRootDelegate() {
        return new LauncherDelegate();
    }

    @Override
    public void onLauncherFinish(OnLauncherFinishTag tag) {
        switch (tag) {
            case SIGNED:
                getSupportDelegate().startWithPop(new EcBottomDelegate());
                break;
            case NOT_SIGNED:
                getSupportDelegate().startWithPop(new SignInDelegate());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSignInSuccess() {
        getSupportDelegate().startWithPop(new EcBottomDelegate());
    }

    @Override
    public void onSignUpSuccess() {
        getSupportDelegate().startWithPop(new EcBottomDelegate());
    }

    @Override
    public void onRetrievePasswordSuccess() {
        getSupportDelegate().pop();
    }
}
