/*
 * Stand-in for the app's remote services, for tests and the launcher run: the operator's
 * middleware (/mw/), SMS/login service (/sms/, /csms/) and provider directory (/provider/), all
 * answering in the {status, message, data} envelope with the x-motv-api-status header; plain
 * stand-ins for the Google and Facebook device sign-in services (/google/, /facebook/) and the
 * Widevine licence proxy (/drm/); and tiny media files (/media/) and edge probes (/edge/).
 * Every answer is computed by StubStore from stub-data.json and from what the app sent.
 *
 *   StubServer server = StubServer.start(8089);   // 127.0.0.1
 *   ... server.analyticsBatches(), server.heartbeats(), server.fcmTokens(), server.approveGoogle(code) ...
 *   server.stop();
 */
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import static stubserver.StubStore.arg;
import static stubserver.StubStore.num;
import static stubserver.StubStore.str;

@SuppressWarnings("unchecked")
public final class StubServer {
    public static final int DEFAULT_PORT = 8089;
    public static final String DATA_FILE = "stubs/server/stubserver/stub-data.json";

    private final HttpServer http;
    private final StubStore store;
    /** Pending device codes of the sign-in stand-ins, by device code. */
    private final Map<String, Map<String, Object>> deviceCodes = new LinkedHashMap<>();

    private StubServer(int port, String json) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new StubStore(json, "http://127.0.0.1:" + http.getAddress().getPort());
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    public static StubServer start() { return start(DEFAULT_PORT); }

    public static StubServer start(int port) { return start(port, dataFile()); }

    /** Starts on 127.0.0.1 at the port (0 picks a free one) with the given data file. */
    public static StubServer start(int port, Path data) {
        try {
            StubServer server = new StubServer(port, Files.readString(data));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The data file: system property stub.data, else stubs/server/... from the working directory or above it. */
    static Path dataFile() {
        if (System.getProperty("stub.data") != null) return Paths.get(System.getProperty("stub.data"));
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent())
            if (Files.exists(dir.resolve(DATA_FILE))) return dir.resolve(DATA_FILE);
        throw new IllegalStateException("stub data not found: " + DATA_FILE);
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return store.base; }

    public StubStore store() { return store; }

    // ---- what a test reads back ----

    /** Each postAnalytics call's "data" list, in arrival order. */
    public List<List<Object>> analyticsBatches() { synchronized (store) { return new ArrayList<>(store.analyticsBatches); } }

    /** Each heartbeat's JSON body, in arrival order. */
    public List<Map<String, Object>> heartbeats() { synchronized (store) { return new ArrayList<>(store.heartbeats); } }

    /** The FCM tokens registered now (unregistered ones are gone). */
    public List<String> fcmTokens() { synchronized (store) { return new ArrayList<>(store.fcmTokens); } }

    /** The devices as the stub holds them now (their DVB region ids included). */
    public List<Map<String, Object>> devices() { synchronized (store) { return new ArrayList<>(store.list("devices")); } }

    /** "METHOD /path" of every request, in arrival order. */
    public List<String> requests() { synchronized (store) { return new ArrayList<>(store.requestLog); } }

    /** The event ids a customer (by login) has recorded now. */
    public List<Long> recordings(String login) {
        synchronized (store) {
            Map<String, Object> customer = store.find("customers", "_login", login);
            return new ArrayList<>((List<Long>) customer.getOrDefault("_recordings", new ArrayList<Long>()));
        }
    }

    /** "TYPE:id" of each entry of a profile's my list now (profile by its index in the customer's, login). */
    public List<String> myList(String login, int profileIndex) {
        synchronized (store) {
            Map<String, Object> profile = ((List<Map<String, Object>>) store.find("customers", "_login", login).get("_profiles")).get(profileIndex);
            List<String> entries = new ArrayList<>();
            for (Object o : (List<Object>) profile.getOrDefault("_myList", new ArrayList<>()))
                entries.add(((Map<String, Object>) o).get("type") + ":" + ((Map<String, Object>) o).get("id"));
            return entries;
        }
    }

    /** A profile as the stub keeps it (with its "_favorites", "_order", "_audio", "_subtitles"), or null. */
    public Map<String, Object> profile(long id) {
        synchronized (store) {
            for (Map<String, Object> c : store.list("customers"))
                for (Map<String, Object> p : (List<Map<String, Object>>) c.get("_profiles"))
                    if (StubStore.num(p.get("id")) == id) return p;
            return null;
        }
    }

    // ---- what a test changes ----

    /** Marks a device registered (by MAC or device hash), creating it for the first customer if unknown. */
    public void registerDevice(String macOrHash) {
        synchronized (store) {
            Map<String, Object> device = store.find("devices", "_mac", macOrHash);
            if (device == null) device = store.find("devices", "_hash", macOrHash);
            if (device == null) {
                boolean mac = macOrHash.matches("(?i)([0-9a-f]{2}[:-]?){5}[0-9a-f]{2}");
                device = store.newDevice(store.list("customers").get(0), mac ? macOrHash : null, mac ? null : macOrHash);
                device.put("_provider", store.list("providers").get(0).get("name"));
            }
            device.put("_registered", true);
        }
    }

    /** Records an event for a customer (by login), as an earlier recording would have. */
    public void addRecording(String login, long eventId) {
        synchronized (store) {
            ((List<Long>) store.find("customers", "_login", login).computeIfAbsent("_recordings", k -> new ArrayList<Long>())).add(eventId);
        }
    }

    /** Every issued token expires now, so the next middleware call answers Unauthorized. */
    public void expireTokens() {
        synchronized (store) {
            store.sessions.replaceAll((k, s) -> new StubStore.Session(s.token, s.customer, s.device, 0));
        }
    }

    /** The newest QR login code the app requested, or null. */
    public Long lastQrCode() {
        synchronized (store) { return store.qrCodes.isEmpty() ? null : new ArrayList<>(store.qrCodes.keySet()).get(store.qrCodes.size() - 1); }
    }

    /** Confirms a QR login code for a customer, as a signed-in phone would. */
    public void approveQrCode(long code, long customerId) {
        synchronized (store) { store.confirmQrCode(code, store.byId("customers", customerId)); }
    }

    /** User codes the Google or Facebook stand-in handed out and nobody approved yet. */
    public List<String> pendingUserCodes(String service) {
        synchronized (store) {
            List<String> codes = new ArrayList<>();
            for (Map<String, Object> c : deviceCodes.values())
                if (service.equals(c.get("service")) && c.get("account") == null) codes.add(str(c.get("userCode")));
            return codes;
        }
    }

    public void approveGoogle(String userCode) { approve("google", userCode, null); }

    public void approveFacebook(String userCode) { approve("facebook", userCode, null); }

    /** Approves a user code for an account (null: the data's "signIn" account of that service). */
    public void approve(String service, String userCode, String account) {
        synchronized (store) {
            for (Map<String, Object> c : deviceCodes.values())
                if (service.equals(c.get("service")) && userCode.equalsIgnoreCase(str(c.get("userCode"))))
                    c.put("account", account != null ? account : ((Map<String, Object>) store.data.get("signIn")).get(service));
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            List<String> segments = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) segments.add(s);
            String service = segments.isEmpty() ? "" : segments.get(0);
            String endpoint = segments.size() < 3 ? (segments.size() == 2 ? segments.get(1) : "")
                    : segments.get(segments.size() - 2) + "/" + segments.get(segments.size() - 1);
            byte[] raw = exchange.getRequestBody().readAllBytes();
            synchronized (store) {
                store.requestLog.add(exchange.getRequestMethod() + " " + path);
            }
            switch (service) {
                case "media" -> {
                    if (path.endsWith(".png")) send(exchange, 200, "image/png", PIXEL);
                    else if (path.endsWith(".mkv")) {
                        List<String> languages;
                        synchronized (store) { languages = store.audioLanguages(path); }
                        send(exchange, 200, "audio/x-matroska", matroska(languages, path.startsWith("/media/live/") ? 600 : 1));
                    }
                    else send(exchange, 200, "audio/wav", silence(path.startsWith("/media/live/") ? 600 : 1));
                }
                case "edge" -> send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
                case "google", "facebook" -> signIn(exchange, service, endpoint, form(new String(raw, StandardCharsets.UTF_8)));
                case "drm" -> licence(exchange);
                case "mw", "sms", "csms", "provider" -> envelope(exchange, endpoint, raw);
                default -> send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Middleware, SMS and provider directory: {status, message, data}, the status also in x-motv-api-status. */
    private void envelope(HttpExchange exchange, String endpoint, byte[] raw) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        int code = 200;
        try {
            Map<String, Object> body = body(exchange, raw);
            Object data;
            synchronized (store) {
                data = endpoint.isEmpty() ? "ok" : call(endpoint, body, exchange.getRequestHeaders());
            }
            answer.put("status", StubStore.OK);
            answer.put("message", null);
            answer.put("data", data);
        } catch (StubStore.Failure f) {
            answer.put("status", f.status);
            answer.put("message", f.getMessage());
            answer.put("data", null);
            if (f.status == 404) code = 404;
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.put("status", StubStore.UNKNOWN);
            answer.put("message", String.valueOf(e));
            answer.put("data", null);
            code = 500;
        }
        exchange.getResponseHeaders().set("x-motv-api-status", String.valueOf(answer.get("status")));
        send(exchange, code, "application/json; charset=utf-8", StubStore.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The request's fields: JSON body (a lone wrapper object is opened), form fields and query. */
    private static Map<String, Object> body(HttpExchange exchange, byte[] raw) throws IOException {
        String text = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Object> body = new LinkedHashMap<>();
        if (type.contains("form")) body.putAll(form(text));
        else if (!text.isBlank() && StubStore.parse(text) instanceof Map) {
            body.putAll((Map<String, Object>) StubStore.parse(text));
            // MwRequestBody(map) may travel as {"<field>": {...}}: a lone object-valued key is opened.
            if (body.size() == 1 && body.values().iterator().next() instanceof Map) body = (Map<String, Object>) body.values().iterator().next();
        }
        body.putAll(form(exchange.getRequestURI().getRawQuery()));
        return body;
    }

    private static Map<String, Object> form(String text) {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (text == null || text.isBlank()) return fields;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** One envelope call. The first group needs no token; every other call needs a valid one. */
    private Object call(String endpoint, Map<String, Object> b, Headers headers) {
        StubStore st = store;
        switch (endpoint) {
            case "provider/findWithMac": return st.providerWithMac(str(b.get("mac")));
            case "provider/findWithName": return st.providerWithName(str(b.get("name")));
            case "vendor/getData": return st.outMap(st.vendor(arg(b, "vendors_id", "vendorsId")));
            case "sms/loginWithMacAddress": return st.loginWithMac(b);
            case "sms/loginWithDevice": return st.loginWithDevice(b);
            case "sms/login": return st.loginWithPassword(b);
            case "sms/register": return st.register(b);
            case "sms/getPortal": return st.portal(arg(b, "motvPortalsId", "portals_id"));
            case "customer/requestLoginQrCode": return st.requestQrCode(arg(b, "vendorsId", "vendors_id"));
            case "customer/getQrCodeData": return st.qrCodeData(b.get("code"));
            default: break;
        }
        StubStore.Session s = st.session(headers.getFirst("Authorization"), headers.getFirst("profilesId"));
        switch (endpoint) {
            case "vendor/getEventShareText": {
                Map<String, Object> e = st.event(arg(b, "epgEventsId", "epg_events_id"));
                return str(st.vendorOf(s).get("_eventShareText")).replace("{title}", str(e.get("title"))).replace("{channel}", str(e.get("channelName")));
            }
            case "vendor/getVodShareText":
                return str(st.vendorOf(s).get("_vodShareText")).replace("{title}", str(st.vod(arg(b, "vodsId", "vods_id")).get("title")));
            case "vendor/getChannelPlaceholder": st.channel(arg(b, "channelsId", "channels_id")); return st.out(st.vendorOf(s).get("_channelPlaceholder"));
            case "vendor/getVodPlaceholder": st.vod(arg(b, "vodsId", "vods_id")); return st.out(st.vendorOf(s).get("_vodPlaceholder"));
            case "customer/getCustomer": return st.customer(s);
            case "customer/loginWithQrCode": st.confirmQrCode(b.get("code"), s.customer); return null;
            case "profile/getProfiles": return st.profiles(s);
            case "profile/updateChannelOrder": st.updateChannelOrder(s, b); return null;
            case "profile/addFavoriteChannel": st.setFavorite(s, arg(b, "channelsId", "channels_id"), true); return null;
            case "profile/removeFavoriteChannel": st.setFavorite(s, arg(b, "channelsId", "channels_id"), false); return null;
            case "profile/setAudioTrack": st.setTrack(s, b, "audio"); return null;
            case "profile/setSubtitleTrack": st.setTrack(s, b, "subtitles"); return null;
            case "channel/getChannels": return st.channels(s, true, false);
            case "channel/getChannel": return st.channelDto(s, st.channel(arg(b, "channels_id", "channelsId")));
            case "channel/getSubscribedChannels": return st.channels(s, true, StubStore.flag(b.get("whitelisting")));
            case "channel/getChannelList": return st.channels(s, false, false);
            case "channel/getDvbRegions": return st.dvbRegions(b.get("dvbRegionsNetwork"));
            case "channel/getStartupChannel": return st.startupChannel(s);
            case "channel/getStream": return st.channelStream(s, b);
            case "category/getCategories": return st.out(st.list("categories"));
            case "device/getDevice": return st.out(s.device);
            case "device/updateDvbRegions": st.updateDvbRegions(s, b); return null;
            case "device/registerFirebase": st.registerFcm(s, arg(b, "token", "firebaseToken", "fcmToken"), true); return null;
            case "device/unregisterFirebase": st.registerFcm(s, arg(b, "token", "firebaseToken", "fcmToken"), false); return null;
            case "epg/getEvents": return st.events(s, b);
            case "homepage/getRows": return st.homepageRows(s, "homeRows");
            case "homepage/getRow": return st.homepageRowById(s, b.get("id"));
            case "homepage/getAtvRows": return st.homepageRows(s, "atvRows");
            case "homepage/getCategory": return st.category(s, arg(b, "categoriesId", "categories_id"));
            case "homepage/getEventRecommendations": return st.recommendations(s, b);
            case "homepage/search": return st.search(s, b);
            case "homepage/getNextPlayback": return st.nextPlayback(s, b);
            case "homepage/getPreview": return st.preview(s, b);
            case "homepage/getItem": return st.item(s, str(b.get("type")), b.get("id"));
            case "myList/getItems": return st.myList(s);
            case "myList/add": st.setMyList(s, b, true); return null;
            case "myList/remove": st.setMyList(s, b, false); return null;
            case "analytics/postAnalytics": {
                Object batch = b.get("data");
                st.analyticsBatches.add(batch instanceof List ? (List<Object>) batch : new ArrayList<>(List.of(b)));
                return null;
            }
            case "heartbeat/sendHeartbeat": st.heartbeats.add(b); return null;
            case "edge/getEdges": return st.edges(arg(b, "vendors_id", "vendorsId"));
            case "apps/getPackages": return st.out(st.data.get("packages"));
            case "rating/getRating": return st.rating(b.get("rating"));
            case "recording/add": return st.addRecording(s, b.get("epg_events_id"));
            case "recording/delete": st.deleteRecording(s, b.get("epg_events_id")); return null;
            case "recording/getStream": return st.recordingStream(s, b.get("epg_events_id"));
            case "recording/getRecording": return st.recording(s, arg(b, "epg_events_id", "recordings_id", "id"));
            case "recording/getRecordingIds": return new ArrayList<>(st.recordingIds(s));
            case "recording/getRows": {
                Map<String, Object> spec = new LinkedHashMap<>(Map.of("id", 0L, "title", "Recordings", "rowType", "recordings", "rowStyle", "Normal", "_source", "recordings"));
                return List.of(st.homepageRow(s, spec));
            }
            case "vod/getVod": return st.vodFor(s, arg(b, "vodsId", "vods_id"));
            case "vod/getRow": return st.vodRow(s, arg(b, "genresId", "genres_id"), b.get("subGenresId"));
            case "vod/getStream": return st.vodStream(s, arg(b, "vodsId", "vods_id"));
            case "vod/getGenres": return st.genres();
            case "vod/getRows": return st.vodRows(s);
            default: throw new StubStore.Failure(404, "Unknown path " + endpoint);
        }
    }

    /** Google OAuth device flow and Facebook device login: a code stays pending until the test approves it. */
    private void signIn(HttpExchange exchange, String service, String endpoint, Map<String, Object> form) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        int code = 200;
        synchronized (store) {
            if (endpoint.equals("device/code") || endpoint.equals("device/login")) {
                String deviceCode = UUID.randomUUID().toString();
                String userCode = deviceCode.substring(0, 4).toUpperCase() + "-" + deviceCode.substring(9, 13).toUpperCase();
                deviceCodes.put(deviceCode, new LinkedHashMap<>(Map.of("service", service, "userCode", userCode)));
                String url = store.base + "/" + service + "/device";
                answer.put(service.equals("google") ? "device_code" : "code", deviceCode);
                answer.put("user_code", userCode);
                answer.put(service.equals("google") ? "verification_url" : "verification_uri", url);
                answer.put("expires_in", 1800);
                answer.put("interval", 5);
            } else if (endpoint.equals("token") || endpoint.equals("device/login_status")) {
                Map<String, Object> pending = deviceCodes.get(str(form.get("code")));
                if (pending == null || !service.equals(pending.get("service"))) {
                    code = 400;
                    answer.put("error", "invalid_grant");
                } else if (pending.get("account") == null) {
                    code = service.equals("google") ? 428 : 400;
                    answer.put("error", service.equals("google") ? "authorization_pending"
                            : Map.of("message", "authorization pending", "code", 31, "error_subcode", 1349174));
                } else {
                    String token = (String) pending.computeIfAbsent("token", k -> UUID.randomUUID().toString());
                    store.socialTokens.put(token, service + ":" + pending.get("account"));
                    answer.put("access_token", token);
                    answer.put("token_type", "Bearer");
                    answer.put("expires_in", 3600);
                }
            } else {
                code = 404;
                answer.put("error", "not_found");
            }
        }
        send(exchange, code, "application/json; charset=utf-8", StubStore.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Widevine licence proxy: no licence can be had here, so it refuses as the app's error path
     * reads it (HTTP 418 with an envelope): 905 without a valid session, else 902.
     */
    private void licence(HttpExchange exchange) throws IOException {
        int status;
        synchronized (store) {
            try {
                store.session(exchange.getRequestHeaders().getFirst("Authorization"), null);
                status = StubStore.STREAM_UNAVAILABLE;
            } catch (StubStore.Failure f) {
                status = StubStore.DRM_UNAUTHORIZED;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", "No licence from the licence stand-in");
        answer.put("data", null);
        exchange.getResponseHeaders().set("x-motv-api-status", String.valueOf(status));
        send(exchange, 418, "application/json; charset=utf-8", StubStore.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Every image the data names (logos, posters, rating badges): one grey 1x1 PNG. */
    private static final byte[] PIXEL = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    /** The media every stream points at: silent 8 kHz mono 8-bit WAV, one second (ten minutes for a live channel, which goes on). */
    private static byte[] silence(int seconds) {
        int samples = 8000 * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    /**
     * The media of a channel with several audio languages: a Matroska file (EBML elements, each an
     * id, an 8-byte size and its content) with one silent 8 kHz mono 8-bit PCM track per language,
     * the first the default, in clusters of 30 s of 1 s blocks, with cues before the first cluster
     * so that it can be sought.
     */
    static byte[] matroska(List<String> languages, int seconds) {
        byte[] header = ebml(0x1A45DFA3, ebml(0x4286, uint(1)), ebml(0x42F7, uint(1)), ebml(0x42F2, uint(4)), ebml(0x42F3, uint(8)),
                ebml(0x4282, text("matroska")), ebml(0x4287, uint(4)), ebml(0x4285, uint(2)));
        byte[] info = ebml(0x1549A966, ebml(0x2AD7B1, uint(1_000_000)), ebml(0x4489, java.nio.ByteBuffer.allocate(8).putDouble(seconds * 1000.0).array()),
                ebml(0x4D80, text("stub server")), ebml(0x5741, text("stub server")));
        List<byte[]> entries = new ArrayList<>();
        for (int t = 0; t < languages.size(); t++)
            entries.add(ebml(0xAE, ebml(0xD7, uint(t + 1)), ebml(0x73C5, uint(t + 1)), ebml(0x83, uint(2)), ebml(0x88, uint(t == 0 ? 1 : 0)),
                    ebml(0x86, text("A_PCM/INT/LIT")), ebml(0x22B59C, text(languages.get(t))),
                    ebml(0xE1, ebml(0xB5, java.nio.ByteBuffer.allocate(8).putDouble(8000).array()), ebml(0x9F, uint(1)), ebml(0x6264, uint(8)))));
        byte[] tracks = ebml(0x1654AE6B, entries.toArray(new byte[0][]));
        byte[] second = new byte[8000];
        java.util.Arrays.fill(second, (byte) 0x80);
        List<byte[]> clusters = new ArrayList<>();
        for (int start = 0; start < seconds; start += 30) {
            List<byte[]> blocks = new ArrayList<>(List.of(ebml(0xE7, uint(start * 1000L))));
            for (int s = 0; s < 30 && start + s < seconds; s++)
                for (int t = 0; t < languages.size(); t++)  // track number, time from the cluster's (ms), key frame
                    blocks.add(ebml(0xA3, new byte[]{(byte) (0x81 + t), (byte) (s * 1000 >> 8), (byte) (s * 1000), (byte) 0x80}, second));
            clusters.add(ebml(0x1F43B675, blocks.toArray(new byte[0][])));
        }
        // The cues' size does not depend on the offsets they hold (fixed-size numbers).
        byte[] cues = cues(clusters, 0);
        cues = cues(clusters, info.length + tracks.length + cues.length);
        List<byte[]> segment = new ArrayList<>(List.of(info, tracks, cues));
        segment.addAll(clusters);
        java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
        file.writeBytes(header);
        file.writeBytes(ebml(0x18538067, segment.toArray(new byte[0][])));
        return file.toByteArray();
    }

    /** One cue point per cluster: its time and its offset in the segment, the first at the given offset. */
    private static byte[] cues(List<byte[]> clusters, long offset) {
        byte[][] points = new byte[clusters.size()][];
        for (int i = 0; i < points.length; i++) {
            points[i] = ebml(0xBB, ebml(0xB3, uint(i * 30_000L)), ebml(0xB7, ebml(0xF7, uint(1)), ebml(0xF1, uint(offset))));
            offset += clusters.get(i).length;
        }
        return ebml(0x1C53BB6B, points);
    }

    private static byte[] ebml(int id, byte[]... content) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int shift = 24; shift >= 0; shift -= 8) if ((id >>> shift) != 0) out.write(id >>> shift);
        long size = 0;
        for (byte[] c : content) size += c.length;
        out.writeBytes(uint(size | 0x0100_0000_0000_0000L));
        for (byte[] c : content) out.writeBytes(c);
        return out.toByteArray();
    }

    private static byte[] uint(long value) { return java.nio.ByteBuffer.allocate(8).putLong(value).array(); }

    private static byte[] text(String value) { return value.getBytes(StandardCharsets.US_ASCII); }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : bytes.length);
        if (!head) try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }
}
