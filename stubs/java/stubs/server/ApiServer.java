/*
 * A local stand-in for the app's backend, for runs and tests. The real API can't be had, so this
 * small server on the JDK's HTTP server (bound to 127.0.0.1 only) serves the endpoints the app
 * calls from its start to the home feed, plus login, ad posting, cart, favourites, saved searches and chats. Every
 * answer is computed from what it stores and what it is sent: reference data (countries,
 * languages, category tree, translations, feed scheme) and seed ads come from
 * stubs/data/api-data.json; posted ads appear in searches, a login issues a token that
 * authenticated calls must carry as "Authorization: Bearer <token>", and counters count.
 * Start: ApiServer.start(0) in tests, or `java stubs.server.ApiServer [port]` (default 8089).
 */
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class ApiServer {

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).lenient();
    private static final int ACTIVE = 2; // status_id of a published, visible ad
    private static final Pattern FILTER_PARAM = Pattern.compile("parameters\\[(\\d+)](?:\\[(\\w*)])?"); // a search's filter param: parameters[id], parameters[id][from|to|i]

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private ChatSocket socket;

    private ApiServer(HttpServer http, ExecutorService executor, Store store) {
        this.http = http;
        this.executor = executor;
        this.store = store;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the data file found by {@link #dataFile()}. */
    public static ApiServer start(int port) throws IOException {
        Store store = new Store(JSON.fromJson(Files.readString(dataFile())));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0); // behind the chat socket's front on port
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        ApiServer server = new ApiServer(http, executor, store);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        server.socket = store.socket = new ChatSocket(port, http.getAddress().getPort(), executor, token -> {
            synchronized (store) {
                return store.userOfSocketToken(token);
            }
        });
        return server;
    }

    public int port() { return socket.port(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        try {
            socket.stop();
        } catch (IOException ignored) {
            // already closed
        }
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API server listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    /** System property stubs.api.data, else stubs/data/api-data.json in the working directory or a parent of it. */
    static Path dataFile() {
        String property = System.getProperty("stubs.api.data");
        if (property != null) return Paths.get(property);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/data/api-data.json");
            if (Files.isRegularFile(candidate)) return candidate;
        }
        throw new IllegalStateException("stubs/data/api-data.json not found; set -Dstubs.api.data=<path>");
    }

    // ---- HTTP plumbing ----

    /** An error answer: status plus a JSON body in the shape the app's error mapping reads. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final Object body;

        HttpError(int status, Object body) {
            super(String.valueOf(body), null, false, false);
            this.status = status;
            this.body = body;
        }

        /** ApiError {code, message, status}, read by ErrorMapper for codes other than 401 and 422. */
        static HttpError api(int status, String message) {
            return new HttpError(status, map("code", 0, "message", message, "status", status));
        }

        /** 422: a list of ModelError {field, message}, read by InvalidModelException.fromResponse. */
        static HttpError invalid(String field, String message) {
            return new HttpError(422, List.of(map("field", field, "message", message)));
        }
    }

    /** One request: method, path without the leading slash, query, headers and body. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final HttpExchange exchange;
        final String body;
        final byte[] raw;
        final String base;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String p = exchange.getRequestURI().getPath();
            this.path = p.replaceAll("^/+|/+$", "");
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                this.raw = in.readAllBytes();
                this.body = new String(raw, StandardCharsets.UTF_8);
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            this.base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/";
        }

        String q(String name) { return query.get(name); }

        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        Object json() {
            try {
                return body.isBlank() ? null : copy(JSON.fromJson(body), null);
            } catch (IOException | RuntimeException e) {
                throw HttpError.api(400, "Malformed JSON body: " + e.getMessage());
            }
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> jsonObject() {
            Object value = json();
            if (!(value instanceof Map)) throw HttpError.api(400, "A JSON object body is required");
            return (Map<String, Object>) value;
        }

        /** Bearer token from the Authorization header, or null. */
        String token() {
            String auth = header("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(exchange);
            Matcher image = Pattern.compile("images/([\\w.-]+)\\.png").matcher(req.path);
            if (req.method.equals("GET") && image.matches()) {
                bytes = png(image.group(1));
                type = "image/png";
            } else if (req.method.equals("GET") && req.path.matches("uploads/\\d+\\.jpg")) {
                synchronized (store) {
                    bytes = store.uploads.get(asLong(req.path.replaceAll("\\D", "")));
                }
                if (bytes == null) throw HttpError.api(404, "No such image");
                type = "image/jpeg";
            } else {
                Object answer;
                synchronized (store) {
                    answer = store.route(req);
                }
                bytes = JSON.toJson(copy(answer, req.base)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            bytes = JSON.toJson(e.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            bytes = JSON.toJson(HttpError.api(500, String.valueOf(e)).body).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (var out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A plain PNG whose colour follows from the name, so each ad image looks different. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        float hue = (name.hashCode() & 0xffff) / 65536f;
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
        g.fillRect(0, 0, 320, 240);
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.65f));
        g.fillOval(100, 60, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- JSON helpers ----

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /**
     * Deep copy. Whole numbers, which Moshi reads as Double, become Long so they are written without
     * ".0". For output (base not null) "@/x" becomes base + "x" and internal "__" keys are dropped.
     */
    @SuppressWarnings("unchecked")
    static Object copy(Object value, String base) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && Math.abs((Double) value) < 9e15) {
            return ((Double) value).longValue();
        }
        if (base != null && value instanceof String && ((String) value).startsWith("@/")) return base + ((String) value).substring(2);
        if (value instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> {
                if (base == null || !k.startsWith("__")) m.put(k, copy(v, base));
            });
            return m;
        }
        if (value instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object v : (List<Object>) value) l.add(copy(v, base));
            return l;
        }
        return value;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(k, v); // repeated keys (the app re-adds some to next-page URLs): first one wins
        }
        return out;
    }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    static Long asLong(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof String) {
            try {
                String s = ((String) o).trim();
                return s.isEmpty() ? null : (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    static int intParam(String value, int fallback) {
        Long l = asLong(value);
        return l == null ? fallback : l.intValue();
    }

    static boolean truthy(Object o) {
        return Boolean.TRUE.equals(o) || "true".equals(o) || "1".equals(o) || Long.valueOf(1).equals(o);
    }

    static String toJson(Object o) { return JSON.toJson(o); }

    static boolean blank(Object o) { return o == null || o.toString().isBlank(); }

    // ---- state and endpoints ----

    @SuppressWarnings("unchecked")
    static final class Store {
        final Map<String, Object> data;
        final List<Map<String, Object>> ads;
        final List<Map<String, Object>> users;
        final Map<String, Long> tokens = new HashMap<>();
        final Map<String, Map<String, Object>> pushTokens = new LinkedHashMap<>();
        final Map<String, Set<Long>> carts = new HashMap<>();
        final Map<String, Set<Long>> viewed = new HashMap<>(); // ad ids whose details each User-Hash opened
        final Map<Object, Set<Long>> favorites = new HashMap<>();
        final Map<Long, Map<String, Object>> drafts = new HashMap<>();
        final Map<Long, byte[]> uploads = new HashMap<>(); // the photos uploaded to drafts, by image id
        final List<Object> events = new ArrayList<>();
        final List<Map<String, Object>> modals = new ArrayList<>();
        final List<Map<String, Object>> subscriptions = new ArrayList<>();
        final List<Map<String, Object>> complaints = new ArrayList<>();
        final List<Map<String, Object>> cvResponses = new ArrayList<>();
        final List<Map<String, Object>> freedomComments = new ArrayList<>();
        final List<Map<String, Object>> sms = new ArrayList<>(); // the SMS codes sent, newest last
        final List<Map<String, Object>> restoreRequests = new ArrayList<>();
        final List<Map<String, Object>> feedbacks = new ArrayList<>();
        final List<Map<String, Object>> callBacks = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>(); // the orders checked out from carts, with their (unpaid) payment
        final List<Map<String, Object>> galleries = new ArrayList<>(); // the profiles' photo albums: user_id, id, title, photos
        final List<Map<String, Object>> supplierOrders = new ArrayList<>(); // the delivery forms suppliers sent
        long seq; // order of ads and saved searches, for "new since" counters
        long nextId = 5000;
        int logins;
        ChatSocket socket;

        Store(Object raw) {
            data = (Map<String, Object>) copy(raw, null);
            ads = (List<Map<String, Object>>) data.getOrDefault("ads", new ArrayList<>());
            users = (List<Map<String, Object>>) data.getOrDefault("users", new ArrayList<>());
            for (Map<String, Object> ad : ads) {
                ad.put("__seq", ++seq);
                nextId = Math.max(nextId, asLong(ad.get("id")) + 1);
            }
        }

        List<Map<String, Object>> list(String key) {
            Object value = data.get(key);
            return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<>();
        }

        Object route(Req r) {
            String m = r.method, p = r.path;
            Matcher x;
            switch (m + " " + p) {
                case "GET v3/languages": return list("languages");
                case "GET v3/countries": return countries();
                case "GET v3/cities/all": return cities(r.q("country_id"));
                case "POST v3/experiments": return experiments(r.jsonObject());
                case "PUT v3/tokens/update-link": return updatePushToken(r);
                case "GET v3/translations": return translations(r);
                case "POST api/v3/event": return event(r);
                case "GET v3/categories/tree": return tree(list("categories"), !"0".equals(r.q("with_duplicates")), country(r));
                case "GET v3/feed-elements/scheme": return scheme(asLong(r.q("category_id")));
                case "GET v3/ads/search": return search(r);
                case "GET v3/ads/filters": return filters(r);
                case "GET v3/params/filter": return list("filter_params");
                case "GET v3/marketplace/cart/cart/ids": return new ArrayList<>(cart(r));
                case "GET v3/marketplace/cart/cart": return cartAds(r);
                case "GET v3/marketplace/cart/details": return cartDetails(cart(r));
                case "GET v3/favorites/ids/my": return map("ids", new ArrayList<>(favorites(r)));
                case "GET v3/ads/my/favorite": return favoriteAds(r);
                case "DELETE v3/favorites/delete/all": favorites(r).clear(); return map();
                case "GET v3/products/all/ad": return map("items", list("products"));
                case "GET v3/subscriptions/unread-count": return map("count", unreadCount(requireUser(r)));
                case "POST v3/subscriptions": return subscribe(r);
                case "GET v3/subscriptions": return savedSearches(requireUser(r));
                case "GET v3/subscriptions/check": return savedSearchId(requireUser(r), r.query);
                case "DELETE v3/subscriptions/delete-all": { Object id = requireUser(r).get("id"); subscriptions.removeIf(s -> s.get("user_id").equals(id)); return map(); }
                case "POST v3/user-modals": return userModal(r);
                case "POST v3/parsers/url": return parseLink(parseForm(r.body).get("url"));
                case "POST v3/users/login": return login(r.jsonObject());
                case "GET v3/profiles": return profile(requireUser(r), r.token());
                case "GET v3/users/get-user-status": return userStatus(r);
                case "GET v3/business-profile/profiles/full": return businessProfile(requireUser(r));
                case "GET v3/business-profile/features/loyalty-system": return ((Map<String, Object>) requireUser(r).getOrDefault("business_profile", map())).getOrDefault("features", map());
                // the loyalty club: the user's micromarkets (a level in each category they sell in) and the level changes not yet shown
                case "GET v3/user-micromarkets": return microMarkets(requireUser(r), r);
                case "GET v3/user-events": return requireUser(r).getOrDefault("loyalty_events", List.of());
                case "POST v32/params/posting": return postingParams(asLong(r.jsonObject().get("category_id")), country(r));
                // the supplier flow's stories and delivery methods (posting in Ukraine)
                case "GET v3/marketplace/supplier/stories": return list("supplier_stories");
                case "GET v3/marketplace/supplier/delivery": return data.get("supplier_delivery");
                // a delivery method's form, the order it sends and the thank-you page that shows the order kept
                case "POST v3/marketplace/supplier/order": return supplierOrder(requireUser(r), r);
                case "GET v3/marketplace/supplier/order/last": return supplierThankYou(requireUser(r));
                case "GET v3/ads/my/active": return myAds(r, "1,2,3,5");
                case "POST v4/chat-update/unread-count": return map("count", unreadMessages(requireUser(r)));
                case "POST v4/message/send": return sendMessage(requireUser(r), r.jsonObject());
                case "POST v4/message/retrieve": return retrieveMessages(requireUser(r), r.jsonObject());
                case "POST v4/message/soft-delete": return deleteMessage(requireUser(r), r.jsonObject());
                case "POST v4/chat-update/get-paginated": return chatUpdates(requireUser(r), r.jsonObject());
                // the notice (trigger chat) a buyer's call or favourite sends to the ad's owner
                case "POST v3/messages/trigger-auto-message": return triggerMessage(requireUser(r), r.jsonObject());
                case "GET v3/accounts/balance": return walletBalance(requireUser(r), "wallet_balance", r);
                case "GET v3/accounts/all-balances": { Map<String, Object> u = requireUser(r); return map("main", walletBalance(u, "wallet_balance", r), "bonus", walletBalance(u, "bonus_balance", r)); }
                case "POST v32/posting-ads/temp": return newDraft(r);
                case "POST v3/images/upload": return uploadImage(r);
                case "POST v3/chats/upload": requireUser(r); return chatImage(r); // an image sent in a conversation
                // Complaints about an ad or a user (the ad page, the seller's profile, a conversation)
                case "POST v3/ads/complaint/create": return complaint(r, "ad_id");
                case "POST v3/users/complaint/create": return complaint(r, "to_user_id");
                // The users the signed-in user has blocked (a seller's profile reads it to show or hide itself)
                case "GET v4/user/blocked-list": return requireUser(r).getOrDefault("blocked_ids", List.of());
                case "POST v4/user/block": return blockUsers(requireUser(r), r.jsonObject(), true);
                case "POST v4/user/unblock": return blockUsers(requireUser(r), r.jsonObject(), false);
                // the own profile's efficiency: its metrics, a metric's series over the user's ads, recommendations
                case "GET v3/user-analytics/measurements": requireUser(r); return list("efficiency_measurements");
                case "GET v3/user-analytics/series": return userSeries(requireUser(r), r);
                case "GET v3/categories/recommendations": requireUser(r); return data.get("efficiency_recommendations");
                // an own ad's statistics: its metrics and a metric's series over the ad
                case "GET v3/ad-analytics/measurements": requireUser(r); return list("efficiency_measurements");
                case "GET v3/ad-analytics/series": return adSeries(myAd(r, asLong(r.q("ad_id"))), r);
                // the own business profile's feature edits (greeting message)
                case "PUT v3/business-profile/features/loyalty-system": return editBusinessFeatures(requireUser(r), r.jsonObject());
                // the own profile's edits (name and bio, email, phone)
                case "PUT v3/profiles/update-field": return updateProfileField(requireUser(r), r.jsonObject(), r.token());
                // sign-up with the SMS code, its resend, and password recovery
                case "POST v3/users": return register(r.jsonObject());
                case "POST v3/users/verify": return verify(r.jsonObject());
                case "POST v3/users/sms-resend": return smsResend(r.jsonObject());
                case "POST v3/users/restore-password": return restorePassword(r.jsonObject());
                // the app version's status (forced update), recommended ads
                case "GET v3/versions/status": return versionStatus(r);
                case "GET v3/ads/recommendation-by-user": return recommendations(r);
                // the seller's own ads: the sold list, the campaign products their edit page reads
                case "GET v3/ads/my/sold": return myAds(r, "8");
                case "GET v3/campaign-params/products": return list("campaign_products");
                // the wallet's top-up sums and limits and the user's auto-refill setting
                case "GET v3/wallet-prices": requireUser(r); return walletPrices(r);
                case "GET v3/wallet-price-limits": requireUser(r); return walletLimits(r);
                case "GET v3/auto-replenish/info": return autoReplenish(requireUser(r));
                case "GET v3/auto-replenish": return autoReplenishMethods(requireUser(r));
                case "POST v3/auto-replenish": { Map<String, Object> u = requireUser(r); u.put("auto_replenish", r.jsonObject()); return autoReplenish(u); }
                case "DELETE v3/auto-replenish": requireUser(r).remove("auto_replenish"); return map();
                case "GET v3/campaign-stats/by-user": requireUser(r); return map("count", 0, "sum", null, "currency", null); // no daily campaigns are stored
                // a call back the user asks for (the callback link, a chat's button)
                case "POST v3/call-backs": { Map<String, Object> kept = new LinkedHashMap<>(r.jsonObject()); Map<String, Object> u = user(r); kept.put("from_user_id", u == null ? null : u.get("id")); callBacks.add(kept); return map(); }
                // settings: the menu's sections and pages, the password change; the ratings users send (CSAT); the cart's free-item limits
                case "GET v3/pages/menu-sections": return list("menu_sections");
                case "POST v3/profiles/change-password": return changePassword(requireUser(r), r.jsonObject(), r.token());
                case "POST feedback/v3/feedbacks": return feedback(r.jsonObject());
                case "GET v3/marketplace/cart/cart/limits": return cartLimits(cart(r));
                // the cart's checkout: its form, the order it places, the order's payment (a stand-in: unpaid)
                case "POST v3/marketplace/cart/cart/checkout/form": return checkoutForm(r);
                case "POST v3/marketplace/cart/cart/checkout": return checkout(r, requireUser(r));
                case "POST v3/purchases/create-freedom-buyer-order": return freedomOrder(requireUser(r), r.jsonObject());
                // the own profile's photo albums: an image uploaded for one, a new album
                case "POST v3/galleries/images": return galleryImage(r);
                case "POST v3/galleries": return saveGallery(requireUser(r), map("id", nextId++), r.jsonObject());
                case "GET _stubs/state": return state();
                default: break;
            }
            if ((x = Pattern.compile("v3/ads/details/(\\d+)").matcher(p)).matches() && m.equals("GET")) {
                Map<String, Object> ad = ad(Long.parseLong(x.group(1)));
                ad.put("views", asLong(ad.getOrDefault("views", 0L)) + 1);
                if (r.header("User-Hash") != null) viewed.computeIfAbsent(r.header("User-Hash"), k -> new LinkedHashSet<>()).add(asLong(ad.get("id")));
                Map<String, Object> full = renderAd(ad);
                Map<String, Object> viewer = user(r);
                full.put("is_favorite", viewer != null && favorites.getOrDefault(viewer.get("id"), Set.of()).contains(asLong(ad.get("id"))));
                full.putIfAbsent("params", List.of());
                full.putIfAbsent("features", List.of());
                full.putIfAbsent("can_free_push", false);
                return full;
            }
            if ((x = Pattern.compile("v3/ads/related-items/(\\d+)").matcher(p)).matches() && m.equals("GET")) {
                Map<String, Object> ad = ad(Long.parseLong(x.group(1)));
                r.query.putIfAbsent("category_id", String.valueOf(ad.get("category_id")));
                return search(r, ad);
            }
            // promo codes the server gives
            if ((x = Pattern.compile("v3/codes/apply/([^/]+)").matcher(p)).matches() && m.equals("POST")) return applyPromoCode(requireUser(r), x.group(1));
            if ((x = Pattern.compile("v3/users/(\\d+)").matcher(p)).matches() && m.equals("GET")) {
                Map<String, Object> u = new LinkedHashMap<>(userById(Long.parseLong(x.group(1))));
                u.remove("password");
                u.remove("email");
                return u;
            }
            if ((x = Pattern.compile("v3/business-profile/profiles/(\\d+)").matcher(p)).matches() && m.equals("GET")) {
                Map<String, Object> u = userById(Long.parseLong(x.group(1)));
                if (u.get("business_profile") != null) return u.get("business_profile"); // its features: company name, phones
                return map("business", truthy(u.get("business")), "features", map());
            }
            // the search and category filter of a profile's list of ads (one's own or a seller's)
            if ((x = Pattern.compile("v3/params/profile-filter/([^/]+)/(\\d+)").matcher(p)).matches() && m.equals("GET")) return profileFilter(x.group(1), Long.parseLong(x.group(2)));
            if ((x = Pattern.compile("v3/ads/active/(\\d+)").matcher(p)).matches() && m.equals("GET")) {
                r.query.put("user_id", x.group(1));
                return search(r);
            }
            if ((x = Pattern.compile("v3/marketplace/cart/cart/(\\d+)").matcher(p)).matches()) {
                long id = Long.parseLong(x.group(1));
                if (m.equals("POST")) cart(r).add(asLong(ad(id).get("id")));
                else if (m.equals("DELETE")) cart(r).remove(id);
                else throw notFound(r);
                return map();
            }
            // a free item's cart button and the limit it meets, the cart's items that fill that limit, and one of them replaced by the item
            if ((x = Pattern.compile("v3/marketplace/cart/cart/check-limits/(\\d+)").matcher(p)).matches() && m.equals("GET")) return checkLimits(cart(r), ad(Long.parseLong(x.group(1))));
            if ((x = Pattern.compile("v3/marketplace/cart/cart/get-replace/(category|country)/(\\d+)").matcher(p)).matches() && m.equals("GET")) {
                Map<String, Object> ad = ad(Long.parseLong(x.group(2)));
                List<Object> with = new ArrayList<>();
                for (long id : limitFillers(cart(r), ad, x.group(1))) with.add(renderAd(ad(id)));
                return map("item", renderAd(ad), "replace_with", with);
            }
            if ((x = Pattern.compile("v3/marketplace/cart/cart/replace/(\\d+)/(\\d+)").matcher(p)).matches() && m.equals("POST")) {
                long added = asLong(ad(Long.parseLong(x.group(2))).get("id"));
                if (!cart(r).remove(Long.parseLong(x.group(1)))) throw HttpError.api(409, "This item is no longer in your cart.");
                cart(r).add(added);
                return map();
            }
            if ((x = Pattern.compile("v3/favorites/(create|delete)/(\\d+)").matcher(p)).matches()) {
                long id = Long.parseLong(x.group(2));
                if (m.equals("POST") && x.group(1).equals("create")) favorites(r).add(asLong(ad(id).get("id")));
                else if (m.equals("DELETE") && x.group(1).equals("delete")) favorites(r).remove(id);
                else throw notFound(r);
                return map();
            }
            // A job seeker's CVs and applying to a job ad with one of them
            if ((x = Pattern.compile("v4/resumes/fetch/(\\d+)").matcher(p)).matches() && m.equals("GET")) {
                ad(Long.parseLong(x.group(1)));
                return resumes(r, requireUser(r));
            }
            if ((x = Pattern.compile("v4/message/send-response/adid/(\\d+)/resumeid/(\\d+)").matcher(p)).matches() && m.equals("POST")) {
                return apply(requireUser(r), Long.parseLong(x.group(1)), Long.parseLong(x.group(2)));
            }
            if ((x = Pattern.compile("v32/posting-ads/temp/(\\d+)").matcher(p)).matches() && m.equals("PUT")) {
                draft(r, Long.parseLong(x.group(1))).putAll(r.jsonObject());
                return map();
            }
            if ((x = Pattern.compile("v32/posting-ads/(\\d+)/update-publish").matcher(p)).matches() && m.equals("POST")) {
                long id = Long.parseLong(x.group(1)); // an own ad already posted (the edit link's form publishes it) is updated in place
                return drafts.containsKey(id) ? publish(r, id) : editAd(r, id);
            }
            // the seller's own ads: an own ad's details and tips for editing, its edit and its deactivation
            if ((x = Pattern.compile("v3/ads/my-ad-details/(\\d+)").matcher(p)).matches() && m.equals("GET")) return myAdDetails(r, Long.parseLong(x.group(1)));
            if ((x = Pattern.compile("v3/ads/my-ad-recommendations/(\\d+)").matcher(p)).matches() && m.equals("GET")) return data.getOrDefault("ad_recommendations", map());
            if ((x = Pattern.compile("v3/ad-analytics/general/(\\d+)").matcher(p)).matches() && m.equals("GET")) return adGeneral(myAd(r, Long.parseLong(x.group(1))));
            if ((x = Pattern.compile("v32/posting-ads/(\\d+)").matcher(p)).matches() && m.equals("GET")) return myAdDetails(r, Long.parseLong(x.group(1)));
            if ((x = Pattern.compile("v32/posting-ads/(\\d+)").matcher(p)).matches() && m.equals("PUT")) return editAd(r, Long.parseLong(x.group(1)));
            if ((x = Pattern.compile("v3/catalog/ads/(\\d+)/deactivate").matcher(p)).matches() && m.equals("PUT")) { myAd(r, Long.parseLong(x.group(1))).put("status_id", 8L); return map(); }
            // promoting an own ad: the campaign builder's prices and durations, and the ad sent back to the active ads before paying
            if ((x = Pattern.compile("v3/campaign-params/ad/(\\d+)(/loyalty)?").matcher(p)).matches() && m.equals("GET")) return campaignParams(myAd(r, Long.parseLong(x.group(1))));
            if ((x = Pattern.compile("v32/posting-ads/republish/(\\d+)").matcher(p)).matches() && m.equals("POST")) { myAd(r, Long.parseLong(x.group(1))).put("status_id", (long) ACTIVE); return map(); }
            // a Freedom ad's item and the seller's comments on it
            if ((x = Pattern.compile("freedom/v3/items/get-by-ad-id/(\\d+)").matcher(p)).matches() && m.equals("GET")) {
                Object item = ad(Long.parseLong(x.group(1))).get("freedom_item");
                if (item == null) throw notFound(r);
                return item;
            }
            if (p.equals("freedom/v3/commentaries") && m.equals("POST")) return freedomComment(requireUser(r), r.jsonObject());
            // a user's photo albums, an album's photos, an own album's edit and deletion
            if ((x = Pattern.compile("v3/galleries/user/(\\d+)").matcher(p)).matches() && m.equals("GET")) {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> g : galleries) {
                    List<Map<String, Object>> photos = (List<Map<String, Object>>) g.get("photos");
                    if (g.get("user_id").equals(asLong(x.group(1)))) items.add(map("id", g.get("id"), "title", g.get("title"), "cover_url", photos.isEmpty() ? null : photos.get(0).get("thumbnail_url")));
                }
                return map("items", items);
            }
            if ((x = Pattern.compile("v3/galleries/(\\d+)/photos").matcher(p)).matches() && m.equals("GET")) return map("items", gallery(null, asLong(x.group(1))).get("photos"));
            if ((x = Pattern.compile("v3/galleries/(\\d+)").matcher(p)).matches() && m.equals("PUT")) { Map<String, Object> u = requireUser(r); return saveGallery(u, gallery(u, asLong(x.group(1))), r.jsonObject()); }
            if ((x = Pattern.compile("v3/galleries/(\\d+)").matcher(p)).matches() && m.equals("DELETE")) { galleries.remove(gallery(requireUser(r), asLong(x.group(1)))); return map(); }
            if ((x = Pattern.compile("v3/marketplace/supplier/delivery/(\\w+)").matcher(p)).matches() && m.equals("GET")) return deliveryForm(x.group(1), r);
            // a micromarket, a level's achievements, the levels' prices, a level kept for its time, a shown level change
            if ((x = Pattern.compile("v3/user-micromarkets/category/(\\d+)").matcher(p)).matches() && m.equals("GET")) return microMarket(microMarketOf(requireUser(r), Long.parseLong(x.group(1))), r);
            if ((x = Pattern.compile("v3/user-micromarkets/category/(\\d+)/level/(\\d+)").matcher(p)).matches() && m.equals("GET")) {
                Map<String, Object> level = loyaltyLevel(Integer.parseInt(x.group(2)));
                return map("micromarket", map("ad_limit", level.get("ad_limit"), "cashback", level.get("cashback"), "category_id", Long.parseLong(x.group(1)),
                        "end_time", microMarketOf(requireUser(r), Long.parseLong(x.group(1))).get("end_time"), "level", level.get("level")), "rewards", loyaltyRewards(asLong(level.get("level")).intValue()));
            }
            if ((x = Pattern.compile("v3/micromarket-levels/payment-prices/category/(\\d+)").matcher(p)).matches() && m.equals("GET")) return levelPrices(microMarketOf(requireUser(r), Long.parseLong(x.group(1))), r);
            if ((x = Pattern.compile("v3/user-micromarkets/max-level/category/(\\d+)").matcher(p)).matches() && m.equals("POST")) { Map<String, Object> u = requireUser(r); return saveLevel(u, microMarketOf(u, Long.parseLong(x.group(1))), r); }
            if ((x = Pattern.compile("v3/user-events/category/(\\d+)").matcher(p)).matches() && m.equals("DELETE")) {
                Long category = Long.parseLong(x.group(1));
                ((List<Map<String, Object>>) requireUser(r).getOrDefault("loyalty_events", new ArrayList<>())).removeIf(e -> category.equals(asLong(e.get("category_id"))));
                return map();
            }
            throw notFound(r);
        }

        /** Keeps a photo uploaded for an album (the part "image"), served like the drafts' photos. */
        Object galleryImage(Req r) {
            requireUser(r);
            byte[] file = multipart(r).get("image");
            if (file == null) throw HttpError.invalid("image", "The file is not an image.");
            long id = keepUpload(file);
            return map("id", id, "original_url", "@/uploads/" + id + ".jpg", "thumbnail_url", "@/uploads/" + id + ".jpg");
        }

        /** One album by id; with a user, only one of theirs (403 for another's). */
        Map<String, Object> gallery(Map<String, Object> u, long id) {
            for (Map<String, Object> g : galleries) {
                if (!g.get("id").equals(id)) continue;
                if (u != null && !u.get("id").equals(g.get("user_id"))) throw HttpError.api(403, "Not your album");
                return g;
            }
            throw HttpError.api(404, "Album " + id + " not found");
        }

        /** Sets an album's title and photos from the request (`gallery`: title, photo_list of a kept photo's id or an uploaded image_id, each with its description). */
        Object saveGallery(Map<String, Object> u, Map<String, Object> g, Map<String, Object> body) {
            Map<String, Object> request = (Map<String, Object>) body.get("gallery");
            List<Map<String, Object>> old = (List<Map<String, Object>>) g.getOrDefault("photos", List.of()), photos = new ArrayList<>();
            for (Map<String, Object> item : (List<Map<String, Object>>) request.get("photo_list")) {
                Long id = asLong(item.get("id")), imageId = asLong(item.get("image_id"));
                if (imageId != null && !uploads.containsKey(imageId)) throw HttpError.invalid("image_id", "Image " + imageId + " was not uploaded.");
                Map<String, Object> photo = imageId != null ? map("id", imageId, "original_url", "@/uploads/" + imageId + ".jpg", "thumbnail_url", "@/uploads/" + imageId + ".jpg")
                        : new LinkedHashMap<>(old.stream().filter(o -> o.get("id").equals(id)).findFirst().orElseThrow(() -> HttpError.invalid("id", "Photo " + id + " is not in the album.")));
                photo.put("description", String.valueOf(item.getOrDefault("description", "")));
                photos.add(photo);
            }
            g.put("user_id", u.get("id"));
            g.put("title", request.get("title"));
            g.put("photos", photos);
            if (!galleries.contains(g)) galleries.add(g);
            return map();
        }

        Map<String, Object> deliveryForm(String method, Req r) {
            Object form = ((Map<String, Object>) data.get("supplier_delivery_forms")).get(method);
            if (form == null) throw notFound(r);
            return (Map<String, Object>) form;
        }

        /** Keeps the order a delivery form sends, its values by the form's field names; a required field left blank is refused. Answers the user, as a sign-in does. */
        Object supplierOrder(Map<String, Object> u, Req r) {
            Map<Object, Object> sent = new HashMap<>();
            for (Map<String, Object> v : (List<Map<String, Object>>) r.jsonObject().getOrDefault("values", List.of())) sent.put(asLong(v.get("id")), v.get("value"));
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map<String, Object> f : (List<Map<String, Object>>) deliveryForm(r.q("method"), r).get("values")) {
                if (f.get("id") == null) continue;
                Object value = sent.get(asLong(f.get("id")));
                if (truthy(f.get("required")) && blank(value)) throw HttpError.invalid(String.valueOf(f.get("id")), f.get("name") + " is required.");
                values.put((String) f.get("name"), value);
            }
            supplierOrders.add(map("id", nextId++, "user_id", u.get("id"), "method", r.q("method"), "values", values));
            return profile(u, r.token());
        }

        /** The thank-you page of the user's last order, naming what it holds. */
        Object supplierThankYou(Map<String, Object> u) {
            Map<String, Object> order = null;
            for (Map<String, Object> o : supplierOrders) if (o.get("user_id").equals(u.get("id"))) order = o;
            if (order == null) throw HttpError.api(404, "No order yet");
            StringBuilder text = new StringBuilder("Request No. " + order.get("id") + " is accepted.");
            ((Map<String, Object>) order.get("values")).forEach((k, v) -> text.append(" ").append(k).append(": ").append(v).append("."));
            return map("type", "thank-you", "title", "Request sent", "values", List.of(map("kind", "paragraph", "text", text.toString())),
                    "button", map("text", "Done", "styles", map("buttonType", "primary-green"), "button_action", map("action", "app", "app_action_type", "close")));
        }

        /** Keeps the seller's comment on the Freedom item of one of their ads; a blank one is refused. */
        Object freedomComment(Map<String, Object> u, Map<String, Object> body) {
            for (Map<String, Object> ad : ads) {
                Map<String, Object> item = (Map<String, Object>) ad.get("freedom_item");
                if (item == null || !item.get("id").equals(body.get("item_id"))) continue;
                if (!u.get("id").equals(ad.get("user_id"))) throw HttpError.api(403, "Not your ad");
                if (blank(body.get("text"))) throw HttpError.invalid("text", "Comment cannot be blank.");
                freedomComments.add(map("item_id", item.get("id"), "text", body.get("text"), "user_id", u.get("id")));
                return map("item_id", item.get("id"), "text", body.get("text"));
            }
            throw HttpError.api(404, "Item " + body.get("item_id") + " not found");
        }

        /** Each user's favourite ad ids, by user id. */
        Map<String, Object> favoriteIds() {
            Map<String, Object> out = new LinkedHashMap<>();
            favorites.forEach((user, ids) -> out.put(String.valueOf(user), new ArrayList<>(ids)));
            return out;
        }

        /** The signed-in user's CVs ("resumes" in the data), paged like a search. */
        Object resumes(Req r, Map<String, Object> u) {
            List<Map<String, Object>> own = new ArrayList<>();
            for (Map<String, Object> cv : list("resumes")) if (u.get("id").equals(cv.get("user_id"))) own.add(cv);
            int perPage = Math.max(1, intParam(r.q("per-page"), 20)), page = Math.max(1, intParam(r.q("page"), 1));
            int pageCount = Math.max(1, (own.size() + perPage - 1) / perPage);
            List<Object> items = new ArrayList<>();
            for (int i = (page - 1) * perPage; i < Math.min(own.size(), page * perPage); i++) items.add(renderAd(own.get(i)));
            Map<String, Object> links = map("self", link(r, page), "first", link(r, 1), "last", link(r, pageCount));
            if (page < pageCount) links.put("next", link(r, page + 1));
            return map("items", items, "_links", links, "_meta", map("totalCount", own.size(), "pageCount", pageCount, "currentPage", page, "perPage", perPage));
        }

        /** Sends one of the user's own CVs to a job ad; kept as the ad's response. */
        Object apply(Map<String, Object> u, long adId, long cvId) {
            Map<String, Object> ad = ad(adId);
            for (Map<String, Object> cv : list("resumes")) {
                if (asLong(cv.get("id")) == cvId && u.get("id").equals(cv.get("user_id"))) {
                    if (asLong(ad.getOrDefault("response_type", 0L)) != 1) throw HttpError.invalid("ad_id", "This ad takes no CVs.");
                    cvResponses.add(map("ad_id", adId, "resume_id", cvId, "user_id", u.get("id")));
                    return map();
                }
            }
            throw HttpError.api(404, "CV " + cvId + " not found");
        }

        /** Keeps a complaint about a stored ad or user (idKey names which); a reason is required. */
        Object complaint(Req r, String idKey) {
            Map<String, Object> body = r.jsonObject();
            long id = asLong(body.get(idKey));
            if (idKey.equals("ad_id")) ad(id); else userById(id);
            if (asLong(body.get("complaint_reason")) == null) throw HttpError.invalid("complaint_reason", "Choose a reason.");
            Map<String, Object> kept = new LinkedHashMap<>(body);
            Map<String, Object> u = user(r);
            kept.put("from_user_id", u == null ? null : u.get("id"));
            complaints.add(kept);
            return map();
        }

        static HttpError notFound(Req r) { return HttpError.api(404, "Not found: " + r.method + " /" + r.path); }

        // -- users and auth --

        /** The user whose token the request carries, or null. 401 bodies are read as UnauthorisedPayload (unknown keys skipped). */
        Map<String, Object> user(Req r) {
            Long id = r.token() == null ? null : tokens.get(r.token());
            if (id == null) return null;
            for (Map<String, Object> u : users) if (id.equals(asLong(u.get("id")))) return u;
            return null;
        }

        Map<String, Object> userById(long id) {
            for (Map<String, Object> u : users) if (asLong(u.get("id")) == id) return u;
            throw HttpError.api(404, "User " + id + " not found");
        }

        Map<String, Object> requireUser(Req r) {
            Map<String, Object> u = user(r);
            if (u == null) throw new HttpError(401, map("name", "Unauthorized", "message", "Your request was made with invalid credentials.", "code", 0, "status", 401));
            return u;
        }

        /** Owner of per-visitor state: the logged-in user, else the User-Hash the app sends on every call. */
        String owner(Req r) {
            Map<String, Object> u = user(r);
            if (u != null) return "user:" + u.get("id");
            String hash = r.header("User-Hash");
            return "hash:" + (hash == null ? "" : hash);
        }

        Object login(Map<String, Object> body) {
            String email = (String) body.get("email"), mobile = (String) body.get("mobile");
            if (blank(email) && blank(mobile)) throw HttpError.invalid(body.containsKey("mobile") ? "mobile" : "email", "Email or phone is required.");
            for (Map<String, Object> u : users) {
                boolean sameEmail = !blank(email) && email.trim().equalsIgnoreCase((String) u.get("email"));
                boolean sameMobile = !blank(mobile) && digits(mobile).equals(digits((String) u.get("mobile")));
                if ((sameEmail || sameMobile) && String.valueOf(u.get("password")).equals(body.get("password"))) return signIn(u);
            }
            throw HttpError.invalid("password", "Incorrect login or password.");
        }

        /** A new session for the user: a JWT as the real API issues it (the app reads access_token from its payload for the chat socket), answered with the profile. */
        Map<String, Object> signIn(Map<String, Object> u) {
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            String token = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(JSON.toJson(map("user_id", u.get("id"), "access_token", UUID.randomUUID().toString().replace("-", ""))).getBytes(StandardCharsets.UTF_8)) + ".stub";
            tokens.put(token, asLong(u.get("id")));
            logins++;
            return profile(u, token);
        }

        // -- sign-up with the SMS code, password recovery --

        /** A new phone number gets a user waiting for its SMS code: the code is "sent" (kept in sms, shown by _stubs/state) and the answer carries the temporary token. */
        Object register(Map<String, Object> body) {
            String mobile = digits((String) body.get("mobile")), password = (String) body.get("password");
            if (mobile.isEmpty()) throw HttpError.invalid("mobile", "Phone cannot be blank.");
            if (blank(password) || !password.equals(body.get("passwordConfirm"))) throw HttpError.invalid("password", "Passwords do not match.");
            for (Map<String, Object> u : users) {
                if (mobile.equals(digits((String) u.get("mobile")))) throw HttpError.invalid("mobile", "This phone number is already registered.");
            }
            Map<String, Object> u = map("id", nextId++, "mobile", mobile, "password", password, "create_time", System.currentTimeMillis() / 1000, "verify", "waiting");
            users.add(u);
            return sendCode(u);
        }

        /** Sends a fresh code to the user's phone under a fresh temporary token; the answer asks for the SMS confirmation. */
        Map<String, Object> sendCode(Map<String, Object> u) {
            String tmpToken = UUID.randomUUID().toString();
            u.put("__tmp_token", tmpToken);
            u.put("__code", 10000 + new java.util.Random().nextInt(90000));
            sms.add(map("mobile", u.get("mobile"), "code", u.get("__code")));
            return map("id", u.get("id"), "create_time", u.get("create_time"), "mobile", u.get("mobile"), "verify", "waiting", "tmp_token", tmpToken,
                    "confirmation", map("sources", List.of(map("type", "sms", "is_last", true, "resend", 60))));
        }

        Map<String, Object> waiting(Object tmpToken) {
            for (Map<String, Object> u : users) if (tmpToken != null && tmpToken.equals(u.get("__tmp_token"))) return u;
            throw HttpError.invalid("tmp_token", "The confirmation has expired, sign up again.");
        }

        /** The code sent last confirms the phone: the user is verified and signed in; any other code is refused with its message. */
        Object verify(Map<String, Object> body) {
            Map<String, Object> u = waiting(body.get("tmp_token"));
            if (!String.valueOf(u.get("__code")).equals(String.valueOf(asLong(body.get("code"))))) throw HttpError.invalid("code", "Incorrect code.");
            u.remove("__tmp_token");
            u.remove("__code");
            u.put("verify", "verified");
            return signIn(u);
        }

        Object smsResend(Map<String, Object> body) {
            return sendCode(waiting(body.get("tmp_token")));
        }

        /** Keeps a recovery request for a known email or phone; an unknown one is refused. */
        Object restorePassword(Map<String, Object> body) {
            String email = (String) body.get("email"), mobile = (String) body.get("mobile");
            for (Map<String, Object> u : users) {
                if ((!blank(email) && email.trim().equalsIgnoreCase((String) u.get("email"))) || (!blank(mobile) && digits(mobile).equals(digits((String) u.get("mobile"))))) {
                    restoreRequests.add(map("user_id", u.get("id"), "email", email, "mobile", mobile));
                    return map();
                }
            }
            throw HttpError.invalid(blank(email) ? "mobile" : "email", "No user with this email or phone.");
        }

        /** The signed-in user's own profile (v3/profiles), as login answers it: the stored user without the password, with the session's token (the app stores this answer as its user). */
        Map<String, Object> profile(Map<String, Object> u, String token) {
            Map<String, Object> out = new LinkedHashMap<>(u);
            out.remove("password");
            out.put("token", token);
            return out;
        }

        /** The user's own business profile: the one stored with a business user (its package, limits and features), else none. */
        Map<String, Object> businessProfile(Map<String, Object> u) {
            Map<String, Object> out = new LinkedHashMap<>((Map<String, Object>) u.getOrDefault("business_profile", map("features", map())));
            out.put("business", truthy(u.get("business")));
            return out;
        }

        /** The series of one metric (an ad field such as views) summed over the user's ads, counted on the period's last day. */
        Map<String, Object> userSeries(Map<String, Object> u, Req r) {
            String metric = r.q("measurement"), title = metric;
            for (Map<String, Object> m : list("efficiency_measurements")) if (m.get("id").equals(metric)) title = (String) m.get("title");
            long total = 0;
            for (Map<String, Object> ad : ads) if (asLong(ad.get("user_id")).equals(asLong(u.get("id")))) total += asLong(ad.getOrDefault(metric, 0L));
            return map("meta", map("title", total + " " + title.toLowerCase(Locale.ROOT), "subTitle", r.q("date_start") + " - " + r.q("date_end")),
                    "appearances", List.of(map("type", metric, "color", "#2E7D32", "drawPriority", 1L, "label", title, "legend", title)),
                    "series", List.of(map("date", r.q("date_end"), "values", List.of(map("type", metric, "value", total)))));
        }

        /** An own ad's count of a metric: its views, or its contacts (the messages buyers sent about it). */
        long adCount(Map<String, Object> ad, String metric) {
            if (!"contacts".equals(metric)) return asLong(ad.getOrDefault(metric, 0L));
            return messages().stream().filter(m -> asLong(ad.get("id")).equals(m.get("ad_id")) && !asLong(ad.get("user_id")).equals(m.get("origin"))).count();
        }

        /** An own ad's totals (EfficiencyAdStatisticDTO): views, messages, and the users keeping it as a favourite. */
        Map<String, Object> adGeneral(Map<String, Object> ad) {
            long favorite = favorites.values().stream().filter(ids -> ids.contains(asLong(ad.get("id")))).count();
            return map("views", adCount(ad, "views"), "calls", 0L, "messages", adCount(ad, "contacts"), "favorites", favorite);
        }

        /** A metric's series over one own ad, in the shape of userSeries. */
        Map<String, Object> adSeries(Map<String, Object> ad, Req r) {
            String metric = r.q("measurement"), title = metric;
            for (Map<String, Object> m : list("efficiency_measurements")) if (m.get("id").equals(metric)) title = (String) m.get("title");
            long total = adCount(ad, metric);
            return map("meta", map("title", total + " " + title.toLowerCase(Locale.ROOT), "subTitle", r.q("date_start") + " - " + r.q("date_end")),
                    "appearances", List.of(map("type", metric, "color", "#2E7D32", "drawPriority", 1L, "label", title, "legend", title)),
                    "series", List.of(map("date", r.q("date_end"), "values", List.of(map("type", metric, "value", total)))));
        }

        /** Keeps the features a business user sends (those not null) in their business profile and answers it. */
        Map<String, Object> editBusinessFeatures(Map<String, Object> u, Map<String, Object> body) {
            if (!truthy(u.get("business"))) throw HttpError.api(403, "Only a business profile has features.");
            Map<String, Object> profile = (Map<String, Object>) u.computeIfAbsent("business_profile", k -> map("features", map()));
            Map<String, Object> features = (Map<String, Object>) profile.computeIfAbsent("features", k -> map());
            ((Map<String, Object>) body.getOrDefault("features", map())).forEach((k, v) -> { if (v != null) features.put(k, v); });
            return businessProfile(u);
        }

        /** Applies a promo code the server gives (data "promo_codes") once a user: its bonus goes to the user's bonus balance. */
        Map<String, Object> applyPromoCode(Map<String, Object> u, String code) {
            List<Object> applied = (List<Object>) u.computeIfAbsent("promo_codes", k -> new ArrayList<>());
            for (Map<String, Object> c : list("promo_codes")) {
                if (!String.valueOf(c.get("code")).equalsIgnoreCase(code)) continue;
                if (applied.contains(c.get("code"))) return map("status", "error", "message", "This promo code has already been used.");
                applied.add(c.get("code"));
                u.put("bonus_balance", asLong(u.getOrDefault("bonus_balance", 0L)) + asLong(c.get("bonus")));
                return map("status", "done", "message", "");
            }
            return map("status", "error", "message", "There is no such promo code.");
        }

        /** Keeps the profile fields the app sends (username, about, email, mobile) and answers the updated user. */
        Map<String, Object> updateProfileField(Map<String, Object> u, Map<String, Object> body, String token) {
            for (String key : List.of("username", "about", "email", "mobile")) if (body.containsKey(key)) u.put(key, body.get(key));
            return profile(u, token);
        }

        /** UserStatus for each userIds[] asked for: online while the user holds a session token. */
        List<Object> userStatus(Req r) {
            List<Object> out = new ArrayList<>();
            String raw = r.exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = URLDecoder.decode(pair, StandardCharsets.UTF_8).split("=", 2);
                if (!kv[0].equals("userIds[]") || kv.length < 2) continue;
                Map<String, Object> u = userById(Long.parseLong(kv[1]));
                out.add(map("user_id", u.get("id"), "online", tokens.containsValue(asLong(u.get("id"))), "last_visit_time", u.get("last_visit_time")));
            }
            return out;
        }

        static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

        // -- reference data --

        Object countries() {
            Map<Object, Object> languages = new HashMap<>();
            for (Map<String, Object> l : list("languages")) languages.put(l.get("language_id"), l);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : list("countries")) {
                Map<String, Object> copy = new LinkedHashMap<>(c);
                copy.remove("cities");
                List<Object> own = new ArrayList<>();
                for (Object id : (List<Object>) c.getOrDefault("country_languages", List.of())) {
                    if (languages.containsKey(id)) own.add(languages.get(id));
                }
                copy.put("country_languages", own);
                out.add(copy);
            }
            return out;
        }

        Object cities(String countryId) {
            for (Map<String, Object> c : list("countries")) {
                if (String.valueOf(c.get("id")).equals(countryId)) return c.getOrDefault("cities", List.of());
            }
            throw HttpError.api(404, "Unknown country_id " + countryId);
        }

        Map<String, Object> city(Object cityId) {
            for (Map<String, Object> c : list("countries")) {
                for (Map<String, Object> city : (List<Map<String, Object>>) c.getOrDefault("cities", List.of())) {
                    if (city.get("id").equals(cityId)) return city;
                }
            }
            return null;
        }

        /** Country id from the Country-Id header when it names a known country, else null (no country filter). */
        Long country(Req r) {
            Long id = asLong(r.header("Country-Id"));
            for (Map<String, Object> c : list("countries")) if (asLong(c.get("id")).equals(id)) return id;
            return null;
        }

        Object experiments(Map<String, Object> body) {
            List<Object> kinds = (List<Object>) body.getOrDefault("kinds", List.of());
            boolean serverOnly = !Boolean.FALSE.equals(body.get("include_server_only"));
            List<String> slugs = new ArrayList<>();
            for (Map<String, Object> e : list("experiments")) {
                if (kinds.contains(e.get("kind")) && (serverOnly || !truthy(e.get("server_only")))) {
                    slugs.add(e.get("kind") + "-" + e.get("partition"));
                }
            }
            return map("data", map("slugs", slugs));
        }

        Object updatePushToken(Req r) {
            Map<String, Object> body = r.jsonObject();
            if (blank(body.get("token"))) throw HttpError.invalid("token", "Token cannot be blank.");
            String token = body.get("token").toString();
            Map<String, Object> record = pushTokens.computeIfAbsent(token, t -> map("id", nextId++));
            Map<String, Object> u = user(r);
            record.put("token", token);
            record.put("platform", body.getOrDefault("platform", 1L));
            record.put("user_id", u == null ? null : u.get("id"));
            record.put("provider", body.getOrDefault("provider", "firebase"));
            record.put("__app_version", body.get("app_version"));
            return record;
        }

        Object translations(Req r) {
            String lang = r.q("language") == null ? "en" : r.q("language").toLowerCase(Locale.ROOT).split("[_-]")[0];
            Map<String, Object> all = (Map<String, Object>) data.getOrDefault("translations", Map.of());
            List<Map<String, Object>> entries = (List<Map<String, Object>>) all.getOrDefault(lang, List.of());
            Long since = asLong(r.q("since"));
            if (since == null) since = 0L;
            String category = r.q("category") == null ? "android" : r.q("category");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : entries) {
                if (asLong(e.get("updated_at")) > since && category.equals(e.getOrDefault("category", "android"))) out.add(e);
            }
            int offset = Math.min(out.size(), Math.max(0, intParam(r.q("offset"), 0)));
            int limit = Math.max(0, intParam(r.q("limit"), 4000));
            return new ArrayList<>(out.subList(offset, Math.min(out.size(), offset + limit)));
        }

        /**
         * The type and payload of a link to one of the countries' sites, or of the app's own scheme (a path with no
         * host): the site's root is the home feed, ads/{id} an ad (the url each ad carries), user/{id} a seller's
         * profile, search?q=..&category_id=.. a search, category/{id} a category's ads, feed?q=..&category_id=.. a
         * custom feed of the ads that search finds, and the pages in LINK_PAGES (cart/limits the cart's limits); any other path is unknown.
         */
        Object parseLink(String url) {
            URI uri = URI.create(url == null ? "" : url.trim());
            boolean ours = uri.getHost() == null;
            for (Map<String, Object> c : list("countries")) ours |= String.valueOf(c.get("domain")).equalsIgnoreCase(uri.getHost());
            if (!ours) throw HttpError.api(404, "Not a link to a country's site: " + url);
            String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = parseForm(uri.getRawQuery());
            Matcher x;
            String type = path.isEmpty() ? "home" : LINK_PAGES.getOrDefault(path, "unknown");
            Map<String, Object> payload = map();
            if ((x = Pattern.compile("ads/(\\d+)").matcher(path)).matches()) {
                type = "ad";
                payload.put("ad_id", Long.parseLong(x.group(1)));
            } else if ((x = Pattern.compile("user/(\\d+)").matcher(path)).matches()) {
                type = "profile";
                payload.put("user_id", Long.parseLong(x.group(1)));
            } else if (path.equals("search")) {
                type = "search";
                payload.put("filter", map("q", query.get("q"), "category_id", asLong(query.get("category_id"))));
            } else if ((x = Pattern.compile("category/(\\d+)").matcher(path)).matches()) {
                type = "category_tree";
                payload.put("filter", map("category_id", Long.parseLong(x.group(1))));
            } else if (path.equals("feed")) {
                type = "custom_feed";
                payload.put("filter", map("q", query.get("q"), "category_id", asLong(query.get("category_id"))));
                payload.put("custom_feed_url", "@/v3/ads/search" + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
            }
            return map("data", map("type", type, "title", null, "payload", payload));
        }

        /** Site pages that name a screen and carry nothing else, with their link type. */
        static final Map<String, String> LINK_PAGES = Map.of("wallet", "wallet", "cart", "cart", "settings", "settings",
                "favorites", "favorite_page", "chats", "my_chats", "post", "post_ad", "login", "login", "cart/limits", "freedomlimit", "callback", "callback", "loyalty", "loyalty");

        /** The address of an ad on its country's site, which the app shares. */
        String adUrl(Map<String, Object> a) {
            for (Map<String, Object> c : list("countries")) {
                if (asLong(c.get("id")).equals(asLong(a.getOrDefault("country_id", 1L)))) return "https://" + c.get("domain") + "/ads/" + a.get("id");
            }
            return null;
        }

        /**
         * The status of the app version in the App-Version header against the versions in the data file: below the
         * minimal one it is no longer supported (410), below the latest one it is outdated (409), else it is current.
         */
        Object versionStatus(Req r) {
            Map<String, Object> versions = (Map<String, Object>) data.getOrDefault("app_versions", Map.of());
            Long version = asLong(r.header("App-Version"));
            if (version == null) throw HttpError.api(400, "App-Version header is required");
            if (version < asLong(versions.getOrDefault("minimal", 0L))) throw HttpError.api(410, "This version of the app is no longer supported");
            if (version < asLong(versions.getOrDefault("latest", 0L))) throw HttpError.api(409, "A newer version of the app is available");
            return map();
        }

        /**
         * Ads for the device that asks (its User-Hash header): the other ads of the categories whose ads it opened (VIP
         * ones first), or, before it opened any, all ads.
         */
        Object recommendations(Req r) {
            Set<Long> seen = viewed.getOrDefault(String.valueOf(r.header("User-Hash")), Set.of());
            Set<Long> categories = new LinkedHashSet<>();
            for (long id : seen) categories.add(asLong(ad(id).get("category_id")));
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> a : ads) {
                if (categories.contains(asLong(a.get("category_id"))) && !seen.contains(asLong(a.get("id")))) ids.add(String.valueOf(a.get("id")));
            }
            if (!seen.isEmpty()) r.query.put("ad_ids", ids.isEmpty() ? "0" : String.join(",", ids));
            return search(r);
        }

        Object event(Req r) {
            Object body = r.json();
            if (body instanceof List) events.addAll((List<Object>) body);
            else if (body != null) events.add(body);
            return map("count", events.size());
        }

        Object state() {
            Map<String, Long> names = new LinkedHashMap<>();
            for (Object e : events) {
                if (e instanceof Map) names.merge(String.valueOf(((Map<String, Object>) e).get("event_name")), 1L, Long::sum);
            }
            return map("ads", ads.size(), "events", events.size(), "event_names", names, "user_modals", modals.size(),
                    "push_tokens", pushTokens.size(), "logins", logins, "sessions", tokens.size(),
                    "subscriptions", subscriptions.size(), "drafts", drafts.size(), "uploads", uploads.size(), "complaints", complaints, "cv_responses", cvResponses, "freedom_comments", freedomComments, "favorites", favoriteIds(),
                    "users", users.stream().map(u -> map("id", u.get("id"), "username", u.get("username"), "email", u.get("email"),
                            "bonus_balance", u.getOrDefault("bonus_balance", 0L), "promo_codes", u.getOrDefault("promo_codes", List.of()),
                            "business_profile", u.get("business_profile"))).toList(),
                    "sms", sms, "restore_requests", restoreRequests,
                    "ads_by_id", adsById(),
                    "feedbacks", feedbacks, "call_backs", callBacks, "carts", carts, "orders", orders, "galleries", galleries, "supplier_orders", supplierOrders);
        }

        // -- categories and feed scheme --

        /** The tree with ads_count computed from active ads in each subtree; duplicates dropped unless asked for. */
        List<Object> tree(List<Map<String, Object>> nodes, boolean withDuplicates, Long country) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : nodes) {
                if (!withDuplicates && truthy(n.get("is_duplicate"))) continue;
                Map<String, Object> copy = new LinkedHashMap<>(n);
                copy.put("children", tree((List<Map<String, Object>>) n.getOrDefault("children", List.of()), withDuplicates, country));
                Set<Long> ids = subtree(asLong(n.get("id")));
                long count = ads.stream().filter(a -> visible(a, country) && ids.contains(asLong(a.get("category_id")))).count();
                copy.put("ads_count", count);
                out.add(copy);
            }
            return out;
        }

        /** The category id and all ids below it (duplicates left out: their ads belong to the original). */
        Set<Long> subtree(Long id) {
            Set<Long> out = new LinkedHashSet<>();
            out.add(id);
            collect(list("categories"), id, false, out);
            return out;
        }

        void collect(List<Map<String, Object>> nodes, Long id, boolean inside, Set<Long> out) {
            for (Map<String, Object> n : nodes) {
                if (truthy(n.get("is_duplicate"))) continue; // a copy of a node that stands elsewhere in the tree
                boolean in = inside || id.equals(asLong(n.get("id")));
                if (in) out.add(asLong(n.get("id")));
                collect((List<Map<String, Object>>) n.getOrDefault("children", List.of()), id, in, out);
            }
        }

        boolean categoryKnown(Long id) {
            Set<Long> all = new LinkedHashSet<>();
            collect(list("categories"), -1L, true, all);
            return all.contains(id);
        }

        /** Elements without category_ids show everywhere; the others only in the categories they list. */
        Object scheme(Long categoryId) {
            Map<String, Object> scheme = (Map<String, Object>) data.getOrDefault("feed_scheme", Map.of());
            List<Object> elements = new ArrayList<>();
            for (Map<String, Object> e : (List<Map<String, Object>>) scheme.getOrDefault("elements", List.of())) {
                Object only = e.get("category_ids");
                if (only != null && (categoryId == null || !((List<Object>) only).contains(categoryId))) continue;
                Map<String, Object> copy = new LinkedHashMap<>(e);
                copy.remove("category_ids");
                elements.add(copy);
            }
            Map<String, Object> out = new LinkedHashMap<>(scheme);
            out.put("elements", elements);
            out.values().removeIf(v -> v == null);
            return out;
        }

        // -- ads --

        Map<String, Object> ad(long id) {
            for (Map<String, Object> a : ads) if (asLong(a.get("id")) == id) return a;
            throw HttpError.api(404, "Ad " + id + " not found");
        }

        boolean visible(Map<String, Object> a, Long country) {
            return asLong(a.getOrDefault("status_id", (long) ACTIVE)) == ACTIVE
                    && (country == null || country.equals(asLong(a.get("country_id"))));
        }

        /** The filters the feed sends (FilterModel.toQueryMap) that this data can answer. */
        boolean matches(Map<String, Object> a, Map<String, String> f, Long country) {
            if (f.containsKey("status_id")) { // one status, or several separated by commas
                if (!List.of(f.get("status_id").split(",")).contains(String.valueOf(a.getOrDefault("status_id", (long) ACTIVE)))) return false;
            } else if (!visible(a, country)) return false;
            if (country != null && !country.equals(asLong(a.get("country_id")))) return false;
            String q = f.get("q");
            if (!blank(q)) {
                String text = (a.get("title") + " " + a.get("description")).toLowerCase(Locale.ROOT);
                for (String word : q.toLowerCase(Locale.ROOT).trim().split("\\s+")) if (!text.contains(word)) return false;
            }
            Long category = asLong(f.get("category_id"));
            if (category != null && !subtree(category).contains(asLong(a.get("category_id")))) return false;
            Long price = asLong(a.get("price")), from = asLong(f.get("price[from]")), to = asLong(f.get("price[to]"));
            if (from != null && (price == null || price < from)) return false;
            if (to != null && (price == null || price > to)) return false;
            if (f.containsKey("currency") && !f.get("currency").equals(a.get("currency"))) return false;
            if ("true".equals(f.get("without_negotiable")) && truthy(a.get("is_negotiable"))) return false;
            if (f.containsKey("city_id") && !f.get("city_id").equals(String.valueOf(a.get("city_id")))) return false;
            if (f.containsKey("user_id") && !f.get("user_id").equals(String.valueOf(a.get("user_id")))) return false;
            if (!blank(f.get("ad_ids")) && !List.of(f.get("ad_ids").split(",")).contains(String.valueOf(a.get("id")))) return false;
            // The filter's params: parameters[id][from] / [to] bound the ad's number, parameters[id] / [id][] / [id][i] list the value ids one of which it holds.
            Map<String, Object> values = (Map<String, Object>) a.getOrDefault("__params", Map.of());
            Map<String, Set<String>> choices = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : f.entrySet()) {
                Matcher m = FILTER_PARAM.matcher(e.getKey());
                if (!m.matches()) continue;
                Long value = asLong(values.get(m.group(1))), bound = asLong(e.getValue());
                if ("from".equals(m.group(2)) || "to".equals(m.group(2))) {
                    if (bound != null && (value == null || ("from".equals(m.group(2)) ? value < bound : value > bound))) return false;
                } else choices.computeIfAbsent(m.group(1), k -> new LinkedHashSet<>()).add(e.getValue());
            }
            for (Map.Entry<String, Set<String>> c : choices.entrySet()) if (!c.getValue().contains(String.valueOf(asLong(values.get(c.getKey()))))) return false;
            return true;
        }

        /** A profile's filter over one of its lists (sold, else active ads): a search, and the categories that hold the user's ads there; none for an empty list. */
        List<Object> profileFilter(String type, long userId) {
            Set<Long> held = new LinkedHashSet<>();
            for (Map<String, Object> a : ads) {
                boolean sold = asLong(a.getOrDefault("status_id", (long) ACTIVE)) == 8;
                if (asLong(a.get("user_id")) == userId && sold == type.equals("sold")) held.add(asLong(a.get("category_id")));
            }
            if (held.isEmpty()) return List.of();
            return List.of(map("id", 1L, "name", "Search", "kind", "search_query", "is_on_feed", true),
                    map("id", 2L, "name", "Category", "kind", "categories_tree", "is_on_feed", true, "tree", heldTree(list("categories"), held)));
        }

        /** The category nodes (with their children) whose subtree holds one of the given categories. */
        List<Object> heldTree(List<Map<String, Object>> nodes, Set<Long> held) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : nodes) {
                if (truthy(n.get("is_duplicate")) || subtree(asLong(n.get("id"))).stream().noneMatch(held::contains)) continue;
                Map<String, Object> copy = new LinkedHashMap<>(n);
                copy.put("children", heldTree((List<Map<String, Object>>) n.getOrDefault("children", List.of()), held));
                out.add(copy);
            }
            return out;
        }

        /** The signed-in user's own ads in the given statuses (unless the app asks for one), paged like a search. */
        Object myAds(Req r, String statuses) {
            r.query.put("user_id", String.valueOf(requireUser(r).get("id")));
            r.query.putIfAbsent("status_id", statuses);
            return search(r);
        }

        /** One of the signed-in user's own ads (403 for another's). */
        Map<String, Object> myAd(Req r, long id) {
            Map<String, Object> ad = ad(id);
            if (!requireUser(r).get("id").equals(ad.get("user_id"))) throw HttpError.api(403, "Not your ad");
            return ad;
        }

        /** An own ad as the edit screen reads it (EditFullAd): the ad with its posting fields. */
        Map<String, Object> myAdDetails(Req r, long id) {
            Map<String, Object> full = renderAd(myAd(r, id));
            full.putIfAbsent("mobile", requireUser(r).get("mobile")); // the seller's phone unless the ad has its own
            full.putIfAbsent("params", List.of());
            full.putIfAbsent("features", List.of());
            full.putIfAbsent("can_free_push", false);
            full.putIfAbsent("recommendations", data.getOrDefault("ad_recommendations", map())); // the completeness tips of an own ad
            return full;
        }

        /** The campaign builder's params of an own ad ("campaign_prices" per day in minor units, "campaign_durations"), in its country's wallet currency; only a country that takes payments promotes. */
        Map<String, Object> campaignParams(Map<String, Object> ad) {
            for (Map<String, Object> c : list("countries")) {
                if (!asLong(c.get("id")).equals(asLong(ad.get("country_id"))) || !Boolean.TRUE.equals(c.get("is_support_payment"))) continue;
                return map("id", ad.get("id"), "currency", numericCode(((List<Object>) c.get("country_currencies")).get(0)), "country_id", c.get("id"), "category_id", ad.get("category_id"),
                        "prices", list("campaign_prices"), "durations", list("campaign_durations"));
            }
            throw HttpError.api(422, "The ad's country takes no payments");
        }

        /** Saves the edited fields of an own ad (PostingAd); a blank title or description is refused as posting refuses it. */
        Object editAd(Req r, long id) {
            Map<String, Object> ad = myAd(r, id), body = r.jsonObject();
            if (blank(body.get("title"))) throw HttpError.invalid("title", "Title cannot be blank.");
            if (blank(body.get("description"))) throw HttpError.invalid("description", "Description cannot be blank.");
            for (String key : List.of("title", "description", "price", "currency", "is_negotiable", "category_id", "city_id", "mobile", "lat", "lng")) {
                if (body.get(key) != null) ad.put(key, body.get(key));
            }
            if (body.get("image_order") instanceof List) ad.put("images", photos(ad, (List<Object>) body.get("image_order")));
            body.put("id", id);
            body.putIfAbsent("available_campaign_types", new ArrayList<>());
            return body;
        }

        /** Each ad's status, title and description, by id (the state view). */
        Map<String, Object> adsById() {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map<String, Object> a : ads) out.put(String.valueOf(a.get("id")), map("status_id", a.getOrDefault("status_id", (long) ACTIVE), "title", a.get("title"), "description", a.get("description"),
                    "images", a.getOrDefault("images", List.of()), "lat", a.get("lat"), "lng", a.get("lng")));
            return out;
        }

        /** The filter screen's params and how many ads match the filters it sends. */
        Object filters(Req r) {
            Long country = country(r);
            int count = 0;
            for (Map<String, Object> a : ads) if (matches(a, r.query, country)) count++;
            return map("filters", list("filter_params"), "count", map("ads_count", String.valueOf(count)));
        }

        /** Ads matching the filters, sorted; the first vip_count VIP ads go on top. Paged by page / per-page. */
        Object search(Req r) { return search(r, null); }

        /** The same search without the given ad (related items: the ads of its category but itself). */
        Object search(Req r, Map<String, Object> except) {
            Long country = country(r);
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> a : ads) if (a != except && matches(a, r.query, country)) hits.add(a);
            String sort = r.q("sort_by") == null ? "default" : r.q("sort_by");
            Comparator<Map<String, Object>> newest = Comparator.comparing(a -> -asLong(a.get("__seq")));
            Comparator<Map<String, Object>> byPrice = Comparator.comparing(a -> asLong(a.getOrDefault("price", 0L)));
            hits.sort(sort.startsWith("-price") || sort.equals("price_desc") ? byPrice.reversed()
                    : sort.startsWith("price") ? byPrice : newest);
            int vipCount = intParam(r.q("vip_count"), 0);
            List<Map<String, Object>> ordered = new ArrayList<>();
            for (Map<String, Object> a : hits) if (ordered.size() < vipCount && truthy(a.get("is_vip"))) ordered.add(a);
            for (Map<String, Object> a : hits) if (!ordered.contains(a)) ordered.add(a);

            int perPage = Math.max(1, Math.min(100, intParam(r.q("per-page"), 20)));
            int pageCount = Math.max(1, (ordered.size() + perPage - 1) / perPage);
            int page = Math.max(1, intParam(r.q("page"), 1));
            List<Object> items = new ArrayList<>();
            for (int i = (page - 1) * perPage; i < Math.min(ordered.size(), page * perPage); i++) items.add(renderAd(ordered.get(i)));

            Map<String, Object> links = map("self", link(r, page), "first", link(r, 1), "last", link(r, pageCount));
            if (page > 1) links.put("prev", link(r, Math.min(page - 1, pageCount)));
            if (page < pageCount) links.put("next", link(r, page + 1));
            Map<String, Object> out = map("items", items, "_links", links,
                    "_meta", map("totalCount", ordered.size(), "pageCount", pageCount, "currentPage", page, "perPage", perPage));
            if ("true".equals(r.q("with_feed_banner")) && data.get("feed_banner") != null) out.put("feed_banner", data.get("feed_banner"));
            return out;
        }

        /** This search again at another page, as an absolute URL on this server. */
        static Map<String, Object> link(Req r, int page) {
            StringBuilder url = new StringBuilder(r.base).append(r.path).append("?");
            r.query.forEach((k, v) -> {
                if (!k.equals("page")) url.append(enc(k)).append('=').append(enc(v)).append('&');
            });
            return map("href", url.append("page=").append(page).toString());
        }

        /** A stored ad in the JSON shape of FeedAd / AdDTO: defaults filled, images, user, city and prices resolved. */
        Map<String, Object> renderAd(Map<String, Object> a) {
            Map<String, Object> o = new LinkedHashMap<>(a);
            for (Object[] d : new Object[][]{{"is_vip", false}, {"is_negotiable", false}, {"impressions", 0L}, {"views", 0L},
                    {"favorite_count", 0L}, {"status_id", (long) ACTIVE}, {"description", ""}, {"price_type", 0L},
                    {"response_type", 0L}, {"is_freedom", false}, {"country_id", 1L}}) {
                o.putIfAbsent((String) d[0], d[1]);
            }
            o.putIfAbsent("updated_time", o.get("created_time"));
            o.put("url", adUrl(a));
            List<Object> images = new ArrayList<>();
            List<Object> stored = (List<Object>) a.getOrDefault("images", List.of());
            for (int i = 0; i < stored.size(); i++) {
                Object img = stored.get(i);
                images.add(img instanceof Map ? img : map("id", (long) (i + 1), "original_url", "@/images/" + img + ".png",
                        "thumbnail_url", "@/images/" + img + ".png", "width", 320L, "height", 240L, "is_main", i == 0));
            }
            o.put("images", images);
            for (Map<String, Object> u : users) {
                if (u.get("id").equals(a.get("user_id"))) o.put("user", map("id", u.get("id"), "username", u.get("username"), "avatar", u.get("avatar"), "business", u.get("business_profile")));
            }
            Map<String, Object> city = city(a.get("city_id"));
            if (city != null) o.put("city", city.get("name"));
            for (Map<String, Object> c : list("currencies")) {
                if (c.get("code").equals(a.get("currency"))) {
                    o.putIfAbsent("symbol", c.get("symbol"));
                    if (a.get("price") != null) {
                        o.put("national_price", map("price", asLong(a.get("price")).doubleValue(), "currency", map("id", c.get("id"), "code", c.get("code"))));
                    }
                }
            }
            return o;
        }

        // -- cart, saved searches, modals --

        Set<Long> cart(Req r) { return carts.computeIfAbsent(owner(r), k -> new LinkedHashSet<>()); }

        /** The cart's ads, in the order they were added. */
        List<Object> cartAds(Req r) {
            List<Object> out = new ArrayList<>();
            for (long id : cart(r)) out.add(renderAd(ad(id)));
            return out;
        }

        /** The totals of the cart's (or an order's) ads in minor units, in the currency of the first ad (numeric ISO code); no delivery, no wallet. */
        Map<String, Object> cartDetails(Iterable<Long> ids) {
            String currency = null;
            long amount = 0;
            for (long id : ids) {
                Map<String, Object> a = ad(id);
                if (currency == null) currency = (String) a.get("currency");
                if (currency.equals(a.get("currency")) && a.get("price") != null) amount += asLong(a.get("price")) * 100;
            }
            return map("delivery_cost", 0L, "currency_code", numericCode(currency), "items_amount", amount, "payed_by_wallet", 0L, "customer_amount", amount);
        }

        /** The numeric ISO code of a currency given by its letter code (null for an unknown one). */
        Object numericCode(Object currency) {
            for (Map<String, Object> c : list("currencies")) if (c.get("code").equals(currency)) return c.get("numeric_code");
            return null;
        }

        /** The logged-in user's favourite ad ids. */
        Set<Long> favorites(Req r) { return favorites.computeIfAbsent(requireUser(r).get("id"), k -> new LinkedHashSet<>()); }

        /** The user's favourite ads, paged like a search (no feed banner); none when there are no favourites. */
        Object favoriteAds(Req r) {
            Set<Long> ids = favorites(r);
            r.query.remove("with_feed_banner");
            r.query.put("ad_ids", ids.isEmpty() ? "-1" : String.join(",", ids.stream().map(String::valueOf).toList()));
            return search(r);
        }

        /** Saves the search (form fields = the feed's query params) for the logged-in user. */
        Object subscribe(Req r) {
            Map<String, Object> u = requireUser(r);
            Map<String, String> params = parseForm(r.body);
            long id = nextId++;
            subscriptions.add(map("id", id, "user_id", u.get("id"), "params", params, "__seq", seq));
            return map("id", id);
        }

        /** New ads (posted after the search was saved, by someone else) matching the user's saved searches. */
        long unreadCount(Map<String, Object> u) {
            long count = 0;
            for (Map<String, Object> s : subscriptions) if (s.get("user_id").equals(u.get("id"))) count += newAds(u, s);
            return count;
        }

        long newAds(Map<String, Object> u, Map<String, Object> s) {
            long count = 0;
            for (Map<String, Object> a : ads) {
                if (asLong(a.get("__seq")) > asLong(s.get("__seq")) && !u.get("id").equals(a.get("user_id"))
                        && matches(a, (Map<String, String>) s.get("params"), null)) count++;
            }
            return count;
        }

        /** The user's saved searches (FeedSearchSubscriptionDTO): the query as title, the filter the search was saved with. */
        Object savedSearches(Map<String, Object> u) {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> s : subscriptions) {
                if (!s.get("user_id").equals(u.get("id"))) continue;
                Map<String, String> params = (Map<String, String>) s.get("params");
                Map<String, Object> filter = map("q", params.get("q"), "category_id", asLong(params.get("category_id")),
                        "price_from", asLong(params.get("price[from]")), "price_to", asLong(params.get("price[to]")),
                        "currency", params.get("currency"), "city_id", asLong(params.get("city_id")));
                filter.values().removeIf(v -> v == null);
                long fresh = newAds(u, s);
                items.add(map("id", s.get("id"), "title", blank(params.get("q")) ? "" : params.get("q"),
                        "description", "", "new_ads_count", fresh, "has_new_ads", fresh > 0, "filter", filter));
            }
            return map("items", items);
        }

        /** The id of the user's saved search with exactly these params, none when the search is not saved. */
        Object savedSearchId(Map<String, Object> u, Map<String, String> params) {
            for (Map<String, Object> s : subscriptions) {
                if (s.get("user_id").equals(u.get("id")) && s.get("params").equals(params)) return map("id", s.get("id"));
            }
            return map();
        }

        /** Chat messages ("messages" in the data) sent to the user and not read yet. */
        long unreadMessages(Map<String, Object> u) {
            long count = 0;
            for (Map<String, Object> msg : list("messages")) {
                if (u.get("id").equals(msg.get("to_user_id")) && msg.get("read_time") == null) count++;
            }
            return count;
        }

        /** One of the user's stored balances (major units) in minor units, in the first currency of the request's country (numeric ISO code). */
        Map<String, Object> walletBalance(Map<String, Object> user, String field, Req r) {
            return map("id", user.get("id"), "user_id", user.get("id"), "balance", asLong(user.getOrDefault(field, 0L)) * 100, "currency", countryCurrency(r));
        }

        /** The numeric ISO code of the first currency of the request's country. */
        Object countryCurrency(Req r) {
            Object code = null;
            for (Map<String, Object> c : list("countries")) if (asLong(c.get("id")).equals(country(r))) code = numericCode(((List<Object>) c.get("country_currencies")).get(0));
            return code;
        }

        List<Map<String, Object>> messages() { return (List<Map<String, Object>>) data.computeIfAbsent("messages", k -> new ArrayList<>()); }

        /** The thread a message belongs to, as ChatIdHolder.buildThreadId names it: feed type, ad, the two users sorted. */
        static String threadId(Object feedType, Object adId, Object user1, Object user2) {
            long a = asLong(user1), b = asLong(user2);
            String type = asLong(feedType) == 2 ? "ad_trigger" : asLong(feedType) == 3 ? "user_to_user" : "ad_chat";
            return "{" + type + ", " + (adId == null ? "" : asLong(adId) + ", ") + Math.min(a, b) + ", " + Math.max(a, b) + "}";
        }

        /** Stores the user's message to the other user of the feed (SendMessageRequest) and answers it as stored. */
        Object sendMessage(Map<String, Object> u, Map<String, Object> body) {
            Map<String, Object> feed = (Map<String, Object>) body.get("feedId"), msg = (Map<String, Object>) body.get("message");
            if (feed == null || msg == null || blank(msg.get("payload")) && !(msg.get("media") instanceof List && !((List<?>) msg.get("media")).isEmpty())) throw HttpError.invalid("payload", "Message cannot be blank.");
            Long me = asLong(u.get("id")), to = asLong(msg.get("recipient"));
            if (!me.equals(asLong(feed.get("userId1"))) && !me.equals(asLong(feed.get("userId2")))) throw HttpError.api(403, "Not your chat");
            userById(to);
            if (feed.get("adId") != null) ad(asLong(feed.get("adId")));
            Map<String, Object> stored = map("id", String.valueOf(nextId++), "payload", msg.get("payload"), "created", asLong(msg.get("created")),
                    "origin", me, "recipient", to, "media", msg.getOrDefault("media", List.of()), "type", msg.get("type"), "kind", msg.get("kind"),
                    "to_user_id", to, "read_time", null, "ad_id", asLong(feed.get("adId")), "feed_type", asLong(body.get("feedType")),
                    "thread_id", threadId(body.get("feedType"), feed.get("adId"), me, to));
            messages().add(stored);
            if (socket != null) socket.emit(to, map("ref", "MessageReceived", "feedId", feed, "message", message(stored), "feedType", asLong(body.get("feedType"))));
            return map("message", message(stored));
        }

        /** Marks the user's own message (IdBody) deleted: the conversation then shows it as deleted. */
        Object deleteMessage(Map<String, Object> u, Map<String, Object> body) {
            for (Map<String, Object> m : messages()) {
                if (!m.get("id").equals(String.valueOf(body.get("id")))) continue;
                if (!u.get("id").equals(m.get("origin"))) throw HttpError.api(403, "Not your message");
                m.put("is_deleted", true);
                return map();
            }
            throw HttpError.api(404, "No such message");
        }

        /** Adds the users (BlockUserRequest's userId or userIds) to the user's blocked list, or takes them off it. */
        Object blockUsers(Map<String, Object> u, Map<String, Object> body, boolean block) {
            List<Object> ids = new ArrayList<>();
            if (body.get("userIds") instanceof List) ids.addAll((List<Object>) body.get("userIds"));
            if (body.get("userId") != null) ids.add(body.get("userId"));
            if (ids.isEmpty()) throw HttpError.invalid("userId", "Choose a user.");
            List<Object> blocked = (List<Object>) u.computeIfAbsent("blocked_ids", k -> new ArrayList<>());
            for (Object id : ids) {
                userById(asLong(id));
                blocked.remove(asLong(id));
                if (block) blocked.add(asLong(id));
            }
            return map();
        }

        /** A buyer's call (type 1) or favourite (type 2) of an ad: a notice message (feed type 2) from the buyer to the ad's owner. */
        Object triggerMessage(Map<String, Object> u, Map<String, Object> body) {
            Map<String, Object> ad = ad(asLong(body.get("ad_id")));
            Long me = asLong(u.get("id")), owner = asLong(ad.get("user_id"));
            if (me.equals(owner)) return map();
            String text = asLong(body.get("type")) == 2 ? "Added your ad to favourites" : "Tried to call you about your ad";
            messages().add(map("id", String.valueOf(nextId++), "payload", text, "created", System.currentTimeMillis() / 1000, "origin", me, "recipient", owner,
                    "media", List.of(), "type", null, "kind", null, "to_user_id", owner, "read_time", null, "ad_id", ad.get("id"), "feed_type", 2L,
                    "thread_id", threadId(2L, ad.get("id"), me, owner)));
            return map();
        }

        static Map<String, Object> message(Map<String, Object> m) {
            return map("id", m.get("id"), "payload", m.get("payload"), "created", m.get("created"), "origin", m.get("origin"),
                    "recipient", m.get("recipient"), "media", m.get("media"), "is_deleted", Boolean.TRUE.equals(m.get("is_deleted")), "kind", m.get("kind"), "type", m.get("type"));
        }

        /** The feed's messages (MessagesRequest), oldest first: up to count of them ending at startId ("up"), the newest without one. */
        Object retrieveMessages(Map<String, Object> u, Map<String, Object> body) {
            Map<String, Object> feed = (Map<String, Object>) body.get("feedId");
            String thread = threadId(body.get("feedType"), feed.get("adId"), feed.get("userId1"), feed.get("userId2"));
            if (!u.get("id").equals(asLong(feed.get("userId1"))) && !u.get("id").equals(asLong(feed.get("userId2")))) throw HttpError.api(403, "Not your chat");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : messages()) {
                if (!thread.equals(m.get("thread_id"))) continue;
                out.add(message(m));
                if (m.get("id").equals(body.get("startId"))) break;
            }
            int count = Math.max(1, intParam(String.valueOf(body.get("count")), 40));
            return map("messages", new ArrayList<>(out.subList(Math.max(0, out.size() - count), out.size())));
        }

        /** The user's chats (ChatUpdatesRequest): one per thread of the asked feed types, type 1 buying / 2 selling, newest first, paged by skip/limit. */
        Object chatUpdates(Map<String, Object> u, Map<String, Object> body) {
            Long me = asLong(u.get("id"));
            List<Object> feedTypes = (List<Object>) body.getOrDefault("feedType", List.of()), types = (List<Object>) body.get("type");
            Map<String, Object> feed = (Map<String, Object>) body.get("feedId");
            Map<String, Map<String, Object>> bottoms = new LinkedHashMap<>();
            for (Map<String, Object> m : messages()) {
                if (!me.equals(m.get("origin")) && !me.equals(m.get("recipient"))) continue;
                if (!feedTypes.contains(m.get("feed_type"))) continue;
                if (Long.valueOf(2).equals(m.get("feed_type")) && !me.equals(m.get("recipient"))) continue; // a notice shows to the ad's owner only
                if (feed != null && !m.get("thread_id").equals(threadId(m.get("feed_type"), feed.get("adId"), feed.get("userId1"), feed.get("userId2")))) continue;
                Map<String, Object> ad = m.get("ad_id") == null ? null : ad(asLong(m.get("ad_id")));
                long type = ad != null && me.equals(asLong(ad.get("user_id"))) ? 2 : 1;
                if (types != null && !types.isEmpty() && !types.contains(type)) continue;
                bottoms.remove(m.get("thread_id"));
                bottoms.put((String) m.get("thread_id"), m);
            }
            List<Object> chats = new ArrayList<>();
            for (Map<String, Object> m : bottoms.values()) {
                Long other = me.equals(m.get("origin")) ? asLong(m.get("recipient")) : asLong(m.get("origin"));
                boolean blocked = ((List<Object>) u.getOrDefault("blocked_ids", List.of())).contains(other);
                List<Object> statuses = (List<Object>) body.get("status"); // 1 the chats with users not blocked, 9 those with blocked users
                if (statuses != null && !statuses.isEmpty() && !statuses.contains(blocked ? 9L : 1L)) continue;
                Map<String, Object> o = userById(other), ad = m.get("ad_id") == null ? null : renderAd(ad(asLong(m.get("ad_id"))));
                long unread = messages().stream().filter(x -> x.get("thread_id").equals(m.get("thread_id")) && me.equals(x.get("to_user_id")) && x.get("read_time") == null).count();
                boolean initiator = messages().stream().filter(x -> x.get("thread_id").equals(m.get("thread_id"))).findFirst().get().get("origin").equals(me);
                List<Map<String, Object>> images = ad == null ? List.of() : (List<Map<String, Object>>) ad.get("images");
                chats.add(map("feedType", m.get("feed_type"), "ad", ad == null ? null : map("id", ad.get("id"), "title", ad.get("title"),
                                "image", images.isEmpty() ? null : images.get(0).get("thumbnail_url"), "mobile", ad.get("mobile"), "price", ad.get("price"),
                                "currency", ad.get("currency"), "statusId", ad.get("status_id"), "isDeleted", false, "isOwner", me.equals(asLong(ad.get("user_id"))),
                                "isNegotiable", ad.get("is_negotiable"), "isPhoneHidden", ad.get("mobile") == null, "categoryId", ad.get("category_id")),
                        "opponent", map("id", o.get("id"), "isBlockedBySystem", false, "isProAccount", truthy(o.get("business")), "username", o.get("username"),
                                "avatar", o.get("avatar"), "proAccountLogo", null, "proAccountCompanyName", null, "response_info", null, "user_status", null),
                        "unread", unread, "bottom", message(m), "updated", m.get("created"), "threadId", m.get("thread_id"),
                        "isBlocked", blocked,
                        "isWroteToThisChat", messages().stream().anyMatch(x -> x.get("thread_id").equals(m.get("thread_id")) && me.equals(x.get("origin"))),
                        "isInitiator", initiator, "canSendText", true, "canSendImage", true));
            }
            java.util.Collections.reverse(chats);
            int skip = Math.min(chats.size(), Math.max(0, intParam(String.valueOf(body.get("skip")), 0)));
            int limit = Math.max(0, intParam(String.valueOf(body.get("limit")), 20));
            return map("serverTime", System.currentTimeMillis() / 1000, "chatUpdates", new ArrayList<>(chats.subList(skip, Math.min(chats.size(), skip + limit))));
        }

        Object userModal(Req r) {
            Map<String, Object> body = r.jsonObject();
            if (body.get("id") == null || blank(body.get("event_id"))) throw HttpError.invalid("event_id", "id and event_id are required.");
            Map<String, Object> record = new LinkedHashMap<>(body);
            record.put("owner", owner(r));
            modals.add(record);
            return map("count", modals.size());
        }

        // -- posting (POST v32/posting-ads/temp, PUT v32/posting-ads/temp/{id}, POST v32/posting-ads/{id}/update-publish) --

        Object newDraft(Req r) {
            Map<String, Object> u = requireUser(r);
            long id = nextId++;
            Map<String, Object> draft = map("id", id, "params", new ArrayList<>(), "images", new ArrayList<>(),
                    "is_hide_house_number", false, "is_private_ad", false, "__user_id", u.get("id"));
            drafts.put(id, draft);
            return draft;
        }

        /** A photo for a draft or an own ad (multipart ad_id and image_file): kept under a new image id among its uploads; answers the id. */
        Object uploadImage(Req r) {
            Map<String, byte[]> parts = multipart(r);
            byte[] file = parts.get("image_file");
            BufferedImage image = image(file);
            Long adId = asLong(new String(parts.getOrDefault("ad_id", new byte[0]), StandardCharsets.UTF_8));
            Map<String, Object> draft = drafts.containsKey(adId) ? draft(r, adId) : myAd(r, adId); // a draft's photo, or one for an own ad being edited
            long id = keepUpload(file);
            ((List<Object>) draft.computeIfAbsent("__uploads", k -> new ArrayList<>())).add(map("id", id, "original_url", "@/uploads/" + id + ".jpg",
                    "thumbnail_url", "@/uploads/" + id + ".jpg", "width", (long) image.getWidth(), "height", (long) image.getHeight()));
            return map("id", id);
        }

        /** The image in an uploaded image_file part; 422 when there is none or it is no image. */
        static BufferedImage image(byte[] file) {
            BufferedImage image;
            try {
                image = file == null ? null : ImageIO.read(new java.io.ByteArrayInputStream(file));
            } catch (IOException e) {
                image = null;
            }
            if (image == null) throw HttpError.invalid("image_file", "The file is not an image.");
            return image;
        }

        /** An image for a conversation (multipart image_file): kept among the uploads; answers its link and size. */
        Object chatImage(Req r) {
            byte[] file = multipart(r).get("image_file");
            BufferedImage image = image(file);
            long id = keepUpload(file);
            return List.of(map("link", "@/uploads/" + id + ".jpg", "thumbnail", "@/uploads/" + id + ".jpg", "width", (long) image.getWidth(), "height", (long) image.getHeight()));
        }

        /** Keeps an uploaded file under a new id, served as /uploads/{id}.jpg. */
        long keepUpload(byte[] file) {
            long id = nextId++;
            uploads.put(id, file);
            return id;
        }

        /** The fields of a multipart/form-data body by name. */
        static Map<String, byte[]> multipart(Req r) {
            String type = String.valueOf(r.header("Content-Type"));
            if (!type.contains("boundary=")) throw HttpError.api(400, "A multipart/form-data body is required");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
            Map<String, byte[]> parts = new LinkedHashMap<>();
            for (String part : new String(r.raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (head < 0 || !name.find() || name.start() > head) continue;
                String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            }
            return parts;
        }

        /** The posting params of the category (those without category_ids apply to all); a price param lists the country's currencies. */
        Object postingParams(Long categoryId, Long country) {
            List<Object> codes = new ArrayList<>();
            for (Map<String, Object> c : list("countries")) if (asLong(c.get("id")).equals(country)) codes = (List<Object>) c.getOrDefault("country_currencies", List.of());
            List<Object> currencies = new ArrayList<>();
            for (Map<String, Object> c : list("currencies")) if (codes.contains(c.get("code"))) currencies.add(map("currency", c.get("code"), "symbol", c.get("symbol")));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : list("posting_params")) {
                Object only = p.get("category_ids");
                if (only != null && (categoryId == null || !((List<Object>) only).contains(categoryId))) continue;
                Map<String, Object> copy = new LinkedHashMap<>(p);
                copy.remove("category_ids");
                if ("price".equals(p.get("kind"))) copy.put("currencies", currencies);
                out.add(copy);
            }
            return out;
        }

        Map<String, Object> draft(Req r, long id) {
            Map<String, Object> u = requireUser(r);
            Map<String, Object> draft = drafts.get(id);
            if (draft == null) throw HttpError.api(404, "Draft " + id + " not found");
            if (!u.get("id").equals(draft.get("__user_id"))) throw HttpError.api(403, "Not your ad");
            return draft;
        }

        /** The ad's or draft's photos (those it has and its uploads) in the order sent (image_order), the first one the main. */
        static List<Object> photos(Map<String, Object> ad, List<Object> order) {
            List<Object> stored = (List<Object>) ad.getOrDefault("images", List.of()), photos = new ArrayList<>();
            for (Object imageId : order) {
                for (int i = 0; i < stored.size(); i++) { // the photos it has, served with ids 1, 2, ... unless stored with their own
                    if (asLong(stored.get(i) instanceof Map ? ((Map<String, Object>) stored.get(i)).get("id") : i + 1).equals(asLong(imageId))) photos.add(stored.get(i));
                }
                for (Map<String, Object> photo : (List<Map<String, Object>>) ad.getOrDefault("__uploads", List.of())) {
                    if (asLong(photo.get("id")).equals(asLong(imageId))) photos.add(new LinkedHashMap<>(photo));
                }
            }
            for (Object photo : photos) if (photo instanceof Map) ((Map<String, Object>) photo).put("is_main", photo == photos.get(0));
            return photos;
        }

        /** Merges the body into the draft, validates it and puts it into the catalogue as an active ad. */
        Object publish(Req r, long id) {
            Map<String, Object> draft = draft(r, id);
            draft.putAll(r.jsonObject());
            draft.put("id", id);
            List<Object> photos = photos(draft, (List<Object>) draft.getOrDefault("image_order", List.of()));
            if (blank(draft.get("title"))) throw HttpError.invalid("title", "Title cannot be blank.");
            if (blank(draft.get("description"))) throw HttpError.invalid("description", "Description cannot be blank.");
            if (!categoryKnown(asLong(draft.get("category_id")))) throw HttpError.invalid("category_id", "Choose a category.");
            Long country = country(r);
            Map<String, Object> ad = map("id", id, "category_id", asLong(draft.get("category_id")), "title", draft.get("title"),
                    "description", draft.get("description"), "price", asLong(draft.get("price")), "currency", draft.get("currency"),
                    "is_negotiable", truthy(draft.get("is_negotiable")), "is_vip", false, "user_id", draft.get("__user_id"),
                    "country_id", country != null ? country : 1L, "city_id", asLong(draft.get("city_id")),
                    "created_time", System.currentTimeMillis() / 1000, "views", 0L, "status_id", (long) ACTIVE,
                    "images", photos.isEmpty() ? draft.getOrDefault("images", List.of()) : photos, "mobile", draft.get("mobile"),
                    "lat", draft.get("lat"), "lng", draft.get("lng"), "__seq", ++seq);
            ad.values().removeIf(v -> v == null);
            ads.removeIf(a -> asLong(a.get("id")) == id);
            ads.add(ad);
            Set<Long> cvCategories = new LinkedHashSet<>();
            collect(list("categories"), 4533L, false, cvCategories); // the app's CV category: a CV posted there is one of the user's CVs
            if (cvCategories.contains(asLong(ad.get("category_id")))) list("resumes").add(ad);
            draft.putIfAbsent("available_campaign_types", new ArrayList<>());
            return draft;
        }

        // ---- the chat socket, the wallet's jobs ----

        /** The top-up sums offered ("wallet_prices", major units) in minor units of the country's wallet currency; the second is the default. */
        Object walletPrices(Req r) {
            Object currency = countryCurrency(r);
            List<Object> items = new ArrayList<>();
            List<Object> sums = (List<Object>) data.getOrDefault("wallet_prices", List.of());
            for (int i = 0; i < sums.size(); i++) {
                items.add(map("id", (long) i + 1, "sum", asLong(sums.get(i)) * 100, "currency", currency, "discount", 0L, "default", i == 1));
            }
            return map("items", items);
        }

        /** The smallest and largest sum of one top-up ("wallet_price_limits", major units) in minor units. */
        Object walletLimits(Req r) {
            Map<String, Object> limits = (Map<String, Object>) data.getOrDefault("wallet_price_limits", map());
            return map("id", 1L, "min", asLong(limits.get("min")) * 100, "max", asLong(limits.get("max")) * 100,
                    "currency", countryCurrency(r));
        }

        // ---- the loyalty club ----

        /** The level with this number on the loyalty scale ("loyalty_levels", one scale for every category; sums in major units), or null past its top. */
        Map<String, Object> loyaltyLevel(int number) {
            for (Map<String, Object> l : list("loyalty_levels")) if (asLong(l.get("level")) == number) return l;
            return null;
        }

        /** Each reward a level of the scale lists ("rewards"), with whether a level up to this one gives it. */
        Map<String, Object> loyaltyRewards(int level) {
            Map<String, Object> rewards = new LinkedHashMap<>();
            for (Map<String, Object> l : list("loyalty_levels")) {
                for (Object key : (List<Object>) l.getOrDefault("rewards", List.of())) rewards.merge((String) key, asLong(l.get("level")) <= level, (a, b) -> (Boolean) a || (Boolean) b);
            }
            return rewards;
        }

        /** The user's micromarket in a category ("micromarkets" of the user: its level, what was spent there in 30 days, a level paid for and till when). */
        Map<String, Object> microMarketOf(Map<String, Object> u, long category) {
            for (Map<String, Object> mm : (List<Map<String, Object>>) u.getOrDefault("micromarkets", List.of())) {
                if (asLong(mm.get("category_id")) == category) return mm;
            }
            throw HttpError.api(404, "No micromarket in category " + category);
        }

        /** A micromarket with its level's limit and cashback, the next level's, and what is left to spend to reach it (minor units). */
        Map<String, Object> microMarket(Map<String, Object> mm, Req r) {
            int number = asLong(mm.get("level")).intValue();
            Map<String, Object> level = loyaltyLevel(number), next = loyaltyLevel(number + 1);
            long spent = asLong(mm.getOrDefault("spent", 0L));
            Long needed = next == null ? null : asLong(next.get("need_spend"));
            return map("category_id", mm.get("category_id"), "level", number, "ad_limit", level.get("ad_limit"), "cashback", level.get("cashback"),
                    "currency", countryCurrency(r), "end_time", mm.get("end_time"), "spent", spent * 100,
                    "need_spend", needed == null ? null : Math.max(0, needed - spent) * 100, "next_ad_limit", next == null ? null : next.get("ad_limit"),
                    "next_cashback", next == null ? null : next.get("cashback"), "progress", needed == null ? 100L : Math.min(100, spent * 100 / needed),
                    "paid_level", mm.get("paid_level"), "max_organic_level", null);
        }

        /** The user's micromarkets and the rewards of their highest level. */
        Object microMarkets(Map<String, Object> u, Req r) {
            List<Object> items = new ArrayList<>();
            int top = 0;
            for (Map<String, Object> mm : (List<Map<String, Object>>) u.getOrDefault("micromarkets", List.of())) {
                items.add(microMarket(mm, r));
                top = Math.max(top, asLong(mm.get("level")).intValue());
            }
            return map("micromarkets", items, "rewards", loyaltyRewards(top));
        }

        /** Every level of the scale with its price for 30 days in the micromarket (minor units): the levels reached already cost nothing. */
        Object levelPrices(Map<String, Object> mm, Req r) {
            Object currency = countryCurrency(r);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> l : list("loyalty_levels")) {
                long price = asLong(l.get("level")) <= asLong(mm.get("level")) ? 0 : asLong(l.get("price")) * 100;
                items.add(map("level", l.get("level"), "cashback", l.get("cashback"), "ad_limit", l.get("ad_limit"), "replenish_wallet", price, "price", price,
                        "personal_percentage", l.get("personal_percentage"), "personal_cashback", price * asLong(l.get("personal_percentage")) / 100,
                        "currency", currency, "default", false, "old_price", null));
            }
            return items;
        }

        /** Keeps the micromarket's level for 30 more days (its paid level) and answers the kept level. */
        Object saveLevel(Map<String, Object> u, Map<String, Object> mm, Req r) {
            mm.put("paid_level", mm.get("level"));
            mm.put("end_time", System.currentTimeMillis() / 1000 + 30 * 86400L);
            return map("id", mm.get("id"), "user_id", u.get("id"), "category_id", mm.get("category_id"), "country_id", country(r),
                    "level", mm.get("level"), "paid_level", mm.get("paid_level"), "end_time", mm.get("end_time"));
        }

        /** The user's auto-refill setting as stored ("auto_replenish" of the user); none set gives empty fields. */
        Object autoReplenish(Map<String, Object> u) {
            return u.getOrDefault("auto_replenish", map());
        }

        /** The user's saved payment methods ("payment_systems" of the user), the one of the stored auto-refill setting selected, with its sum. */
        Object autoReplenishMethods(Map<String, Object> u) {
            Map<String, Object> set = (Map<String, Object>) u.getOrDefault("auto_replenish", map());
            List<Object> systems = new ArrayList<>();
            for (Map<String, Object> s : (List<Map<String, Object>>) u.getOrDefault("payment_systems", List.of())) {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> i : (List<Map<String, Object>>) s.get("items")) {
                    items.add(map("id", i.get("id"), "title", i.get("title"), "selected", i.get("id").equals(set.get("item_id"))));
                }
                systems.add(map("payment_system_id", s.get("payment_system_id"), "slug", s.get("slug"), "name", s.get("name"), "image", s.get("image"),
                        "selected", s.get("payment_system_id").equals(set.get("payment_system_id")), "items", items));
            }
            return map("sum", set.get("sum"), "currency", set.get("currency"), "payment_systems", systems);
        }

        /** The user whose login token carries this access_token (the chat socket's token, read by the app from the token's payload). */
        Long userOfSocketToken(String accessToken) {
            for (Map.Entry<String, Long> t : tokens.entrySet()) {
                String[] parts = t.getKey().split("\\.");
                if (parts.length < 2) continue;
                try {
                    Object payload = JSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
                    if (payload instanceof Map && accessToken.equals(((Map<?, ?>) payload).get("access_token"))) return t.getValue();
                } catch (IOException | IllegalArgumentException ignored) {
                    // not a token of this form
                }
            }
            return null;
        }

        // -- settings, payments, feedback --

        /** The old password must match the stored one; the new one is kept and the user answered as v3/profiles does. */
        Object changePassword(Map<String, Object> u, Map<String, Object> body, String token) {
            if (!String.valueOf(u.get("password")).equals(body.get("current_password"))) throw HttpError.invalid("current_password", "The current password is wrong.");
            if (blank(body.get("password")) || !body.get("password").equals(body.get("passwordConfirm"))) throw HttpError.invalid("password", "The new passwords do not match.");
            u.put("password", body.get("password"));
            return profile(u, token);
        }

        /** A rating from 1 to 5 with its comment, kept in the order it came. */
        Object feedback(Map<String, Object> body) {
            Long score = asLong(body.get("score"));
            if (score == null || score < 1 || score > 5) throw HttpError.invalid("score", "Choose a rating from 1 to 5.");
            feedbacks.add(body);
            return map();
        }

        /** The checkout form for the cart's ads sent: their titles, the recipient's name (the user's, when signed in) and the delivery address. */
        Object checkoutForm(Req r) {
            Map<String, Object> u = user(r);
            List<String> titles = new ArrayList<>();
            for (long id : orderedAds(r, r.jsonObject())) titles.add(String.valueOf(ad(id).get("title")));
            return map("description", String.join(", ", titles), "values", List.of(
                    map("id", "1", "kind", "input", "type", "text", "name", "Recipient", "placeholder", "Full name", "required", true, "selected_value", u == null ? null : u.get("username")),
                    map("id", "2", "kind", "input", "type", "textarea", "name", "Delivery address", "placeholder", "Street, house, flat", "required", true)));
        }

        /** The body's ad_ids, which must all be in the cart. */
        List<Long> orderedAds(Req r, Map<String, Object> body) {
            List<Long> ids = new ArrayList<>();
            for (Object id : (List<Object>) body.getOrDefault("ad_ids", List.of())) ids.add(asLong(id));
            if (ids.isEmpty() || !cart(r).containsAll(ids)) throw HttpError.api(412, "These items are no longer in your cart.");
            return ids;
        }

        /** Places the order of the cart's ads with the form's values (each field filled); the ads leave the cart; the order is unpaid. */
        Object checkout(Req r, Map<String, Object> u) {
            Map<String, Object> body = r.jsonObject();
            List<Long> ids = orderedAds(r, body);
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map<String, Object> v : (List<Map<String, Object>>) body.getOrDefault("values", List.of())) values.put(String.valueOf(asLong(v.get("id"))), v.get("value"));
            for (String field : List.of("1", "2")) if (blank(values.get(field))) throw HttpError.invalid(field, "Fill in this field.");
            Map<String, Object> details = cartDetails(ids);
            Map<String, Object> order = map("id", nextId++, "user_id", u.get("id"), "ad_ids", ids, "values", values,
                    "amount", details.get("customer_amount"), "currency_code", details.get("currency_code"), "status", "unpaid");
            orders.add(order);
            cart(r).removeAll(ids);
            return map("id", order.get("id"), "amount", order.get("amount"));
        }

        /** The payment (deferred purchase) of one of the user's orders, which the payment page takes; the order stays unpaid. */
        Object freedomOrder(Map<String, Object> u, Map<String, Object> body) {
            for (Map<String, Object> o : orders) {
                if (!o.get("id").equals(asLong(body.get("order_id"))) || !o.get("user_id").equals(u.get("id"))) continue;
                o.put("deferred_id", nextId++);
                o.put("flow_id", body.get("flow_id"));
                return map("id", o.get("deferred_id"));
            }
            throw HttpError.api(404, "Order " + body.get("order_id") + " not found");
        }

        /** The free items left this month: the country's limit and each category's, less the cart's ads (in the category's subtree). */
        Map<String, Object> cartLimits(Set<Long> cart) {
            Map<String, Object> limits = (Map<String, Object>) data.get("cart_limits");
            return map("country_limit", limits.get("country_limit"), "total_available", asLong(limits.get("country_limit")) - cart.size(),
                    "category_limits", categoryLimits((List<Map<String, Object>>) limits.get("categories"), cart));
        }

        /** A free item's cart button: to the cart when it is there, a replace when the cart fills a limit it comes under (its category's, then the country's), else add. */
        Map<String, Object> checkLimits(Set<Long> cart, Map<String, Object> ad) {
            if (cart.contains(asLong(ad.get("id")))) return map("button_action", "view_cart");
            for (String type : List.of("category", "country")) {
                List<Long> full = limitFillers(cart, ad, type);
                if (!full.isEmpty()) return map("button_action", "replace", "limit_type", type,
                        "text", "Your cart is at this " + type + "'s limit of free items this month (" + full.size() + "). Replace one of them with this item.");
            }
            return map("button_action", "ad_to_cart");
        }

        /** The cart's items that fill the limit of the type (the nearest full one of the categories over the ad's, or the country's) that the ad would pass; none when it would not. */
        List<Long> limitFillers(Set<Long> cart, Map<String, Object> ad, String type) {
            Map<String, Object> limits = (Map<String, Object>) data.get("cart_limits");
            if (type.equals("country")) return cart.size() >= asLong(limits.get("country_limit")) ? new ArrayList<>(cart) : List.of();
            List<Long> full = List.of();
            for (List<Map<String, Object>> level = (List<Map<String, Object>>) limits.get("categories"); !level.isEmpty(); ) {
                List<Map<String, Object>> below = List.of();
                for (Map<String, Object> c : level) {
                    Set<Long> ids = subtree(asLong(c.get("category_id")));
                    if (!ids.contains(asLong(ad.get("category_id")))) continue;
                    List<Long> in = cart.stream().filter(id -> ids.contains(asLong(ad(id).get("category_id")))).toList();
                    if (in.size() >= asLong(c.get("free_ads_limit"))) full = in;
                    below = (List<Map<String, Object>>) c.getOrDefault("children", List.of());
                }
                level = below;
            }
            return full;
        }

        List<Object> categoryLimits(List<Map<String, Object>> categories, Set<Long> cart) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : categories) {
                Set<Long> ids = subtree(asLong(c.get("category_id")));
                long ordered = cart.stream().filter(id -> ids.contains(asLong(ad(id).get("category_id")))).count();
                out.add(map("category_id", c.get("category_id"), "free_ads_limit", c.get("free_ads_limit"),
                        "free_ads", asLong(c.get("free_ads_limit")) - ordered,
                        "children", categoryLimits((List<Map<String, Object>>) c.getOrDefault("children", List.of()), cart)));
            }
            return out;
        }
    }
}
