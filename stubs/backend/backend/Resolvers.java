/*
 * Part of the small working replacement of the carrier backend for local runs and tests (see
 * BackendServer). No canned answers: each GraphQL root field the app calls is worked out here on
 * the data in Store (searching, booking, bidding, lanes and their matches, assignments, stop
 * times, payment, notifications, trailers, inspections, sign-in and tokens). Only the root fields
 * the app calls exist; any other answers a GraphQL error.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Store.arr;
import static backend.Store.bool;
import static backend.Store.dbl;
import static backend.Store.firstStop;
import static backend.Store.lastStop;
import static backend.Store.lng;
import static backend.Store.miles;
import static backend.Store.o;
import static backend.Store.obj;
import static backend.Store.objOr;
import static backend.Store.str;
import static backend.Store.strings;

final class Resolvers {

    /** Root fields answered without a token: those the app sends without one (AuthInterceptor.unAuthenticatedMutations),
     *  and the feature flags, which the start screen asks for before anyone has signed in. */
    static final Set<String> PUBLIC = Set.of("signIn", "signOut", "refreshAccessToken", "getFeaturesByPlatform",
            "getFeatureFlags");
    static final Set<String> QUERIES = Set.of("getFeaturesByPlatform", "getFeatureFlags", "getUSXLoads",
            "getMissionsByCarrierDot", "getLoadsServiceLoadById", "getLastLoadLocationByLoadId", "getLoadsBrokered",
            "getBrokerOffer", "getBidsByCarrierId", "getCapacityManagementLanesByCarrierDot",
            "getLaneRecommendationsForCarrier", "getUsersByCarrier", "getTrucksByCarrierId", "getTrailersByCarrierId",
            "searchAssetBridgeTrailers", "searchTrailersByGeoCoords", "getCustomerById", "getNotifications",
            "getGeocodeLocation", "getTimezone", "orderLineItems", "trailerInspections");
    static final Set<String> MUTATIONS = Set.of("signIn", "refreshAccessToken", "signOut", "deleteUser", "updateUser",
            "bookLoad", "acceptCounterOfferByIdAndBookLoad", "createBid", "updateBid", "deleteBrokerOffer",
            "createCarrierLoad", "updateLoadsServiceLoad", "assignLoadsServiceLoad",
            "assignAssetBridgeTrailerToLoadByLoadId", "updateLocationArrivalTime", "updateLocationDepartureTime",
            "submitLoadPayment", "createCapacityManagementLane", "updateCapacityManagementLane",
            "deleteCapacityManagementLanes", "deactivateNotifications", "createTrailerEld", "createTrailerInspection");

    /** A GraphQL error; httpStatus > 0 makes the whole answer that HTTP status (token refresh). */
    static final class GqlError extends RuntimeException {
        final int code;
        final int httpStatus;
        final Boolean isVerified;

        GqlError(String message, int code, int httpStatus, Boolean isVerified) {
            super(message);
            this.code = code;
            this.httpStatus = httpStatus;
            this.isVerified = isVerified;
        }
    }

    static GqlError err(String message, int code) { return new GqlError(message, code, 0, null); }

    /** Who is calling: null user for the public fields. */
    static final class Ctx {
        final JsonObject user;
        final JsonObject carrier;

        Ctx(JsonObject user, JsonObject carrier) {
            this.user = user;
            this.carrier = carrier;
        }
    }

    private final Store db;

    Resolvers(Store db) { this.db = db; }

    JsonElement resolve(String operationType, GraphQL.Field f, Ctx c) {
        boolean known = operationType.equals("mutation") ? MUTATIONS.contains(f.name) : QUERIES.contains(f.name);
        if (!known) {
            throw err("Cannot query field \"" + f.name + "\" on type \""
                    + (operationType.equals("mutation") ? "Mutation" : "Query") + "\".", 400);
        }
        JsonObject a = f.args;
        switch (f.name) {
            // ---- session
            case "signIn": return signIn(str(a, "email"), str(a, "password"));
            case "refreshAccessToken": return refresh(str(a, "refreshToken"));
            case "signOut": return signOut(str(a, "email"));
            case "deleteUser": return deleteUser(c, str(a, "userId"));
            case "updateUser": return updateUser(c, objOr(a, "userFields"), str(a, "userId"));
            // ---- app features
            case "getFeaturesByPlatform": return o("features", db.appFeatures.get(str(a, "platform")));
            case "getFeatureFlags": return featureFlags(str(a, "environment"), str(a, "platform"), str(a, "build"));
            // ---- loads
            case "getUSXLoads": return searchLoads(c, objOr(a, "searchParameters"), objOr(a, "paging"));
            case "getMissionsByCarrierDot": return missions(c, str(a, "dot"), objOr(a, "filterParams"), objOr(a, "paging"));
            case "getLoadsServiceLoadById": return db.loadView(visibleLoad(c, str(a, "loadId")));
            case "getLastLoadLocationByLoadId": {
                JsonObject last = obj(ownLoad(c, str(a, "loadId")), "lastLocation");
                return last == null ? JsonNull.INSTANCE : last;
            }
            case "bookLoad": return bookLoad(c, str(a, "loadId"), str(a, "dot"));
            case "createCarrierLoad": return createLoad(c, objOr(a, "loadInput"));
            case "updateLoadsServiceLoad": return updateLoad(c, str(a, "loadId"), objOr(a, "loadUpdates"));
            case "assignLoadsServiceLoad": return assign(c, str(a, "loadId"), str(a, "carrierId"), objOr(a, "assignInput"));
            case "updateLocationArrivalTime":
                return stopTime(c, str(a, "loadId"), lng(a, "locationIndex"), lng(a, "arrivalTime"), true);
            case "updateLocationDepartureTime":
                return stopTime(c, str(a, "loadId"), lng(a, "locationIndex"), lng(a, "departureTime"), false);
            case "submitLoadPayment": return submitPayment(c, str(a, "loadId"), bool(a, "quickpay", false));
            case "orderLineItems": return lineItems(c, str(objOr(a, "searchCriteria"), "orderNumber"));
            case "getCustomerById": {
                JsonObject customer = db.customers.get(str(a, "id"));
                if (customer == null) throw err("Customer " + str(a, "id") + " not found", 404);
                return customer;
            }
            // ---- offers and bids
            case "getLoadsBrokered": return brokered(c, str(objOr(a, "filterParams"), "dot"), objOr(a, "paging"));
            case "getBrokerOffer": {
                JsonObject offer = offer(str(a, "loadId"), checkCarrier(c, str(a, "dot")));
                return offer == null ? JsonNull.INSTANCE : offer;
            }
            case "deleteBrokerOffer": return declineOffer(c, a);
            case "getBidsByCarrierId":
                return bids(c, str(a, "carrierId"), bool(a, "onlyActiveBids", false), bool(a, "includeBidHistory", true));
            case "createBid": return createBid(c, objOr(a, "newBid"));
            case "updateBid": return updateBid(c, str(a, "bidId"), objOr(a, "bidUpdate"));
            case "acceptCounterOfferByIdAndBookLoad": return acceptCounterOffer(c, str(a, "counterOfferId"));
            // ---- lanes
            case "getCapacityManagementLanesByCarrierDot": return lanes(c, str(a, "carrierDot"));
            case "getLaneRecommendationsForCarrier":
                return laneRecommendations(c, str(a, "carrierDot"), str(a, "laneId"), objOr(a, "paging"));
            case "createCapacityManagementLane": return createLane(c, objOr(a, "newLane"));
            case "updateCapacityManagementLane": return updateLane(c, str(a, "laneId"), objOr(a, "laneUpdateFields"));
            case "deleteCapacityManagementLanes": return deleteLanes(c, strings(a, "laneIds"));
            // ---- fleet
            case "getUsersByCarrier": return carrierUsers(c, str(a, "carrierId"));
            case "getTrucksByCarrierId": {
                JsonArray result = new JsonArray();
                String carrierId = str(checkCarrier(c, str(a, "carrierId")), "id");
                for (JsonObject t : db.trucks.values()) if (carrierId.equals(str(t, "carrierId"))) result.add(t);
                return o("total", result.size(), "result", result);
            }
            case "getTrailersByCarrierId": {
                JsonArray result = new JsonArray();
                String carrierId = str(checkCarrier(c, str(a, "carrierId")), "id");
                for (JsonObject t : db.trailers.values()) if (carrierId.equals(str(t, "carrierId"))) result.add(t);
                return result;
            }
            case "createTrailerEld": return createTrailer(c, str(a, "userId"), objOr(a, "newTrailer"));
            case "searchAssetBridgeTrailers": return assetTrailers(a, false);
            case "searchTrailersByGeoCoords": return assetTrailers(a, true);
            case "assignAssetBridgeTrailerToLoadByLoadId": return assignAssetTrailer(c, str(a, "trailerNumber"), str(a, "loadId"));
            case "trailerInspections": return inspections(c, a);
            case "createTrailerInspection": return createInspection(c, objOr(a, "trailerInspectionInput"));
            // ---- notifications and places
            case "getNotifications": return notifications(c, objOr(a, "filterParams"));
            case "deactivateNotifications": return deactivate(c, str(a, "creatorId"), strings(a, "notificationIds"));
            case "getGeocodeLocation": return geocode(objOr(a, "geocodeParams"));
            case "getTimezone": {
                Double lat = dbl(a, "lat"), lon = dbl(a, "lon");
                if (lat == null || lon == null) throw err("lat and lon are required", 400);
                JsonObject place = db.nearestPlace(lat, lon);
                return place == null ? JsonNull.INSTANCE : place.get("timezone");
            }
            default: throw err("Cannot query field \"" + f.name + "\"", 400);
        }
    }

    // =====================================================================================
    // session

    private JsonObject signIn(String email, String password) {
        JsonObject u = db.userByEmail(email);
        if (u == null || password == null || !password.equals(str(u, "password"))) {
            throw new GqlError("Invalid email or password", 401, 0, true);
        }
        if (!bool(u, "isVerified", true)) throw new GqlError("Email address is not verified", 403, 0, false);
        return issueTokens(u);
    }

    private JsonObject issueTokens(JsonObject u) {
        long now = System.currentTimeMillis();
        String access = db.newToken("at_");
        String refresh = db.newToken("rt_");
        long expiresAt = now + db.accessTokenSeconds * 1000;
        db.accessTokens.put(access, o("userId", str(u, "id"), "expiresAt", expiresAt));
        db.refreshTokens.put(refresh, o("userId", str(u, "id"), "expiresAt", now + db.refreshTokenSeconds * 1000,
                "accessToken", access));
        return o("user", db.userView(u), "accessToken", access, "refreshToken", refresh, "expiresAt", expiresAt / 1000);
    }

    private JsonObject refresh(String refreshToken) {
        JsonObject session = refreshToken == null ? null : db.refreshTokens.remove(refreshToken);
        JsonObject u = session == null ? null : db.users.get(str(session, "userId"));
        if (session == null || u == null || lng(session, "expiresAt") < System.currentTimeMillis()) {
            throw new GqlError("TOKEN_EXPIRED: the refresh token is unknown or has expired", 401, 401, null);
        }
        db.accessTokens.remove(str(session, "accessToken"));
        return issueTokens(u);
    }

    private JsonElement signOut(String email) {
        JsonObject u = db.userByEmail(email);
        if (u != null) revokeTokens(str(u, "id"));
        return new JsonPrimitive(true);
    }

    private void revokeTokens(String userId) {
        db.accessTokens.values().removeIf(s -> userId.equals(str(s, "userId")));
        db.refreshTokens.values().removeIf(s -> userId.equals(str(s, "userId")));
    }

    /** The caller itself, or a company admin acting on a user of the same carrier. */
    private JsonObject managedUser(Ctx c, String userId) {
        JsonObject u = db.users.get(userId);
        if (u == null) throw err("User " + userId + " not found", 404);
        boolean self = userId.equals(str(c.user, "id"));
        boolean admin = bool(c.user, "isCompanyAdmin", false) && c.carrier != null
                && str(c.carrier, "id").equals(str(u, "carrierId"));
        if (!self && !admin) throw err("Not allowed to change user " + userId, 403);
        return u;
    }

    private JsonElement deleteUser(Ctx c, String userId) {
        managedUser(c, userId);
        db.users.remove(userId);
        revokeTokens(userId);
        return new JsonPrimitive(true);
    }

    private JsonObject updateUser(Ctx c, JsonObject fields, String userId) {
        JsonObject u = managedUser(c, userId);
        for (String k : new String[]{"mobileDeviceToken", "name", "phone"}) {
            if (fields.has(k)) u.add(k, fields.get(k));
        }
        JsonObject prefs = obj(fields, "prefs");
        if (prefs != null) {
            JsonObject current = obj(u, "prefs");
            if (current == null) u.add("prefs", current = new JsonObject());
            for (Map.Entry<String, JsonElement> e : prefs.entrySet()) current.add(e.getKey(), e.getValue());
        }
        return db.userView(u);
    }

    private JsonArray featureFlags(String environment, String platform, String build) {
        long buildCode = 0;
        if (build != null && build.matches(".*\\.\\d+")) buildCode = Long.parseLong(build.substring(build.lastIndexOf('.') + 1));
        JsonArray out = new JsonArray();
        for (JsonElement e : db.featureFlags) {
            JsonObject flag = e.getAsJsonObject();
            List<String> envs = strings(flag, "environments");
            List<String> platforms = strings(flag, "platforms");
            Long minBuild = lng(flag, "minBuild");
            if (!envs.isEmpty() && !envs.contains(environment)) continue;
            if (!platforms.isEmpty() && !platforms.contains(platform)) continue;
            if (minBuild != null && buildCode < minBuild) continue;
            out.add(o("name", str(flag, "name")));
        }
        return out;
    }

    // =====================================================================================
    // access to carriers and loads

    private JsonObject requireCarrier(Ctx c) {
        if (c.carrier == null) throw err("The user has no carrier", 403);
        return c.carrier;
    }

    /** The caller's carrier, when idOrDot names it (by id or DOT number). */
    private JsonObject checkCarrier(Ctx c, String idOrDot) {
        JsonObject mine = requireCarrier(c);
        if (db.carrier(idOrDot) != mine) throw err("Not authorized for carrier " + idOrDot, 403);
        return mine;
    }

    private JsonObject ownLoad(Ctx c, String loadId) {
        JsonObject l = loadId == null ? null : db.loads.get(loadId);
        JsonObject carrier = obj(l, "carrier");
        if (l == null || carrier == null || c.carrier == null || !str(c.carrier, "id").equals(str(carrier, "id"))) {
            throw err("Load " + loadId + " not found", 404);
        }
        return l;
    }

    private JsonObject visibleLoad(Ctx c, String loadId) {
        JsonObject l = loadId == null ? null : db.loads.get(loadId);
        if (l != null && onBoard(l, c.carrier)) return l;
        return ownLoad(c, loadId);
    }

    private static boolean isTestCarrier(JsonObject carrier) {
        String name = str(carrier, "name");
        return name != null && name.toLowerCase(Locale.ROOT).contains("test");
    }

    /** On the load board for this carrier: open for booking or viewing, test loads only for test carriers. */
    private boolean onBoard(JsonObject l, JsonObject carrier) {
        String bs = str(l, "bookStatus");
        boolean open = "bookable".equals(bs) || "viewable".equals(bs) || "excluded".equals(bs) || "pause".equals(bs);
        return open && obj(l, "carrier") == null && (!bool(l, "isTestLoad", false) || isTestCarrier(carrier));
    }

    // =====================================================================================
    // load board search

    private JsonObject searchLoads(Ctx c, JsonObject p, JsonObject paging) {
        JsonObject carrier = requireCarrier(c);
        List<String> bookStatus = strings(p, "bookStatus");
        if (bookStatus.isEmpty()) bookStatus = List.of("bookable", "viewable");
        boolean showExcluded = bool(p, "showExcluded", true);
        boolean showTest = bool(p, "showTestLoads", false);
        List<String> notBillTo = strings(p, "notBillTo");
        List<String> equipment = strings(p, "equipment");
        Double oLat = dbl(p, "originLat"), oLon = dbl(p, "originLon"), oRadius = dbl(p, "originRadiusMiles");
        Double dLat = dbl(p, "destinationLat"), dLon = dbl(p, "destinationLon"), dRadius = dbl(p, "destinationRadiusMiles");

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : db.loads.values()) {
            if (obj(l, "carrier") != null) continue;
            String bs = str(l, "bookStatus");
            if (!bookStatus.contains(bs) && !(showExcluded && "excluded".equals(bs))) continue;
            if (bool(l, "isTestLoad", false) && !(showTest && isTestCarrier(carrier))) continue;
            JsonObject details = objOr(l, "providerDetails");
            JsonObject pay = objOr(l, "paymentDetails");
            if (notBillTo.contains(str(details, "billTo"))) continue;
            JsonArray stops = arr(l, "locations");
            if (stops.size() == 0) continue;
            JsonObject first = stops.get(0).getAsJsonObject();
            JsonObject last = stops.get(stops.size() - 1).getAsJsonObject();
            if (!near(firstStop(l), oLat, oLon, oRadius) || !near(lastStop(l), dLat, dLon, dRadius)) continue;
            if (!inWindow(first, lng(p, "firstAppointmentStart"), lng(p, "firstAppointmentEnd"))) continue;
            if (!inWindow(last, lng(p, "lastAppointmentStart"), lng(p, "lastAppointmentEnd"))) continue;
            if (!equipmentMatches(str(details, "equipmentType"), equipment)) continue;
            if (!between(dbl(pay, "price"), dbl(p, "minPrice"), dbl(p, "maxPrice"))) continue;
            if (!between(dbl(pay, "distanceMiles"), dbl(p, "minDistanceMiles"), dbl(p, "maxDistanceMiles"))) continue;
            if (!requirementMatches(l, "pickupRequirements", str(p, "pickupRequirements"), "livePickup")) continue;
            if (!requirementMatches(l, "dropoffRequirements", str(p, "dropoffRequirements"), "liveDropoff")) continue;
            found.add(l);
        }
        found.sort(Comparator.comparing(Resolvers::firstAppointment));
        List<JsonElement> views = new ArrayList<>();
        for (JsonObject l : found) {
            JsonObject v = db.loadView(l);
            double[] pick = firstStop(l), drop = lastStop(l);
            if (oLat != null && oLon != null && pick != null) {
                v.addProperty("deadHeadOriginMiles", Math.round(miles(oLat, oLon, pick[0], pick[1])));
            }
            if (dLat != null && dLon != null && drop != null) {
                v.addProperty("deadHeadDestinationMiles", Math.round(miles(dLat, dLon, drop[0], drop[1])));
            }
            views.add(v);
        }
        return page(views, paging, "data");
    }

    private static boolean near(double[] point, Double lat, Double lon, Double radius) {
        if (lat == null || lon == null) return true;
        if (point == null) return false;
        return miles(lat, lon, point[0], point[1]) <= (radius != null ? radius : 100);
    }

    /** The stop's appointment window overlaps [from, to] (either end may be open). */
    private static boolean inWindow(JsonObject stop, Long from, Long to) {
        if (from == null && to == null) return true;
        Long start = lng(stop, "appointmentStart");
        if (start == null) return false;
        Long end = lng(stop, "appointmentEnd");
        if (end == null || end < start) end = start;
        return (to == null || start <= to) && (from == null || end >= from);
    }

    private static boolean between(Double value, Double min, Double max) {
        if (min == null && max == null) return true;
        if (value == null) return false;
        return (min == null || value >= min) && (max == null || value <= max);
    }

    /** A load for "any" equipment suits every truck; dryVanOrReefer suits either. */
    private static boolean equipmentMatches(String loadEquipment, List<String> wanted) {
        if (wanted.isEmpty() || wanted.contains("any") || loadEquipment == null || loadEquipment.equals("any")) return true;
        if (wanted.contains(loadEquipment)) return true;
        return loadEquipment.equals("dryVanOrReefer") && (wanted.contains("dryVan") || wanted.contains("reefer"));
    }

    /** Pickup/dropoff requirement (livePickup|preloaded, liveDropoff|dropTrailer); a load without one is live. */
    private static boolean requirementMatches(JsonObject load, String type, String wanted, String fallback) {
        if (wanted == null || !wanted.matches("[A-Za-z]+")) return true;
        String actual = fallback;
        for (JsonElement e : arr(load, "restrictions")) {
            if (type.equalsIgnoreCase(str(e.getAsJsonObject(), "type"))) actual = str(e.getAsJsonObject(), "value");
        }
        return wanted.equalsIgnoreCase(actual);
    }

    private static long orElse(Long value, long fallback) { return value != null ? value : fallback; }

    private static long firstAppointment(JsonObject load) {
        JsonArray stops = arr(load, "locations");
        Long t = stops.size() == 0 ? null : lng(stops.get(0).getAsJsonObject(), "appointmentStart");
        return t == null ? Long.MAX_VALUE : t;
    }

    /** {listKey: the page of items, paginator{total currentPage totalPages}}; pages count from 1. */
    private static JsonObject page(List<JsonElement> items, JsonObject paging, String listKey) {
        long limit = Math.max(1, orElse(lng(paging, "limit"), 100));
        long pageNo = Math.max(1, orElse(lng(paging, "page"), 1));
        JsonArray slice = new JsonArray();
        for (long k = (pageNo - 1) * limit; k < Math.min(items.size(), pageNo * limit); k++) slice.add(items.get((int) k));
        long totalPages = (items.size() + limit - 1) / limit;
        return o(listKey, slice, "paginator", o("total", items.size(), "currentPage", pageNo, "totalPages", totalPages));
    }

    // =====================================================================================
    // missions (booked loads)

    private JsonObject missions(Ctx c, String dot, JsonObject p, JsonObject paging) {
        JsonObject carrier = checkCarrier(c, dot);
        String carrierId = str(carrier, "id");
        boolean admin = bool(c.user, "isCompanyAdmin", false);
        List<String> drivers = strings(p, "drivers");
        if (!admin) drivers = List.of(str(c.user, "id")); // a driver sees only the loads given to him
        List<String> statuses = strings(p, "loadStatus");
        List<String> bookStatus = strings(p, "bookStatus");
        boolean showTest = bool(p, "showTestLoads", false);
        boolean showExcluded = bool(p, "showExcluded", true);

        List<JsonObject[]> rows = new ArrayList<>(); // [mission, ...its matching loads]
        for (JsonObject m : db.missions.values()) {
            if (!carrierId.equals(str(m, "carrierId"))) continue;
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement id : arr(m, "loadIds")) {
                JsonObject l = db.loads.get(id.getAsString());
                if (l == null) continue;
                if (!statuses.isEmpty() && !statuses.contains(str(l, "loadStatus"))) continue;
                if (!bookStatus.isEmpty() && !bookStatus.contains(str(l, "bookStatus"))) continue;
                if (bool(l, "isTestLoad", false) && !showTest) continue;
                if (!showExcluded && "excluded".equals(str(l, "bookStatus"))) continue;
                if (!drivers.isEmpty() && !hasDriver(l, drivers)) continue;
                JsonArray stops = arr(l, "locations");
                if (stops.size() > 0) {
                    if (!inWindow(stops.get(0).getAsJsonObject(), lng(p, "firstAppointmentStart"), lng(p, "firstAppointmentEnd"))) continue;
                    if (!inWindow(stops.get(stops.size() - 1).getAsJsonObject(), lng(p, "lastAppointmentStart"), lng(p, "lastAppointmentEnd"))) continue;
                }
                if (!between(dbl(objOr(l, "paymentDetails"), "price"), dbl(p, "minPrice"), dbl(p, "maxPrice"))) continue;
                matching.add(l);
            }
            if (matching.isEmpty()) continue;
            JsonObject[] row = new JsonObject[matching.size() + 1];
            row[0] = m;
            for (int k = 0; k < matching.size(); k++) row[k + 1] = matching.get(k);
            rows.add(row);
        }
        Comparator<JsonObject[]> byStart = Comparator.comparing(r -> firstAppointment(r[1]));
        rows.sort("desc".equals(str(paging, "sort")) ? byStart.reversed() : byStart);
        List<JsonElement> views = new ArrayList<>();
        for (JsonObject[] r : rows) {
            List<JsonObject> ls = new ArrayList<>(List.of(r).subList(1, r.length));
            views.add(db.missionView(r[0], ls));
        }
        return page(views, paging, "data");
    }

    private static boolean hasDriver(JsonObject load, List<String> driverIds) {
        for (JsonElement d : arr(load, "drivers")) {
            if (driverIds.contains(str(d.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    // =====================================================================================
    // booking

    private JsonElement bookLoad(Ctx c, String loadId, String dot) {
        JsonObject carrier = checkCarrier(c, dot);
        JsonObject l = db.loads.get(loadId);
        if (l != null && obj(l, "carrier") != null) throw err("Load " + loadId + " is already booked", 409);
        if (l == null || !onBoard(l, carrier)) throw err("Load " + loadId + " not found", 404);
        String bs = str(l, "bookStatus");
        JsonObject offer = offer(loadId, carrier);
        if (!"bookable".equals(bs) && offer == null) throw err("Load " + loadId + " is not available for booking (" + bs + ")", 409);
        if (offer != null) objOr(l, "paymentDetails").addProperty("price", Double.parseDouble(str(offer, "price")));
        book(c, l, carrier, null);
        return new JsonPrimitive(true);
    }

    /** Gives the load to the carrier: booked, unassigned, in a new mission; other bids and offers end. */
    private void book(Ctx c, JsonObject l, JsonObject carrier, String acceptedBidId) {
        String loadId = str(l, "id");
        l.add("carrier", o("id", str(carrier, "id"), "name", str(carrier, "name"), "dot", str(carrier, "dot")));
        l.addProperty("bookStatus", "booked");
        l.addProperty("loadStatus", "unassigned");
        l.addProperty("bookedBy", str(c.user, "id"));
        db.normalizeLoad(l); // rate per mile follows an agreed price
        JsonArray ids = new JsonArray();
        ids.add(loadId);
        String missionId = db.newId("ms");
        db.missions.put(missionId, o("id", missionId, "carrierId", str(carrier, "id"), "loadIds", ids));
        long now = System.currentTimeMillis();
        for (JsonObject b : db.bids.values()) {
            if (!loadId.equals(str(b, "loadId")) || str(b, "id").equals(acceptedBidId)) continue;
            String s = str(b, "status");
            if ("live".equals(s) || "pending".equals(s) || "price_hold".equals(s)) {
                b.addProperty("status", "auto_rejected");
                b.addProperty("updatedAt", now);
                history(b, "auto_reject_bid", dbl(b, "price"), "auto_rejected", null, null);
            }
        }
        db.offers.removeIf(x -> loadId.equals(str(x, "loadId")));
    }

    private JsonObject offer(String loadId, JsonObject carrier) {
        for (JsonObject x : db.offers) {
            if (loadId != null && loadId.equals(str(x, "loadId")) && str(carrier, "dot").equals(str(x, "carrierDot"))) return x;
        }
        return null;
    }

    private JsonObject brokered(Ctx c, String dot, JsonObject paging) {
        JsonObject carrier = checkCarrier(c, dot);
        List<JsonElement> result = new ArrayList<>();
        for (JsonObject x : db.offers) {
            JsonObject l = db.loads.get(str(x, "loadId"));
            if (!str(carrier, "dot").equals(str(x, "carrierDot")) || l == null || !onBoard(l, carrier)) continue;
            result.add(o("loadsServiceLoad", db.loadView(l)));
        }
        JsonObject pageOf = page(result, paging, "result");
        return o("total", result.size(), "result", pageOf.get("result"));
    }

    private JsonElement declineOffer(Ctx c, JsonObject a) {
        JsonObject carrier = checkCarrier(c, str(a, "carrierDot"));
        String loadId = str(a, "loadId");
        String brokerId = str(a, "brokerId");
        for (Iterator<JsonObject> it = db.offers.iterator(); it.hasNext(); ) {
            JsonObject x = it.next();
            if (loadId != null && loadId.equals(str(x, "loadId")) && str(carrier, "dot").equals(str(x, "carrierDot"))
                    && (brokerId == null || brokerId.equals(str(x, "brokerId")))) {
                it.remove();
                x.addProperty("rejectionReason", str(a, "rejectionReason"));
                x.addProperty("declinedAt", System.currentTimeMillis());
                db.declinedOffers.add(x);
                return new JsonPrimitive(true);
            }
        }
        throw err("No offer from broker " + brokerId + " on load " + loadId, 404);
    }

    // =====================================================================================
    // bids

    private JsonArray bids(Ctx c, String carrierId, boolean onlyActive, boolean withHistory) {
        String mine = str(checkCarrier(c, carrierId), "id");
        JsonArray out = new JsonArray();
        for (JsonObject b : db.bids.values()) {
            if (!mine.equals(str(b, "carrierId"))) continue;
            JsonObject l = db.loads.get(str(b, "loadId"));
            if (l == null) continue;
            String s = str(b, "status");
            boolean open = obj(l, "carrier") == null && !"deleted".equals(str(l, "loadStatus"));
            if (onlyActive && (!open || "accepted".equals(s) || "no_capacity".equals(s))) continue;
            JsonObject v = b.deepCopy();
            v.add("loadsServiceLoad", db.loadView(l));
            if (!withHistory) v.add("bidHistory", new JsonArray());
            if (!v.has("activeCounterOffer")) v.add("activeCounterOffer", JsonNull.INSTANCE);
            out.add(v);
        }
        return out;
    }

    private static void history(JsonObject bid, String event, Double price, String status, String notes, String broker) {
        JsonArray h = arr(bid, "bidHistory");
        bid.add("bidHistory", h);
        h.add(o("event", event, "data", o("price", price, "status", status, "notes", notes),
                "createdAt", System.currentTimeMillis(),
                "createdBy", o("broker", broker == null ? null : o("name", broker))));
    }

    /** Carrier bids placed so far (a price hold is not a new bid); three are allowed. */
    private static int carrierBidsPlaced(JsonObject bid) {
        int n = 0;
        for (JsonElement e : arr(bid, "bidHistory")) {
            JsonObject h = e.getAsJsonObject();
            String ev = str(h, "event");
            boolean byCarrier = obj(obj(h, "createdBy"), "broker") == null;
            if (byCarrier && ("create_bid".equals(ev) || "update_bid".equals(ev))
                    && !"price_hold".equals(str(obj(h, "data"), "status"))) n++;
        }
        return n;
    }

    private JsonObject createBid(Ctx c, JsonObject in) {
        JsonObject carrier = in.has("carrierId") ? checkCarrier(c, str(in, "carrierId")) : requireCarrier(c);
        String loadId = str(in, "loadId");
        JsonObject l = loadId == null ? null : db.loads.get(loadId);
        if (l == null || !onBoard(l, carrier)) throw err("Load " + loadId + " not found", 404);
        if (!"bookable".equals(str(l, "bookStatus")) && !"viewable".equals(str(l, "bookStatus"))) {
            throw err("Load " + loadId + " does not take bids", 409);
        }
        Double price = dbl(in, "price");
        if (price == null || price <= 0) throw err("A bid needs a price above 0", 400);
        long now = System.currentTimeMillis();
        JsonObject bid = null;
        for (JsonObject b : db.bids.values()) {
            if (loadId.equals(str(b, "loadId")) && str(carrier, "id").equals(str(b, "carrierId"))) bid = b;
        }
        if (bid == null) {
            String id = db.newId("bid");
            bid = o("id", id, "carrierId", str(carrier, "id"), "loadId", loadId, "sourceType", "carrier",
                    "activeCounterOffer", null, "bidHistory", new JsonArray());
            db.bids.put(id, bid);
        } else if (carrierBidsPlaced(bid) >= 3) {
            throw err("No bids remaining on load " + loadId, 409);
        }
        bid.addProperty("price", price);
        bid.addProperty("status", "live");
        bid.add("notes", in.get("notes") == null ? JsonNull.INSTANCE : in.get("notes"));
        bid.addProperty("updatedAt", now);
        bid.addProperty("priceUpdatedAt", now);
        history(bid, "create_bid", price, "live", str(in, "notes"), null);
        return o("id", str(bid, "id"));
    }

    private JsonObject myBid(Ctx c, String bidId) {
        JsonObject b = bidId == null ? null : db.bids.get(bidId);
        if (b == null || !str(requireCarrier(c), "id").equals(str(b, "carrierId"))) throw err("Bid " + bidId + " not found", 404);
        return b;
    }

    private JsonObject updateBid(Ctx c, String bidId, JsonObject in) {
        JsonObject b = myBid(c, bidId);
        JsonObject l = db.loads.get(str(b, "loadId"));
        if (l == null || obj(l, "carrier") != null) throw err("The load of bid " + bidId + " is no longer open", 409);
        long now = System.currentTimeMillis();
        String notes = in.has("notes") ? str(in, "notes") : str(b, "notes");
        if (in.has("notes")) b.add("notes", in.get("notes"));
        Double price = dbl(in, "price");
        String status = str(in, "status");
        if (price != null) {
            if (price <= 0) throw err("A bid needs a price above 0", 400);
            if (carrierBidsPlaced(b) >= 3) throw err("No bids remaining on load " + str(b, "loadId"), 409);
            b.addProperty("price", price);
            b.addProperty("status", "live");
            b.addProperty("priceUpdatedAt", now);
            history(b, "update_bid", price, "live", notes, null);
        }
        if (status != null) {
            if (!status.equals("price_hold") && !status.equals("no_capacity")) throw err("Unknown bid status " + status, 400);
            b.addProperty("status", status);
            // a price hold rejects the broker's counter-offer
            if (status.equals("price_hold")) b.add("activeCounterOffer", JsonNull.INSTANCE);
            history(b, status.equals("no_capacity") ? "delete_bid" : "update_bid", dbl(b, "price"), status, notes, null);
        }
        b.addProperty("updatedAt", now);
        return o("id", bidId);
    }

    private JsonElement acceptCounterOffer(Ctx c, String counterOfferId) {
        JsonObject carrier = requireCarrier(c);
        for (JsonObject b : db.bids.values()) {
            JsonObject counter = obj(b, "activeCounterOffer");
            if (counter == null || !str(counter, "id").equals(counterOfferId)) continue;
            if (!str(carrier, "id").equals(str(b, "carrierId"))) break;
            JsonObject l = db.loads.get(str(b, "loadId"));
            if (l == null || !onBoard(l, carrier)) throw err("The load of this counter-offer is no longer open", 409);
            Double price = dbl(counter, "price");
            objOr(l, "paymentDetails").addProperty("price", price);
            b.addProperty("status", "accepted");
            b.addProperty("price", price);
            b.addProperty("updatedAt", System.currentTimeMillis());
            history(b, "accept_counter_offer", price, "accepted", null, null);
            book(c, l, carrier, str(b, "id"));
            return new JsonPrimitive(true);
        }
        throw err("Counter-offer " + counterOfferId + " not found", 404);
    }

    // =====================================================================================
    // carrier-made loads, assignments, stop times, payment

    private JsonObject createLoad(Ctx c, JsonObject in) {
        JsonObject carrier = requireCarrier(c);
        String id = db.newId("ld");
        JsonObject l = new JsonObject();
        l.addProperty("id", id);
        l.addProperty("createdBy", in.has("creator") ? str(in, "creator") : str(c.user, "id"));
        if (in.has("name")) l.add("name", in.get("name"));
        l.add("carrier", o("id", str(carrier, "id"), "name", str(carrier, "name"), "dot", str(carrier, "dot")));
        l.add("provider", o("company", str(carrier, "name")));
        l.addProperty("bookStatus", "booked");
        l.add("paymentDetails", objOr(in, "paymentDetails").deepCopy());
        l.add("providerDetails", objOr(in, "providerDetails").deepCopy());
        l.add("locations", arr(in, "locations").deepCopy());
        l.add("drivers", drivers(carrier, arr(in, "drivers")));
        l.addProperty("loadStatus", arr(l, "drivers").size() > 0 ? "assigned" : "unassigned");
        db.normalizeLoad(l);
        db.loads.put(id, l);
        notifyNewDrivers(c, l, List.of());
        JsonArray ids = new JsonArray();
        ids.add(id);
        String missionId = db.newId("ms");
        db.missions.put(missionId, o("id", missionId, "carrierId", str(carrier, "id"), "loadIds", ids));
        return o("id", id);
    }

    private JsonObject updateLoad(Ctx c, String loadId, JsonObject in) {
        JsonObject l = ownLoad(c, loadId);
        if (in.has("name")) l.add("name", in.get("name"));
        for (String k : new String[]{"paymentDetails", "providerDetails"}) {
            JsonObject changes = obj(in, k);
            if (changes == null) continue;
            JsonObject current = objOr(l, k);
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) current.add(e.getKey(), e.getValue());
            l.add(k, current);
        }
        if (in.has("locations")) l.add("locations", arr(in, "locations").deepCopy());
        if (in.has("drivers")) {
            l.add("drivers", drivers(requireCarrier(c), arr(in, "drivers")));
            followAssignment(l);
        }
        db.normalizeLoad(l);
        return o("id", loadId);
    }

    /** Load drivers {id name phone priority} from the ids the app sends; each must be a user of the carrier. */
    private JsonArray drivers(JsonObject carrier, JsonArray in) {
        JsonArray out = new JsonArray();
        int priority = 0;
        for (JsonElement e : in) {
            JsonObject d = e.getAsJsonObject();
            JsonObject u = db.users.get(str(d, "id"));
            if (u == null || !str(carrier, "id").equals(str(u, "carrierId")) || bool(u, "disabled", false)) {
                throw err("Driver " + str(d, "id") + " not found", 404);
            }
            String phone = str(d, "phone") != null && !str(d, "phone").isBlank() ? str(d, "phone") : str(u, "phone");
            Long p = lng(d, "priority");
            out.add(o("id", str(u, "id"), "name", str(u, "name"), "phone", phone, "priority", p != null ? p : priority));
            priority++;
        }
        return out;
    }

    private static void followAssignment(JsonObject l) {
        String s = str(l, "loadStatus");
        boolean hasDrivers = arr(l, "drivers").size() > 0;
        if ("unassigned".equals(s) && hasDrivers) l.addProperty("loadStatus", "assigned");
        if ("assigned".equals(s) && !hasDrivers) l.addProperty("loadStatus", "unassigned");
    }

    private JsonObject assign(Ctx c, String loadId, String carrierId, JsonObject in) {
        JsonObject carrier = checkCarrier(c, carrierId);
        JsonObject l = ownLoad(c, loadId);
        if ("deleted".equals(str(l, "loadStatus")) || "finalled".equals(str(l, "loadStatus"))) {
            throw err("Load " + loadId + " can no longer be assigned", 409);
        }
        String cid = str(carrier, "id");
        JsonObject truck = null;
        if (in.has("truckId")) {
            truck = db.trucks.get(str(in, "truckId"));
            if (truck == null || !cid.equals(str(truck, "carrierId"))) throw err("Truck " + str(in, "truckId") + " not found", 404);
        }
        JsonArray trailers = null;
        if (in.has("trailerIds")) {
            trailers = new JsonArray();
            for (String id : strings(in, "trailerIds")) {
                JsonObject t = db.trailers.get(id);
                if (t == null || !cid.equals(str(t, "carrierId"))) throw err("Trailer " + id + " not found", 404);
                trailers.add(o("id", id, "trailerNumber", str(t, "trailerNumber"), "trailerOwnerType", "carrier",
                        "trailerCompany", str(carrier, "name")));
            }
        }
        String tracking = str(in, "trackingType");
        JsonObject truckForTracking = truck != null ? truck : db.trucks.get(str(obj(l, "truck"), "id"));
        if (tracking != null && truckForTracking != null && !supports(truckForTracking, tracking)) {
            throw err("Truck " + str(truckForTracking, "unitId") + " does not support " + tracking + " tracking", 400);
        }
        List<String> before = new ArrayList<>();
        for (JsonElement d : arr(l, "drivers")) before.add(str(d.getAsJsonObject(), "id"));
        if (in.has("drivers")) l.add("drivers", drivers(carrier, arr(in, "drivers")));
        if (truck != null) l.add("truck", o("id", str(truck, "id"), "unitId", str(truck, "unitId"), "imei", str(truck, "imei")));
        if (trailers != null) l.add("trailers", trailers);
        if (tracking != null) l.addProperty("trackingType", tracking);
        followAssignment(l);
        notifyNewDrivers(c, l, before);
        return o("id", loadId);
    }

    /** A LOAD_ASSIGNMENT notification for each driver newly on the load (not for the one who assigned). */
    private void notifyNewDrivers(Ctx c, JsonObject l, List<String> before) {
        for (JsonElement d : arr(l, "drivers")) {
            String driverId = str(d.getAsJsonObject(), "id");
            if (!before.contains(driverId) && !driverId.equals(str(c.user, "id"))) {
                notify(driverId, "LOAD_ASSIGNMENT", null, "New load assigned",
                        "You have been assigned load " + orderNumber(l) + " (" + route(l) + ")",
                        "/loads/active/details/" + str(l, "id"), l);
            }
        }
    }

    private static boolean supports(JsonObject truck, String tracking) {
        if (tracking.equals("manual")) return true;
        // The app sends MacroPoint Mobile as mp, so a truck supporting mpMobile takes mp.
        if (tracking.equals("mp") && supports(truck, "mpMobile")) return true;
        for (JsonElement e : arr(truck, "thirdPartyTracking")) {
            JsonObject t = e.getAsJsonObject();
            if (tracking.equals(str(t, "trackingType"))) return bool(t, "isSupported", false);
        }
        return false;
    }

    private JsonObject stopTime(Ctx c, String loadId, Long index, Long time, boolean arrival) {
        JsonObject l = ownLoad(c, loadId);
        String status = str(l, "loadStatus");
        if ("unassigned".equals(status) || "deleted".equals(status) || "finalled".equals(status)) {
            throw err("Load " + loadId + " is " + status + ": stop times cannot be changed", 409);
        }
        JsonArray stops = arr(l, "locations");
        if (index == null || index < 0 || index >= stops.size()) throw err("No stop " + index + " on load " + loadId, 400);
        if (time == null || time <= 0) throw err("A time is required", 400);
        JsonObject stop = stops.get(index.intValue()).getAsJsonObject();
        if (arrival) {
            Long departure = lng(stop, "carrierDeparture");
            if (departure != null && departure > 0 && time > departure) throw err("Arrival cannot be after departure", 400);
            stop.addProperty("carrierArrival", time);
        } else {
            Long arrived = lng(stop, "carrierArrival");
            if (arrived == null || arrived <= 0) throw err("Check in at this stop before checking out", 409);
            if (time < arrived) throw err("Departure cannot be before arrival", 400);
            stop.addProperty("carrierDeparture", time);
        }
        l.addProperty("loadStatus", statusFromStops(l));
        return stop;
    }

    /** assigned/dispatched until the first check-in; then at a stop, en route between stops, delivered after the last. */
    private static String statusFromStops(JsonObject l) {
        JsonArray stops = arr(l, "locations");
        int lastArrived = -1;
        for (int k = 0; k < stops.size(); k++) {
            Long t = lng(stops.get(k).getAsJsonObject(), "carrierArrival");
            if (t != null && t > 0) lastArrived = k;
        }
        if (lastArrived < 0) return str(l, "loadStatus");
        JsonObject stop = stops.get(lastArrived).getAsJsonObject();
        Long departed = lng(stop, "carrierDeparture");
        boolean gone = departed != null && departed > 0;
        if (gone) return lastArrived == stops.size() - 1 ? "delivered" : "pickedUp";
        return "pickup".equals(str(stop, "locationType")) ? "atShipper" : "atReceiver";
    }

    private JsonElement submitPayment(Ctx c, String loadId, boolean quickpay) {
        JsonObject l = ownLoad(c, loadId);
        String status = str(l, "loadStatus");
        if ("finalled".equals(status)) throw err("Load " + loadId + " was already submitted for payment", 409);
        if (!"delivered".equals(status)) throw err("Load " + loadId + " is not delivered yet", 409);
        boolean hasPod = false;
        for (JsonObject d : db.documents.values()) {
            if (loadId.equals(str(obj(d, "lookup_ids"), "load_id")) && "PROOF_OF_DELIVERY".equals(str(d, "type"))) hasPod = true;
        }
        if (!hasPod) throw err("Upload a proof of delivery before submitting load " + loadId + " for payment", 409);
        l.add("payment", o("quickpay", quickpay, "submittedAt", System.currentTimeMillis(), "submittedBy", str(c.user, "id")));
        l.addProperty("loadStatus", "finalled");
        return new JsonPrimitive(true);
    }

    private JsonObject lineItems(Ctx c, String orderNumber) {
        JsonObject carrier = requireCarrier(c);
        for (JsonObject l : db.loads.values()) {
            if (orderNumber == null || !orderNumber.equalsIgnoreCase(orderNumber(l))) continue;
            if (obj(l, "carrier") == null ? !onBoard(l, carrier) : !str(carrier, "id").equals(str(obj(l, "carrier"), "id"))) continue;
            JsonArray items = arr(l, "lineItems");
            if (items.size() == 0) {
                items = new JsonArray();
                items.add(o("paymentType", "LHFLT", "quantity", 1, "amount", dbl(objOr(l, "paymentDetails"), "price"), "isNegative", false));
            }
            double total = 0;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                // amount is the price of one unit (FUELMI: per mile), as the app reads it
                double amount = dbl(item, "amount") == null ? 0 : dbl(item, "amount");
                double quantity = dbl(item, "quantity") == null ? 1 : dbl(item, "quantity");
                total += bool(item, "isNegative", false) ? -amount * quantity : amount * quantity;
            }
            return o("lineItems", items, "total", Math.round(total * 100) / 100.0);
        }
        throw err("Order " + orderNumber + " not found", 404);
    }

    static String orderNumber(JsonObject l) {
        for (JsonElement e : arr(objOr(l, "providerDetails"), "alternateIds")) {
            if ("orderNumber".equals(str(e.getAsJsonObject(), "identifierType"))) return str(e.getAsJsonObject(), "identifierValue");
        }
        return str(l, "id");
    }

    private static String route(JsonObject l) {
        JsonArray stops = arr(l, "locations");
        if (stops.size() == 0) return "no stops";
        return str(stops.get(0).getAsJsonObject(), "summaryAddress") + " to "
                + str(stops.get(stops.size() - 1).getAsJsonObject(), "summaryAddress");
    }

    // =====================================================================================
    // lanes

    private JsonArray lanes(Ctx c, String dot) {
        JsonObject carrier = checkCarrier(c, dot);
        JsonArray out = new JsonArray();
        for (JsonObject lane : db.lanes.values()) {
            if (!str(carrier, "dot").equals(str(lane, "carrierDot"))) continue;
            JsonObject v = lane.deepCopy();
            v.add("recommendations", o("total", laneMatches(lane, carrier).size()));
            out.add(v);
        }
        return out;
    }

    private JsonObject myLane(JsonObject carrier, String laneId) {
        JsonObject lane = laneId == null ? null : db.lanes.get(laneId);
        if (lane == null || !str(carrier, "dot").equals(str(lane, "carrierDot"))) throw err("Lane " + laneId + " not found", 404);
        return lane;
    }

    private JsonObject laneRecommendations(Ctx c, String dot, String laneId, JsonObject paging) {
        JsonObject carrier = checkCarrier(c, dot);
        List<JsonElement> result = new ArrayList<>();
        for (JsonObject l : laneMatches(myLane(carrier, laneId), carrier)) result.add(o("loadsServiceLoad", db.loadView(l)));
        return o("total", result.size(), "result", page(result, paging, "result").get("result"));
    }

    /** Open board loads that fit the lane: both ends within the radius, day, equipment, minimum pay, hazmat, stops. */
    private List<JsonObject> laneMatches(JsonObject lane, JsonObject carrier) {
        List<JsonObject> out = new ArrayList<>();
        String expires = str(lane, "expireTimestamp");
        if (expires != null && expires.matches("\\d+") && Long.parseLong(expires) < System.currentTimeMillis()) return out;
        String equipment = str(lane, "equipmentType");
        String minCost = str(objOr(lane, "cost"), "min");
        Double min = minCost != null && minCost.matches("[0-9.]+") ? Double.valueOf(minCost) : null;
        for (JsonObject l : db.loads.values()) {
            String bs = str(l, "bookStatus");
            if (!onBoard(l, carrier) || !("bookable".equals(bs) || "viewable".equals(bs))) continue;
            JsonArray stops = arr(l, "locations");
            if (stops.size() < 2) continue;
            if (!laneEnd(obj(lane, "origin"), stops.get(0).getAsJsonObject(), true)) continue;
            if (!laneEnd(obj(lane, "destination"), stops.get(stops.size() - 1).getAsJsonObject(), false)) continue;
            if (equipment != null && !equipment.isEmpty() && !equipmentMatches(str(objOr(l, "providerDetails"), "equipmentType"), List.of(equipment))) continue;
            if (min != null && !between(dbl(objOr(l, "paymentDetails"), "price"), min, null)) continue;
            if (!bool(lane, "hazmat", false) && hasRestriction(l, "hazmat")) continue;
            if (!bool(lane, "allowStops", true) && stops.size() > 2) continue;
            out.add(l);
        }
        out.sort(Comparator.comparing(Resolvers::firstAppointment));
        return out;
    }

    private static boolean laneEnd(JsonObject end, JsonObject stop, boolean checkDay) {
        if (end == null) return true;
        JsonObject point = obj(end, "point");
        Double lat = dbl(point, "lat"), lon = dbl(point, "lon");
        Double radius = dbl(end, "radius");
        double[] p = Store.point(stop);
        if (lat != null && lon != null && !near(p, lat, lon, radius != null ? radius : 500)) return false;
        List<String> days = strings(objOr(end, "availability"), "dayOfWeek");
        Long start = lng(stop, "appointmentStart");
        if (checkDay && !days.isEmpty() && start != null) {
            String tz = str(stop, "timezone");
            String day = Instant.ofEpochMilli(start).atZone(ZoneId.of(tz != null ? tz : "America/Chicago")).getDayOfWeek().name();
            String name = day.charAt(0) + day.substring(1).toLowerCase(Locale.ROOT);
            if (!days.contains(name)) return false;
        }
        return true;
    }

    private static boolean hasRestriction(JsonObject l, String type) {
        for (JsonElement e : arr(l, "restrictions")) if (type.equalsIgnoreCase(str(e.getAsJsonObject(), "type"))) return true;
        return false;
    }

    private static final Set<String> LANE_FIELDS = Set.of("hazmat", "equipmentType", "expireTimestamp", "origin",
            "destination", "cost", "allowStops");

    private JsonObject createLane(Ctx c, JsonObject in) {
        JsonObject carrier = checkCarrier(c, str(in, "carrierDot"));
        if (obj(obj(in, "origin"), "point") == null) throw err("A lane needs an origin", 400);
        String id = db.newId("lane");
        JsonObject lane = o("id", id, "type", in.has("type") ? str(in, "type") : "carrier",
                "userId", in.has("userId") ? str(in, "userId") : str(c.user, "id"), "carrierDot", str(carrier, "dot"),
                "origin", null, "destination", null, "equipmentType", null, "cost", null, "expireTimestamp", null,
                "allowStops", true, "hazmat", false);
        mergeLane(lane, in);
        db.lanes.put(id, lane);
        return o("id", id);
    }

    private JsonObject updateLane(Ctx c, String laneId, JsonObject in) {
        JsonObject lane = myLane(requireCarrier(c), laneId);
        mergeLane(lane, in);
        return o("id", laneId);
    }

    private static void mergeLane(JsonObject lane, JsonObject in) {
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (LANE_FIELDS.contains(e.getKey())) lane.add(e.getKey(), e.getValue().deepCopy());
        }
        String expires = str(lane, "expireTimestamp");
        if (expires != null && expires.isBlank()) lane.add("expireTimestamp", JsonNull.INSTANCE);
        lane.addProperty("lastUpdatedAt", String.valueOf(System.currentTimeMillis()));
    }

    private JsonElement deleteLanes(Ctx c, List<String> laneIds) {
        JsonObject carrier = requireCarrier(c);
        for (String id : laneIds) myLane(carrier, id);
        for (String id : laneIds) db.lanes.remove(id);
        return new JsonPrimitive(true);
    }

    // =====================================================================================
    // fleet: users, trailers, asset-bridge trailers, inspections

    private JsonArray carrierUsers(Ctx c, String carrierId) {
        String cid = str(checkCarrier(c, carrierId), "id");
        JsonArray out = new JsonArray();
        for (JsonObject u : db.users.values()) {
            if (!cid.equals(str(u, "carrierId")) || bool(u, "disabled", false)) continue;
            out.add(o("id", str(u, "id"), "name", str(u, "name"), "phone", str(u, "phone"),
                    "isDriver", bool(u, "isDriver", false), "isVerified", bool(u, "isVerified", true)));
        }
        return out;
    }

    private JsonObject createTrailer(Ctx c, String userId, JsonObject in) {
        JsonObject carrier = requireCarrier(c);
        JsonObject u = managedUser(c, userId);
        if (!bool(u, "trailerCreationEnabled", false) && !bool(c.user, "isCompanyAdmin", false)) {
            throw err("Trailer creation is not enabled for this user", 403);
        }
        String carrierId = str(obj(in, "carrier"), "id");
        if (carrierId != null) checkCarrier(c, carrierId);
        String number = str(in, "trailerNumber");
        if (number == null || number.isBlank()) throw err("A trailer needs a number", 400);
        for (JsonObject t : db.trailers.values()) {
            if (str(carrier, "id").equals(str(t, "carrierId")) && number.trim().equalsIgnoreCase(str(t, "trailerNumber"))) {
                throw err("Trailer " + number + " already exists", 409);
            }
        }
        String id = db.newId("trl");
        JsonObject t = o("id", id, "carrierId", str(carrier, "id"), "type", str(in, "type"), "trailerNumber", number.trim(),
                "vin", str(in, "vin"), "carrierOwned", bool(in, "carrierOwned", true), "inactive", false);
        db.trailers.put(id, t);
        return t;
    }

    private JsonObject assetTrailers(JsonObject a, boolean byCoordinates) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : db.assetBridgeTrailers) {
            if (byCoordinates) {
                Double lat = dbl(a, "latitude"), lon = dbl(a, "longitude");
                if (lat == null || lon == null) throw err("latitude and longitude are required", 400);
                if (miles(lat, lon, dbl(t, "lat"), dbl(t, "lon")) <= 50) found.add(t);
            } else if (str(t, "customerLotNumber") != null && str(t, "customerLotNumber").equalsIgnoreCase(str(a, "customerLotNumber"))
                    && (str(a, "customerCompany") == null || str(a, "customerCompany").equalsIgnoreCase(str(t, "customerCompany")))) {
                found.add(t);
            }
        }
        if (byCoordinates) {
            double lat = dbl(a, "latitude"), lon = dbl(a, "longitude");
            found.sort(Comparator.comparing(t -> miles(lat, lon, dbl(t, "lat"), dbl(t, "lon"))));
        }
        long size = Math.max(1, orElse(lng(a, "pageSize"), 100));
        long pageNo = Math.max(1, orElse(lng(a, "pageNumber"), 1));
        JsonArray data = new JsonArray();
        for (long k = (pageNo - 1) * size; k < Math.min(found.size(), pageNo * size); k++) {
            JsonObject t = found.get((int) k);
            data.add(o("trailerNumber", str(t, "trailerNumber"), "licensePlateNumber", str(t, "licensePlateNumber")));
        }
        return o("data", data);
    }

    private JsonElement assignAssetTrailer(Ctx c, String trailerNumber, String loadId) {
        JsonObject l = ownLoad(c, loadId);
        for (JsonObject t : db.assetBridgeTrailers) {
            // The app's key pad sends only the number's six digits (880112 for USX-880112).
            if (!str(t, "trailerNumber").equalsIgnoreCase(trailerNumber) && !str(t, "trailerNumber").endsWith("-" + trailerNumber)) continue;
            JsonArray trailers = new JsonArray();
            trailers.add(o("id", "abt_" + str(t, "trailerNumber"), "trailerNumber", str(t, "trailerNumber"),
                    "trailerOwnerType", "usxi", "trailerCompany", str(t, "customerCompany")));
            l.add("trailers", trailers);
            return new JsonPrimitive(true);
        }
        throw err("Trailer " + trailerNumber + " not found", 404);
    }

    private JsonArray inspections(Ctx c, JsonObject a) {
        JsonObject l = ownLoad(c, str(a, "loadId"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject x : db.inspections.values()) {
            if (!str(l, "id").equals(str(x, "loadId"))) continue;
            if (!same(str(a, "trailerNumber"), str(x, "trailerNumber"))) continue;
            if (!same(str(a, "trailerCompany"), str(x, "trailerCompany"))) continue;
            if (!same(str(a, "trailerOwnerType"), str(x, "trailerOwnerType"))) continue;
            found.add(x);
        }
        found.sort(Comparator.comparing((JsonObject x) -> lng(x, "createdAtTs")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject x : found) out.add(x);
        return out;
    }

    private static boolean same(String asked, String actual) {
        return asked == null || asked.isEmpty() || asked.equalsIgnoreCase(actual);
    }

    private JsonObject createInspection(Ctx c, JsonObject in) {
        JsonObject carrier = checkCarrier(c, str(in, "carrierId"));
        JsonObject l = ownLoad(c, str(in, "loadId"));
        if (str(in, "trailerNumber") == null) throw err("An inspection needs a trailer number", 400);
        String type = str(in, "inspectionType");
        if (!"PICKUP".equals(type) && !"DROPOFF".equals(type)) throw err("inspectionType must be PICKUP or DROPOFF", 400);
        for (JsonElement e : arr(in, "images")) {
            String doc = str(e.getAsJsonObject(), "documentId");
            if (doc == null || !db.documents.containsKey(doc)) throw err("Image document " + doc + " was not uploaded", 400);
        }
        String id = db.newId("insp");
        JsonObject x = o("id", id, "carrierId", str(carrier, "id"), "loadId", str(l, "id"),
                "trailerNumber", str(in, "trailerNumber"), "trailerCompany", str(in, "trailerCompany"),
                "trailerOwnerType", str(in, "trailerOwnerType"), "inspectionType", type,
                "location", in.has("location") ? in.get("location") : null, "items", arr(in, "items"),
                "images", arr(in, "images"), "createdAtTs", System.currentTimeMillis(), "createdBy", str(c.user, "id"));
        db.inspections.put(id, x);
        return o("id", id);
    }

    // =====================================================================================
    // notifications

    private JsonArray notifications(Ctx c, JsonObject p) {
        String recipient = str(p, "recipient");
        if (recipient == null || !recipient.equals(str(c.user, "id"))) throw err("Not allowed to read notifications of " + recipient, 403);
        long now = System.currentTimeMillis();
        Long pastDays = lng(p, "pastDays");
        Long since = lng(p, "modifiedSince");
        Long limit = lng(p, "limit");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : db.notifications.values()) {
            if (!recipient.equals(str(n, "recipient"))) continue;
            if (pastDays != null && lng(n, "createdAt") < now - pastDays * 86_400_000L) continue;
            if (since != null && lng(n, "modifiedAt") < since) continue;
            found.add(n);
        }
        found.sort(Comparator.comparing((JsonObject n) -> lng(n, "createdAt")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject n : found) {
            if (limit != null && out.size() >= limit) break;
            JsonObject v = n.deepCopy();
            JsonObject l = "load".equals(str(n, "targetObjectType")) ? db.loads.get(str(n, "targetObjectId")) : null;
            if (l != null) {
                JsonArray stops = new JsonArray();
                for (JsonElement e : arr(l, "locations")) {
                    JsonObject s = e.getAsJsonObject();
                    stops.add(o("timezone", str(s, "timezone"), "appointmentStart", lng(s, "appointmentStart"), "address", str(s, "address")));
                }
                v.add("loadsServiceLoad", o("locations", stops));
            } else {
                v.add("loadsServiceLoad", JsonNull.INSTANCE);
            }
            out.add(v);
        }
        return out;
    }

    private JsonArray deactivate(Ctx c, String creatorId, List<String> ids) {
        String me = str(c.user, "id");
        if (creatorId == null || !creatorId.equals(me)) throw err("Not allowed to change notifications of " + creatorId, 403);
        JsonArray out = new JsonArray();
        for (int k = 0; k < ids.size(); k++) {
            JsonObject n = db.notifications.get(ids.get(k));
            boolean mine = n != null && me.equals(str(n, "recipient"));
            if (mine) {
                n.addProperty("active", false);
                n.addProperty("modifiedAt", System.currentTimeMillis());
            }
            out.add(o("success", mine, "index", k));
        }
        return out;
    }

    private void notify(String userId, String type, String secondary, String title, String message, String url, JsonObject load) {
        long now = System.currentTimeMillis();
        String id = db.newId("evt");
        JsonArray push = new JsonArray();
        push.add(o("id", db.newId("push"), "title", title, "message", message, "url", url));
        JsonObject carrier = obj(load, "carrier");
        db.notifications.put(id, o("id", id, "recipient", userId, "eventType", type, "secondaryEventType", secondary,
                "targetObjectType", "load", "targetObjectId", str(load, "id"), "targetCarrierDot", str(carrier, "dot"),
                "targetUserId", userId, "expirationDate", now + 30L * 86_400_000L, "active", true, "createdAt", now,
                "modifiedAt", now, "pushNotifications", push));
    }

    // =====================================================================================
    // places

    private JsonArray geocode(JsonObject p) {
        String search = str(p, "search");
        if (search == null || search.isBlank()) return new JsonArray();
        String q = search.trim().toLowerCase(Locale.ROOT);
        boolean citiesOnly = "place".equals(str(p, "placeType"));
        JsonObject proximity = obj(p, "proximity");
        Double pLat = dbl(proximity, "lat"), pLon = dbl(proximity, "lon");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : db.places) {
            String type = str(place, "placeType") != null ? str(place, "placeType") : "place";
            if (citiesOnly && !type.equals("place")) continue;
            String street = str(place, "street") == null ? "" : (str(place, "addressNumber") != null ? str(place, "addressNumber") + " " : "") + str(place, "street") + ", ";
            String text = (street + str(place, "city") + ", " + str(place, "stateAbbreviation")).toLowerCase(Locale.ROOT);
            if (text.startsWith(q) || text.contains(" " + q) || text.contains("," + q) || text.replace(",", "").contains(q)) {
                found.add(place);
            }
        }
        Comparator<JsonObject> order = Comparator.comparing((JsonObject x) -> "place".equals(str(x, "placeType")) == citiesOnly ? 0 : 1);
        if (pLat != null && pLon != null) order = order.thenComparing(x -> miles(pLat, pLon, dbl(x, "lat"), dbl(x, "lon")));
        found.sort(order);
        Long limit = lng(p, "limit");
        JsonArray out = new JsonArray();
        for (JsonObject place : found) {
            if (limit != null && out.size() >= limit) break;
            JsonObject v = place.deepCopy();
            v.remove("timezone");
            if (!v.has("placeType")) v.addProperty("placeType", "place");
            out.add(v);
        }
        return out;
    }
}
