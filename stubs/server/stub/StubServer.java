/*
 * Stand-in for the app's REST server, which can't be had here. Written from the app's own calls
 * (api/ApiService and the models it parses), it keeps its state in memory: members, guests, the
 * feed, tags, likes, support tickets, form submissions, approvals, downloads and analytics. Seed
 * data comes from stubs/server/seed.json; the JSON key names the app reads from string resources
 * are read from src/main/res/values. Tokens are HS256-signed JWTs with an exp claim in seconds.
 * Runs on 127.0.0.1 on a free port: start()/stop() in-process, or main() alone.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StubServer {

    public static final int PAGE_SIZE = 5;
    private static final int TICKET_PAGE_SIZE = 10;
    /** The longest text answer a form submission may carry. */
    public static final int MAX_ANSWER_LENGTH = 1000;

    /** One call the server answered: method, path (without query) and status. */
    public static final class Call {
        public final String method;
        public final String path;
        public final int status;
        public final JsonObject body;

        Call(String method, String path, int status, JsonObject body) {
            this.method = method;
            this.path = path;
            this.status = status;
            this.body = body;
        }
    }

    private final JsonObject seed;
    private final Map<String, String> keys = new HashMap<>();
    private final byte[] secret = new byte[32];
    private HttpServer server;
    private int port;
    private long accessSeconds = 3600;
    private int sequence = 100;

    private final Map<String, JsonObject> members = new LinkedHashMap<>();
    private final Set<String> guests = new LinkedHashSet<>();
    private final Set<String> revoked = new LinkedHashSet<>();
    private final Map<String, JsonObject> feed = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> likes = new HashMap<>();
    private final Map<String, List<JsonObject>> tickets = new HashMap<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    public final List<JsonObject> submissions = new CopyOnWriteArrayList<>();
    public final List<JsonObject> approvals = new CopyOnWriteArrayList<>();
    public final List<String> analytics = new CopyOnWriteArrayList<>();
    public final List<String> resetRequests = new CopyOnWriteArrayList<>();
    public final List<Call> calls = new CopyOnWriteArrayList<>();

    public StubServer() {
        this(new File("stubs/server/seed.json"), new File("src/main/res/values"));
    }

    public StubServer(File seedFile, File valuesDir) {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            readKeys(valuesDir);
        } catch (Exception e) {
            throw new IllegalStateException("stub server: cannot read its seed or keys", e);
        }
        new SecureRandom().nextBytes(secret);
        for (JsonElement m : seed.getAsJsonArray("members")) {
            JsonObject member = m.getAsJsonObject().deepCopy();
            members.put(member.get("id").getAsString(), member);
        }
        for (JsonElement f : seed.getAsJsonArray("feed")) {
            JsonObject item = f.getAsJsonObject();
            feed.put(item.get("id").getAsString(), item);
        }
    }

    /** The string resources whose names start with api_: the JSON keys the app sends and reads. */
    private void readKeys(File valuesDir) throws Exception {
        File[] files = valuesDir.listFiles((d, n) -> n.endsWith(".xml"));
        if (files == null) return;
        for (File file : files) {
            NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                    .getElementsByTagName("string");
            for (int i = 0; i < strings.getLength(); i++) {
                Element s = (Element) strings.item(i);
                if (s.getAttribute("name").startsWith("api_")) keys.put(s.getAttribute("name"), s.getTextContent());
            }
        }
    }

    /** The JSON key the app uses for the string resource {@code name}. */
    public String key(String name) {
        String k = keys.get(name);
        if (k == null) throw new IllegalStateException("no string resource " + name);
        return k;
    }

    public synchronized StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
        return this;
    }

    /**
     * Stops outside the server's lock: HttpServer.stop waits for its dispatcher, which may be waiting
     * for that lock to answer a request still in flight.
     */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The base URL the app's Retrofit client takes (paths go under /api/). */
    public String apiUrl() {
        return baseUrl() + "api/";
    }

    /** How long new access tokens live; tests shorten it to see a refresh. */
    public void setAccessTokenSeconds(long seconds) {
        accessSeconds = seconds;
    }

    public String deviceTokenOf(String username) {
        JsonObject m = memberByName(username);
        return m == null ? null : deviceTokens.get("user:" + m.get("id").getAsString());
    }

    public JsonObject member(String username) {
        return memberByName(username);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer().start();
        System.out.println("stub server: " + s.apiUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private static final class Reply {
        final int status;
        final byte[] bytes;
        final String type;

        Reply(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }
    }

    private static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        String path = URLDecoder.decode(rawPath, "UTF-8");
        Map<String, List<String>> query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] in = ex.getRequestBody().readAllBytes();
        JsonObject body = null;
        Reply reply;
        try {
            if (in.length > 0) {
                JsonElement e = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            synchronized (this) {
                reply = route(method, path, query, body == null ? new JsonObject() : body,
                        ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (HttpError e) {
            JsonObject err = new JsonObject();
            err.addProperty("message", e.getMessage());
            reply = json(e.status, err);
        } catch (Exception e) {
            JsonObject err = new JsonObject();
            err.addProperty("message", "Bad request: " + e);
            reply = json(400, err);
        }
        calls.add(new Call(method, path, reply.status, body));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private static Map<String, List<String>> parseQuery(String raw) throws IOException {
        Map<String, List<String>> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            q.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return q;
    }

    private static String first(Map<String, List<String>> q, String name) {
        List<String> v = q.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static Reply json(int status, JsonElement e) {
        return new Reply(status, e.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static Reply ok() {
        return json(200, new JsonObject());
    }

    private Reply route(String method, String path, Map<String, List<String>> q, JsonObject b, String auth)
            throws Exception {
        if (path.startsWith("/files/")) return file(path.substring("/files/".length()));
        if (!path.startsWith("/api/")) throw new HttpError(404, "No such path " + path);
        String p = path.substring("/api/".length());
        Matcher m;
        switch (method + " " + p) {
            case "POST v2/open/mobile/login": return openLogin(b);
            case "POST v1/users/mobile/login": return login(b);
            case "POST v1/users/mobile/refresh": return refresh(b);
            case "POST v1/users": return createUser(b);
            case "POST v1/users/mobile/reset-request": return resetRequest(b);
            case "GET v2/user/mobile/profile": return profile(memberOf(auth));
            case "GET v2/community/version-info": memberOf(auth); return version();
            case "GET v2/community/open/version-info": subjectOf(auth); return version();
            case "POST v1/member/deviceToken":
                deviceTokens.put(memberSubject(auth), str(b, "deviceToken"));
                return ok();
            case "POST v1/users/logout": {
                String subject = memberSubject(auth);
                deviceTokens.remove(subject);
                revoked.add(bearer(auth));
                return ok();
            }
            case "DELETE v1/users/mobile/deletion": {
                JsonObject me = memberOf(auth);
                members.remove(me.get("id").getAsString());
                return ok();
            }
            case "PATCH v1/users/me/profile": return updateProfile(memberOf(auth), b);
            case "PATCH v1/users/me/password": return changePassword(memberOf(auth), b);
            case "GET v2/feed/mobile/feed": memberOf(auth); return feedPage(q, true, "feed");
            case "GET v2/feed/mobile/open": subjectOf(auth); return feedPage(q, false, "feed");
            case "GET v2/feed/mobile/likes": return likedPage(memberSubject(auth), first(q, "orderKey"));
            case "GET v2/likes/mobile/me": {
                JsonObject likesJson = new JsonObject();
                for (Map.Entry<String, String> e : likesOf(memberSubject(auth)).entrySet()) {
                    likesJson.addProperty(e.getKey(), e.getValue());
                }
                JsonObject o = new JsonObject();
                o.add("likes", likesJson);
                return json(200, o);
            }
            case "GET v1/tags/mobile/popular": memberOf(auth); return tags(null);
            case "GET v2/open/tags/popular": subjectOf(auth); return tags(null);
            case "GET v1/tags/mobile/search": memberOf(auth); return tags(first(q, "needle"));
            case "GET v2/open/tags/search": subjectOf(auth); return tags(first(q, "needle"));
            case "GET v2/support/mobile/tickets": return ticketPage(memberSubject(auth), first(q, "page"));
            case "POST v2/support/ticket": return createTicket(memberOf(auth), b);
            case "POST v1/base/forms/mobile/submission": memberOf(auth); return submit(b);
            case "POST v2/open/forms/submission": subjectOf(auth); return submit(b);
            case "POST v2/open/access": subjectOf(auth); analytics.add("access " + b); return ok();
            default: break;
        }
        if ((m = match("v2/feed/feedItem/([^/]+)", p)).matches() && method.equals("GET")) {
            memberOf(auth);
            return feedItem(m.group(1), true);
        }
        if ((m = match("v2/feed/open/feedItem/([^/]+)", p)).matches() && method.equals("GET")) {
            subjectOf(auth);
            return feedItem(m.group(1), false);
        }
        if ((m = match("v2/likes/([^/]+)/(like|dislike)", p)).matches() && method.equals("POST")) {
            String subject = memberSubject(auth);
            if (!feed.containsKey(m.group(1))) throw new HttpError(404, "No such item");
            if (m.group(2).equals("like")) likesOf(subject).put(m.group(1), now());
            else likesOf(subject).remove(m.group(1));
            return ok();
        }
        if ((m = match("v(1|2)/(open/)?analytics/(conversion|content)/([^/]+)", p)).matches()
                && method.equals("POST")) {
            if (m.group(2) == null) memberOf(auth); else subjectOf(auth);
            analytics.add(m.group(3) + " " + m.group(4) + (m.group(2) == null ? "" : " open"));
            return ok();
        }
        if ((m = match("v2/support/mobile/ticket/([^/]+)", p)).matches() && method.equals("GET")) {
            JsonObject o = new JsonObject();
            o.add("data", ticket(memberSubject(auth), m.group(1)));
            return json(200, o);
        }
        if ((m = match("v2/support/ticket/([^/]+)/(comment|reply)", p)).matches() && method.equals("POST")) {
            JsonObject me = memberOf(auth);
            return comment(me, ticket("user:" + me.get("id").getAsString(), m.group(1)), b, m.group(2).equals("reply"));
        }
        if ((m = match("v1/base/documents/([^/]+)/approval", p)).matches() && method.equals("POST")) {
            memberOf(auth);
            String status = str(b, "status");
            if (!"APPROVED".equals(status) && !"REJECTED".equals(status)) throw new HttpError(422, "Choose approve or reject");
            if (!feed.containsKey(m.group(1))) throw new HttpError(404, "No such document");
            JsonObject a = b.deepCopy();
            a.addProperty("documentId", m.group(1));
            approvals.add(a);
            return ok();
        }
        if ((m = match("v1/download/feedItem/document/([^/]+)", p)).matches() && method.equals("GET")) {
            memberOf(auth);
            return document(m.group(1));
        }
        if ((m = match("v2/open/download/([^/]+)", p)).matches() && method.equals("GET")) {
            subjectOf(auth);
            return document(m.group(1));
        }
        throw new HttpError(404, "No such path " + path);
    }

    private static Matcher match(String regex, String path) {
        return Pattern.compile(regex).matcher(path);
    }

    // ------------------------------------------------------------------ tokens

    private String token(String subject, String kind, long seconds) throws Exception {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", subject);
        payload.addProperty("kind", kind);
        payload.addProperty("jti", ++sequence);
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + seconds);
        String head = enc.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = enc.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + enc.encodeToString(sign(head + "." + body));
    }

    private byte[] sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    /** The subject of a valid, unexpired token of the given kind, or a 401. */
    private String verify(String token, String kind) throws Exception {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) throw new HttpError(401, "Not signed in");
        byte[] expected = sign(parts[0] + "." + parts[1]);
        byte[] given;
        try {
            given = Base64.getUrlDecoder().decode(parts[2]);
        } catch (IllegalArgumentException e) {
            throw new HttpError(401, "Bad token");
        }
        if (!java.security.MessageDigest.isEqual(expected, given) || revoked.contains(token)) {
            throw new HttpError(401, "Bad token");
        }
        JsonObject payload = JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (payload.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) throw new HttpError(401, "Token expired");
        if (!kind.equals(payload.get("kind").getAsString())) throw new HttpError(401, "Bad token");
        String subject = payload.get("sub").getAsString();
        boolean known = subject.startsWith("user:") ? members.containsKey(subject.substring(5))
                : guests.contains(subject.substring("guest:".length()));
        if (!known) throw new HttpError(401, "Unknown account");
        return subject;
    }

    private static String bearer(String auth) {
        if (auth == null) return null;
        int space = auth.lastIndexOf(' ');
        return space < 0 ? auth.trim() : auth.substring(space + 1).trim();
    }

    /** A member or a guest. */
    private String subjectOf(String auth) throws Exception {
        return verify(bearer(auth), "access");
    }

    private String memberSubject(String auth) throws Exception {
        String subject = subjectOf(auth);
        if (!subject.startsWith("user:")) throw new HttpError(401, "Members only");
        return subject;
    }

    private JsonObject memberOf(String auth) throws Exception {
        return members.get(memberSubject(auth).substring(5));
    }

    private JsonObject tokenPair(String subject) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty(key("api_access_token"), token(subject, "access", accessSeconds));
        o.addProperty(key("api_refresh_token"), token(subject, "refresh", 30L * 24 * 3600));
        return o;
    }

    // ------------------------------------------------------------------ accounts

    private Reply openLogin(JsonObject b) throws Exception {
        String guestId = "guest-" + (++sequence);
        guests.add(guestId);
        if (b.has("deviceToken")) deviceTokens.put("guest:" + guestId, str(b, "deviceToken"));
        JsonObject o = new JsonObject();
        o.addProperty(key("api_access_token"), token("guest:" + guestId, "access", accessSeconds));
        o.addProperty(key("api_guest_id"), guestId);
        return json(200, o);
    }

    private Reply login(JsonObject b) throws Exception {
        String credential = str(b, key("api_credential"));
        String password = str(b, key("api_password"));
        if (credential.isEmpty() || password.isEmpty()) throw new HttpError(422, "Enter your username and password");
        JsonObject m = memberByName(credential);
        if (m == null) m = memberByEmail(credential);
        if (m == null || !password.equals(m.get("password").getAsString())) {
            throw new HttpError(401, "Wrong username or password");
        }
        return json(200, tokenPair("user:" + m.get("id").getAsString()));
    }

    private Reply refresh(JsonObject b) throws Exception {
        return json(200, tokenPair(verify(str(b, key("api_refresh_token")), "refresh")));
    }

    private Reply createUser(JsonObject b) throws Exception {
        String username = str(b, key("api_username"));
        String email = str(b, key("api_email"));
        String password = str(b, key("api_password"));
        if (username.isEmpty() || email.isEmpty() || password.isEmpty()) {
            throw new HttpError(422, "Username, e-mail and password are required");
        }
        if (memberByName(username) != null) throw new HttpError(409, "That username is taken");
        if (memberByEmail(email) != null) throw new HttpError(409, "That e-mail is already registered");
        JsonObject m = new JsonObject();
        String id = "u" + (++sequence);
        m.addProperty("id", id);
        m.addProperty("username", username);
        m.addProperty("email", email);
        m.addProperty("password", password);
        m.addProperty("firstName", str(b, key("api_first_name")));
        m.addProperty("lastName", str(b, key("api_last_name")));
        m.addProperty("scope", "MEMBER");
        m.addProperty("status", "ACTIVE");
        m.add("groups", new JsonArray());
        String guestId = str(b, key("api_guest_id"));
        if (!guestId.isEmpty()) m.addProperty("guestId", guestId);
        members.put(id, m);
        JsonObject o = new JsonObject();
        o.addProperty("message", "A confirmation e-mail was sent to " + email);
        return json(201, o);
    }

    private Reply resetRequest(JsonObject b) throws Exception {
        String email = str(b, key("api_email"));
        if (memberByEmail(email) == null) throw new HttpError(404, "No account uses that e-mail");
        resetRequests.add(email);
        return ok();
    }

    private Reply profile(JsonObject m) {
        JsonObject user = new JsonObject();
        for (String k : new String[]{"email", "firstName", "lastName", "username"}) user.add(k, m.get(k));
        user.addProperty("fullName", m.get("firstName").getAsString() + " " + m.get("lastName").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("userId", m.get("id").getAsString());
        data.addProperty("community", seed.get("communityId").getAsString());
        data.add("scope", m.get("scope"));
        data.add("status", m.get("status"));
        data.add("groups", m.get("groups"));
        data.add("user", user);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return json(200, o);
    }

    private Reply updateProfile(JsonObject m, JsonObject b) throws Exception {
        String first = str(b, key("api_first_name"));
        String last = str(b, key("api_last_name"));
        if (first.isEmpty() || last.isEmpty()) throw new HttpError(422, "First and last name are required");
        m.addProperty("firstName", first);
        m.addProperty("lastName", last);
        return ok();
    }

    private Reply changePassword(JsonObject m, JsonObject b) throws Exception {
        if (!str(b, key("api_current_password")).equals(m.get("password").getAsString())) {
            throw new HttpError(422, "The current password is wrong");
        }
        String next = str(b, key("api_password"));
        if (next.length() < 6) throw new HttpError(422, "The new password is too short");
        m.addProperty("password", next);
        return ok();
    }

    private JsonObject memberByName(String username) {
        for (JsonObject m : members.values()) if (m.get("username").getAsString().equalsIgnoreCase(username)) return m;
        return null;
    }

    private JsonObject memberByEmail(String email) {
        for (JsonObject m : members.values()) if (m.get("email").getAsString().equalsIgnoreCase(email)) return m;
        return null;
    }

    private Reply version() {
        JsonObject o = new JsonObject();
        o.add("data", seed.get("version"));
        return json(200, o);
    }

    // ------------------------------------------------------------------ feed

    private static final String[] TYPES = {"NewsItem", "EventItem", "JobItem", "DocumentItem", "FormItem"};

    private Reply feedPage(Map<String, List<String>> q, boolean member, String listName) throws HttpError {
        String type = first(q, "type");
        String cursor = first(q, "orderKey");
        List<String> needles = q.getOrDefault("needle[]", Collections.emptyList());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : sorted(feed.values())) {
            if (!member && !"PUBLIC".equals(item.get("access").getAsString())) continue;
            if (type != null && !TYPES[Integer.parseInt(type)].equals(item.get("feedItemType").getAsString())) continue;
            if (!needles.isEmpty() && Collections.disjoint(needles, tagSlugs(item))) continue;
            items.add(item);
        }
        JsonArray page = new JsonArray();
        JsonArray pinned = new JsonArray();
        int taken = 0;
        for (JsonObject item : items) {
            if (cursor != null && item.get("orderKey").getAsString().compareTo(cursor) >= 0) continue;
            if (taken == PAGE_SIZE) break;
            taken++;
            boolean pin = cursor == null && type == null && item.has("isPinned") && item.get("isPinned").getAsBoolean();
            (pin ? pinned : page).add(listItem(item));
        }
        JsonArray list = new JsonArray();
        if (pinned.size() > 0) {
            JsonObject data = new JsonObject();
            data.add("value", pinned);
            JsonObject group = new JsonObject();
            group.addProperty("dataId", "pinned");
            group.addProperty("type", "PinnedArrayGroup");
            group.addProperty("orderKey", pinned.get(pinned.size() - 1).getAsJsonObject().get("orderKey").getAsString());
            group.add("feedCells", cells(cell("Accessory", data)));
            list.add(group);
        }
        list.addAll(page);
        JsonObject o = new JsonObject();
        o.add(listName, list);
        return json(200, o);
    }

    private Reply likedPage(String subject, String cursor) {
        List<JsonObject> liked = new ArrayList<>();
        for (String id : likesOf(subject).keySet()) if (feed.containsKey(id)) liked.add(feed.get(id));
        JsonArray list = new JsonArray();
        for (JsonObject item : sorted(liked)) {
            if (cursor != null && item.get("orderKey").getAsString().compareTo(cursor) >= 0) continue;
            if (list.size() == PAGE_SIZE) break;
            list.add(listItem(item));
        }
        JsonObject o = new JsonObject();
        o.add("likes", list);
        return json(200, o);
    }

    private static List<JsonObject> sorted(Iterable<JsonObject> items) {
        List<JsonObject> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort((a, c) -> c.get("orderKey").getAsString().compareTo(a.get("orderKey").getAsString()));
        return list;
    }

    private Map<String, String> likesOf(String subject) {
        return likes.computeIfAbsent(subject, k -> new LinkedHashMap<>());
    }

    private static List<String> tagSlugs(JsonObject item) {
        List<String> slugs = new ArrayList<>();
        for (JsonElement t : item.getAsJsonArray("tags")) slugs.add(t.getAsString());
        return slugs;
    }

    private JsonArray tagsOf(JsonObject item) {
        JsonArray out = new JsonArray();
        for (JsonElement tag : seed.getAsJsonArray("tags")) {
            if (tagSlugs(item).contains(tag.getAsJsonObject().get("slug").getAsString())) out.add(tag);
        }
        return out;
    }

    private static JsonObject cell(String type, JsonObject data) {
        JsonObject c = new JsonObject();
        c.addProperty("cellType", type);
        c.add("data", data);
        return c;
    }

    private static JsonObject data(String name, String value) {
        JsonObject d = new JsonObject();
        d.addProperty(name, value);
        return d;
    }

    private static JsonArray cells(JsonObject... cells) {
        JsonArray a = new JsonArray();
        for (JsonObject c : cells) a.add(c);
        return a;
    }

    /** A feed entry (FeedItem2) with the cells the list shows. */
    private JsonObject listItem(JsonObject item) {
        JsonArray cells = cells(
                cell("TextTitle", data("title", item.get("headline").getAsString())),
                cell("TextBody", data("body", item.get("tagline").getAsString())),
                cell("PublishedOn", data("published", item.get("publishedOn").getAsString())),
                cell("ImgThumb", data("src", absolute(item.get("coverImage").getAsString()))));
        JsonObject tags = new JsonObject();
        tags.add("tags", tagsOf(item));
        cells.add(cell("TagList", tags));
        String access = item.get("access").getAsString();
        if (!"PUBLIC".equals(access)) cells.add(cell("CellGroup", data("group", access)));
        JsonObject detail = item.getAsJsonObject("feedItem");
        if (detail.has("dateTimes")) {
            JsonArray dates = new JsonArray();
            for (JsonElement dt : detail.getAsJsonArray("dateTimes")) {
                JsonObject range = new JsonObject();
                range.add("date", dt.getAsJsonObject().get("date"));
                range.add("start", dt.getAsJsonObject().get("startTime"));
                range.add("end", dt.getAsJsonObject().get("endTime"));
                dates.add(range);
            }
            JsonObject d = new JsonObject();
            d.add("dates", dates);
            cells.add(cell("TextDateRange", d));
        } else if (detail.has("closing_date")) {
            cells.add(cell("TextDate", data("date", detail.get("closing_date").getAsString())));
        }
        JsonObject o = new JsonObject();
        o.addProperty("dataId", item.get("id").getAsString());
        o.addProperty("type", item.get("feedItemType").getAsString());
        o.addProperty("orderKey", item.get("orderKey").getAsString());
        o.add("feedCells", cells);
        return o;
    }

    private Reply feedItem(String id, boolean member) throws HttpError {
        JsonObject item = feed.get(id);
        if (item == null || (!member && !"PUBLIC".equals(item.get("access").getAsString()))) {
            throw new HttpError(404, "This item was removed");
        }
        JsonObject f = new JsonObject();
        for (String k : new String[]{"id", "headline", "tagline", "feedItemType", "access", "publishedOn"}) {
            f.add(k, item.get(k));
        }
        f.addProperty("coverImage", absolute(item.get("coverImage").getAsString()));
        f.add("tags", tagsOf(item));
        f.add("feedItem", item.get("feedItem"));
        f.addProperty("citationRequired", false);
        f.addProperty("isFeatured", false);
        f.addProperty("isPinned", item.has("isPinned") && item.get("isPinned").getAsBoolean());
        f.addProperty("isAlert", false);
        JsonObject o = new JsonObject();
        o.add("feedItem", f);
        return json(200, o);
    }

    private String absolute(String url) {
        return url.startsWith("/") ? baseUrl() + url.substring(1) : url;
    }

    private Reply tags(String needle) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement t : seed.getAsJsonArray("tags")) all.add(t.getAsJsonObject());
        if (needle == null) {
            Map<String, Integer> uses = new HashMap<>();
            for (JsonObject item : feed.values()) for (String s : tagSlugs(item)) uses.merge(s, 1, Integer::sum);
            all.sort((a, b) -> uses.getOrDefault(b.get("slug").getAsString(), 0)
                    - uses.getOrDefault(a.get("slug").getAsString(), 0));
        }
        for (JsonObject t : all) {
            if (needle == null || t.get("tag").getAsString().toLowerCase(Locale.ROOT)
                    .contains(needle.toLowerCase(Locale.ROOT))) {
                out.add(t);
            }
        }
        JsonObject o = new JsonObject();
        o.add("tags", out);
        return json(200, o);
    }

    private Reply submit(JsonObject b) throws HttpError {
        if (!b.has("formNodes") || !b.get("formNodes").isJsonArray()) throw new HttpError(422, "The form is empty");
        for (JsonElement node : b.getAsJsonArray("formNodes")) {
            for (JsonElement input : node.getAsJsonObject().getAsJsonArray("nodeInputs")) {
                JsonObject i = input.getAsJsonObject();
                boolean required = i.has("isRequired") && i.get("isRequired").getAsBoolean();
                if (required && (!i.has("result") || i.get("result").isJsonNull()
                        || i.get("result").getAsString().isEmpty())) {
                    throw new HttpError(422, i.get("label").getAsString() + " is required");
                }
                // Text answers are limited in length; a signature (Base64 PNG) is not text
                String type = i.has("type") && !i.get("type").isJsonNull() ? i.get("type").getAsString() : "";
                if ((type.equals("INPUT") || type.equals("TEXTAREA")) && i.has("result") && !i.get("result").isJsonNull()
                        && i.get("result").getAsString().length() > MAX_ANSWER_LENGTH) {
                    throw new HttpError(422, i.get("label").getAsString() + " is too long");
                }
            }
        }
        submissions.add(b);
        return ok();
    }

    // ------------------------------------------------------------------ support

    private List<JsonObject> ticketsOf(String subject) {
        return tickets.computeIfAbsent(subject, k -> new ArrayList<>());
    }

    private Reply ticketPage(String subject, String page) {
        int start = (page == null ? 0 : Integer.parseInt(page)) * TICKET_PAGE_SIZE;
        List<JsonObject> mine = new ArrayList<>(ticketsOf(subject));
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(mine.size(), start + TICKET_PAGE_SIZE); i++) list.add(mine.get(i));
        JsonObject o = new JsonObject();
        o.add("tickets", list);
        return json(200, o);
    }

    private Reply createTicket(JsonObject me, JsonObject b) throws HttpError {
        String message = str(b, "message");
        if (message.isEmpty() || str(b, "type").isEmpty()) throw new HttpError(422, "A message and a type are required");
        JsonObject t = new JsonObject();
        t.addProperty("id", "T" + (++sequence));
        t.addProperty("message", message);
        t.addProperty("type", str(b, "type"));
        t.addProperty("status", "OPEN");
        t.addProperty("timestamp", now());
        t.add("device", b.deepCopy());
        t.add("comments", new JsonArray());
        ticketsOf("user:" + me.get("id").getAsString()).add(t);
        return json(201, t);
    }

    private JsonObject ticket(String subject, String id) throws HttpError {
        for (JsonObject t : ticketsOf(subject)) if (t.get("id").getAsString().equals(id)) return t;
        throw new HttpError(404, "No such ticket");
    }

    private Reply comment(JsonObject me, JsonObject ticket, JsonObject b, boolean reply) throws HttpError {
        String message = str(b, "message");
        if (message.isEmpty()) throw new HttpError(422, "The message is empty");
        JsonArray target = ticket.getAsJsonArray("comments");
        JsonArray parents = new JsonArray();
        if (reply) {
            if (!b.has("parents") || b.getAsJsonArray("parents").size() == 0) throw new HttpError(422, "No parent comment");
            for (JsonElement parentId : b.getAsJsonArray("parents")) {
                JsonObject parent = null;
                for (JsonElement c : target) {
                    if (c.getAsJsonObject().get("id").getAsString().equals(parentId.getAsString())) parent = c.getAsJsonObject();
                }
                if (parent == null) throw new HttpError(404, "No such comment");
                parents.add(parentId);
                target = parent.getAsJsonArray("replies");
            }
        }
        JsonObject c = newComment(me.get("firstName").getAsString(), me.get("lastName").getAsString(),
                me.get("email").getAsString(), "POSTER", me.get("id"), message, parents);
        target.add(c);
        return json(201, c);
    }

    /** A comment as the app reads it: its commenter, message, time, parents and no replies yet. */
    private JsonObject newComment(String firstName, String lastName, String email, String role, JsonElement memberId,
                                  String message, JsonArray parents) {
        JsonObject commenter = new JsonObject();
        commenter.addProperty("firstName", firstName);
        commenter.addProperty("lastName", lastName);
        commenter.addProperty("fullName", firstName + " " + lastName);
        commenter.addProperty("email", email);
        commenter.addProperty("role", role);
        commenter.add("memberId", memberId);
        JsonObject c = new JsonObject();
        c.addProperty("id", "C" + (++sequence));
        c.addProperty("message", message);
        c.addProperty("timestamp", now());
        c.add("commenter", commenter);
        c.add("parents", parents);
        c.add("replies", new JsonArray());
        return c;
    }

    /** A reply from the support team, as staff would write it on the server's side. */
    public synchronized String staffReply(String username, String ticketId, String message) throws Exception {
        JsonObject t = ticket("user:" + memberByName(username).get("id").getAsString(), ticketId);
        JsonObject c = newComment("Support", "Team", "support@example.com", "STAFF", JsonNull.INSTANCE, message,
                new JsonArray());
        t.getAsJsonArray("comments").add(c);
        return c.get("id").getAsString();
    }

    /** The support team changes a ticket's status (OPEN, CLOSED ...) on the server's side. */
    public synchronized void setTicketStatus(String username, String ticketId, String status) throws Exception {
        ticket("user:" + memberByName(username).get("id").getAsString(), ticketId).addProperty("status", status);
    }

    // ------------------------------------------------------------------ files

    private Reply document(String attachmentId) throws Exception {
        JsonObject a = seed.getAsJsonObject("attachments").getAsJsonObject(attachmentId);
        if (a == null) throw new HttpError(404, "No such document");
        if ("pdf".equals(a.get("kind").getAsString())) {
            return new Reply(200, pdf(a.get("title").getAsString(), a.get("pages").getAsInt()), "application/pdf");
        }
        return new Reply(200, png(a.get("title").getAsString(), 600, 400), "image/png");
    }

    private Reply file(String name) throws Exception {
        if (name.startsWith("image/")) return new Reply(200, png(name, 320, 200), "image/png");
        if (name.equals("app.apk")) return new Reply(200, apk(), "application/vnd.android.package-archive");
        throw new HttpError(404, "No such file");
    }

    /** A plain image: one solid colour chosen from the name, with the name written on it. */
    private static byte[] png(String name, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A valid PDF with one text page per page number. */
    static byte[] pdf(String title, int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add(null);
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            String text = "BT /F1 24 Tf 72 720 Td (" + title.replaceAll("[()\\\\]", "") + " - page " + (i + 1) + ") Tj ET";
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
            int content = objects.size();
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + content + " 0 R >>");
            kids.append(objects.size()).append(" 0 R ");
        }
        objects.set(1, "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** An APK-shaped zip archive of the newer version the version-info reports. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("versionCode=" + seed.getAsJsonObject("version").get("identifier")).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[64 * 1024]);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ helpers

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
