/*
 * Part of the small working replacement of the carrier backend for local runs and tests (see
 * BackendServer). No canned answers: every answer is computed from the data kept here.
 *
 * The data the server keeps in memory, seeded at start from ONE plain JSON file
 * (backend/data/seed.json on the classpath, or a file path): carriers, users with passwords,
 * trucks, trailers, loads, missions, bids, broker offers, lanes, notifications, announcements,
 * feature flags, places (for geocoding and time zones), customers, documents and inspections.
 * In the seed, a time may be written relative to the server's start ("now", "now+1d6h",
 * "now-45m"; days/hours/minutes) or as an ISO date ("2027-03-15T08:00:00-04:00"); either becomes
 * epoch milliseconds. Loads are written in the app's own Load shape; a stop may give "lat"/"lon"
 * instead of geometry, and city, state, zip, summary address, stop distances, rate per mile and
 * the order/TMW numbers are worked out when missing.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final String SEED_RESOURCE = "backend/data/seed.json";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Keys kept with a load that are not part of the Load the app reads. */
    private static final Set<String> LOAD_INTERNAL = Set.of("isTestLoad", "lineItems", "lastLocation", "payment", "bookedBy");

    final long startedAt = System.currentTimeMillis();
    final String apiKey;
    final long accessTokenSeconds;
    final long refreshTokenSeconds;

    final Map<String, JsonObject> carriers = new LinkedHashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> trucks = new LinkedHashMap<>();
    final Map<String, JsonObject> trailers = new LinkedHashMap<>();
    final Map<String, JsonObject> customers = new LinkedHashMap<>();
    final Map<String, JsonObject> loads = new LinkedHashMap<>();
    final Map<String, JsonObject> missions = new LinkedHashMap<>();
    final Map<String, JsonObject> bids = new LinkedHashMap<>();
    final List<JsonObject> offers = new ArrayList<>();
    final List<JsonObject> declinedOffers = new ArrayList<>();
    final Map<String, JsonObject> lanes = new LinkedHashMap<>();
    final Map<String, JsonObject> notifications = new LinkedHashMap<>();
    final Map<String, JsonObject> documents = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, JsonObject> inspections = new LinkedHashMap<>();
    final List<JsonObject> places = new ArrayList<>();
    final List<JsonObject> assetBridgeTrailers = new ArrayList<>();
    final List<JsonObject> orderLineItems = new ArrayList<>();
    final JsonObject appFeatures;
    final JsonArray featureFlags;
    /** Things the server only records: ELD commands, location shares, password reset requests. */
    final List<JsonObject> eldEvents = new ArrayList<>();
    final List<JsonObject> locationShares = new ArrayList<>();
    final List<JsonObject> passwordResets = new ArrayList<>();

    /** token -> {userId, expiresAt (ms)} */
    final Map<String, JsonObject> accessTokens = new HashMap<>();
    final Map<String, JsonObject> refreshTokens = new HashMap<>();

    private final AtomicLong sequence = new AtomicLong(5000);
    private final SecureRandom random = new SecureRandom();

    Store(String seedPath) {
        JsonObject seed = readSeed(seedPath);
        resolveTimes(seed);
        JsonObject config = objOr(seed, "config");
        apiKey = str(config, "apiKey");
        accessTokenSeconds = config.has("accessTokenSeconds") ? config.get("accessTokenSeconds").getAsLong() : 3600;
        refreshTokenSeconds = config.has("refreshTokenSeconds") ? config.get("refreshTokenSeconds").getAsLong() : 14 * 24 * 3600;

        for (JsonElement e : arr(seed, "places")) places.add(e.getAsJsonObject());
        index(seed, "carriers", carriers);
        index(seed, "users", users);
        index(seed, "trucks", trucks);
        index(seed, "trailers", trailers);
        for (JsonElement e : arr(seed, "customers")) {
            JsonObject c = e.getAsJsonObject();
            customers.put(str(c, "number"), c);
        }
        for (JsonElement e : arr(seed, "assetBridgeTrailers")) assetBridgeTrailers.add(e.getAsJsonObject());
        for (JsonElement e : arr(seed, "orderLineItems")) orderLineItems.add(e.getAsJsonObject());
        for (JsonElement e : arr(seed, "loads")) {
            JsonObject l = e.getAsJsonObject();
            normalizeLoad(l);
            loads.put(str(l, "id"), l);
        }
        index(seed, "missions", missions);
        index(seed, "bids", bids);
        for (JsonElement e : arr(seed, "brokerOffers")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("timestampOffered")) o.addProperty("timestampOffered", str(o, "timestampOffered"));
            offers.add(o);
        }
        index(seed, "lanes", lanes);
        for (JsonObject lane : lanes.values()) {
            for (String k : new String[]{"expireTimestamp", "lastUpdatedAt"}) {
                if (lane.has(k) && !lane.get(k).isJsonNull()) lane.addProperty(k, str(lane, k));
            }
        }
        index(seed, "notifications", notifications);
        for (JsonObject n : notifications.values()) {
            if (!n.has("modifiedAt")) n.add("modifiedAt", n.get("createdAt"));
        }
        for (JsonElement e : arr(seed, "documents")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            String id = str(d, "id");
            byte[] bytes = d.has("contentBase64") ? Base64.getDecoder().decode(str(d, "contentBase64"))
                    : str(d, "contentText") != null ? str(d, "contentText").getBytes(StandardCharsets.UTF_8) : new byte[0];
            d.remove("contentBase64");
            d.remove("contentText");
            d.addProperty("link", "/document/" + id + "/file");
            files.put(id, bytes);
            documents.put(id, d);
        }
        index(seed, "trailerInspections", inspections);
        appFeatures = objOr(seed, "appFeatures");
        featureFlags = arr(seed, "featureFlags");
    }

    private static JsonObject readSeed(String seedPath) {
        try {
            if (seedPath != null) {
                return JsonParser.parseString(Files.readString(Path.of(seedPath))).getAsJsonObject();
            }
            try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED_RESOURCE)) {
                if (in == null) throw new IllegalStateException(SEED_RESOURCE + " is not on the classpath");
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the seed: " + e, e);
        }
    }

    private static void index(JsonObject seed, String key, Map<String, JsonObject> into) {
        for (JsonElement e : arr(seed, key)) {
            JsonObject o = e.getAsJsonObject();
            into.put(str(o, "id"), o);
        }
    }

    // ---- seed times

    private static final Pattern RELATIVE = Pattern.compile("now(?:([+-])(?:(\\d+)d)?(?:(\\d+)h)?(?:(\\d+)m)?)?");
    private static final Pattern ISO = Pattern.compile("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d(:\\d\\d)?([+-]\\d\\d:\\d\\d|Z)");

    /** Replaces every relative or ISO time string in the seed with epoch milliseconds. */
    private void resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                Long t = timeOf(m.getValue());
                if (t != null) m.setValue(new JsonPrimitive(t));
                else resolveTimes(m.getValue());
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) {
                Long t = timeOf(a.get(k));
                if (t != null) a.set(k, new JsonPrimitive(t));
                else resolveTimes(a.get(k));
            }
        }
    }

    private Long timeOf(JsonElement e) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return null;
        String s = e.getAsString();
        Matcher m = RELATIVE.matcher(s);
        if (m.matches()) {
            long offset = 0;
            if (m.group(1) != null) {
                offset = (parse0(m.group(2)) * 24 * 60 + parse0(m.group(3)) * 60 + parse0(m.group(4))) * 60_000L;
                if (m.group(1).equals("-")) offset = -offset;
            }
            long quarter = 15 * 60_000L;
            return (startedAt + offset) / quarter * quarter; // on the quarter hour, as appointments are
        }
        if (ISO.matcher(s).matches()) return OffsetDateTime.parse(s).toInstant().toEpochMilli();
        return null;
    }

    private static long parse0(String s) { return s == null ? 0 : Long.parseLong(s); }

    // ---- ids and tokens

    String newId(String prefix) { return prefix + "_" + sequence.incrementAndGet(); }

    String newToken(String prefix) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return prefix + Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ---- lookups

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : users.values()) {
            if (email.trim().equalsIgnoreCase(str(u, "email"))) return u;
        }
        return null;
    }

    /** The app sends a carrier's id in some places and its DOT number in others: accept both. */
    JsonObject carrier(String idOrDot) {
        if (idOrDot == null) return null;
        JsonObject c = carriers.get(idOrDot);
        if (c != null) return c;
        for (JsonObject x : carriers.values()) {
            if (idOrDot.equals(str(x, "dot"))) return x;
        }
        return null;
    }

    JsonObject carrierOf(JsonObject user) { return user == null ? null : carriers.get(str(user, "carrierId")); }

    JsonObject missionOf(String loadId) {
        for (JsonObject m : missions.values()) {
            for (JsonElement id : arr(m, "loadIds")) {
                if (id.getAsString().equals(loadId)) return m;
            }
        }
        return null;
    }

    // ---- views: the shapes the app reads

    JsonObject carrierView(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("rmisUrl");
        return v;
    }

    JsonObject userView(JsonObject u) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "email", "name", "mobileDeviceToken", "phone", "enrollmentStatus"}) {
            v.add(k, u.has(k) ? u.get(k) : JsonNull.INSTANCE);
        }
        v.addProperty("isDriver", bool(u, "isDriver", false));
        v.addProperty("isVerified", bool(u, "isVerified", true));
        v.addProperty("disabled", bool(u, "disabled", false));
        v.addProperty("isCompanyAdmin", bool(u, "isCompanyAdmin", false));
        v.addProperty("trailerCreationEnabled", bool(u, "trailerCreationEnabled", false));
        JsonObject prefs = obj(u, "prefs");
        v.add("prefs", prefs != null ? prefs.deepCopy() : o("dailyNotifications", new JsonArray()));
        JsonObject c = carrierOf(u);
        v.add("carrier", c != null ? carrierView(c) : JsonNull.INSTANCE);
        v.add("broker", u.has("broker") ? u.get("broker").deepCopy() : JsonNull.INSTANCE);
        return v;
    }

    JsonObject loadView(JsonObject l) {
        JsonObject v = l.deepCopy();
        for (String k : LOAD_INTERNAL) v.remove(k);
        JsonObject m = missionOf(str(l, "id"));
        if (m != null) {
            JsonArray ids = new JsonArray();
            for (JsonElement id : arr(m, "loadIds")) ids.add(o("id", id.getAsString()));
            v.add("mission", o("id", str(m, "id"), "loads", ids));
        } else {
            v.add("mission", JsonNull.INSTANCE);
        }
        return v;
    }

    JsonObject missionView(JsonObject m, List<JsonObject> missionLoads) {
        JsonArray ls = new JsonArray();
        boolean allDone = !missionLoads.isEmpty();
        boolean allDeleted = !missionLoads.isEmpty();
        for (JsonObject l : missionLoads) {
            ls.add(loadView(l));
            String status = str(l, "loadStatus");
            allDone &= "delivered".equals(status) || "finalled".equals(status);
            allDeleted &= "deleted".equals(status);
        }
        String status = allDeleted ? "cancelled" : allDone ? "completed" : "not_completed";
        return o("id", str(m, "id"), "loads", ls, "status", status);
    }

    // ---- loads: filling in what the seed or the app leaves out

    void normalizeLoad(JsonObject l) {
        JsonArray locations = arr(l, "locations");
        l.add("locations", locations);
        double total = 0;
        double[] previous = null;
        for (JsonElement e : locations) {
            JsonObject loc = e.getAsJsonObject();
            if (!loc.has("geometry") || loc.get("geometry").isJsonNull()) {
                JsonArray coordinates = new JsonArray();
                Double lat = dbl(loc, "lat"), lon = dbl(loc, "lon");
                if (lat != null && lon != null) {
                    coordinates.add(lon);
                    coordinates.add(lat);
                }
                loc.add("geometry", o("type", "point", "coordinates", coordinates));
            }
            loc.remove("lat");
            loc.remove("lon");
            double[] p = point(loc);
            String[] parts = splitAddress(str(loc, "address"));
            putIfMissing(loc, "city", parts[0]);
            putIfMissing(loc, "state", parts[1]);
            putIfMissing(loc, "zipcode", parts[2]);
            if (parts[0] != null && parts[1] != null) putIfMissing(loc, "summaryAddress", parts[0] + ", " + parts[1]);
            if (str(loc, "timezone") == null && p != null) {
                JsonObject place = nearestPlace(p[0], p[1]);
                if (place != null) loc.add("timezone", place.get("timezone"));
            }
            if (!loc.has("appointmentSet")) loc.addProperty("appointmentSet", true);
            if (loc.has("notes") && loc.get("notes").isJsonPrimitive()) loc.add("notes", o("text", str(loc, "notes")));
            JsonObject customer = obj(loc, "customer");
            if (customer != null && str(customer, "number") != null) {
                JsonObject known = customers.get(str(customer, "number"));
                if (known != null) {
                    putIfMissing(customer, "name", str(known, "name"));
                    putIfMissing(customer, "telephone", str(known, "telephone"));
                }
            }
            for (String k : new String[]{"summaryAddress", "city", "state", "zipcode", "timezone", "appointmentStart",
                    "appointmentEnd", "carrierArrival", "carrierDeparture", "notes", "customer"}) {
                if (!loc.has(k)) loc.add(k, JsonNull.INSTANCE);
            }
            double leg = previous != null && p != null ? roadMiles(previous[0], previous[1], p[0], p[1]) : 0;
            loc.addProperty("distanceMiles", leg);
            total += leg;
            if (p != null) previous = p;
        }
        JsonObject pay = obj(l, "paymentDetails");
        if (pay == null) l.add("paymentDetails", pay = new JsonObject());
        if (total > 0) pay.addProperty("distanceMiles", total);
        Double price = dbl(pay.get("price"));
        Double miles = dbl(pay.get("distanceMiles"));
        if (price != null && miles != null && miles > 0) pay.addProperty("ratePerMile", Math.round(price / miles * 100) / 100.0);
        for (String k : new String[]{"price", "ratePerMile", "distanceMiles", "maxBuy"}) {
            if (!pay.has(k)) pay.add(k, JsonNull.INSTANCE);
        }
        JsonObject details = obj(l, "providerDetails");
        if (details == null) l.add("providerDetails", details = new JsonObject());
        if (arr(details, "alternateIds").size() == 0) {
            String n = str(l, "id").replaceAll("\\D", "");
            JsonArray ids = new JsonArray();
            ids.add(o("identifierType", "orderNumber", "identifierValue", "ORD-" + n));
            ids.add(o("identifierType", "tmwNumber", "identifierValue", "TMW-" + n));
            details.add("alternateIds", ids);
        }
        putIfMissing(l, "bookStatus", "bookable");
        putIfMissing(l, "loadStatus", "unassigned");
        for (String k : new String[]{"drivers", "trailers", "restrictions"}) {
            if (!l.has(k) || l.get(k).isJsonNull()) l.add(k, new JsonArray());
        }
        for (String k : new String[]{"createdBy", "carrier", "broker", "region", "provider", "trackingType", "truck",
                "deadHeadOriginMiles", "deadHeadDestinationMiles"}) {
            if (!l.has(k)) l.add(k, JsonNull.INSTANCE);
        }
    }

    /** "2200 S Halsted St, Chicago, IL 60608" -> [Chicago, IL, 60608]; "Chicago, IL" -> [Chicago, IL, null]. */
    static String[] splitAddress(String address) {
        String[] out = new String[3];
        if (address == null) return out;
        List<String> parts = new ArrayList<>();
        for (String p : address.split(",")) {
            String t = p.trim();
            if (!t.isEmpty() && !t.matches("(?i)USA|US|United States|Canada|Mexico|undefined")) parts.add(t);
        }
        if (parts.size() < 2) return out;
        String last = parts.get(parts.size() - 1);
        Matcher m = Pattern.compile("([A-Za-z]{2})(?:\\s+([A-Za-z0-9][A-Za-z0-9 -]*))?").matcher(last);
        if (m.matches()) {
            out[1] = m.group(1).toUpperCase();
            out[2] = m.group(2);
        } else {
            out[1] = last;
        }
        out[0] = parts.get(parts.size() - 2);
        return out;
    }

    // ---- geography

    static double[] point(JsonObject location) {
        JsonArray c = arr(obj(location, "geometry"), "coordinates");
        Double lon = c.size() < 2 ? null : dbl(c.get(0)), lat = c.size() < 2 ? null : dbl(c.get(1));
        return lat == null || lon == null ? null : new double[]{lat, lon};
    }

    static double[] firstStop(JsonObject load) {
        JsonArray ls = arr(load, "locations");
        return ls.size() == 0 ? null : point(ls.get(0).getAsJsonObject());
    }

    static double[] lastStop(JsonObject load) {
        JsonArray ls = arr(load, "locations");
        return ls.size() == 0 ? null : point(ls.get(ls.size() - 1).getAsJsonObject());
    }

    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double r = 3958.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Straight-line miles times the usual road factor, whole miles. */
    static double roadMiles(double lat1, double lon1, double lat2, double lon2) {
        return Math.round(miles(lat1, lon1, lat2, lon2) * 1.18);
    }

    JsonObject nearestPlace(double lat, double lon) {
        JsonObject best = null;
        double bestMiles = Double.MAX_VALUE;
        for (JsonObject p : places) {
            if (str(p, "timezone") == null) continue;
            double d = miles(lat, lon, dbl(p.get("lat")), dbl(p.get("lon")));
            if (d < bestMiles) {
                bestMiles = d;
                best = p;
            }
        }
        return best;
    }

    // ---- small JSON helpers

    static JsonObject o(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2) o.add((String) keyValues[k], json(keyValues[k + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static Double dbl(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException x) {
            return null;
        }
    }

    static Double dbl(JsonObject o, String k) { return o == null ? null : dbl(o.get(k)); }

    static Long lng(JsonObject o, String k) {
        Double d = dbl(o, k);
        return d == null ? null : d.longValue();
    }

    static boolean bool(JsonObject o, String k, boolean fallback) {
        if (o == null) return fallback;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return fallback;
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : Boolean.parseBoolean(e.getAsString());
    }

    static JsonObject obj(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonObject objOr(JsonObject o, String k) {
        JsonObject x = obj(o, k);
        return x != null ? x : new JsonObject();
    }

    /** The array under k, or a new empty one when there is none. */
    static JsonArray arr(JsonObject o, String k) {
        if (o == null) return new JsonArray();
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(o, k)) {
            if (e.isJsonPrimitive()) out.add(e.getAsString());
        }
        return out;
    }

    static void putIfMissing(JsonObject o, String k, String v) {
        if (v != null && (!o.has(k) || o.get(k).isJsonNull())) o.addProperty(k, v);
    }
}
