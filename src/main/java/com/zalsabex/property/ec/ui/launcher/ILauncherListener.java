/*
 * Callback through which the launcher reports, as a tag, how it finished.
 */
package com.zalsabex.property.ec.ui.launcher;

public interface ILauncherListener {
    void onLauncherFinish(OnLauncherFinishTag tag);
}
