// Stand-in for com.mapbox.bindgen.RecordUtils of the Mapbox common/bindgen library, which is not
// served: the text of a record field for toString().
package com.mapbox.bindgen;

public final class RecordUtils {

    private RecordUtils() {
    }

    public static String fieldToString(Object field) {
        return String.valueOf(field);
    }
}
