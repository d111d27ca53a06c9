// Stand-in for com.mapbox.bindgen.CleanerService of the Mapbox common/bindgen library, which is not
// served: runs a cleaner once its object is unreachable (java.lang.ref.Cleaner does the work).
package com.mapbox.bindgen;

import java.lang.ref.Cleaner;

public final class CleanerService {

    private static final Cleaner CLEANER = Cleaner.create();

    private CleanerService() {
    }

    public static void register(Object object, Runnable cleaner) {
        CLEANER.register(object, cleaner);
    }
}
