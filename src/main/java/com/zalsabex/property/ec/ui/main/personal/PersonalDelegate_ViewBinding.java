/*
 * Connects a PersonalDelegate to the views of its inflated layout by id, and sends taps on the
 * avatar container to its onClickAvatar method. unbind reverses this by nulling the delegate's
 * view fields and removing the click listener.
 */
package com.zalsabex.property.ec.ui.main.personal;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDelegate_ViewBinding implements Unbinder {
  private PersonalDelegate target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View imgLayoutAvatarView;

  @UiThread
  public PersonalDelegate_ViewBinding(final PersonalDelegate target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, naming
    // the field in the message.
    target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rv_personal_setting, "field 'rvSettings'", RecyclerView.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", CircleImageView.class);
    target.imgUserName = Utils.findRequiredViewAsType(source, R.id.img_user_name, "field 'imgUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_layout_avatar, "field 'img_layout_avatar' and method 'onClickAvatar'");
    target.img_layout_avatar = Utils.castView(view, R.id.img_layout_avatar, "field 'img_layout_avatar'", RelativeLayout.class);
    imgLayoutAvatarView = view;
    // Debounced, so a quick second tap is dropped instead of opening the profile page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    target.txCurrentEnvironment = Utils.findRequiredViewAsType(source, R.id.tx_current_environment, "field 'txCurrentEnvironment'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDelegate target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the delegate from holding views after they are gone; its code must
    // not touch them after unbind.
    target.rvSettings = null;
    target.imgUserAvatar = null;
    target.imgUserName = null;
    target.img_layout_avatar = null;
    target.txCurrentEnvironment = null;

    imgLayoutAvatarView.setOnClickListener(null);
    imgLayoutAvatarView = null;
  }
}
