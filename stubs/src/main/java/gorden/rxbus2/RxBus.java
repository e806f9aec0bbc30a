// Stand-in for RxBus2 (gorden.rxbus2.RxBus), written from the app's calls: an event bus keyed by int
// codes. register(o) records o's @Subscribe methods; send(code[, value]) calls every registered method
// of that code on the main thread: one without parameters, or one whose parameter takes the value
// (null when send is given none; a primitive parameter is then skipped).
package gorden.rxbus2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus get() {
        return INSTANCE;
    }

    public void register(Object target) {
        if (isRegistered(target)) {
            return;
        }
        List<Subscriber> found = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && method.getParameterTypes().length <= 1 && !overridden(found, method)) {
                    method.setAccessible(true);
                    found.add(new Subscriber(target, method, subscribe.code()));
                }
            }
        }
        subscribers.addAll(found);
    }

    public void unregister(Object target) {
        for (Subscriber s : subscribers) {
            if (s.target == target) {
                subscribers.remove(s);
            }
        }
    }

    public void send(int code) {
        send(code, null);
    }

    public void send(final int code, final Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(code, value);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(code, value);
                }
            });
        }
    }

    private void deliver(int code, Object value) {
        for (Subscriber s : subscribers) {
            if (s.code != code || !subscribers.contains(s)) {
                continue;
            }
            Class<?>[] types = s.method.getParameterTypes();
            try {
                if (types.length == 0) {
                    s.method.invoke(s.target);
                } else if (value == null ? !types[0].isPrimitive() : types[0].isInstance(value)) {
                    s.method.invoke(s.target, value);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("RxBus code " + code + " -> " + s.method, e.getCause() != null ? e.getCause() : e);
            }
        }
    }

    private boolean isRegistered(Object target) {
        for (Subscriber s : subscribers) {
            if (s.target == target) {
                return true;
            }
        }
        return false;
    }

    /** A subclass's override was already taken (methods are collected from the subclass up). */
    private static boolean overridden(List<Subscriber> found, Method method) {
        for (Subscriber s : found) {
            if (s.method.getName().equals(method.getName())
                    && Arrays.equals(s.method.getParameterTypes(), method.getParameterTypes())) {
                return true;
            }
        }
        return false;
    }

    private static final class Subscriber {
        final Object target;
        final Method method;
        final int code;

        Subscriber(Object target, Method method, int code) {
            this.target = target;
            this.method = method;
            this.code = code;
        }
    }
}
