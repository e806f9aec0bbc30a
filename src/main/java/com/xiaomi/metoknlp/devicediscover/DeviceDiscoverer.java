/*
 * Runs a singleton discovery pass as a state machine whose progress lives in step, guarded by the
 * lock that ResultHandler holds while dispatching. start must come first: it stores the context
 * and wires a new g to an h bound to this object. Each runStateMachine call moves one step, and
 * the results of reportDeviceInfo, startScan and fetchRealIp are collected in reporter as
 * ResultHandler delivers them. At step 4 the reporter's output goes as a string to the context,
 * which must implement a_2.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.xiaomi.metoknlp.a_2;
import com.xiaomi.metoknlp.b_2;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceDiscoverer
{
    private static DeviceDiscoverer instance;
    private Context context;
    private g scanner;
    private h listener;
    Object lock;
    /**
     * Ranges from 0 to 4. Step 2 is passed through at once, because case 1 calls proceed, which
     * re-enters runStateMachine and moves on to step 3.
     */
    int step;
    d reporter;
    Handler handler;
    k task;
    private static String baseUrl;

    public DeviceDiscoverer()
    {
        lock = new Object();
        step = 0;
        reporter = new d();
        // ResultHandler is built without a looper, so it binds to the looper of the thread that
        // constructs this object.
        handler = new ResultHandler(this);
    }

    public static DeviceDiscoverer getInstance()
    {
        if(instance == null)
            instance = new DeviceDiscoverer();
        return instance;
    }

    /**
     * Called by ResultHandler for what 0. The value under the j.c key is recorded by reporter.h
     * and the j.b key is removed. Only a non-empty remainder is passed to reporter.a and advances
     * the machine, so a null map, or one whose only key was removed, leaves step unchanged.
     */
    void handleIpMap(HashMap hashmap)
    {
        if(hashmap != null)
        {
            String s = j.c(context);
            if(reporter != null && s != null)
            {
                reporter.g(s);
                if(hashmap.containsKey(s))
                {
                    String s1 = (String)hashmap.get(s);
                    reporter.h(s1);
                }
            }
            String s2 = j.b(context);
            if(s2 != null && hashmap.containsKey(s2))
                hashmap.remove(s2);
            if(reporter != null && hashmap.size() > 0)
            {
                ArrayList arraylist = new ArrayList(hashmap.values());
                reporter.a(arraylist);
                runStateMachine();
            }
        }
    }

    private void startScan()
    {
        // Passes handler, so whatever m.a posts back is dispatched by ResultHandler.
        m.a(context, handler, 0);
    }

    private void reportDeviceInfo()
    {
        String s = j.d(context);
        String s1 = j.a(context, 2);
        String s2 = j.a(context, 1);
        // Nothing is recorded unless all three j values are non-null.
        if(s != null && s1 != null && s2 != null && reporter != null)
            reporter.a(Build.MODEL).b(com.xiaomi.metoknlp.a.d.b()).c(s).f(s1).e(s2).a(f.a()).b(f.b());
    }

    private void proceed()
    {
        runStateMachine();
    }

    private void reportResult()
    {
        if(step != 4 || reporter == null)
        {
            return;
        } else
        {
            String s = reporter.a().a().toString();
            // Throws ClassCastException if the context given to start does not implement a_2.
            a_2 callback = (a_2)context;
            callback.a(s);
            return;
        }
    }

    // Requests the real IP from the server's /api/v2/realip endpoint
    private void fetchRealIp()
    {
        task = new k(this);
        // baseUrl is read again from b_2 on every lookup, so a changed value applies to the next
        // request.
        baseUrl = b_2.a().e();
        StringBuffer stringbuffer = new StringBuffer(baseUrl);
        stringbuffer.append("/api/v2/realip");
        String s = stringbuffer.toString();
        String urls[] = new String[1];
        urls[0] = s;
        k realIpTask = task;
        realIpTask.execute(urls);
    }

    /**
     * Must run before runStateMachine, because reportDeviceInfo, handleIpMap and reportResult all
     * read context.
     */
    public void start(Context context1)
    {
        context = context1;
        listener = new h(this);
        scanner = new g(context1);
        scanner.b();
        g currentScanner = scanner;
        h currentListener = listener;
        currentScanner.a(currentListener);
    }

    public void stop()
    {
        // Calls c and then d before dropping the scanner; step and task are left as they are.
        if(scanner != null)
        {
            g currentScanner = scanner;
            currentScanner.c();
            g stoppingScanner = scanner;
            stoppingScanner.d();
            scanner = null;
        }
        listener = null;
    }

    // Advances through: device info -> scan -> real IP lookup -> report
    void runStateMachine()
    {
        // While b_2.a().f() is false, every call does nothing and step stays where it is.
        boolean flag = b_2.a().f();
        if(flag)
        {
            int currentStep = step;
            switch(currentStep)
            {
            default:
                break;

            case 1:
                step = 2;
                proceed();
                break;

            case 0:
                step = 1;
                reportDeviceInfo();
                if(reporter != null)
                    startScan();
                break;

            case 2:
                step = 3;
                fetchRealIp();
                break;

            case 3:
                // Cancels the running lookup, allowing interruption, and clears task before the
                // result is passed on.
                step = 4;
                k currentTask = task;
                boolean mayInterrupt = true;
                currentTask.cancel(mayInterrupt);
                task = null;
                reportResult();
                break;
            }
        }
    }

    public void pause()
    {
        if(scanner != null)
        {
            g currentScanner = scanner;
            currentScanner.a();
        }
    }

}
