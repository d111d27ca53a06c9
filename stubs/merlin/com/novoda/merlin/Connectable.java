// Stand-in for Merlin (com.novoda:merlin), which is not served: told when the device gains a network.
package com.novoda.merlin;

public interface Connectable {
    void onConnect();
}
