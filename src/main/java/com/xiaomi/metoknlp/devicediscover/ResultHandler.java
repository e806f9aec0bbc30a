/*
 * Dispatches messages to DeviceDiscoverer while holding its lock, so step, task and reporter
 * change one message at a time. what 0 passes a HashMap to handleIpMap. what 3 records a non-null
 * String through reporter.d and then advances. what 1 resets step to 0, cancels any pending task
 * and starts the run again.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class ResultHandler extends Handler
{
    final DeviceDiscoverer owner;

    ResultHandler(DeviceDiscoverer discoverer)
    {
        super();
        owner = discoverer;
    }

    @Override
    public void handleMessage(Message message)
    {
        synchronized(owner.lock)
        {
            switch(message.what)
            {
            default:
                break;

            case 0:
                HashMap hashmap = (HashMap)message.obj;
                owner.handleIpMap(hashmap);
                break;

            case 3:
                if(message.obj != null)
                {
                    String s = (String)message.obj;
                    if(owner.reporter != null)
                        owner.reporter.d(s);
                }
                owner.runStateMachine();
                break;

            case 1:
                owner.step = 0;
                if(owner.task != null)
                    owner.task.cancel(true);
                owner.runStateMachine();
                break;
            }
            return;
        }
    }
}
