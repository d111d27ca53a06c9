// Stand-in for Merlin (com.novoda:merlin), which is not served: told when the device loses its network.
package com.novoda.merlin;

public interface Disconnectable {
    void onDisconnect();
}
