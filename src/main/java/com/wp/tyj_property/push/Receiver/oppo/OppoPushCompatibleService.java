/*
 * A compatibility variant of the HeyTap data-message callback service. Its processMessage override
 * only calls the base implementation and does nothing else with the message.
 */
package com.wp.tyj_property.push.Receiver.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class OppoPushCompatibleService extends CompatibleDataMessageCallbackService {
    private static final String TAG = "OppoPushCompatibleServi";

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
    }
}
