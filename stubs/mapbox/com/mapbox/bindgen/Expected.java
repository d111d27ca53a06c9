// Stand-in for com.mapbox.bindgen.Expected of the Mapbox common/bindgen library, which is not
// served: a plain holder of either an error or a value.
package com.mapbox.bindgen;

public class Expected<E, V> {

    private final E error;
    private final V value;

    Expected(E error, V value) {
        this.error = error;
        this.value = value;
    }

    public boolean isValue() {
        return error == null;
    }

    public boolean isError() {
        return error != null;
    }

    public V getValue() {
        return value;
    }

    public E getError() {
        return error;
    }
}
