/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore): a small in-process replacement,
 * not the real library. One store per process; documents are maps keyed by "collection/id";
 * listener callbacks are posted to the main looper.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Guarded by this instance, like everything that reads or writes it. */
    final Map<String, Map<String, Object>> docs = new LinkedHashMap<>();
    private final List<Watch> watches = new ArrayList<>();

    /**
     * Needs no FirebaseApp here; Firestore's getInstance throws while the default app is not
     * initialized.
     */
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Runs the function under the store's lock, so no retry is ever needed, then commits its writes. */
    public synchronized <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        Transaction transaction = new Transaction(this);
        try {
            TResult result = updateFunction.apply(transaction);
            commit(transaction.writes);
            return Tasks.forResult(result);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Stores fresh maps (stored maps are never changed in place) and lets every listener look. */
    synchronized void commit(Map<String, Map<String, Object>> writes) {
        docs.putAll(writes);
        for (Watch watch : new ArrayList<>(watches)) watch.check();
    }

    synchronized ListenerRegistration watch(Watch watch) {
        watches.add(watch);
        watch.check();
        return watch;
    }

    /** A live listener: check() compares the store with what was last sent and posts any news. */
    abstract static class Watch implements ListenerRegistration {
        private volatile boolean active = true;

        abstract void check();

        void post(Runnable callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) callback.run();
            });
        }

        @Override
        public void remove() {
            active = false;
            synchronized (INSTANCE) {
                INSTANCE.watches.remove(this);
            }
        }
    }

    /** A map's entries, or an object's getters and public fields, minus @Exclude ones. */
    static Map<String, Object> toMap(Object value) {
        // Only top-level values pass through norm here; Firestore also converts nested objects and
        // list elements.
        Map<String, Object> data = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) data.put((String) e.getKey(), norm(e.getValue()));
            return data;
        }
        Class<?> type = value.getClass();
        try {
            for (Method m : type.getMethods()) {
                String p = property(m, "get");
                if (p != null && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class && !excluded(type, p))
                    data.put(p, norm(m.invoke(value)));
            }
            for (Field f : type.getFields())
                if (!Modifier.isStatic(f.getModifiers()) && !excluded(type, f.getName())) data.put(f.getName(), norm(f.get(value)));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return data;
    }

    /** A new object of the type (no-arg constructor) filled through its setters and public fields. */
    static <T> T fromMap(Map<String, Object> data, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T obj = constructor.newInstance();
            for (Method m : type.getMethods()) {
                String p = property(m, "set");
                if (p != null && m.getParameterCount() == 1 && data.containsKey(p) && !excluded(type, p))
                    m.invoke(obj, cast(data.get(p), m.getParameterTypes()[0]));
            }
            for (Field f : type.getFields())
                if (!Modifier.isStatic(f.getModifiers()) && data.containsKey(f.getName()) && !excluded(type, f.getName()))
                    f.set(obj, cast(data.get(f.getName()), f.getType()));
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Whole numbers are kept as Long and decimals as Double, as Firestore stores them. */
    static Object norm(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        return value instanceof Float ? ((Float) value).doubleValue() : value;
    }

    private static Object cast(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number n = (Number) value;
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        return type == float.class || type == Float.class ? n.floatValue() : value;
    }

    private static String property(Method m, String prefix) {
        String n = m.getName();
        if (Modifier.isStatic(m.getModifiers()) || !n.startsWith(prefix) || n.length() == prefix.length()) return null;
        return Character.toLowerCase(n.charAt(prefix.length())) + n.substring(prefix.length() + 1);
    }

    private static boolean excluded(Class<?> type, String p) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods())
                if (m.isAnnotationPresent(Exclude.class) && (p.equals(property(m, "get")) || p.equals(property(m, "set")))) return true;
            for (Field f : c.getDeclaredFields())
                if (f.isAnnotationPresent(Exclude.class) && f.getName().equals(p)) return true;
        }
        return false;
    }
}
