// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which is not
// served: one in-memory tree per database (nothing is synced to a server; whatever runs in this process,
// such as the stand-in backend, writes to it). Values are kept as the SDK keeps them (String, Boolean,
// Long, Double, and maps of them; objects by their fields). Listeners get the current value when added and
// every change after, on the main thread, until removed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    /** The whole tree: a TreeMap of nodes and leaves, never changed in place (writes copy the path). */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return getInstance("");
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = INSTANCES.get(url);
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    // ---- the tree

    private static final class Registration {
        final List<String> path;
        final Object listener;
        final boolean once;
        volatile boolean active = true;
        Object last;

        Registration(List<String> path, Object listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }

    synchronized void listen(List<String> path, Object listener, boolean once) {
        Registration registration = new Registration(new ArrayList<>(path), listener, once);
        registrations.add(registration);
        deliver(registration, get(root, path), true);
    }

    synchronized void unlisten(List<String> path, Object listener) {
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.listener == listener && r.path.equals(path)) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    synchronized void write(List<String> path, Object value) {
        root = with(root, path, 0, normalize(value));
        for (Registration r : new ArrayList<>(registrations)) {
            deliver(r, get(root, r.path), false);
        }
    }

    /** Tells one listener what changed since it was last told (called under the lock). */
    private void deliver(Registration r, Object value, boolean first) {
        if (!first && Objects.equals(r.last, value)) return;
        Object previous = r.last;
        r.last = value;
        DatabaseReference ref = new DatabaseReference(this, r.path);
        if (r.listener instanceof ValueEventListener) {
            ValueEventListener listener = (ValueEventListener) r.listener;
            DataSnapshot snapshot = new DataSnapshot(ref, value);
            if (r.once) {
                r.active = false;
                registrations.remove(r);
                post(() -> listener.onDataChange(snapshot));
            } else {
                post(() -> { if (r.active) listener.onDataChange(snapshot); });
            }
            return;
        }
        ChildEventListener listener = (ChildEventListener) r.listener;
        Map<?, ?> before = previous instanceof Map ? (Map<?, ?>) previous : new TreeMap<>();
        Map<?, ?> after = value instanceof Map ? (Map<?, ?>) value : new TreeMap<>();
        String previousKey = null;
        for (Map.Entry<?, ?> e : after.entrySet()) {
            String key = (String) e.getKey();
            DataSnapshot snapshot = new DataSnapshot(ref.child(key), e.getValue());
            String previousName = previousKey;
            if (!before.containsKey(key)) {
                post(() -> { if (r.active) listener.onChildAdded(snapshot, previousName); });
            } else if (!Objects.equals(before.get(key), e.getValue())) {
                post(() -> { if (r.active) listener.onChildChanged(snapshot, previousName); });
            }
            previousKey = key;
        }
        for (Map.Entry<?, ?> e : before.entrySet()) {
            if (after.containsKey(e.getKey())) continue;
            DataSnapshot snapshot = new DataSnapshot(ref.child((String) e.getKey()), e.getValue());
            post(() -> { if (r.active) listener.onChildRemoved(snapshot); });
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) segments.add(s);
        }
        return segments;
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) copy.put((String) e.getKey(), e.getValue());
        }
        Object child = with(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) copy.remove(path.get(i));
        else copy.put(path.get(i), child);
        return copy.isEmpty() ? null : copy;
    }

    /** Any value the app writes, as the tree keeps it; an empty node is no node. */
    private static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            TreeMap<String, Object> node = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) node.put(String.valueOf(e.getKey()), child);
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection) {
            List<Object> items = new ArrayList<>((Collection<?>) value);
            Map<String, Object> node = new HashMap<>();
            for (int i = 0; i < items.size(); i++) node.put(String.valueOf(i), items.get(i));
            return normalize(node);
        }
        // Any other object becomes a node through Gson, from all of its fields, private ones
        // included. The SDK instead maps public getters and public fields, and it honours
        // annotations such as @Exclude and @PropertyName.
        return fromJson(new Gson().toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            return normalize(p.getAsDouble());
        }
        Map<String, Object> node = new HashMap<>();
        if (json.isJsonArray()) {
            for (int i = 0; i < json.getAsJsonArray().size(); i++) node.put(String.valueOf(i), fromJson(json.getAsJsonArray().get(i)));
        } else {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) node.put(e.getKey(), fromJson(e.getValue()));
        }
        return normalize(node);
    }

    /** A copy the caller may change: nodes whose keys are 0..n-1 become lists, as the SDK gives them. */
    static Object toPlain(Object value) {
        if (!(value instanceof Map)) return value;
        Map<?, ?> node = (Map<?, ?>) value;
        Object[] items = new Object[node.size()];
        boolean isList = true;
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> e : node.entrySet()) {
            Object child = toPlain(e.getValue());
            copy.put((String) e.getKey(), child);
            try {
                int index = Integer.parseInt((String) e.getKey());
                if (index >= 0 && index < items.length) items[index] = child;
                else isList = false;
            } catch (NumberFormatException ex) {
                isList = false;
            }
        }
        // Only keys that are exactly 0..n-1 give a list here. The SDK also gives a list for sparse
        // integer keys when more than half of the indexes up to the largest one have values, and
        // it fills the gaps with null.
        return isList ? new ArrayList<>(Arrays.asList(items)) : copy;
    }
}
