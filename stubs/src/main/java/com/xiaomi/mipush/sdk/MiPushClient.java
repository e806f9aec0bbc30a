/*
 * Stand-in for the Xiaomi MiPush SDK's MiPushClient (an outside service). The app has no MiPush
 * receiver, so the registration has nobody to answer; registerPush keeps nothing.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
