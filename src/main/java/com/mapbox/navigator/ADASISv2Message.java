/*
 * Wraps a native ADASISv2 message handle held in peer. The static factories and the to* methods
 * all cross into native code. setPeer ties each nonzero handle to a cleaner, which later passes it
 * to cleanNativePeer.
 */
package com.mapbox.navigator;

import com.mapbox.bindgen.CleanerService;

public class ADASISv2Message implements ADASISv2MessageInterface {

    protected static native void cleanNativePeer(long nativePeer);

    protected long peer;

    protected ADASISv2Message(long nativePeer) {
        setPeer(nativePeer);
    }

    public static native ADASISv2Message fromBigEndian(long _nativeInstance);

    public static native ADASISv2Message fromJson(String _json);

    public static native ADASISv2Message fromLittleEndian(long _nativeInstance);

    /**
     * A zero handle is stored in peer but gets no cleaner, so this class never hands zero to
     * cleanNativePeer.
     */
    private void setPeer(long nativePeer) {
        peer = nativePeer;
        if (nativePeer == 0) {
            return;
        }
        CleanerService.register(this, new ADASISv2MessagePeerCleaner(nativePeer));
    }

    public native long toBigEndian();

    public native String toHex();

    public native String toJson();

    public native long toLittleEndian();

    /**
     * Static, so it carries only the handle value and no reference to the owning message.
     */
    private static class ADASISv2MessagePeerCleaner implements Runnable {

        private long peer;

        public ADASISv2MessagePeerCleaner(long peer) {
            this.peer = peer;
        }

        @Override
        public void run() {
            cleanNativePeer(peer);
        }
    }

}
