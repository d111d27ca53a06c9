// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which is not
// served: an unchanging copy of the value at one location of the in-memory tree.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), FirebaseDatabase.get(value, FirebaseDatabase.split(path)));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    /** A String, Boolean, Long, Double, Map or List (a node whose keys are 0..n-1), or null. */
    public Object getValue() {
        return FirebaseDatabase.toPlain(value);
    }

    /** The value converted to the class: numbers to the asked number type, maps to objects by their fields. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        // Converted with Gson by field name, so @PropertyName is not honored as in the SDK.
        Object plain = getValue();
        if (plain == null) return null;
        if (valueType.isInstance(plain)) return (T) plain;
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(plain), valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
