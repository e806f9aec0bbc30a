/*
 * Receives HeyTap data messages. processMessage only defers to the base class and logs that a call
 * happened, without reading the message content.
 */
package com.wp.tyj_property.push.Receiver.oppo;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class OppoAppPushService extends DataMessageCallbackService {
    private static final String TAG = "OppoAppPushService";

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        Log.i(TAG, "processMessage: ");
    }
}
