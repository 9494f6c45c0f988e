// Stand-in for org.simple.eventbus.EventBus (AndroidEventBus), written from the app's callers.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Delivers posted objects to the {@link Subscriber} methods of registered objects. A method gets
 * an event when its tag equals the post's tag and its single parameter type accepts the event.
 */
public final class EventBus {
    /** Tag of an untagged post and of a bare {@code @Subscriber}. */
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus sDefault = new EventBus();

    /** All subscriber methods of all registered objects, in registration order. */
    private final List<Subscription> mSubscriptions = new ArrayList<>();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return sDefault;
    }

    /**
     * Registers the {@code @Subscriber} methods of the object's class and superclasses. An object
     * that is already registered is left as it is.
     */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Subscription> found = new ArrayList<>();
        // A method overridden in a subclass is listed once; reflection calls the override anyway.
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber ann = m.getAnnotation(Subscriber.class);
                if (ann == null || m.getParameterTypes().length != 1) {
                    continue;
                }
                Class<?> param = m.getParameterTypes()[0];
                if (!seen.add(m.getName() + "(" + param.getName() + ")")) {
                    continue;
                }
                m.setAccessible(true);
                found.add(new Subscription(subscriber, m, ann.tag(), box(param), ann.mode()));
            }
        }
        synchronized (mSubscriptions) {
            if (isRegistered(subscriber)) {
                return;
            }
            mSubscriptions.addAll(found);
        }
    }

    /** Removes every subscriber method of the object. */
    public void unregister(Object subscriber) {
        synchronized (mSubscriptions) {
            for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
                if (mSubscriptions.get(i).subscriber == subscriber) {
                    mSubscriptions.remove(i);
                }
            }
        }
    }

    /** Posts with the default tag. */
    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    /** Delivers the event to every matching subscriber method; no match is a no-op. */
    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Subscription> targets = new ArrayList<>();
        synchronized (mSubscriptions) {
            for (Subscription s : mSubscriptions) {
                if (s.tag.equals(tag) && s.paramType.isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        for (final Subscription s : targets) {
            deliver(s, event);
        }
    }

    private void deliver(final Subscription s, final Object event) {
        switch (s.mode) {
            case POST:
                s.invoke(event);
                break;
            case ASYNC:
                new Thread(() -> s.invoke(event)).start();
                break;
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    s.invoke(event);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // Skipped when the object was unregistered while the event was queued.
                        if (isRegisteredLocked(s.subscriber)) {
                            s.invoke(event);
                        }
                    });
                }
                break;
        }
    }

    private boolean isRegisteredLocked(Object subscriber) {
        synchronized (mSubscriptions) {
            return isRegistered(subscriber);
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Subscription s : mSubscriptions) {
            if (s.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    /** Primitive parameter types match their boxed events. */
    private static Class<?> box(Class<?> type) {
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        return type;
    }

    private static final class Subscription {
        /**
         * This stub holds the subscriber strongly until unregister; AndroidEventBus keeps it
         * through a WeakReference.
         */
        final Object subscriber;
        final Method method;
        final String tag;
        final Class<?> paramType;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, String tag, Class<?> paramType, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            this.paramType = paramType;
            this.mode = mode;
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                // The subscriber's own exception reaches the poster (or the main looper).
                Throwable cause = e.getCause();
                // This stub rethrows to the poster; AndroidEventBus's handlers catch invocation
                // exceptions and print their stack trace instead.
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
