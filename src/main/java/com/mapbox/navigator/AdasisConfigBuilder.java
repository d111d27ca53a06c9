/*
 * Offers native factories that return an AdasisConfig, either the defaults or one parsed from a
 * JSON string. It also manages its own native handle the same way as the other peer-backed
 * classes, registering a cleaner in setPeer for any nonzero handle.
 */
package com.mapbox.navigator;

import com.mapbox.bindgen.CleanerService;

public class AdasisConfigBuilder implements AdasisConfigBuilderInterface {

    protected static native void cleanNativePeer(long nativePeer);

    public static native AdasisConfig defaultOptions();

    public static native AdasisConfig fromJson(String json);

    protected long peer;

    protected AdasisConfigBuilder(long nativePeer) {
        setPeer(nativePeer);
    }

    /**
     * Zero is kept in peer without registering anything, so no release ever runs for a zero
     * handle.
     */
    private void setPeer(long nativePeer) {
        peer = nativePeer;
        if (nativePeer == 0) {
            return;
        }
        CleanerService.register(this, new AdasisConfigBuilderPeerCleaner(nativePeer));
    }

    private static class AdasisConfigBuilderPeerCleaner implements Runnable {

        private long peer;

        public AdasisConfigBuilderPeerCleaner(long peer) {
            this.peer = peer;
        }

        @Override
        public void run() {
            cleanNativePeer(peer);
        }
    }

}
