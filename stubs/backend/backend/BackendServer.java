/*
 * A small working replacement of the carrier backend for local runs and tests. No canned answers:
 * it keeps its data in memory (Store, seeded from backend/data/seed.json or a given file) and does
 * the work each call asks for. The real backend can't be had here; the app's hosts are pointed at
 * this server's root, so it serves, on one port bound to the loopback address only, exactly the paths
 * the app calls:
 *
 *   GET  /graphql?query=...            GraphQL queries (x-api-key; Bearer token except the public fields)
 *   POST /graphql {"query":"mutation {...}"}   GraphQL mutations (Resolvers)
 *   POST /api/users/resetPassword      {"email"}: 200 for a known email, 404 otherwise (no token)
 *   POST /api/loads/shareLocation      {"loadId","email":[..],"phone":[..]} (Bearer)
 *   GET  /api/account/rmis-token       {"url": compliance URL | null} (Bearer)
 *   GET  /document-proxy/document?lookup_ids=load_id::ID&document_types=A,B   document list (Bearer)
 *   POST /document-proxy/document      multipart "file" + "data" (metadata JSON) -> {"id"} (Bearer)
 *   GET  /document-proxy/document/ID/file   the stored bytes (Bearer)
 *   DELETE /document-proxy/document/ID      (Bearer)
 *   POST /eld/events                   an ELD command such as {"latitude","longitude"} (x-api-key)
 *
 * Start: java -cp <classes>:<gson.jar>:<dir holding backend/data/seed.json> backend.BackendServer PORT [seed.json]
 * In tests: BackendServer s = BackendServer.start(0); s.port(); ... s.stop();
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Store.GSON;
import static backend.Store.arr;
import static backend.Store.bool;
import static backend.Store.lng;
import static backend.Store.o;
import static backend.Store.obj;
import static backend.Store.str;
import static backend.Store.strings;

public final class BackendServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Store db;
    private final Resolvers resolvers;

    private BackendServer(int port, String seedPath) throws IOException {
        db = new Store(seedPath);
        resolvers = new Resolvers(db);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the loopback address at port (0 = any free port) with the seed on the classpath. */
    public static BackendServer start(int port) throws IOException { return new BackendServer(port, null); }

    /** Starts with the seed read from seedPath (null = the classpath seed). */
    public static BackendServer start(int port, String seedPath) throws IOException { return new BackendServer(port, seedPath); }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port, args.length > 1 ? args[1] : null);
        System.out.println("Carrier backend replacement listening on " + s.baseUrl());
    }

    // =====================================================================================
    // routing

    private static final Pattern DOCUMENT = Pattern.compile("/document-proxy/document/([^/]+)(/file)?");

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            Matcher doc = DOCUMENT.matcher(path);
            if (path.equals("/graphql")) {
                if (!method.equals("GET") && !method.equals("POST")) { send(ex, 405, error("Method not allowed")); return; }
                graphql(ex, method);
            } else if (path.equals("/api/users/resetPassword")) {
                if (expect(ex, "POST")) resetPassword(ex);
            } else if (path.equals("/api/loads/shareLocation")) {
                if (expect(ex, "POST")) shareLocation(ex);
            } else if (path.equals("/api/account/rmis-token")) {
                if (expect(ex, "GET")) rmisToken(ex);
            } else if (path.equals("/document-proxy/document")) {
                if (method.equals("GET")) listDocuments(ex);
                else if (expect(ex, "POST")) upload(ex);
            } else if (doc.matches()) {
                String id = URLDecoder.decode(doc.group(1), StandardCharsets.UTF_8);
                if (doc.group(2) != null) {
                    if (expect(ex, "GET")) download(ex, id);
                } else if (expect(ex, "DELETE")) {
                    deleteDocument(ex, id);
                }
            } else if (path.equals("/eld/events")) {
                if (expect(ex, "POST")) eldEvent(ex);
            } else {
                send(ex, 404, error("No such path: " + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, error("Internal error: " + e));
        } finally {
            ex.close();
        }
    }

    private static boolean expect(HttpExchange ex, String method) throws IOException {
        if (ex.getRequestMethod().equals(method)) return true;
        send(ex, 405, error("Method not allowed"));
        return false;
    }

    // =====================================================================================
    // GraphQL

    private void graphql(HttpExchange ex, String method) throws IOException {
        if (db.apiKey != null && !db.apiKey.equals(ex.getRequestHeaders().getFirst("x-api-key"))) {
            send(ex, 403, o("message", "Forbidden"));
            return;
        }
        String text;
        if (method.equals("GET")) {
            // Only the query parameter is read on a GET. The operationName and variables
            // parameters, which a GraphQL server over HTTP also takes from the query string, are
            // ignored here.
            text = queryParams(ex).get("query");
        } else {
            JsonObject body;
            try {
                body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                send(ex, 400, gqlErrors("Body must be a JSON object with a query", 400));
                return;
            }
            // A GraphQL server substitutes a non-empty variables object into the operation, but
            // here such an object is refused with 400. An empty object, or a variables value that
            // is not an object, passes and is ignored, as is any operationName in the body.
            if (body.has("variables") && body.get("variables").isJsonObject() && body.getAsJsonObject("variables").size() > 0) {
                send(ex, 400, gqlErrors("Variables are not supported", 400));
                return;
            }
            text = str(body, "query");
        }
        GraphQL.Operation op;
        try {
            // GraphQL.parse reads a single operation and throws on any text after it, so a
            // document with several operations fails here with 400. A GraphQL server would instead
            // run the one picked by operationName.
            op = GraphQL.parse(text);
        } catch (GraphQL.SyntaxError e) {
            send(ex, 400, gqlErrors("Syntax Error: " + e.getMessage(), 400));
            return;
        }
        if (op.type.equals("mutation") && method.equals("GET")) {
            send(ex, 405, gqlErrors("Mutations must be sent with POST", 405));
            return;
        }
        synchronized (db) {
            Resolvers.Ctx ctx = new Resolvers.Ctx(null, null);
            boolean allPublic = op.fields.stream().allMatch(f -> Resolvers.PUBLIC.contains(f.name));
            if (!allPublic) {
                JsonObject user = caller(ex);
                if (user == null) {
                    send(ex, 401, gqlErrors("Unauthorized: a valid access token is required", 401));
                    return;
                }
                ctx = new Resolvers.Ctx(user, db.carrierOf(user));
            }
            for (GraphQL.Field f : op.fields) {
                // Root fields are checked only against the Resolvers name sets. A root __typename,
                // which the GraphQL spec lets any operation select, is therefore refused unless
                // those sets list it.
                if (!(op.type.equals("mutation") ? Resolvers.MUTATIONS : Resolvers.QUERIES).contains(f.name)) {
                    send(ex, 400, gqlErrors("Cannot query field \"" + f.name + "\" on type \""
                            + (op.type.equals("mutation") ? "Mutation" : "Query") + "\".", 400));
                    return;
                }
            }
            JsonObject data = new JsonObject();
            JsonArray errors = new JsonArray();
            for (GraphQL.Field f : op.fields) {
                try {
                    // Two root fields with the same response key are not merged as the GraphQL
                    // spec requires. JsonObject.add replaces the earlier answer, so the last field
                    // under a key wins.
                    data.add(f.key(), GraphQL.project(resolvers.resolve(op.type, f, ctx), f.selection));
                } catch (Resolvers.GqlError e) {
                    JsonObject extensions = o("code", e.code);
                    if (e.isVerified != null) extensions.addProperty("isVerified", e.isVerified);
                    JsonArray where = new JsonArray();
                    where.add(f.key());
                    errors.add(o("message", e.getMessage(), "path", where, "extensions", extensions));
                    data.add(f.key(), JsonNull.INSTANCE);
                    // An error with a positive HTTP status ends the request at once with data
                    // null, dropping fields already resolved and skipping later ones. GraphQL
                    // execution would instead null only the failing field and still return the
                    // rest, as this loop does when httpStatus is not positive.
                    if (e.httpStatus > 0) {
                        send(ex, e.httpStatus, o("data", null, "errors", errors));
                        return;
                    }
                }
            }
            JsonObject answer = o("data", data);
            if (errors.size() > 0) answer.add("errors", errors);
            send(ex, 200, answer);
        }
    }

    /** The user of a valid Bearer access token; disabled or deleted users have none. */
    private JsonObject caller(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        JsonObject session = db.accessTokens.get(auth.substring(7).trim());
        if (session == null || lng(session, "expiresAt") < System.currentTimeMillis()) return null;
        JsonObject user = db.users.get(str(session, "userId"));
        return user == null || bool(user, "disabled", false) ? null : user;
    }

    private static JsonObject gqlErrors(String message, int code) {
        JsonArray errors = new JsonArray();
        errors.add(o("message", message, "extensions", o("code", code)));
        return o("errors", errors);
    }

    // =====================================================================================
    // web API

    private void resetPassword(HttpExchange ex) throws IOException {
        JsonObject body = jsonBody(ex);
        String email = body == null ? null : str(body, "email");
        if (email == null || email.isBlank()) { send(ex, 400, error("An email is required")); return; }
        synchronized (db) {
            JsonObject u = db.userByEmail(email);
            if (u == null) { send(ex, 404, error("No account uses " + email)); return; }
            db.passwordResets.add(o("userId", str(u, "id"), "email", str(u, "email"),
                    "resetToken", db.newToken("pr_"), "requestedAt", System.currentTimeMillis()));
            send(ex, 200, o("message", "A password reset link was sent to " + str(u, "email")));
        }
    }

    private void shareLocation(HttpExchange ex) throws IOException {
        synchronized (db) {
            JsonObject user = caller(ex);
            if (user == null) { send(ex, 401, error("Unauthorized")); return; }
            JsonObject body = jsonBody(ex);
            JsonObject load = body == null ? null : db.loads.get(str(body, "loadId"));
            JsonObject carrier = db.carrierOf(user);
            if (load == null || carrier == null || obj(load, "carrier") == null
                    || !str(carrier, "id").equals(str(obj(load, "carrier"), "id"))) {
                send(ex, 404, error("Load not found"));
                return;
            }
            List<String> emails = strings(body, "email");
            List<String> phones = strings(body, "phone");
            if (emails.isEmpty() && phones.isEmpty()) { send(ex, 400, error("Give an email or a phone number")); return; }
            for (String e : emails) if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { send(ex, 400, error("Invalid email " + e)); return; }
            for (String p : phones) if (p.replaceAll("\\D", "").length() < 10) { send(ex, 400, error("Invalid phone " + p)); return; }
            JsonObject share = o("id", db.newId("share"), "loadId", str(load, "id"), "email", arr(body, "email"),
                    "phone", arr(body, "phone"), "sharedBy", str(user, "id"), "sharedAt", System.currentTimeMillis());
            db.locationShares.add(share);
            send(ex, 200, share);
        }
    }

    private void rmisToken(HttpExchange ex) throws IOException {
        synchronized (db) {
            JsonObject user = caller(ex);
            if (user == null) { send(ex, 401, error("Unauthorized")); return; }
            JsonObject carrier = db.carrierOf(user);
            String url = carrier == null ? null : str(carrier, "rmisUrl");
            send(ex, 200, o("url", url == null ? null : url + (url.contains("?") ? "&" : "?") + "token=" + db.newToken("")));
        }
    }

    private void eldEvent(HttpExchange ex) throws IOException {
        if (db.apiKey != null && !db.apiKey.equals(ex.getRequestHeaders().getFirst("x-api-key"))) {
            send(ex, 403, o("message", "Forbidden"));
            return;
        }
        JsonObject command = jsonBody(ex);
        if (command == null) { send(ex, 400, error("Body must be a JSON command")); return; }
        synchronized (db) {
            String id = db.newId("eld");
            JsonObject event = o("id", id, "command", command, "receivedAt", System.currentTimeMillis());
            db.eldEvents.add(event);
            // A device position moves the last known location of the loads under way with device tracking.
            if (command.has("latitude") && command.has("longitude")) {
                for (JsonObject l : db.loads.values()) {
                    String status = str(l, "loadStatus");
                    String tracking = str(l, "trackingType");
                    boolean underWay = List.of("dispatched", "atShipper", "pickedUp", "atReceiver").contains(status);
                    if (underWay && ("driverLite".equals(tracking) || "driverPhone".equals(tracking))) {
                        l.add("lastLocation", o("gpsLat", command.get("latitude"), "gpsLon", command.get("longitude")));
                    }
                }
            }
            send(ex, 200, o("id", id, "accepted", true));
        }
    }

    // =====================================================================================
    // document proxy

    private void listDocuments(HttpExchange ex) throws IOException {
        Map<String, String> q = queryParams(ex);
        synchronized (db) {
            JsonObject user = caller(ex);
            if (user == null) { send(ex, 401, error("Unauthorized")); return; }
            JsonObject carrier = db.carrierOf(user);
            Map<String, String> lookups = new LinkedHashMap<>();
            for (String pair : q.getOrDefault("lookup_ids", "").split(",")) {
                int sep = pair.indexOf("::");
                if (sep > 0) lookups.put(pair.substring(0, sep), pair.substring(sep + 2));
            }
            List<String> types = q.containsKey("document_types") && !q.get("document_types").isBlank()
                    ? Arrays.asList(q.get("document_types").split(",")) : List.of();
            JsonArray out = new JsonArray();
            for (JsonObject d : db.documents.values()) {
                if (carrier == null || !str(carrier, "id").equals(str(d, "tenant_id"))) continue;
                if (!types.isEmpty() && !types.contains(str(d, "type"))) continue;
                boolean match = true;
                for (Map.Entry<String, String> e : lookups.entrySet()) {
                    match &= e.getValue().equals(str(obj(d, "lookup_ids"), e.getKey()));
                }
                if (match) out.add(documentView(d));
            }
            send(ex, 200, out);
        }
    }

    private static JsonObject documentView(JsonObject d) {
        JsonObject v = d.deepCopy();
        for (String k : new String[]{"contentType", "size", "uploadedBy", "uploadedAt"}) v.remove(k);
        return v;
    }

    private void upload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        List<Part> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        Part file = null, data = null;
        for (Part p : parts) {
            if ("file".equals(p.name)) file = p;
            if ("data".equals(p.name)) data = p;
        }
        synchronized (db) {
            JsonObject user = caller(ex);
            if (user == null) { send(ex, 401, error("Unauthorized")); return; }
            if (file == null || data == null) { send(ex, 400, error("Expected multipart parts \"file\" and \"data\"")); return; }
            JsonObject meta;
            try {
                meta = JsonParser.parseString(new String(data.bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                send(ex, 400, error("The \"data\" part must be JSON metadata"));
                return;
            }
            JsonObject carrier = db.carrierOf(user);
            if (carrier == null || !str(carrier, "id").equals(str(meta, "tenant_id"))) {
                send(ex, 400, error("tenant_id must be the id of your carrier"));
                return;
            }
            String loadId = str(obj(meta, "lookup_ids"), "load_id");
            JsonObject load = loadId == null ? null : db.loads.get(loadId);
            if (load == null || obj(load, "carrier") == null || !str(carrier, "id").equals(str(obj(load, "carrier"), "id"))) {
                send(ex, 400, error("lookup_ids.load_id must be one of your loads"));
                return;
            }
            if (str(meta, "type") == null) { send(ex, 400, error("A document type is required")); return; }
            String id = db.newId("doc");
            meta.addProperty("id", id);
            meta.addProperty("link", "/document/" + id + "/file");
            if (str(meta, "file_name") == null) meta.addProperty("file_name", file.filename);
            if (!meta.has("location")) meta.add("location", JsonNull.INSTANCE);
            meta.addProperty("contentType", file.contentType);
            meta.addProperty("size", file.bytes.length);
            meta.addProperty("uploadedBy", str(user, "id"));
            meta.addProperty("uploadedAt", System.currentTimeMillis());
            db.documents.put(id, meta);
            db.files.put(id, file.bytes);
            send(ex, 200, o("id", id));
        }
    }

    private JsonObject myDocument(HttpExchange ex, String id) throws IOException {
        JsonObject user = caller(ex);
        if (user == null) { send(ex, 401, error("Unauthorized")); return null; }
        JsonObject d = db.documents.get(id);
        JsonObject carrier = db.carrierOf(user);
        if (d == null || carrier == null || !str(carrier, "id").equals(str(d, "tenant_id"))) {
            send(ex, 404, error("Document " + id + " not found"));
            return null;
        }
        return d;
    }

    private void download(HttpExchange ex, String id) throws IOException {
        synchronized (db) {
            JsonObject d = myDocument(ex, id);
            if (d == null) return;
            String type = str(d, "contentType");
            ex.getResponseHeaders().set("Content-Type", type != null ? type : guessType(str(d, "file_name")));
            String name = str(d, "file_name");
            if (name != null) ex.getResponseHeaders().set("Content-Disposition", "inline; filename=\"" + name.replace("\"", "") + "\"");
            sendBytes(ex, 200, db.files.getOrDefault(id, new byte[0]));
        }
    }

    private void deleteDocument(HttpExchange ex, String id) throws IOException {
        synchronized (db) {
            if (myDocument(ex, id) == null) return;
            db.documents.remove(id);
            db.files.remove(id);
            send(ex, 200, o("id", id, "deleted", true));
        }
    }

    private static String guessType(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    /** One part of a multipart/form-data body. */
    private static final class Part {
        String name, filename, contentType;
        byte[] bytes;
    }

    /** Splits a multipart body on its boundary (taken from the header, or from the first line). */
    static List<Part> multipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        String boundary = null;
        if (contentType != null) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (m.find()) boundary = m.group(1);
        }
        if (boundary == null) {
            int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (eol < 3 || body[0] != '-' || body[1] != '-') return parts;
            boundary = new String(body, 2, eol - 2, StandardCharsets.ISO_8859_1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            Part p = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(line);
                    if (n.find()) p.name = n.group(1);
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                    if (f.find()) p.filename = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            int end = next - 2; // CRLF before the next delimiter
            p.bytes = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int k = from; k <= data.length - pattern.length; k++) {
            for (int j = 0; j < pattern.length; j++) if (data[k + j] != pattern[j]) continue outer;
            return k;
        }
        return -1;
    }

    // =====================================================================================
    // plumbing

    private static Map<String, String> queryParams(HttpExchange ex) {
        Map<String, String> out = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(k, v);
        }
        return out;
    }

    private static JsonObject jsonBody(HttpExchange ex) throws IOException {
        try {
            JsonElement e = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject error(String message) { return o("error", message); }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        sendBytes(ex, status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
