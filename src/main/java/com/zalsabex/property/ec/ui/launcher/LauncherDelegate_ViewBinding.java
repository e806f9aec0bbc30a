/*
 * Binds the launcher's two text views by ID into its fields and clears them again on unbind.
 */
package com.zalsabex.property.ec.ui.launcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class LauncherDelegate_ViewBinding implements Unbinder {
  private LauncherDelegate target;

  @UiThread
  public LauncherDelegate_ViewBinding(LauncherDelegate target, View source) {
    this.target = target;

    // Butter Knife throws if a required view is missing or is of the wrong type.
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'appVersion'", AppCompatTextView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherDelegate target = this.target;
    // A second unbind fails, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appVersion = null;
    target.appName = null;
  }
}
