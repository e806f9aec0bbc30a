package com.wp.tyj_property.activity;

import com.wp.tyj_property.push.NotificationUtil;
import com.wp.tyj_property.push.TyjPush;
import com.zalsabex.property.R;
import com.zalsabex.property.avtivities.ProxyActivity;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.launcher.ILauncherListener;
import com.zalsabex.property.ec.ui.launcher.LauncherDelegate;
import com.zalsabex.property.ec.ui.launcher.OnLauncherFinishTag;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.sign.ISignListener;
import com.zalsabex.property.ec.ui.sign.SignInDelegate;

/**
 * The host activity: the launcher first, then the main tabs when signed in, else sign-in. Opening
 * the main tabs uploads the stored push id with the signed-in user's mobile.
 */
public class MainActivity extends ProxyActivity implements ILauncherListener, ISignListener {

    @Override
    public TyjDelegate setRootDelegate() {
        return new LauncherDelegate();
    }

    /** The next screen replaces everything shown so far, so back does not return to it. */
    private void show(TyjDelegate delegate) {
        getSupportDelegate().loadRootFragment(R.id.delegate_container, delegate);
    }

    @Override
    public void onLauncherFinish(OnLauncherFinishTag tag) {
        switch (tag) {
            case SIGNED:
                show(new EcBottomDelegate());
                NotificationUtil.upload_token(TyjPush.getInstance().phoneType());
                break;
            case NOT_SIGNED:
                show(new SignInDelegate());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSignInSuccess() {
        show(new EcBottomDelegate());
        NotificationUtil.upload_token(TyjPush.getInstance().phoneType());
    }

    /** A new account has no stored profile yet: the user signs in with it. */
    @Override
    public void onSignUpSuccess() {
        show(new SignInDelegate());
    }

    @Override
    public void onRetrievePasswordSuccess() {
        show(new SignInDelegate());
    }
}
