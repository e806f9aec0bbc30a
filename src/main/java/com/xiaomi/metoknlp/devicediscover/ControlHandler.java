/*
 * Routes messages on the given looper to the g it was built with: what 1 calls g.access$20000 with
 * false on it, what 2 calls its b with a flag, and any other code is ignored.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ControlHandler extends Handler
{
    final g owner;

    public ControlHandler(g scanner, Looper looper)
    {
        super(looper);
        owner = scanner;
    }

    @Override
    public void handleMessage(Message message)
    {
        boolean flag = true;
        switch(message.what)
        {
        default:
            break;

        case 1:
            g.access$20000(owner, false);
            break;

        case 2:
        {
            // A null obj gives false; otherwise obj must be a Boolean, or the cast throws
            // ClassCastException.
            if (message.obj == null) {flag = false;}
            else flag = ((Boolean)message.obj).booleanValue();
            owner.b(flag);
            break;
        }
        }
    }
}
