// Stand-in for the app's REST backend (base URL https://backend.example/rpm-backend/api/: the 62
// Retrofit methods of rpm/data/api and core/data/api), its MQTT broker (the served Moquette) and
// the hub's diagnostic API (http://hub.example:5099/), neither of which can be had here. It keeps
// users, tokens, OTPs, devices, vital signs, DMP settings and sessions, schedules, consents,
// feedback and uploads in memory; all seed data comes from the run through the add/set methods.
// Start: new BackendStandIn().start(); point the app at it with the system properties
// obvero.backend.url = backendUrl() and obvero.hub.url = hubUrl(); stop() ends both servers.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBuf;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendStandIn {
    /** The MQTT topic (routing key) the mqtt configuration names. */
    public static final String TOPIC = "vital_sign";
    private static final String API = "/rpm-backend/api/";

    private final SecureRandom random = new SecureRandom();
    private final byte[] jwtKey = new byte[32];
    private HttpServer http;
    private Server broker;
    private int mqttPort;
    private long tokenLifetime = 3_600_000L;
    private long otpLifetime = 180_000L;

    private static final class User {
        String id, password, mqttPassword;
        JsonObject profile;
        final JsonArray devices = new JsonArray(), vitals = new JsonArray(), dmp = new JsonArray(),
                sessions = new JsonArray(), schedules = new JsonArray(), consents = new JsonArray(),
                accounts = new JsonArray();
        int dmpVersion, scheduleVersion;
    }

    private static final class Token { String userId, access, refresh, session; long expireAt; }

    private static final class Otp { String userId, code, activity; long expireAt; }

    private static final class Blob { String mime; byte[] data; Blob(String m, byte[] d) { mime = m; data = d; } }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> linkedDevices = new HashMap<>();
    private final Map<String, Blob> files = new HashMap<>();
    private final Map<String, String[]> signedUrls = new HashMap<>();
    private final Map<String, List<JsonObject>> posted = new HashMap<>();
    private final Map<String, String> appVersions = new HashMap<>();
    private final Map<String, JsonArray> riskRanges = new HashMap<>();
    private final Map<String, JsonObject> calibrationConfigs = new HashMap<>();
    private final Map<String, String> hubHashes = new HashMap<>();
    private final JsonArray deviceTemplates = new JsonArray(), companies = new JsonArray();
    private JsonArray validationRanges = new JsonArray();
    private String riskRangesVersion, validationRangesVersion, hubLatest;
    private JsonObject contact;
    private int contactVersion;
    private String lastOtp;

    // ---- lifecycle ----

    public synchronized BackendStandIn start() throws IOException {
        random.nextBytes(jwtKey);
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        // the broker binds in the background, so its getPort() races the bind: take a free port first
        try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress())) { mqttPort = free.getLocalPort(); }
        p.setProperty("port", String.valueOf(mqttPort));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(p), List.of(new Recorder()), null, this::mqttLogin, null);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (broker != null) broker.stopServer();
        http = null;
        broker = null;
    }

    /** The base URL of the REST API, for obvero.backend.url. */
    public String backendUrl() { return hubUrl() + API.substring(1); }

    /** The hub's base URL, for obvero.hub.url. */
    public String hubUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public int mqttPort() { return mqttPort; }

    // ---- seeding (by the run) ----

    /** Creates a user who logs in with login (username, mail or phone) and password; returns the user id. */
    public synchronized String addUser(String username, String password, JsonObject profile) {
        User u = new User();
        u.id = String.valueOf(100001 + users.size()); // numeric: the app's manual readings take it as a number
        u.password = password;
        u.profile = profile.deepCopy();
        u.profile.addProperty("id", u.id);
        u.profile.addProperty("username", username);
        users.put(u.id, u);
        return u.id;
    }

    public synchronized void addDeviceTemplate(JsonObject template) { deviceTemplates.add(template.deepCopy()); }

    /** Adds a DMP setting (dmpId, key, dmpTemplate with its sessions, ...) to a user; bumps the DMP version. */
    public synchronized void addDmpSetting(String userId, JsonObject setting) {
        User u = user(userId);
        u.dmp.add(setting.deepCopy());
        u.dmpVersion++;
    }

    public synchronized void addScheduleRule(String userId, JsonObject rule) {
        User u = user(userId);
        u.schedules.add(rule.deepCopy());
        u.scheduleVersion++;
    }

    /** Adds a reading the user's devices sent earlier, as POST v1/vitalsign stores it. */
    public synchronized void addVitalSign(String userId, JsonObject log) { user(userId).vitals.add(log.deepCopy()); }

    public synchronized void addPendingConsent(String userId, JsonObject consent) { user(userId).consents.add(consent.deepCopy()); }

    public synchronized void addConnectedAccount(String userId, JsonObject account) { user(userId).accounts.add(account.deepCopy()); }

    /** Links a hub's device id to a user, for the log-in via device id. */
    public synchronized void linkDevice(String deviceId, String userId) { linkedDevices.put(deviceId.toUpperCase(), user(userId).id); }

    public synchronized void addCompany(JsonObject company) { companies.add(company.deepCopy()); }

    public synchronized void setCompanyContact(JsonObject c) { contact = c.deepCopy(); contactVersion++; }

    public synchronized void setAppVersion(String os, String version) { appVersions.put(os, version); }

    public synchronized void setRiskRanges(String version, JsonArray ranges) { riskRanges.put(version, ranges.deepCopy()); riskRangesVersion = version; }

    public synchronized void setValidationRanges(String version, JsonArray ranges) { validationRanges = ranges.deepCopy(); validationRangesVersion = version; }

    public synchronized void addCalibrationConfig(String deviceModel, String vitalSign, JsonObject config) {
        calibrationConfigs.put(deviceModel + "/" + vitalSign, config.deepCopy());
    }

    /** A hub APK as served (already encrypted with the key derived from hash). */
    public synchronized void addHubApk(String version, byte[] encryptedApk, String hash) {
        files.put("hub/" + version, new Blob("application/octet-stream", encryptedApk));
        hubHashes.put(version, hash);
        if (hubLatest == null || compareVersions(hubLatest, version) < 0) hubLatest = version;
    }

    public synchronized void addLocaleList(String key, String profileId, byte[] data) { files.put("locale-list/" + key + "/" + profileId, new Blob("application/zip", data)); }

    public synchronized void addLocale(String key, String language, byte[] data) { files.put("locale/" + key + "/" + language, new Blob("application/json", data)); }

    /** Media of one DMP session for one media profile (profileId and its language). */
    public synchronized void addSessionMedia(String key, String sid, String profileId, String language, String type, String mime, byte[] data) {
        Blob b = new Blob(mime, data);
        files.put("media/" + key + "/" + sid + "/" + profileId + "/" + type, b);
        files.put("media-lang/" + key + "/" + sid + "/" + language, b);
    }

    public synchronized void setTokenLifetime(long millis) { tokenLifetime = millis; }

    /** Sets fields of the user's profile (phone number, ...), as the care provider's portal does. */
    public synchronized void updateProfile(String userId, JsonObject fields) { updateProfile(user(userId), fields); }

    /** Sets the user's password, as the care provider's portal does. */
    public synchronized void setPassword(String userId, String password) { user(userId).password = password; }

    /** Ends the user's sessions server-side: their access tokens are answered 401 from then on. */
    public synchronized void revokeTokens(String userId) { tokens.values().removeIf(t -> t.userId.equals(userId)); }

    /** Drops the broker's client connections, as a network blip does (the clients reconnect by themselves). */
    public void dropMqttConnections() { broker.listConnectedClients().forEach(c -> broker.disconnectClient(c.getClientID())); }

    public synchronized void setOtpLifetime(long millis) { otpLifetime = millis; }

    // ---- reading back (by the run) ----

    /** The code of an OTP session (or, for the forgot-password flow, the code itself is the id). */
    public synchronized String otp(String sessionId) { Otp o = otps.get(sessionId); return o == null ? null : o.code; }

    public synchronized String lastOtp() { return lastOtp; }

    public synchronized JsonObject profile(String userId) { return user(userId).profile.deepCopy(); }

    public synchronized JsonArray devices(String userId) { return user(userId).devices.deepCopy(); }

    public synchronized JsonArray vitalSigns(String userId) { return user(userId).vitals.deepCopy(); }

    public synchronized JsonArray sessions(String userId) { return user(userId).sessions.deepCopy(); }

    public synchronized boolean checkPassword(String userId, String password) { return user(userId).password.equals(password); }

    /**
     * What the app sent, by kind: "mqtt" (every publish: topic, clientId, username, userId, payload),
     * "feedback", "holter", "calibration", "dmp-submission", "vital-sign", "sync-status", "request-otp".
     */
    public synchronized List<JsonObject> posted(String kind) { return new ArrayList<>(posted.getOrDefault(kind, List.of())); }

    // ---- HTTP ----

    private static final class Req {
        String method, path, userId;
        Map<String, String> query = new HashMap<>();
        HttpExchange ex;
        byte[] body;
        JsonObject json() { return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(); }
        String header(String n) { return ex.getRequestHeaders().getFirst(n); }
        String q(String n) { return query.get(n); }
    }

    private static final class Res {
        final int code; final String mime; final byte[] body;
        Res(int code, String mime, byte[] body) { this.code = code; this.mime = mime; this.body = body; }
    }

    private static Res json(int code, JsonElement e) { return new Res(code, "application/json", e.toString().getBytes(StandardCharsets.UTF_8)); }

    private static Res ok(JsonElement e) { return json(200, e); }

    private static Res error(int code, String type, String message) {
        JsonObject o = obj("type", type, "message", message);
        o.addProperty("code", code);
        o.addProperty("success", false);
        return json(code, o);
    }

    private static Res success() { JsonObject o = new JsonObject(); o.addProperty("success", true); return ok(o); }

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                r.query.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                if (path.startsWith(API)) { r.path = path.substring(API.length()); res = api(r); }
                else if (path.equals("/api/v1/hub/run-tests") && r.method.equals("POST")) res = hubTests();
                else if (path.startsWith("/signed/")) res = signed(path.substring(8));
                else res = error(404, "not_found", "Not found.");
            }
        } catch (RuntimeException e) {
            res = error(400, "bad_request", String.valueOf(e.getMessage()));
        }
        ex.getResponseHeaders().set("Content-Type", res.mime);
        ex.sendResponseHeaders(res.code, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(res.body); }
    }

    private Res api(Req r) {
        String m = r.method, p = r.path;
        // token refresh: the Authorization header carries the old (maybe expired) access token
        if (m.equals("POST") && p.equals("v1/token")) return refresh(r);
        String auth = r.header("Authorization");
        if (auth != null) {
            Token t = tokens.get(auth.startsWith("Bearer ") ? auth.substring(7) : auth);
            if (t == null) return error(401, "unauthorized", "Invalid token.");
            if (t.expireAt < System.currentTimeMillis()) return error(401, "token_expired", "Token has expired.");
            r.userId = t.userId;
        }
        switch (m + " " + p) {
            case "POST v1/login": return login(r.json());
            case "GET v1/company/autocomplete": return ok(companies);
            case "POST v2/request-otp": return requestOtpV2(r.json());
            case "POST v1/request-otp": return requestOtpV1(r.json());
            case "POST v1/user-device/request-otp": return requestOtpByDevice(r.json());
            case "POST v2/login-otp": return verifyOtp(r.json(), false, true);
            case "POST v1/activate-account-otp": return verifyOtp(r.json(), true, true);
            case "POST v1/set-password-otp": return verifyOtp(r.json(), true, true);
            case "POST v1/change-password-otp": return verifyOtp(r.json(), true, false);
            case "GET v1/forgot-password": return forgotPassword(r.q("username"), r.q("emailOrPhone"));
            case "PUT v2/reset-password": return resetPassword(r.q("s"), r.json());
            case "GET v1/application/version": return appVersion(r.q("appVersion"), r.q("os"));
            case "GET v1/company/contact-info": return contact == null ? error(404, "not_found", "No contact information.") : ok(contact);
            case "GET v1/validation-ranges/ranges": return ok(validationRanges);
            case "POST v1/wp/auth": return ok(obj("token", hex(24)));
            case "GET v1/hub/version": return hubVersion(r.q("version"));
            case "GET v1/hub/download": return file("hub/" + r.q("version"));
            case "POST v1/device/template": return ok(deviceTemplates);
            case "POST v1/ml-models/info": return calibrationConfig(r.json());
            case "POST v1/patient/feedback": return feedback(r);
            default: break;
        }
        if (m.equals("GET") && p.startsWith("v1/forgot-password/")) return verifyForgotToken(p.substring(19));
        if (m.equals("GET") && p.startsWith("v1/user-device/public/")) return linkedAccount(p.substring(22));
        if (m.equals("GET") && p.startsWith("v1/ml-service-static/risk-ranges/") && p.endsWith("/data.json")) {
            JsonArray a = riskRanges.get(p.substring(33, p.length() - 10));
            return a == null ? error(404, "not_found", "Unknown risk range version.") : ok(a);
        }
        if (r.userId == null) return error(401, "unauthorized", "Authentication required.");
        User u = users.get(r.userId);
        switch (m + " " + p) {
            case "GET v1/user/profile": return ok(u.profile);
            case "PUT v1/user/update-profile": return updateProfile(u, r.json());
            case "PUT v1/change-password": return changePassword(u, r.json());
            case "POST v1/vitalsign": return vitalSign(u, r);
            case "POST v1/holter/import": return upload(u, r, "holter", success());
            case "POST v1/patient/ppg2bp/calibration": return upload(u, r, "calibration", success());
            case "GET v1/configuration/mqtt": return mqttConfig(u);
            case "GET v1/connected-account": { JsonObject o = new JsonObject(); o.add("data", u.accounts); return ok(o); }
            case "GET v1/pending-consent": return ok(u.consents);
            case "GET v1/patient/device": return ok(u.devices);
            case "POST v1/patient/device": return registerDevice(u, r);
            case "PUT v1/patient/device/sync-status": return syncStatus(u, r);
            case "GET v1/patient/schedule-rules": return ok(u.schedules);
            case "GET v1/patient/schedule/version": return version(r.q("version"), String.valueOf(u.scheduleVersion), false);
            case "GET v1/patient/dmp/version": return version(r.q("version"), String.valueOf(u.dmpVersion), true);
            case "GET v1/patient/dmp": return ok(u.dmp);
            case "GET v1/patient/dmp/list-current-sessions": return ok(u.sessions);
            case "GET v1/dmp-template/list-session-version": return sessionVersions(u, r.q("dmpTemplateId"), r.q("key"));
            case "GET v1/dmp-template/session-media-signed-url": return signUrl(r);
            case "GET v1/dmp-template/list-locale-data": return file("locale-list/" + r.q("key") + "/" + r.q("profileId"));
            case "GET v1/dmp-template/locale-data": return file("locale/" + r.q("key") + "/" + r.q("language"));
            case "GET v1/dmp-template/session-media": return file("media-lang/" + r.q("key") + "/" + r.q("sid") + "/" + r.q("language"));
            case "POST v3/dmp-submission": return dmpSubmission(u, r);
            case "POST v5/patient/healthdata/table-view": return tableView(u, r.json());
            default: break;
        }
        if (m.equals("DELETE") && p.startsWith("v1/connected-account/")) {
            String id = p.substring(21);
            for (int i = 0; i < u.accounts.size(); i++)
                if (id.equals(str(u.accounts.get(i).getAsJsonObject(), "id"))) { u.accounts.remove(i); return success(); }
            return error(404, "not_found", "No such connected account.");
        }
        return error(404, "not_found", "Not found.");
    }

    // ---- auth ----

    private User findByLogin(String login) {
        if (login == null) return null;
        for (User u : users.values())
            if (login.equalsIgnoreCase(str(u.profile, "username")) || login.equalsIgnoreCase(str(u.profile, "mail"))
                    || login.equals(str(u.profile, "phoneNumber"))) return u;
        return null;
    }

    private Res login(JsonObject b) {
        User u = findByLogin(str(b, "login"));
        if (u == null || !u.password.equals(str(b, "password")))
            return error(401, "invalid_credentials", "Invalid username or password.");
        return ok(issue(u, new JsonObject()));
    }

    /** Issues an access token (a JWT whose subject is the user id, as UserAuth reads it) and a refresh token. */
    private JsonObject issue(User u, JsonObject into) {
        Token t = new Token();
        t.userId = u.id;
        t.expireAt = System.currentTimeMillis() + tokenLifetime;
        t.access = jwt(u.id, t.expireAt);
        t.refresh = hex(32);
        t.session = hex(12);
        tokens.put(t.access, t);
        into.addProperty("token", t.access);
        into.addProperty("refreshToken", t.refresh);
        into.addProperty("accessTokenExpireAt", t.expireAt);
        into.addProperty("sessionId", t.session);
        into.addProperty("id", u.id);
        return into;
    }

    private Res refresh(Req r) {
        String auth = r.header("Authorization"), refresh = str(r.json(), "refreshToken");
        Token old = auth == null ? null : tokens.get(auth.startsWith("Bearer ") ? auth.substring(7) : auth);
        if (old == null || !old.refresh.equals(refresh)) return error(401, "unauthorized", "Invalid refresh token.");
        tokens.remove(old.access);
        JsonObject o = issue(users.get(old.userId), new JsonObject());
        o.remove("id");
        return ok(o);
    }

    private String jwt(String subject, long expireAt) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject claims = obj("sub", subject, "jti", hex(8));
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        claims.addProperty("exp", expireAt / 1000);
        String s = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return s + "." + b64.encodeToString(mac.doFinal(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- OTP ----

    private Otp newOtp(User u, String activity, String id) {
        Otp o = new Otp();
        o.userId = u.id;
        o.activity = activity;
        o.code = String.format("%06d", random.nextInt(1_000_000));
        o.expireAt = System.currentTimeMillis() + otpLifetime;
        otps.put(id == null ? o.code : id, o);
        lastOtp = o.code;
        return o;
    }

    private JsonObject otpResponse(User u, String activity) {
        String sid = hex(12);
        newOtp(u, activity, sid);
        JsonObject o = obj("sessionId", sid, "message", "A verification code has been sent.");
        o.addProperty("success", true);
        o.addProperty("expireTime", otpLifetime / 1000);
        o.addProperty("resendTime", 30);
        return o;
    }

    /** Finds the account by phone and DOB, narrowed by name, company and username; the error types are the app's ActivationErrorType. */
    private Res requestOtpV2(JsonObject b) {
        record("request-otp", b);
        List<User> found = new ArrayList<>();
        for (User u : users.values())
            if (same(b, u, "phoneNumber") && same(b, u, "dob") && same(b, u, "givenName") && same(b, u, "surName")
                    && same(b, u, "username") && inCompany(u, str(b, "companyId"))) found.add(u);
        if (found.isEmpty()) return error(400, "authN-000", "Account information does not exist.");
        if (found.size() > 1) {
            if (str(b, "givenName") == null || str(b, "surName") == null) return error(400, "authN-002", "Please enter your name.");
            if (str(b, "companyId") == null) {
                JsonArray list = new JsonArray();
                for (User u : found) for (JsonElement c : arr(u.profile, "companies")) if (!list.contains(c)) list.add(c);
                JsonObject props = new JsonObject();
                props.add("companies", list);
                JsonObject e = obj("type", "authN-003", "message", "Please select your health care provider.");
                e.addProperty("code", 400);
                e.add("additionalProperties", props);
                return json(400, e);
            }
            if (str(b, "username") == null) return error(400, "authN-004", "Please enter your username.");
        }
        return ok(otpResponse(found.get(0), b.has("activity") ? str(b, "activity") : "AUTHENTICATE"));
    }

    private Res requestOtpV1(JsonObject b) {
        User u = findByLogin(str(b, "login"));
        if (u == null || !String.valueOf(str(b, "phoneNumber")).equals(str(u.profile, "phoneNumber")))
            return error(400, "authN-000", "Account information does not exist.");
        JsonObject o = otpResponse(u, "AUTHENTICATE");
        o.remove("sessionId");
        return ok(o);
    }

    private Res requestOtpByDevice(JsonObject b) {
        String userId = linkedDevices.get(String.valueOf(str(b, "deviceId")).toUpperCase());
        User u = userId == null ? null : users.get(userId);
        if (u == null || !String.valueOf(str(b, "dob")).equals(str(u.profile, "dob")))
            return error(400, "authN-000", "Account information does not exist.");
        JsonObject o = new JsonObject();
        o.add("result", otpResponse(u, "AUTHENTICATE"));
        return ok(o);
    }

    /** Checks the code of an OTP session; may set the password sent with it, and logs in. */
    private Res verifyOtp(JsonObject b, boolean setPassword, boolean login) {
        Otp o = otps.get(str(b, "sessionId"));
        if (o == null || o.expireAt < System.currentTimeMillis()) return error(400, "otp_expired", "The verification code has expired.");
        if (!o.code.equals(str(b, "otp"))) return error(400, "invalid_otp", "The verification code is incorrect.");
        otps.remove(str(b, "sessionId"));
        User u = users.get(o.userId);
        if (setPassword && str(b, "password") != null) u.password = str(b, "password");
        if (o.activity.equals("ACTIVATE")) u.profile.addProperty("status", "ACTIVE");
        JsonObject res = new JsonObject();
        res.addProperty("success", true);
        return ok(login ? issue(u, res) : res);
    }

    private Res forgotPassword(String username, String emailOrPhone) {
        User u = findByLogin(username);
        if (u == null || (emailOrPhone != null && !emailOrPhone.isEmpty() && !emailOrPhone.equalsIgnoreCase(str(u.profile, "mail"))
                && !emailOrPhone.equals(str(u.profile, "phoneNumber"))))
            return error(404, "user_not_found", "No account matches these details.");
        newOtp(u, "FORGOT_PASSWORD", null);
        return forgotResponse("A verification code has been sent.");
    }

    private Res verifyForgotToken(String code) {
        Otp o = otps.get(code);
        if (o == null || !o.activity.equals("FORGOT_PASSWORD") || o.expireAt < System.currentTimeMillis())
            return error(400, "invalid_otp", "The verification code is invalid or has expired.");
        return forgotResponse("The verification code is valid.");
    }

    private Res resetPassword(String code, JsonObject b) {
        Res check = verifyForgotToken(code);
        if (check.code != 200) return check;
        User u = users.get(otps.get(code).userId);
        for (String f : new String[]{"dob", "surName", "givenName"})
            if (!String.valueOf(str(b, f)).equalsIgnoreCase(String.valueOf(str(u.profile, f))))
                return error(400, "invalid_information", "The information does not match the account.");
        otps.remove(code);
        u.password = str(b, "newPassword");
        return forgotResponse("Your password has been updated.");
    }

    private static Res forgotResponse(String message) {
        JsonObject o = obj("message", message);
        o.addProperty("success", true);
        o.addProperty("code", 200);
        return ok(o);
    }

    private Res changePassword(User u, JsonObject b) {
        if (!u.password.equals(str(b, "currentPassword"))) return error(400, "invalid_password", "The current password is incorrect.");
        u.password = str(b, "newPassword");
        return forgotResponse("Your password has been changed.");
    }

    private Res updateProfile(User u, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet())
            if (!e.getValue().isJsonNull()) u.profile.add(e.getKey(), e.getValue());
        u.profile.addProperty("updatedAt", System.currentTimeMillis());
        return ok(u.profile);
    }

    private Res linkedAccount(String deviceId) {
        String userId = linkedDevices.get(deviceId.toUpperCase());
        if (userId == null) return error(404, "not_found", "This device is not linked to an account.");
        JsonObject p = users.get(userId).profile;
        String given = String.valueOf(str(p, "givenName")), sur = String.valueOf(str(p, "surName"));
        JsonObject o = obj("fullName", given + " " + sur, "givenName", given, "surName", sur,
                "middleName", p.has("middleName") ? str(p, "middleName") : "");
        o.addProperty("success", true);
        return ok(o);
    }

    // ---- MQTT ----

    private boolean mqttLogin(String clientId, String username, byte[] password) {
        synchronized (this) {
            User u = username == null ? null : users.get(username);
            return u != null && u.mqttPassword != null && password != null
                    && u.mqttPassword.equals(new String(password, StandardCharsets.UTF_8));
        }
    }

    /** Plain TCP: without ca_cert/p12_cert the app's SslUtils gives no socket factory, so paho uses a plain socket. */
    private Res mqttConfig(User u) {
        if (u.mqttPassword == null) u.mqttPassword = hex(16);
        return ok(obj("mqtt_uri", "tcp://127.0.0.1:" + mqttPort, "user", u.id, "password", u.mqttPassword, "routing_key", TOPIC));
    }

    private final class Recorder extends AbstractInterceptHandler {
        @Override public String getID() { return "standin-recorder"; }

        @Override public void onSessionLoopError(Throwable error) { }

        @Override public void onPublish(InterceptPublishMessage msg) {
            ByteBuf buf = msg.getPayload();
            byte[] bytes = new byte[buf.readableBytes()];
            buf.getBytes(buf.readerIndex(), bytes);
            String text = new String(bytes, StandardCharsets.UTF_8);
            synchronized (BackendStandIn.this) {
                JsonObject rec = obj("topic", msg.getTopicName(), "clientId", msg.getClientID(), "username", msg.getUsername());
                JsonElement payload;
                try { payload = JsonParser.parseString(text); } catch (RuntimeException e) { payload = null; }
                rec.add("payload", payload);
                if (payload == null) rec.addProperty("payload", text);
                // a reading counts for the user whose live access token it carries (as its SHA-256 hash)
                if (TOPIC.equals(msg.getTopicName()) && payload != null && payload.isJsonObject()) {
                    String hash = str(payload.getAsJsonObject(), "token");
                    for (Token t : tokens.values())
                        if (t.expireAt >= System.currentTimeMillis() && sha256(t.access).equals(hash) && payload.getAsJsonObject().has("data")) {
                            rec.addProperty("userId", t.userId);
                            users.get(t.userId).vitals.add(payload.getAsJsonObject().get("data"));
                        }
                }
                record("mqtt", rec);
            }
        }
    }

    // ---- readings, devices ----

    private Res vitalSign(User u, Req r) {
        JsonObject b = r.json();
        for (JsonElement e : arr(b, "data")) {
            u.vitals.add(e);
            JsonObject rec = e.getAsJsonObject().deepCopy();
            rec.addProperty("companyId", r.header("companyId"));
            record("vital-sign", rec);
        }
        return success();
    }

    /** One row per measured value ({value, unit} inside a vital sign), newest first by default, paged. */
    private Res tableView(User u, JsonObject b) {
        int page = b.has("page") ? b.get("page").getAsInt() : 1, limit = b.has("limit") ? b.get("limit").getAsInt() : 1000;
        JsonObject md = b.has("measured_date") ? b.getAsJsonObject("measured_date") : new JsonObject();
        JsonArray range = arr(md, "range");
        boolean asc = "ASC".equalsIgnoreCase(str(md, "sort"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : u.vitals) {
            JsonObject log = e.getAsJsonObject();
            long fallback = num(log, "end_time", num(log, "measure_time", num(log, "sent_date", 0)));
            for (Map.Entry<String, JsonElement> vs : log.entrySet()) {
                if (!vs.getValue().isJsonObject()) continue;
                JsonObject v = vs.getValue().getAsJsonObject();
                JsonObject tf = v.has("effective_time_frame") ? v.getAsJsonObject("effective_time_frame") : new JsonObject();
                long d = num(tf, "date_time", tf.has("time_interval") ? num(tf.getAsJsonObject("time_interval"), "end_date_time", fallback) : fallback);
                if (range.size() == 2 && (d < range.get(0).getAsLong() || d > range.get(1).getAsLong())) continue;
                for (Map.Entry<String, JsonElement> m : v.entrySet()) {
                    if (!m.getValue().isJsonObject() || !m.getValue().getAsJsonObject().has("value")) continue;
                    JsonObject mv = m.getValue().getAsJsonObject();
                    JsonObject row = obj("n", m.getKey(), "u", str(mv, "unit"), "h", str(log, "hwId"),
                            "sid", log.has("session_id") ? str(log, "session_id") : "", "ipt", str(log, "input_type"), "rplt", str(log, "rpm_platform"));
                    row.add("v", mv.get("value"));
                    row.addProperty("d", d);
                    rows.add(row);
                }
            }
        }
        rows.sort((x, y) -> asc ? Long.compare(x.get("d").getAsLong(), y.get("d").getAsLong()) : Long.compare(y.get("d").getAsLong(), x.get("d").getAsLong()));
        int pages = Math.max(1, (rows.size() + limit - 1) / limit);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) data.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("totalDocs", rows.size());
        o.addProperty("limit", limit);
        o.addProperty("page", page);
        o.addProperty("totalPages", pages);
        o.addProperty("pagingCounter", (page - 1) * limit + 1);
        o.addProperty("hasPrevPage", page > 1);
        o.addProperty("hasNextPage", page < pages);
        o.add("data", data);
        return ok(o);
    }

    /** Registers a device (one per hwId: a second registration updates it). */
    private Res registerDevice(User u, Req r) {
        JsonObject b = r.json(), dev = null;
        for (JsonElement e : u.devices) if (String.valueOf(str(b, "hwId")).equals(str(e.getAsJsonObject(), "hwId"))) dev = e.getAsJsonObject();
        String now = Instant.now().toString();
        if (dev == null) {
            dev = obj("_id", hex(12), "userId", u.id, "createdAt", now, "status", "ACTIVE");
            u.devices.add(dev);
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet()) dev.add(e.getKey(), e.getValue());
        dev.addProperty("companyId", r.header("companyid"));
        dev.addProperty("updatedAt", now);
        return ok(dev);
    }

    private Res syncStatus(User u, Req r) {
        JsonObject b = r.json();
        for (JsonElement e : arr(b, "list")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement d : u.devices)
                if (String.valueOf(str(s, "hwId")).equals(str(d.getAsJsonObject(), "hwId"))) d.getAsJsonObject().add("status", s.get("status"));
        }
        record("sync-status", b);
        return success();
    }

    private Res calibrationConfig(JsonObject b) {
        JsonObject c = calibrationConfigs.get(str(b, "device_model") + "/" + str(b, "vital_sign"));
        return c == null ? error(404, "not_found", "No model for this device and vital sign.") : ok(c);
    }

    // ---- DMP ----

    private JsonObject dmpSetting(User u, String key) {
        for (JsonElement e : u.dmp) if (key != null && key.equals(str(e.getAsJsonObject(), "key"))) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray templateSessions(JsonObject setting) {
        return setting.has("dmpTemplate") ? arr(setting.getAsJsonObject("dmpTemplate"), "sessions") : new JsonArray();
    }

    private Res sessionVersions(User u, String templateId, String key) {
        JsonObject s = dmpSetting(u, key);
        if (s == null || !String.valueOf(templateId).equals(str(s.getAsJsonObject("dmpTemplate"), "_id")))
            return error(404, "not_found", "Unknown DMP template.");
        JsonArray out = new JsonArray();
        for (JsonElement e : templateSessions(s))
            out.add(obj("sid", str(e.getAsJsonObject(), "sid"), "version", str(s.getAsJsonObject("dmpTemplate"), "mediaVersion")));
        return ok(out);
    }

    /** Stores the submission and moves the DMP's current session on to the template's nextSid. */
    private Res dmpSubmission(User u, Req r) {
        JsonObject b = r.json();
        JsonObject s = dmpSetting(u, str(b, "key"));
        if (s == null) return error(404, "not_found", "Unknown DMP.");
        String sid = str(b, "sid"), next = null;
        for (JsonElement e : templateSessions(s)) if (String.valueOf(sid).equals(str(e.getAsJsonObject(), "sid"))) next = str(e.getAsJsonObject(), "nextSid");
        String now = Instant.now().toString();
        JsonObject status = null;
        for (JsonElement e : u.sessions) if (str(b, "key").equals(str(e.getAsJsonObject(), "key"))) status = e.getAsJsonObject();
        if (status == null) { status = obj("key", str(b, "key")); u.sessions.add(status); }
        status.addProperty("sid", sid);
        status.addProperty("nextSid", next);
        status.addProperty("updatedAt", now);
        JsonObject rec = b.deepCopy();
        rec.addProperty("companyId", r.header("companyid"));
        rec.addProperty("submittedBy", u.id);
        record("dmp-submission", rec);
        JsonObject o = obj("patientId", str(b, "patientId") == null ? u.id : str(b, "patientId"), "dmpId", str(b, "dmpId"),
                "dmpTemplateId", str(b, "dmpTemplateId"), "platform", str(b, "platform"), "platformVersion", str(b, "platformVersion"),
                "sid", sid, "nextSid", next, "key", str(b, "key"), "submissionTime", now, "submittedBy", u.id);
        o.addProperty("status", "submitted");
        return ok(o);
    }

    private Res signUrl(Req r) {
        String id = "media/" + r.q("key") + "/" + r.q("sid") + "/" + r.q("profileId") + "/" + r.q("type");
        Blob b = files.get(id);
        if (b == null) return error(404, "not_found", "No media for this session.");
        String token = hex(16);
        long ttl = r.q("expiration") == null ? 60_000 : Long.parseLong(r.q("expiration"));
        signedUrls.put(token, new String[]{id, String.valueOf(System.currentTimeMillis() + ttl)});
        return ok(obj("signedUrl", hubUrl() + "signed/" + token, "mimeType", b.mime));
    }

    private Res signed(String token) {
        String[] s = signedUrls.get(token);
        if (s == null || Long.parseLong(s[1]) < System.currentTimeMillis()) return error(403, "access_denied", "Request has expired.");
        return file(s[0]);
    }

    private Res file(String id) {
        Blob b = files.get(id);
        return b == null ? error(404, "not_found", "No such file.") : new Res(200, b.mime, b.data);
    }

    // ---- versions, uploads, hub ----

    private Res version(String client, String cloud, boolean dmp) {
        JsonObject o = obj("clientVersion", client, "cloudVersion", cloud);
        o.addProperty("forkUpdate", !cloud.equals(client));
        if (dmp) o.addProperty("forceUpdate", false);
        return ok(o);
    }

    private Res appVersion(String client, String os) {
        String latest = appVersions.get(os);
        JsonObject o = obj("currentAppVersion", latest, "clientAppVersion", client, "currentRiskRangesVersion", riskRangesVersion,
                "currentValidationRangesVersion", validationRangesVersion);
        o.addProperty("isNeedUpgrade", latest != null && client != null && compareVersions(client, latest) < 0);
        o.addProperty("currentContactVersion", contactVersion);
        return ok(o);
    }

    private Res hubVersion(String client) {
        if (hubLatest == null) return error(404, "not_found", "No hub release.");
        JsonObject o = obj("clientVersion", client, "latestVersion", hubLatest, "hash", hubHashes.get(hubLatest));
        o.addProperty("forkUpdate", client == null || compareVersions(client, hubLatest) < 0);
        return ok(o);
    }

    /** The hub's self-test: it reports the network interfaces it has. */
    private Res hubTests() {
        JsonArray networks = new JsonArray();
        try {
            for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress a : Collections.list(n.getInetAddresses())) networks.add(obj("name", n.getName(), "address", a.getHostAddress()));
        } catch (IOException e) {
            return json(200, obj("status", "ERR", "detail", "Network check failed: " + e.getMessage()));
        }
        JsonObject data = new JsonObject();
        data.add("networks", networks);
        JsonObject o = obj("status", "OK", "detail", networks.size() + " network address(es) found.");
        o.add("data", data);
        return ok(o);
    }

    private Res feedback(Req r) {
        Res res = upload(r.userId == null ? null : users.get(r.userId), r, "feedback", null);
        if (res != null) return res;
        JsonObject o = obj("message", "Thank you for your feedback.");
        o.addProperty("status", true);
        return ok(o);
    }

    /** Stores a multipart upload: text parts as text, files as base64 with their names. */
    private Res upload(User u, Req r, String kind, Res answer) {
        String ct = String.valueOf(r.header("Content-Type"));
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return error(400, "bad_request", "A multipart body is expected.");
        byte[] boundary = ("--" + ct.substring(bi + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        JsonArray parts = new JsonArray();
        int pos = indexOf(r.body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 2 <= r.body.length && r.body[start] == '-' && r.body[start + 1] == '-') break;
            int headEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(r.body, boundary, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(r.body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(r.body, headEnd + 4, next - 2);
            JsonObject part = obj("name", param(head, "name"), "filename", param(head, "filename"));
            part.addProperty("size", data.length);
            if (part.get("filename").isJsonNull()) part.addProperty("text", new String(data, StandardCharsets.UTF_8));
            else part.addProperty("data", Base64.getEncoder().encodeToString(data));
            parts.add(part);
            pos = next;
        }
        JsonObject rec = obj("userId", u == null ? null : u.id, "companyId", r.header("companyId"));
        rec.add("parts", parts);
        record(kind, rec);
        return answer;
    }

    // ---- helpers ----

    private User user(String id) {
        User u = users.get(id);
        if (u == null) throw new IllegalArgumentException("no user " + id);
        return u;
    }

    private void record(String kind, JsonObject o) { posted.computeIfAbsent(kind, k -> new ArrayList<>()).add(o); }

    private boolean same(JsonObject req, User u, String field) {
        String v = str(req, field);
        return v == null || v.isEmpty() || v.equalsIgnoreCase(str(u.profile, field));
    }

    private static boolean inCompany(User u, String companyId) {
        if (companyId == null || companyId.isEmpty()) return true;
        for (JsonElement c : arr(u.profile, "companies")) if (companyId.equals(str(c.getAsJsonObject(), "id"))) return true;
        return false;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] == null) o.add(kv[i], JsonNull.INSTANCE); else o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String k, long dflt) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : dflt;
    }

    private static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String param(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String sha256(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", x));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
}
