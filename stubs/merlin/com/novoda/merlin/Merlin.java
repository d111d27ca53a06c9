// Stand-in for Merlin (com.novoda:merlin), which is not served: a small replacement that does the work.
// bind() tells the Connectables at once if a network is up, then follows the ConnectivityManager's default
// network and tells the Connectables / Disconnectables each time it comes or goes; unbind() stops that.
package com.novoda.merlin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks connectivity through one shared connected flag, which changed() uses to drop repeated
 * reports, so listeners hear only real transitions. The flag starts null and unbind() resets it,
 * so the first report after each bind always goes out. The Builder's options are ignored.
 */
public class Merlin {
    private final ConnectivityManager connectivityManager;
    private final List<Connectable> connectables = new CopyOnWriteArrayList<>();
    private final List<Disconnectable> disconnectables = new CopyOnWriteArrayList<>();
    private Boolean connected;
    private ConnectivityManager.NetworkCallback callback;

    private Merlin(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void registerConnectable(Connectable connectable) {
        connectables.add(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        disconnectables.add(disconnectable);
    }

    public synchronized void bind() {
        if (callback != null) return;
        NetworkInfo active = connectivityManager.getActiveNetworkInfo();
        if (active != null && active.isConnected()) changed(true);
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                changed(true);
            }

            @Override
            public void onLost(Network network) {
                NetworkInfo active = connectivityManager.getActiveNetworkInfo();
                changed(active != null && active.isConnected());
            }
        };
        connectivityManager.registerDefaultNetworkCallback(callback);
    }

    public synchronized void unbind() {
        if (callback == null) return;
        connectivityManager.unregisterNetworkCallback(callback);
        callback = null;
        connected = null;
    }

    private synchronized void changed(boolean isConnected) {
        if (connected != null && connected == isConnected) return;
        connected = isConnected;
        if (isConnected) {
            for (Connectable c : connectables) c.onConnect();
        } else {
            for (Disconnectable d : disconnectables) d.onDisconnect();
        }
    }

    public static class Builder {
        public Builder withConnectableCallbacks() {
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context);
        }
    }
}
