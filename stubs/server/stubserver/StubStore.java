/*
 * Stand-in for the operator's back-end data: the provider directory, the middleware's catalogue
 * (channels, EPG, VOD, homepage) and the SMS/login service's accounts. It loads stub-data.json,
 * keeps what the app changes (tokens, favourites, channel order, my list, recordings, devices, QR
 * codes) in memory and records what the app reports (analytics, heartbeats, FCM tokens).
 * Keys that start with "_" in the data file belong to the stub and are never sent to the app.
 */
package stubserver;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import okio.Buffer;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Holds the parsed data file as mutable maps and lists and answers each call from it. What the app
 * changes is kept in those same maps: favourites, channel order, tracks and my list under "_" keys
 * of the profile, recordings on the customer, and FCM tokens and DVB regions on the device. The
 * rest sits in the session, QR-code and social-token maps. A login files a Session under a random
 * token, and session() turns the Authorization header back into that Session and picks its profile
 * for the calls that follow. EPG events are not stored: they are rebuilt per day from a channel's
 * "_schedule", so event() recovers the channel and the day from the id alone. Values for the wire
 * go through out(), which copies them, drops "_" keys and fills in "{base}"; nothing here locks,
 * and StubServer synchronizes on the instance around each use.
 */
@SuppressWarnings("unchecked")
public final class StubStore {
    /** A refused call: the status goes into the envelope (and the x-motv-api-status header). */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Who is calling: the customer behind the bearer token, its device and the chosen profile. */
    public static final class Session {
        public final String token;
        public final Map<String, Object> customer;
        public final Map<String, Object> device;
        public final long expiresAt;
        Map<String, Object> profile;

        Session(String token, Map<String, Object> customer, Map<String, Object> device, long expiresAt) {
            this.token = token;
            this.customer = customer;
            this.device = device;
            this.expiresAt = expiresAt;
        }
    }

    // Status codes the app's exception tables know (MwException, SmsException, ProviderException).
    static final int OK = 1, PROVIDER_NOT_FOUND = 0, UNKNOWN = 2, QUOTA_EXCEEDED = 911;
    static final int UNAUTHORIZED = 901, STREAM_UNAVAILABLE = 902, CHANNEL_UNAUTHORIZED = 903,
            VOD_UNAUTHORIZED = 904, DRM_UNAUTHORIZED = 905, UNKNOWN_MAC = 906, CHANNEL_UNKNOWN = 907,
            EVENT_UNKNOWN = 908, VOD_UNKNOWN = 909, RECORDING_UNKNOWN = 910;
    static final int INCORRECT_PASSWORD = 14001, UNKNOWN_REGISTRATION_TOKEN = 14003, UNKNOWN_LOGIN = 14004,
            UNKNOWN_PORTAL = 14007, UNKNOWN_DEVICE = 14012;
    /** The category id the app reads as "favourites" in a channel's category list. */
    static final long FAVORITES_CATEGORY = 4294967294L;
    static final long DAY_MS = 86_400_000L;

    final Map<String, Object> data;
    final String base;
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> qrCodes = new LinkedHashMap<>();
    /** Access tokens issued by the Google/Facebook stand-ins, mapped to "google:account" etc. */
    final Map<String, String> socialTokens = new LinkedHashMap<>();
    final List<List<Object>> analyticsBatches = new ArrayList<>();
    final List<Map<String, Object>> heartbeats = new ArrayList<>();
    final List<String> fcmTokens = new ArrayList<>();
    final List<String> requestLog = new ArrayList<>();
    long now() { return System.currentTimeMillis(); }

    StubStore(String json, String base) throws IOException {
        this.data = (Map<String, Object>) parse(json);
        this.base = base;
    }

    // ---- JSON ----

    static Object parse(String text) throws IOException {
        if (text == null || text.isBlank()) return new LinkedHashMap<String, Object>();
        JsonReader reader = JsonReader.of(new Buffer().writeUtf8(text));
        reader.setLenient(true);
        return normalize(reader.readJsonValue());
    }

    /** Whole numbers become Long so ids round-trip as 12, not 12.0; maps and lists become mutable. */
    static Object normalize(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> m.put(k, normalize(v)));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object v : (List<Object>) o) l.add(normalize(v));
            return l;
        }
        if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return d.longValue();
        return o;
    }

    static String toJson(Object o) {
        try {
            Buffer buffer = new Buffer();
            JsonWriter writer = JsonWriter.of(buffer);
            writer.setSerializeNulls(true);
            writer.jsonValue(o);
            writer.close();
            return buffer.readUtf8();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy for the wire: "_" keys dropped, "{base}" replaced by this server's address. */
    Object out(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> { if (!k.startsWith("_")) m.put(k, out(v)); });
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object v : (List<Object>) o) l.add(out(v));
            return l;
        }
        if (o instanceof String s) return s.replace("{base}", base);
        return o;
    }

    Map<String, Object> outMap(Map<String, Object> m) { return (Map<String, Object>) out(m); }

    static String date(long millis) { return Instant.ofEpochMilli(millis).toString(); }

    /** A request date: RFC 3339 text, or a number of seconds (below 10^11) or milliseconds. */
    static Long millis(Object o) {
        if (o == null) return null;
        if (o instanceof Number n) return n.longValue() < 100_000_000_000L ? n.longValue() * 1000 : n.longValue();
        return Instant.parse(o.toString().replace(" ", "T")).toEpochMilli();
    }

    static Long num(Object o) {
        if (o == null) return null;
        if (o instanceof Number n) return n.longValue();
        String s = o.toString().trim();
        if (s.isEmpty()) return null;
        return (long) Double.parseDouble(s);
    }

    static String str(Object o) { return o == null ? null : o.toString(); }

    static boolean flag(Object o) {
        return o instanceof Boolean b ? b : o instanceof Number n ? n.longValue() != 0 : "true".equals(o);
    }

    static List<Long> ids(Object o) {
        List<Long> l = new ArrayList<>();
        if (o instanceof List) for (Object v : (List<Object>) o) l.add(num(v));
        else if (o != null) l.add(num(o));
        return l;
    }

    /** The first present value among several spellings of one request key. */
    static Object arg(Map<String, Object> body, String... keys) {
        for (String k : keys) if (body.get(k) != null) return body.get(k);
        return null;
    }

    // ---- data lookup ----

    List<Map<String, Object>> list(String name) {
        Object l = data.get(name);
        return l instanceof List ? (List<Map<String, Object>>) l : new ArrayList<>();
    }

    Map<String, Object> find(String listName, String key, Object value) {
        for (Map<String, Object> r : list(listName)) {
            Object v = r.get(key);
            if (v != null && value != null && key(key, v).equalsIgnoreCase(key(key, value))) return r;
        }
        return null;
    }

    /** A field's value as compared: MAC addresses with or without separators (the app sends none). */
    private static String key(String key, Object value) {
        return "_mac".equals(key) ? value.toString().replaceAll("[:-]", "") : value.toString();
    }

    Map<String, Object> byId(String listName, Object id) { return find(listName, "id", num(id)); }

    // ---- providers, vendors, portals ----

    Map<String, Object> providerWithMac(String mac) {
        Map<String, Object> device = find("devices", "_mac", mac);
        if (device == null) throw new Failure(UNKNOWN_MAC, mac);
        return outMap(find("providers", "name", device.get("_provider")));
    }

    Map<String, Object> providerWithName(String name) {
        Map<String, Object> provider = find("providers", "name", name);
        if (provider == null) throw new Failure(PROVIDER_NOT_FOUND, "Provider not found: " + name);
        return outMap(provider);
    }

    Map<String, Object> vendor(Object id) {
        Map<String, Object> vendor = byId("vendors", id);
        if (vendor == null) throw new Failure(UNKNOWN, "Unknown vendor " + id);
        return vendor;
    }

    Map<String, Object> vendorOf(Session s) { return vendor(s.customer.get("_vendor")); }

    Map<String, Object> portal(Object id) {
        Map<String, Object> portal = byId("portals", id);
        if (portal == null) throw new Failure(UNKNOWN_PORTAL, "Unknown portal " + id);
        return outMap(portal);
    }

    // ---- logins and tokens ----

    Map<String, Object> login(Map<String, Object> customer, Map<String, Object> device) {
        String token = UUID.randomUUID().toString();
        long lifetime = num(data.getOrDefault("tokenLifetimeSeconds", 86400L)) * 1000;
        sessions.put(token, new Session(token, customer, device, now() + lifetime));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("token", token);
        response.put("customersId", customer.get("id"));
        response.put("devicesId", device.get("id"));
        return response;
    }

    Map<String, Object> customerOf(Map<String, Object> device, Object vendorsId) {
        Map<String, Object> customer = byId("customers", device.get("_customer"));
        if (customer == null || (vendorsId != null && !num(vendorsId).equals(num(customer.get("_vendor")))))
            throw new Failure(UNKNOWN_DEVICE, "Unknown device");
        return customer;
    }

    Map<String, Object> loginWithMac(Map<String, Object> body) {
        Map<String, Object> device = find("devices", "_mac", body.get("mac_address"));
        if (device == null || !flag(device.get("_registered"))) throw new Failure(UNKNOWN_DEVICE, "Unknown device");
        return login(customerOf(device, body.get("vendors_id")), device);
    }

    Map<String, Object> loginWithDevice(Map<String, Object> body) {
        Map<String, Object> device = find("devices", "_hash", body.get("devices_hash"));
        if (device == null || !flag(device.get("_registered"))) throw new Failure(UNKNOWN_DEVICE, "Unknown device");
        return login(customerOf(device, body.get("vendors_id")), device);
    }

    Map<String, Object> loginWithPassword(Map<String, Object> body) {
        Map<String, Object> customer = find("customers", "_login", body.get("login"));
        if (customer == null) throw new Failure(UNKNOWN_LOGIN, "Unknown login");
        if (!String.valueOf(customer.get("_password")).equals(str(body.get("password"))))
            throw new Failure(INCORRECT_PASSWORD, "Incorrect login or password");
        return login(customer, newDevice(customer, null, null));
    }

    /** Google and Facebook sign-in: the token the stand-in issued names an account a customer holds. */
    Map<String, Object> register(Map<String, Object> body) {
        String identity = socialTokens.get(str(body.get("token")));
        if (identity == null) throw new Failure(UNKNOWN_REGISTRATION_TOKEN, "Unknown registration token");
        String[] parts = identity.split(":", 2);
        Map<String, Object> customer = find("customers", "_" + parts[0], parts[1]);
        if (customer == null) throw new Failure(UNKNOWN_LOGIN, "No customer for " + identity);
        return login(customer, newDevice(customer, null, null));
    }

    Map<String, Object> newDevice(Map<String, Object> customer, String mac, String hash) {
        Map<String, Object> device = new LinkedHashMap<>();
        long id = 1;
        for (Map<String, Object> d : list("devices")) id = Math.max(id, num(d.get("id")) + 1);
        device.put("id", id);
        device.put("_mac", mac);
        device.put("_hash", hash);
        device.put("_customer", customer.get("id"));
        device.put("_registered", true);
        for (String n : new String[]{"dvbcRegion", "dvbsRegion", "dvbtRegion", "dvbt2Region"}) device.put(n, null);
        list("devices").add(device);
        return device;
    }

    /** The session behind "Authorization: Bearer ...", or Unauthorized (901) for an unknown or expired token. */
    Session session(String authorization, String profilesId) {
        String token = authorization == null ? null : authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expiresAt <= now()) throw new Failure(UNAUTHORIZED, "Unauthorized");
        List<Map<String, Object>> profiles = (List<Map<String, Object>>) s.customer.get("_profiles");
        s.profile = profiles.isEmpty() ? null : profiles.get(0);
        for (Map<String, Object> p : profiles) if (String.valueOf(p.get("id")).equals(profilesId)) s.profile = p;
        return s;
    }

    // ---- QR login ----

    long requestQrCode(Object vendorsId) {
        long code;
        do code = 100000 + (long) (Math.random() * 900000); while (qrCodes.containsKey(code));
        Map<String, Object> qr = new LinkedHashMap<>();
        qr.put("vendorsId", vendorsId);
        qrCodes.put(code, qr);
        return code;
    }

    Map<String, Object> qrCodeData(Object code) {
        Map<String, Object> qr = qrCodes.get(num(code));
        if (qr == null) throw new Failure(UNKNOWN, "Unknown QR code");
        if (qr.get("customer") != null && qr.get("token") == null) {
            Map<String, Object> customer = (Map<String, Object>) qr.get("customer");
            qr.put("token", login(customer, newDevice(customer, null, null)).get("token"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", num(code));
        answer.put("token", qr.get("token"));
        return answer;
    }

    void confirmQrCode(Object code, Map<String, Object> customer) {
        Map<String, Object> qr = qrCodes.get(num(code));
        if (qr == null) throw new Failure(UNKNOWN, "Unknown QR code");
        qr.put("customer", customer);
    }

    // ---- customer and profiles ----

    Map<String, Object> customer(Session s) {
        Map<String, Object> c = outMap(s.customer);
        long used = 0;
        for (Long eventId : recordingIds(s)) {
            Map<String, Object> e = event(eventId);
            used += (num(e.get("_endMs")) - num(e.get("_startMs"))) / 60000;
        }
        c.put("recordingsUsed", used);
        return c;
    }

    List<Object> profiles(Session s) { return (List<Object>) out(s.customer.get("_profiles")); }

    List<Long> favorites(Session s) {
        if (s.profile == null) return new ArrayList<>();
        return (List<Long>) s.profile.computeIfAbsent("_favorites", k -> new ArrayList<Long>());
    }

    void setFavorite(Session s, Object channelsId, boolean add) {
        List<Long> favorites = favorites(s);
        for (Long id : ids(channelsId)) {
            channel(id);
            favorites.remove(id);
            if (add) favorites.add(id);
        }
    }

    void updateChannelOrder(Session s, Map<String, Object> body) {
        if (s.profile == null) return;
        Map<String, Object> orders = (Map<String, Object>) s.profile.computeIfAbsent("_order", k -> new LinkedHashMap<>());
        Map<String, Object> order = new LinkedHashMap<>();
        Object channels = body.get("channels");
        if (channels instanceof Map) order.putAll((Map<String, Object>) channels);
        else for (Long id : ids(channels)) order.put(String.valueOf(id), (long) order.size() + 1);
        orders.put(String.valueOf(body.getOrDefault("type", "Channel")), order);
    }

    /** Audio or subtitle language for a channel or a VOD, per profile. */
    void setTrack(Session s, Map<String, Object> body, String kind) {
        if (s.profile == null) return;
        Map<String, Object> tracks = (Map<String, Object>) s.profile.computeIfAbsent("_" + kind, k -> new LinkedHashMap<>());
        Object channel = arg(body, "channels_id", "channelsId"), vod = arg(body, "vods_id", "vodsId");
        if (channel != null) tracks.put("channel:" + num(channel), body.get("language"));
        if (vod != null) tracks.put("vod:" + num(vod), body.get("language"));
    }

    String track(Session s, String kind, String key) {
        if (s.profile == null || !(s.profile.get("_" + kind) instanceof Map)) return null;
        return str(((Map<String, Object>) s.profile.get("_" + kind)).get(key));
    }

    // ---- channels ----

    Map<String, Object> channel(Object id) {
        Map<String, Object> channel = byId("channels", id);
        if (channel == null) throw new Failure(CHANNEL_UNKNOWN, "Unknown channel " + id);
        return channel;
    }

    boolean subscribed(Session s, Object channelId) {
        return ids(s.customer.get("_channels")).contains(num(channelId));
    }

    /** A channel as this profile sees it: favourites added to its categories, its own order. */
    Map<String, Object> channelDto(Session s, Map<String, Object> channel) {
        Map<String, Object> dto = outMap(channel);
        List<Long> categories = ids(channel.get("_categories"));
        Map<String, Object> first = categories.isEmpty() ? null : byId("categories", categories.get(0));
        if (favorites(s).contains(num(channel.get("id")))) categories.add(FAVORITES_CATEGORY);
        dto.put("category", first == null ? null : first.get("name"));
        dto.put("categoryIds", categories);
        dto.put("isLocked", !subscribed(s, channel.get("id")));
        if (s.profile != null && s.profile.get("_order") instanceof Map) {
            Object order = ((Map<String, Object>) s.profile.get("_order")).get(str(channel.get("type")));
            if (order instanceof Map && ((Map<String, Object>) order).get(str(channel.get("id"))) != null)
                dto.put("position", num(((Map<String, Object>) order).get(str(channel.get("id")))));
        }
        return dto;
    }

    List<Object> channels(Session s, boolean subscribedOnly, boolean whitelisting) {
        List<Map<String, Object>> dtos = new ArrayList<>();
        boolean whitelist = whitelisting && s.profile != null && flag(s.profile.get("isChannelWhitelistingEnabled"));
        for (Map<String, Object> c : list("channels")) {
            if (subscribedOnly && !subscribed(s, c.get("id"))) continue;
            if (whitelist && !ids(s.profile.get("whitelistedChannelIds")).contains(num(c.get("id")))) continue;
            dtos.add(channelDto(s, c));
        }
        dtos.sort((a, b) -> !str(a.get("type")).equals(str(b.get("type"))) ? str(a.get("type")).compareTo(str(b.get("type")))
                : Long.compare(num(a.getOrDefault("position", 0L)), num(b.getOrDefault("position", 0L))));
        return new ArrayList<>(dtos);
    }

    Map<String, Object> startupChannel(Session s) {
        Object id = s.customer.get("_startupChannel");
        return id == null ? null : channelDto(s, channel(id));
    }

    Map<String, Object> dvbRegions(Object network) {
        Object regions = ((Map<String, Object>) data.getOrDefault("dvbRegions", Map.of())).get(str(network));
        return regions == null ? new LinkedHashMap<>() : (Map<String, Object>) out(regions);
    }

    void updateDvbRegions(Session s, Map<String, Object> body) {
        for (String n : new String[]{"dvbc", "dvbs", "dvbt", "dvbt2"})
            if (body.containsKey(n) || body.containsKey(n + "Region")) s.device.put(n + "Region", num(arg(body, n, n + "Region")));
    }

    void registerFcm(Session s, Object token, boolean add) {
        List<String> tokens = (List<String>) s.device.computeIfAbsent("_fcmTokens", k -> new ArrayList<String>());
        tokens.remove(str(token));
        if (add) tokens.add(str(token));
        fcmTokens.remove(str(token));
        if (add) fcmTokens.add(str(token));
    }

    // ---- EPG: each channel's "_schedule" repeats every day from 00:00 UTC ----

    /** Event ids encode channel, day and slot: channelId * 10^6 + (epochDay % 10^4) * 100 + slot. */
    List<Map<String, Object>> eventsOfDay(Map<String, Object> channel, long epochDay) {
        List<Map<String, Object>> events = new ArrayList<>();
        List<Map<String, Object>> schedule = (List<Map<String, Object>>) channel.get("_schedule");
        if (schedule == null || schedule.isEmpty()) return events;
        long start = epochDay * DAY_MS, end = start + DAY_MS;
        for (int slot = 0; start < end && slot < 100; slot++) {
            Map<String, Object> template = schedule.get(slot % schedule.size());
            long stop = Math.min(end, start + Math.max(5, num(template.getOrDefault("_minutes", 30L))) * 60000);
            Map<String, Object> e = new LinkedHashMap<>(template);
            long id = num(channel.get("id")) * 1_000_000L + (epochDay % 10_000) * 100 + slot;
            e.put("id", id);
            e.put("channelId", channel.get("id"));
            e.put("channelName", channel.get("name"));
            // Every event has a picture (the app stores it NOT NULL): the channel logo when the programme has none.
            e.putIfAbsent("imageUrl", channel.get("logo"));
            e.put("start", date(start));
            e.put("end", date(stop));
            e.put("duration", (stop - start) / 1000);
            e.put("_startMs", start);
            e.put("_endMs", stop);
            events.add(e);
            start = stop;
        }
        return events;
    }

    Map<String, Object> event(Object id) {
        long eventId = num(id), channelId = eventId / 1_000_000L, rest = eventId % 1_000_000L;
        Map<String, Object> channel = byId("channels", channelId);
        long today = Math.floorDiv(now(), DAY_MS), day = today - Math.floorMod(today - rest / 100, 10_000);
        if (day < today - 5000) day += 10_000;
        if (channel != null)
            for (Map<String, Object> e : eventsOfDay(channel, day)) if (num(e.get("id")) == eventId) return e;
        throw new Failure(EVENT_UNKNOWN, "Unknown event " + id);
    }

    List<Object> events(Session s, Map<String, Object> body) {
        List<Object> answer = new ArrayList<>();
        if (body.get("ids") != null) {
            for (Long id : ids(body.get("ids"))) {
                try { answer.add(eventDto(s, event(id))); } catch (Failure ignored) { }
            }
            return answer;
        }
        long from = millis(body.get("from")) != null ? millis(body.get("from")) : now() - DAY_MS;
        long to = millis(body.get("to")) != null ? millis(body.get("to")) : now() + DAY_MS;
        List<Long> channelIds = ids(body.get("channels"));
        for (Map<String, Object> c : list("channels")) {
            if (!channelIds.isEmpty() && !channelIds.contains(num(c.get("id")))) continue;
            for (long day = Math.floorDiv(from, DAY_MS); day <= Math.floorDiv(to, DAY_MS); day++)
                for (Map<String, Object> e : eventsOfDay(c, day))
                    if (num(e.get("_startMs")) < to && num(e.get("_endMs")) > from) answer.add(eventDto(s, e));
        }
        return answer;
    }

    Map<String, Object> eventDto(Session s, Map<String, Object> e) {
        Map<String, Object> dto = outMap(e);
        dto.put("recordingId", s != null && recordingIds(s).contains(num(e.get("id"))) ? e.get("id") : null);
        return dto;
    }

    // ---- streams: the data's "streams" templates, filled with the item and what the app asked ----

    Map<String, Object> stream(Session s, String kind, Object id, Long startSeconds, String trackKey) {
        Object template = ((Map<String, Object>) data.get("streams")).get(kind);
        Map<String, Object> stream = (Map<String, Object>) fill(out(template), id, startSeconds);
        String audio = trackKey == null ? null : track(s, "audio", trackKey);
        String text = trackKey == null ? null : track(s, "subtitles", trackKey);
        if (audio != null) stream.put("audioTrack", Map.of("language", audio));
        if (text != null) stream.put("subtitleTrack", Map.of("language", text));
        return stream;
    }

    /** "{id}" alone becomes the id itself (a number stays a number); inside text it and "{start}" are replaced. */
    static Object fill(Object o, Object id, Long start) {
        if (o instanceof Map) {
            ((Map<String, Object>) o).replaceAll((k, v) -> fill(v, id, start));
        } else if (o instanceof List) {
            ((List<Object>) o).replaceAll(v -> fill(v, id, start));
        } else if ("{id}".equals(o)) {
            return id;
        } else if ("{start}".equals(o)) {
            return start;
        } else if (o instanceof String str) {
            return str.replace("{id}", String.valueOf(id)).replace("{start}", start == null ? "" : String.valueOf(start));
        }
        return o;
    }

    Map<String, Object> channelStream(Session s, Map<String, Object> body) {
        Object id = arg(body, "channelsId", "channels_id");
        Map<String, Object> channel = channel(id);
        if (!subscribed(s, id)) throw new Failure(CHANNEL_UNAUTHORIZED, "Channel not subscribed");
        if (flag(channel.get("_unavailable"))) throw new Failure(STREAM_UNAVAILABLE, "Stream unavailable");
        Long start = num(body.get("timestamp"));
        if (start != null && num(channel.getOrDefault("timeshift", 0L)) == 0)
            throw new Failure(STREAM_UNAVAILABLE, "No time-shift on this channel");
        Map<String, Object> stream = stream(s, start == null ? "live" : "timeshift", num(id), start, "channel:" + num(id));
        // A channel also on the air answers a box that may tune (bcast) with its broadcast stream:
        // the tuning data, and the time after which the app asks again for the unicast one.
        if (flag(body.get("bcast")) && start == null && channel.get("_broadcast") != null) {
            stream = stream(s, "broadcast", num(id), null, "channel:" + num(id));
            stream.put("broadcastParameters", out(channel.get("_broadcast")));
        }
        // A channel with several audio languages streams as Matroska, one track per language (StubServer.matroska).
        if (channel.get("_audioLanguages") != null) stream.put("url", str(stream.get("url")).replace(".wav", ".mkv"));
        long at = start == null ? now() : start * 1000;
        for (Map<String, Object> e : eventsOfDay(channel, Math.floorDiv(at, DAY_MS)))
            if (num(e.get("_startMs")) <= at && num(e.get("_endMs")) > at) stream.put("isPinProtected", pinProtected(s, e.get("ageRating")));
        return stream;
    }

    /** The audio languages of the channel a media path names (".../{channel id}.mkv"), as the data lists them. */
    List<String> audioLanguages(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        List<String> languages = new ArrayList<>();
        for (Object l : (List<Object>) channel(name.substring(0, name.indexOf('.'))).get("_audioLanguages")) languages.add(str(l));
        return languages;
    }

    /** Content asks for the PIN when the profile has parental control and the content is rated at or above its age. */
    static boolean pinProtected(Session s, Object ageRating) {
        if (s.profile == null || !flag(s.profile.get("pinProtected")) || s.profile.get("parentalControlAge") == null || ageRating == null) return false;
        return num(ageRating) >= num(s.profile.get("parentalControlAge"));
    }

    // ---- VOD ----

    Map<String, Object> vod(Object id) {
        Map<String, Object> vod = byId("vods", id);
        if (vod == null) throw new Failure(VOD_UNKNOWN, "Unknown VOD " + id);
        return vod;
    }

    /** Whether the session's customer holds (has bought) the VOD. */
    static boolean holdsVod(Session s, Object id) { return ids(s.customer.get("_vods")).contains(num(id)); }

    /** A VOD as the customer sees it: locked unless the customer holds it. */
    Map<String, Object> vodFor(Session s, Object id) {
        Map<String, Object> vod = outMap(vod(id));
        vod.put("isLocked", !holdsVod(s, id));
        return vod;
    }

    Map<String, Object> vodStream(Session s, Object id) {
        Map<String, Object> vod = vod(id);
        if (!holdsVod(s, id)) throw new Failure(VOD_UNAUTHORIZED, "VOD not purchased");
        Map<String, Object> stream = stream(s, "vod", num(id), null, "vod:" + num(id));
        stream.put("isPinProtected", pinProtected(s, vod.get("ageRating")));
        // A title with an ad tag names it as the advertisement played before it.
        if (vod.get("_advertisement") != null) stream.put("advertisement", out(vod.get("_advertisement")));
        return stream;
    }

    List<Object> genres() { return (List<Object>) out(data.getOrDefault("genres", new ArrayList<>())); }

    /** VODs of a genre (and of a sub-genre when given), as one row named after the narrower one. */
    Map<String, Object> vodRow(Session s, Object genreId, Object subGenreId) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> v : list("vods"))
            if ((genreId == null || ids(v.get("_genres")).contains(num(genreId)))
                    && (subGenreId == null || ids(v.get("_genres")).contains(num(subGenreId)))) items.add(item(s, "VOD", v.get("id")));
        Object rowGenre = subGenreId != null ? subGenreId : genreId;
        Map<String, Object> genre = rowGenre == null ? null : byId("genres", rowGenre);
        return row(rowGenre == null ? 0 : num(rowGenre), genre == null ? "All" : str(genre.get("name")), "vod", items);
    }

    List<Object> vodRows(Session s) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> g : list("genres")) {
            Map<String, Object> row = vodRow(s, g.get("id"), null);
            if (!((List<Object>) row.get("recommendations")).isEmpty()) rows.add(row);
        }
        return rows;
    }

    // ---- homepage items and rows ----

    static Map<String, Object> row(long id, String title, String rowType, List<Object> items) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("rowId", id);
        row.put("title", title);
        row.put("name", title);
        row.put("rowType", rowType);
        row.put("rowStyle", "Normal");
        row.put("recommendations", items);
        return row;
    }

    /** One card: a channel, VOD, EPG event (TV), recording, category or web video, built from its record. */
    Map<String, Object> item(Session s, String type, Object id) {
        Map<String, Object> source;
        Map<String, Object> r = new LinkedHashMap<>();
        switch (type) {
            case "Channel" -> {
                source = channel(id);
                r.put("title", source.get("name"));
                r.put("image", source.get("logo"));
                r.put("channelId", source.get("id"));
                r.put("channelName", source.get("name"));
                r.put("channelLogo", source.get("logo"));
                r.put("isLocked", !subscribed(s, id));
            }
            case "VOD" -> {
                source = vod(id);
                r.put("image", source.get("posterUrl"));
                r.put("wideImage", source.get("imageUrl"));
                r.put("posterUrl", source.get("posterUrl"));
                r.put("backdropUrl", source.get("imageUrl"));
                r.put("isLocked", !holdsVod(s, id));
            }
            case "TV", "Recording" -> {
                source = event(id);
                Map<String, Object> channel = channel(source.get("channelId"));
                r.put("image", source.get("imageUrl"));
                r.put("wideImage", source.get("imageUrl"));
                r.put("channelId", channel.get("id"));
                r.put("channelName", channel.get("name"));
                r.put("channelLogo", channel.get("logo"));
                r.put("eventId", source.get("id"));
                for (String k : new String[]{"start", "end"}) r.put(k, source.get(k));
                r.put("startTime", source.get("start"));
                r.put("endTime", source.get("end"));
            }
            case "Category" -> {
                source = byId("categories", id);
                if (source == null) throw new Failure(UNKNOWN, "Unknown category " + id);
                r.put("title", source.get("name"));
                r.put("image", source.get("imageUrl"));
            }
            case "Youtube", "XVideos", "Pornhub" -> {
                source = byId("webVideos", id);
                if (source == null || !type.equals(source.get("type"))) throw new Failure(UNKNOWN, "Unknown video " + id);
                r.put("externalId", source.get("externalId"));
                r.put("image", source.get("imageUrl"));
                r.put("wideImage", source.get("imageUrl"));
            }
            case "Image" -> {
                // An image card: enlarged on click, or a link (in-app deep link or web page).
                source = byId("images", id);
                if (source == null) throw new Failure(UNKNOWN, "Unknown image " + id);
                r.put("image", source.get("imageUrl"));
                r.put("imageActionType", source.get("imageActionType"));
                r.put("imageActionUrl", source.get("imageActionUrl"));
            }
            default -> throw new Failure(UNKNOWN, "Unknown item type " + type);
        }
        for (String k : new String[]{"title", "description", "genres", "rating", "duration"})
            if (source.get(k) != null) r.putIfAbsent(k, source.get(k));
        r.put("id", num(id));
        r.put("itemId", num(id));
        r.put("type", type);
        r.put("itemType", type);
        return outMap(r);
    }

    List<Object> myList(Session s) {
        if (s.profile == null) return new ArrayList<>();
        return (List<Object>) s.profile.computeIfAbsent("_myList", k -> new ArrayList<>());
    }

    void setMyList(Session s, Map<String, Object> body, boolean add) {
        item(s, str(body.get("type")), body.get("id"));
        List<Object> list = myList(s);
        list.removeIf(o -> num(((Map<String, Object>) o).get("id")).equals(num(body.get("id")))
                && String.valueOf(((Map<String, Object>) o).get("type")).equals(str(body.get("type"))));
        if (!add) return;
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", num(body.get("id")));
        entry.put("type", str(body.get("type")));
        entry.put("reminderTime", num(body.get("reminderTime")));
        list.add(entry);
    }

    /** The data's "homepageRows": fixed items, or a source computed from state (my list, recordings, genre, category). */
    Map<String, Object> homepageRow(Session s, Map<String, Object> spec) {
        List<Object> items = new ArrayList<>();
        String source = str(spec.getOrDefault("_source", "items"));
        if (source.equals("myList")) {
            for (Object o : myList(s)) items.add(item(s, str(((Map<String, Object>) o).get("type")), ((Map<String, Object>) o).get("id")));
        } else if (source.equals("recordings")) {
            for (Long id : recordingIds(s)) items.add(item(s, "Recording", id));
        } else if (source.equals("live")) {
            long now = now();
            for (Map<String, Object> c : list("channels")) {
                if (!subscribed(s, c.get("id"))) continue;
                for (Map<String, Object> e : eventsOfDay(c, Math.floorDiv(now, DAY_MS)))
                    if (num(e.get("_startMs")) <= now && num(e.get("_endMs")) > now) items.add(item(s, "TV", e.get("id")));
            }
        } else if (source.startsWith("genre:")) {
            items.addAll((List<Object>) vodRow(s, source.substring(6), null).get("recommendations"));
        } else {
            for (Object o : (List<Object>) spec.getOrDefault("_items", List.of()))
                items.add(item(s, str(((Map<String, Object>) o).get("type")), ((Map<String, Object>) o).get("id")));
        }
        Map<String, Object> row = outMap(spec);
        row.put("recommendations", items);
        return row;
    }

    List<Object> homepageRows(Session s, String listName) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> spec : list("homepageRows"))
            if (listName == null || ids(data.get(listName)).contains(num(spec.get("id")))) rows.add(homepageRow(s, spec));
        return rows;
    }

    Map<String, Object> homepageRowById(Session s, Object id) {
        Map<String, Object> spec = byId("homepageRows", id);
        if (spec == null) throw new Failure(UNKNOWN, "Unknown row " + id);
        return homepageRow(s, spec);
    }

    Map<String, Object> category(Session s, Object id) {
        Map<String, Object> category = byId("categories", id);
        if (category == null) throw new Failure(UNKNOWN, "Unknown category " + id);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> c : list("channels"))
            if (ids(c.get("_categories")).contains(num(id))) items.add(item(s, "Channel", c.get("id")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("category", outMap(category));
        answer.put("recommendations", List.of(row(num(id), str(category.get("name")), "category", items)));
        return answer;
    }

    /** Titles that contain the search text, case-insensitively: VODs, channels and the next day's events. */
    List<Object> search(Session s, Map<String, Object> body) {
        String text = String.valueOf(body.getOrDefault("search", "")).toLowerCase(Locale.ROOT);
        Object genre = body.get("genresId");
        List<Object> vods = new ArrayList<>(), channels = new ArrayList<>(), events = new ArrayList<>();
        for (Map<String, Object> v : list("vods"))
            if (str(v.get("title")).toLowerCase(Locale.ROOT).contains(text)
                    && (genre == null || ids(v.get("_genres")).contains(num(genre)))) vods.add(item(s, "VOD", v.get("id")));
        if (genre == null) {
            for (Map<String, Object> c : list("channels"))
                if (str(c.get("name")).toLowerCase(Locale.ROOT).contains(text)) channels.add(item(s, "Channel", c.get("id")));
            Map<String, Object> range = new LinkedHashMap<>(Map.of("from", now(), "to", now() + DAY_MS));
            for (Object e : events(s, range)) {
                Map<String, Object> ev = (Map<String, Object>) e;
                if (str(ev.get("title")).toLowerCase(Locale.ROOT).contains(text) && events.size() < 30) events.add(item(s, "TV", ev.get("id")));
            }
        }
        List<Object> rows = new ArrayList<>();
        if (!channels.isEmpty()) rows.add(row(1, "Channels", "search", channels));
        if (!events.isEmpty()) rows.add(row(2, "TV", "search", events));
        if (!vods.isEmpty()) rows.add(row(3, "VOD", "search", vods));
        return rows;
    }

    /** More items like the given one: VODs of its genre, or later events on its channel. */
    List<Object> recommendations(Session s, Map<String, Object> body) {
        List<Object> items = nextPlayback(s, body);
        return items.isEmpty() ? new ArrayList<>() : List.of(row(0, "More like this", "recommendations", items));
    }

    List<Object> nextPlayback(Session s, Map<String, Object> body) {
        String type = str(body.get("type"));
        Object id = body.get("id");
        List<Object> items = new ArrayList<>();
        if ("VOD".equals(type)) {
            List<Long> genres = body.get("genresId") != null ? ids(body.get("genresId")) : ids(vod(id).get("_genres"));
            for (Map<String, Object> v : list("vods"))
                if (!num(v.get("id")).equals(num(id)) && !Collections.disjoint(genres, ids(v.get("_genres")))) items.add(item(s, "VOD", v.get("id")));
        } else if ("TV".equals(type) || "Recording".equals(type)) {
            Map<String, Object> e = event(id);
            for (Map<String, Object> next : eventsOfDay(channel(e.get("channelId")), Math.floorDiv(num(e.get("_startMs")), DAY_MS)))
                if (num(next.get("_startMs")) >= num(e.get("_endMs")) && items.size() < 5) items.add(item(s, "TV", next.get("id")));
        } else if ("Youtube".equals(type) && byId("webVideos", id) != null) {
            // The web videos related to this one, as the data lists them.
            for (Long related : ids(byId("webVideos", id).get("_related")))
                items.add(item(s, str(byId("webVideos", related).get("type")), related));
        }
        return items;
    }

    Map<String, Object> preview(Session s, Map<String, Object> body) {
        String type = str(body.get("type"));
        Object id = body.get("id");
        return switch (type) {
            case "Channel" -> stream(s, "preview", "channel-" + num(channel(id).get("id")), null, null);
            case "VOD" -> stream(s, "preview", "vod-" + num(vod(id).get("id")), null, null);
            case "TV", "Recording" -> stream(s, "preview", "event-" + num(event(id).get("id")), null, null);
            default -> throw new Failure(UNKNOWN, "No preview for " + type);
        };
    }

    // ---- recordings (identified by their event id), with the customer's quota in minutes ----

    List<Long> recordingIds(Session s) {
        return (List<Long>) s.customer.computeIfAbsent("_recordings", k -> new ArrayList<Long>());
    }

    Map<String, Object> recording(Session s, Object eventId) {
        if (!recordingIds(s).contains(num(eventId))) throw new Failure(RECORDING_UNKNOWN, "Unknown recording " + eventId);
        Map<String, Object> e = event(eventId);
        Map<String, Object> dto = eventDto(s, e);
        dto.put("eventId", e.get("id"));
        dto.put("expiration", date(num(e.get("_endMs")) + 30 * DAY_MS));
        dto.put("isPlayable", num(e.get("_endMs")) <= now());
        dto.put("isDeviceTypeAllowed", true);
        return dto;
    }

    Map<String, Object> addRecording(Session s, Object eventId) {
        Map<String, Object> e = event(eventId);
        if (!recordingIds(s).contains(num(eventId))) {
            long used = num(customer(s).get("recordingsUsed"));
            long minutes = (num(e.get("_endMs")) - num(e.get("_startMs"))) / 60000;
            if (used + minutes > num(s.customer.getOrDefault("recordingsTotal", 0L)))
                throw new Failure(QUOTA_EXCEEDED, "Recording quota exceeded");
            recordingIds(s).add(num(eventId));
        }
        return recording(s, eventId);
    }

    void deleteRecording(Session s, Object eventId) {
        if (!recordingIds(s).remove(num(eventId))) throw new Failure(RECORDING_UNKNOWN, "Unknown recording " + eventId);
    }

    Map<String, Object> recordingStream(Session s, Object eventId) {
        Map<String, Object> e = event(recording(s, eventId).get("eventId"));
        if (num(e.get("_startMs")) > now()) throw new Failure(STREAM_UNAVAILABLE, "Recording not started");
        Map<String, Object> stream = stream(s, "recording", num(eventId), null, "channel:" + num(e.get("channelId")));
        stream.put("isPinProtected", pinProtected(s, e.get("ageRating")));
        return stream;
    }

    // ---- ratings, edges, apps ----

    String rating(Object age) {
        Object image = ((Map<String, Object>) data.getOrDefault("ratings", Map.of())).get(String.valueOf(num(age)));
        return image == null ? "" : (String) out(image);
    }

    List<Object> edges(Object vendorsId) {
        List<Object> edges = new ArrayList<>();
        for (Map<String, Object> e : list("edges"))
            if (vendorsId == null || num(vendorsId).equals(num(e.get("_vendor")))) edges.add(out(e));
        return edges;
    }
}
