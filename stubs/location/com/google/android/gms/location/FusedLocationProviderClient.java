// Stand-in for Play services location (com.google.android.gms:play-services-location): the served client
// library works only through the Google Play services app, which is not here, so this stands in for it:
// the fused client answers from the platform's android.location.LocationManager: the newest last known
// fix, a current fix from the best enabled provider for the priority (GPS first for high accuracy, else
// fused, network, GPS), and updates from that provider (the passive one when none is enabled).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private final LocationManager manager;
    private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        String provider = provider(priority);
        if (provider == null) return Tasks.forResult(null);
        TaskCompletionSource<Location> source = cancellationToken == null
                ? new TaskCompletionSource<>() : new TaskCompletionSource<>(cancellationToken);
        CancellationSignal signal = new CancellationSignal();
        if (cancellationToken != null) cancellationToken.onCanceledRequested(signal::cancel);
        try {
            // The platform's getCurrentLocation exists only from API level 30 on, so this call is
            // missing on older devices, while the Play services client serves them too.
            manager.getCurrentLocation(provider, signal, ContextCompat.getMainExecutor(context), source::trySetResult);
        } catch (SecurityException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        String provider = provider(request.getPriority());
        android.location.LocationListener platformListener = listener::onLocationChanged;
        try {
            synchronized (listeners) {
                android.location.LocationListener old = listeners.put(listener, platformListener);
                if (old != null) manager.removeUpdates(old);
                // Only the request's priority, interval and smallest displacement are used. Unlike
                // the Play services client, its fastest interval, number of updates and expiration
                // are ignored.
                manager.requestLocationUpdates(provider != null ? provider : LocationManager.PASSIVE_PROVIDER,
                        request.getInterval(), request.getSmallestDisplacement(), platformListener, looper);
            }
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationListener listener) {
        synchronized (listeners) {
            android.location.LocationListener platformListener = listeners.remove(listener);
            if (platformListener != null) manager.removeUpdates(platformListener);
        }
        return Tasks.forResult(null);
    }

    private String provider(int priority) {
        List<String> enabled = manager.getProviders(true);
        String[] order = priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        for (String provider : order) {
            if (enabled.contains(provider)) return provider;
        }
        return null;
    }
}
