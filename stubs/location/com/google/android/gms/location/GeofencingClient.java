// Stand-in for Play services location (com.google.android.gms:play-services-location), which is not
// served: the geofencing client watches the platform's location (android.location.LocationManager's
// passive provider, so every fix any provider delivers) and, when a fix crosses a registered circle,
// sends the PendingIntent the geofences were added with. The fill-in carries the transition, the
// request ids and the fix (read back by GeofencingEvent.fromIntent), so the PendingIntent must be
// mutable, as with Play services. The first fix after adding a geofence reports the initial trigger.
// Geofences are kept for the process, as Play services keeps them across clients.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
    static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    static final String EXTRA_REQUEST_IDS = "com.google.android.location.intent.extra.geofence_list";
    static final String EXTRA_LOCATION = "com.google.android.location.intent.extra.triggering_location";

    /** A registered circle and whether the last fix was inside it (null before the first fix). */
    private static final class Watched {
        final Geofence.Circle fence;
        final int initialTrigger;
        Boolean inside;

        Watched(Geofence.Circle fence, int initialTrigger) {
            this.fence = fence;
            this.initialTrigger = initialTrigger;
        }
    }

    private static final Map<PendingIntent, List<Watched>> registered = new LinkedHashMap<>();
    private static android.location.LocationListener listener;
    private static LocationManager listening;

    private final Context context;
    private final LocationManager manager;

    GeofencingClient(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        synchronized (registered) {
            try {
                if (listener == null) {
                    android.location.LocationListener newListener = this::onLocation;
                    manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, newListener, Looper.getMainLooper());
                    listener = newListener;
                    listening = manager;
                }
            } catch (SecurityException e) {
                return Tasks.forException(e);
            }
            List<Watched> fences = registered.get(pendingIntent);
            if (fences == null) registered.put(pendingIntent, fences = new ArrayList<>());
            // No cap is kept on how many geofences are added, whereas Play services refuses more
            // than 100 per app.
            for (Geofence geofence : request.getGeofences()) {
                removeId(fences, geofence.getRequestId());
                fences.add(new Watched((Geofence.Circle) geofence, request.getInitialTrigger()));
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (registered) {
            registered.remove(pendingIntent);
            stopIfEmpty();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(List<String> requestIds) {
        synchronized (registered) {
            for (List<Watched> fences : registered.values()) {
                for (String id : requestIds) removeId(fences, id);
            }
            stopIfEmpty();
        }
        return Tasks.forResult(null);
    }

    private static void removeId(List<Watched> fences, String requestId) {
        for (Iterator<Watched> it = fences.iterator(); it.hasNext(); ) {
            if (it.next().fence.requestId.equals(requestId)) it.remove();
        }
    }

    private void stopIfEmpty() {
        for (Iterator<List<Watched>> it = registered.values().iterator(); it.hasNext(); ) {
            if (it.next().isEmpty()) it.remove();
        }
        if (registered.isEmpty() && listener != null) {
            listening.removeUpdates(listener);
            listener = null;
            listening = null;
        }
    }

    private void onLocation(Location location) {
        Map<PendingIntent, Map<Integer, List<String>>> toSend = new LinkedHashMap<>();
        synchronized (registered) {
            long now = SystemClock.elapsedRealtime();
            for (Map.Entry<PendingIntent, List<Watched>> entry : registered.entrySet()) {
                for (Iterator<Watched> it = entry.getValue().iterator(); it.hasNext(); ) {
                    Watched watched = it.next();
                    Geofence.Circle fence = watched.fence;
                    if (fence.expiresAt < now) {
                        it.remove();
                        continue;
                    }
                    float[] distance = new float[1];
                    Location.distanceBetween(location.getLatitude(), location.getLongitude(), fence.latitude, fence.longitude, distance);
                    boolean inside = distance[0] <= fence.radius;
                    int transition;
                    if (watched.inside == null) {
                        int initial = inside ? GeofencingRequest.INITIAL_TRIGGER_ENTER : GeofencingRequest.INITIAL_TRIGGER_EXIT;
                        // Only enter and exit are ever sent. No dwell transition is made, and an
                        // INITIAL_TRIGGER_DWELL bit is ignored, unlike Play services, which
                        // reports dwell after the geofence's loitering delay.
                        transition = (watched.initialTrigger & initial) != 0 ? (inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT) : 0;
                    } else if (inside != watched.inside) {
                        transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                    } else {
                        transition = 0;
                    }
                    watched.inside = inside;
                    if (transition != 0 && (fence.transitionTypes & transition) != 0) {
                        Map<Integer, List<String>> byTransition = toSend.get(entry.getKey());
                        if (byTransition == null) toSend.put(entry.getKey(), byTransition = new LinkedHashMap<>());
                        List<String> ids = byTransition.get(transition);
                        if (ids == null) byTransition.put(transition, ids = new ArrayList<>());
                        ids.add(fence.requestId);
                    }
                }
            }
        }
        for (Map.Entry<PendingIntent, Map<Integer, List<String>>> entry : toSend.entrySet()) {
            for (Map.Entry<Integer, List<String>> event : entry.getValue().entrySet()) {
                Intent fillIn = new Intent()
                        .putExtra(EXTRA_TRANSITION, event.getKey().intValue())
                        .putExtra(EXTRA_REQUEST_IDS, event.getValue().toArray(new String[0]))
                        .putExtra(EXTRA_LOCATION, location);
                try {
                    entry.getKey().send(context, 0, fillIn);
                } catch (PendingIntent.CanceledException e) {
                    synchronized (registered) {
                        registered.remove(entry.getKey());
                        stopIfEmpty();
                    }
                }
            }
        }
    }
}
