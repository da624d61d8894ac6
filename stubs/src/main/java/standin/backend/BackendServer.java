/*
 * Stand-in for the app's REST backend (app.network.ApiService), which cannot be had here: a small
 * HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver and Gson), its state in memory. It
 * answers the paths, methods and JSON that ApiService and the model beans define, inside the
 * BaseResponse envelope {"code":200,"message":..,"result":..}, and refuses what a server would
 * refuse with the codes BaseObserver handles (50087 unknown token, 50089 expired, 41005 logged in
 * elsewhere, 41008 account cancelled) or its own 4xxxx codes with a message. It also serves the
 * files it keeps (files/...), plain pictures for the data file's assets (assets/...), the web pages
 * constants.Url names (web/NAME.html) and the slide-puzzle captcha (.../captcha/get, .../captcha/check).
 * The app finds it through the system property "animix.host" (= baseUrl()); tests start it with
 * start(0) and use the test hooks below. Run alone: see main.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** A refusal: answered as {"code": code, "message": message, "result": null}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService workers;
    private final String baseUrl;
    private final Ids ids = new Ids();
    private final Catalog catalog;
    private Media media;
    private Accounts accounts;
    private Studio studio;
    private final List<JsonObject> feedback = new ArrayList<>();
    private JsonObject updateOffer;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private Map<String, String> lastApiHeaders = Collections.emptyMap();
    private boolean verbose;

    private BackendServer(HttpServer http) {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.catalog = new Catalog(baseUrl);
        reset();
        registerRoutes();
        this.workers = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(workers);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free one). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http);
        http.start();
        return server;
    }

    /** The address the app takes as its host, e.g. "http://127.0.0.1:41234/" (ends in '/'). */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    /**
     * Runs the stand-in alone: {@code java -cp stubs/target/classes:GSON_JAR standin.backend.BackendServer [port]}
     * (port 0 or none = any free port). Prints the base URL and logs each request.
     */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.verbose = true;
        System.out.println("Backend stand-in listening at " + server.baseUrl());
    }

    // ---- test hooks ----

    /**
     * Forgets every user, session, upload, character, work, order, feedback and the update offer, as
     * after a fresh start (the app's clients keep the host they were built with, so tests in one JVM
     * share one server and call this between tests).
     */
    public synchronized void reset() {
        media = new Media(baseUrl, ids);
        accounts = new Accounts(catalog, ids);
        studio = new Studio(catalog, media, accounts, ids);
        accounts.charactersOf = studio::activeSpares;
        catalog.popUps.clear();
        feedback.clear();
        updateOffer = null;
        lastApiHeaders = Collections.emptyMap();
    }

    /** The next count device logins (api/v1/user/anonymousLogin) fail with code 50000. */
    public synchronized void failNextDeviceLogins(int count) {
        accounts.failDeviceLogins = count;
    }

    /** The next device login fails with code 50000. */
    public void failNextDeviceLogin() {
        failNextDeviceLogins(1);
    }

    /** The user of the most recent login, or null. */
    public synchronized String lastUserId() {
        return accounts.lastUserId;
    }

    public synchronized List<String> userIds() {
        return accounts.userIds();
    }

    /** The last message code sent to a phone (with area code, e.g. "+8613800000000") or e-mail, or null. */
    public synchronized String issuedCode(String account) {
        return accounts.codes.get(account);
    }

    /** The x offset that solves the captcha with this token, or null. */
    public synchronized Integer captchaAnswer(String token) {
        return accounts.captchaAnswer(token);
    }

    /** The x offset that solves the most recent captcha, or null. */
    public synchronized Integer lastCaptchaAnswer() {
        return accounts.lastCaptchaToken == null ? null : accounts.captchaAnswer(accounts.lastCaptchaToken);
    }

    /** The id of the most recently created order, or null. */
    public synchronized String lastOrderId() {
        return accounts.lastOrderId;
    }

    /** Pays an order: its user becomes VIP for the product's period. False when unknown or paid. */
    public synchronized boolean markOrderPaid(String orderId) {
        return accounts.markPaid(orderId);
    }

    /**
     * Offers a newer app version on api/v1/app/upgrade (policy as UpdateInfo.policy); its package
     * is a small file served at files/update/animix-VERSIONNAME.apk.
     */
    public synchronized void setUpdateOffer(int versionCode, String versionName, int policy) {
        byte[] pkg = Media.updatePackage(versionName);
        String name = "update/animix-" + versionName + ".apk";
        media.putNamed(name, pkg);
        JsonObject defaults = catalog.data.getAsJsonObject("update");
        updateOffer = Json.obj("versionCode", versionCode, "versionName", versionName, "url", media.url(name),
                "md5", Media.md5(pkg), "releaseNotes", Json.str(defaults, "releaseNotes"), "policy", policy, "fromPage", 0);
    }

    /** No newer version is offered (the default). */
    public synchronized void clearUpdateOffer() {
        updateOffer = null;
    }

    /** The feedback received (FeedBackRequest fields plus userId and createtime), oldest first. */
    public synchronized List<JsonObject> feedback() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : feedback) out.add(f.deepCopy());
        return out;
    }

    /** Sets how many free images and videos the user has used this month (userId null = last login). */
    public synchronized void setMonthlyUsage(String userId, int images, int videos) {
        Accounts.User u = user(userId);
        u.monthlyImages = images;
        u.monthlyVideos = videos;
    }

    /** The next count uploaded photos fail the content audit (NON_COMPLIANCE). */
    public synchronized void refuseNextUploads(int count) {
        studio.refuseUploads = count;
    }

    /** The account logs in on another device: its sessions here get 41005 (userId null = last login). */
    public synchronized void loginElsewhere(String userId) {
        accounts.refuse(user(userId).id, Accounts.LOGGED_IN_ELSEWHERE);
    }

    /** The user's sessions expire: their next request gets 50089 (userId null = last login). */
    public synchronized void expireSessions(String userId) {
        accounts.refuse(user(userId).id, Accounts.TOKEN_EXPIRED);
    }

    /** The account is cancelled elsewhere: its sessions get 41008 (userId null = last login). */
    public synchronized void cancelAccount(String userId) {
        accounts.cancel(user(userId));
    }

    /** Gives the user a character still being made (GENERATING until the app polls its task); answers its modelId. */
    public synchronized String newCharacter(String userId, String name) {
        return studio.newCharacter(user(userId), name);
    }

    /** The user becomes VIP for a month, as after a paid monthly order (userId null = last login). */
    public synchronized void makeVip(String userId) {
        accounts.markPaid(Json.str(accounts.createOrder(user(userId), Json.obj("productType", "MONTHLY")), "orderId"));
    }

    /** Gives the user a READY character made from a plain photo (userId null = last login); answers its modelId. */
    public synchronized String readyCharacter(String userId, String name) {
        return studio.readyCharacter(user(userId), name);
    }

    /** The character can be changed no more (its modifications are used up), as after modifyCount changes. */
    public synchronized void useUpModifications(String modelId) {
        studio.useUpModifications(modelId);
    }

    /** The campaign pops up on the home page (its pop flag answers YES), as in its season; until reset. */
    public synchronized void popCampaign(String activityId) {
        catalog.popUps.add(activityId);
    }

    /** A header of the most recent api/ request (e.g. "Accept-Language"), or null. */
    public synchronized String lastHeader(String name) {
        return lastApiHeaders.get(name.toLowerCase());
    }

    private Accounts.User user(String userId) {
        Accounts.User u = accounts.users.get(userId != null ? userId : accounts.lastUserId);
        if (u == null) throw new IllegalArgumentException("No such user: " + userId);
        return u;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            if (r.path.startsWith("files/") || r.path.startsWith("assets/")) {
                Media.File f;
                synchronized (this) {
                    f = media.serve(r.path);
                }
                log(r, f == null ? 404 : 200);
                if (f == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.contentType, f.data);
            } else if (r.path.startsWith("web/") && r.path.endsWith(".html")) {
                JsonObject page = catalog.page(r.path.substring(4, r.path.length() - 5));
                log(r, page == null ? 404 : 200);
                if (page == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html(page).getBytes(StandardCharsets.UTF_8));
            } else if (r.path.endsWith("captcha/get") || r.path.endsWith("captcha/check")) {
                sendJson(ex, captcha(r));
            } else {
                sendJson(ex, api(r));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", Json.GSON.toJson(Json.obj("code", 500, "message", String.valueOf(e), "result", null))
                    .getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject api(Request r) {
        lastApiHeaders = new LinkedHashMap<>(r.headers);
        try {
            JsonElement result = route(r);
            log(r, 200);
            return Json.obj("code", 200, "message", "success", "result", result);
        } catch (ApiError e) {
            log(r, e.code);
            return Json.obj("code", e.code, "message", e.getMessage(), "result", null);
        }
    }

    /**
     * The slide-puzzle captcha, at any path ending in captcha/get or captcha/check (GET or POST;
     * captchaType, clientUid and ts may come along and are not needed). The answers carry both the
     * app's envelope (result: the puzzle, i.e. ThumbCaptchaReq's fields, or on a passed check the
     * captchaVerification string "TOKEN---POINTJSON") and the captcha widget's (repCode "0000", repData).
     */
    private synchronized JsonObject captcha(Request r) {
        try {
            boolean get = r.path.endsWith("captcha/get");
            JsonObject data = get ? accounts.captchaGet() : accounts.captchaCheck(r.json());
            JsonElement result = get ? data.deepCopy()
                    : Json.el(Json.str(data, "token") + "---" + Json.str(data, "pointJson"));
            log(r, 200);
            return Json.obj("repCode", "0000", "repMsg", null, "repData", data, "success", true, "error", false,
                    "code", 200, "message", "success", "result", result);
        } catch (ApiError e) {
            log(r, e.code);
            return Json.obj("repCode", String.valueOf(e.code), "repMsg", e.getMessage(), "repData", null,
                    "success", false, "error", true, "code", e.code, "message", e.getMessage(), "result", null);
        }
    }

    private JsonElement route(Request r) {
        String p = r.path;
        String m = r.method;
        // what anyone may read
        switch (m + " " + p) {
            case "GET api/v1/user/anonymousLogin": return accounts.deviceLogin(r);
            case "POST api/v1/user/v2/sendVerifCode": return Json.el(accounts.sendCode(r));
            case "POST api/v1/user/ownEmailPhoneNumberLogin": return accounts.codeLogin(r);
            case "GET api/v1/lora/template/home/list":
                return r.q("tagId") == null ? catalog.homeTemplates() : catalog.templatesOfTag(r.q("tagId"));
            case "GET api/v1/lora/template/details": {
                JsonObject t = catalog.template(r.q("templateId"));
                if (t == null) throw new ApiError(40004, "Template not found");
                return t;
            }
            case "GET api/v2/lora/tag/template/list": return catalog.templateStore(r.q("tagId"));
            case "GET api/v1/lora/styles": return catalog.list("styles");
            case "GET api/v2/lora/prompts": return catalog.get("prompts");
            case "GET api/v1/lora/video/list": return catalog.list("gifTemplates");
            case "GET api/v1/f2v/video/template/list/tree": return catalog.get("videoTemplates");
            case "GET api/v1/audio/tone/style/list": return catalog.list("audioStyles");
            case "GET api/v1/audio/accent/config": return catalog.get("audioConfig");
            case "GET api/v1/lora/globalConfigs": return catalog.list("globalConfigs");
            case "GET api/v1/homepage/activity/text": return catalog.get("homepageText");
            case "POST api/v1/activity/getBannerActivity": return catalog.campaigns("banner");
            case "POST api/v1/activity/getHomeActivity": return catalog.campaigns("homeList");
            case "POST api/v1/photo/series/query": return catalog.series(Json.strings(r.json(), "seriesIds"));
            case "GET api/v1/app/upgrade": return update(r);
            default:
                break;
        }
        if (m.equals("POST") && p.startsWith("api/v1/activity/")) {
            JsonObject c = catalog.campaign(p.substring("api/v1/activity/".length()));
            if (c == null) throw new ApiError(40004, "Campaign not found");
            return c;
        }

        // what needs a signed-in user: unknown paths are 404 whoever asks
        String key = m + " " + p;
        if (m.equals("GET") && p.startsWith("api/v1/order/brief/")) key = "GET api/v1/order/brief/{orderId}";
        Route route = routes.get(key);
        if (route == null) throw new ApiError(404, "Not found: " + m + " " + p);
        return route.answer(r, accounts.requireUser(r));
    }

    /** The answer to a signed-in user's request. */
    private interface Route {
        JsonElement answer(Request r, Accounts.User u);
    }

    private void on(String methodAndPath, Route route) {
        routes.put(methodAndPath, route);
    }

    private void registerRoutes() {
        on("GET api/v1/user/info", (r, u) -> userInfo(u));
        on("POST api/v1/user/logout/0", (r, u) -> {
            accounts.logout(r, u);
            return Json.el("success");
        });
        on("POST api/v1/user/logout/1", (r, u) -> {
            accounts.cancel(u);
            return Json.el("success");
        });

        on("POST api/v1/image/upload", (r, u) -> studio.uploadImages(u, r.parts()));
        on("POST api/v1/instantid/image/upload", (r, u) -> studio.uploadImages(u, r.parts()));
        on("POST api/v1/image/query", (r, u) -> studio.queryImages(u, r.json()));
        on("POST api/v1/image/face/verification", (r, u) -> studio.faceVerification(u, r.json()));
        on("PUT api/v1/image/delete", (r, u) -> {
            studio.deleteImages(u, r.json());
            return Json.el("success");
        });
        on("POST api/v1/lora/model/share/image", (r, u) -> Json.el(studio.shareImage(u, r.json())));
        on("POST api/v1/my/artworks/query", (r, u) -> studio.works(u, r.json()));

        on("POST api/v1/lora/model/generation/task", (r, u) -> studio.createSpare(u, r.json()));
        on("POST api/v1/lora/model/generation/task/modify", (r, u) -> studio.modifySpare(u, r.q("modelId"), r.json()));
        on("GET api/v2/lora/model/generation/task", (r, u) -> studio.spareTask(u, r.q("taskId")));
        on("POST api/v2/model/query", (r, u) -> studio.spareModels(u));
        on("POST api/v1/lora/avatar/generation/task", (r, u) -> studio.avatarTask(u, r.json()));

        on("POST api/v1/lora/image/generation/task", (r, u) -> studio.imageTask(u, true, r.json()));
        on("POST api/v1/lora/image/generation/monthly/task", (r, u) -> studio.imageTask(u, false, r.json()));
        on("POST api/v1/lora/image/generation/template/task", (r, u) -> studio.templateTask(u, true, r.json()));
        on("POST api/v1/lora/image/generation/template/monthly/task", (r, u) -> studio.templateTask(u, false, r.json()));
        on("GET api/v1/lora/image/generation/task", (r, u) -> studio.generation(u, r.q("taskId")));
        on("GET api/v1/instantid/image/generation/task", (r, u) -> studio.generation(u, r.q("taskId")));
        for (String single : new String[]{"generation/task", "generation/task/model", "swapface/task/activity/image",
                "swapface/task/activity/model"}) {
            on("POST api/v1/instantid/image/template/" + single, (r, u) -> studio.instantId(u, r, false));
        }
        on("POST api/v1/lora/image/generation/halloween24/task", (r, u) -> studio.instantId(u, r, false));
        on("POST api/v1/instantid/image/template/generation/task/activity/image", (r, u) -> studio.instantId(u, r, true));
        on("POST api/v1/instantid/image/template/generation/task/activity/model", (r, u) -> studio.instantId(u, r, true));
        on("POST api/v1/task/retry", (r, u) -> {
            studio.retry(u, r.q("taskId"));
            return Json.el("success");
        });

        on("POST api/v1/lora/video/generation/template/task", (r, u) -> studio.gifTask(u, true, r.json()));
        on("POST api/v1/lora/video/generation/monthly/task", (r, u) -> studio.gifTask(u, false, r.json()));
        on("GET api/v1/lora/video/generation/task", (r, u) -> studio.videoResultTask(u, r.q("taskId")));
        on("GET api/v1/video/generation/emoticon/task", (r, u) -> studio.videoResultTask(u, r.q("taskId")));
        on("POST api/v1/video/generation/emoticon/member/task", (r, u) -> studio.videoTask(u, true, r.json(), false));
        on("POST api/v1/video/generation/emoticon/monthly/task", (r, u) -> studio.videoTask(u, false, r.json(), false));
        on("POST api/v1/video/generation/emoticon/member/audio_driven/task", (r, u) -> studio.videoTask(u, true, r.json(), true));
        on("POST api/v1/video/generation/emoticon/monthly/audio_driven/task", (r, u) -> studio.videoTask(u, false, r.json(), true));
        on("POST api/v1/video/upload", (r, u) -> studio.uploadVideos(u, r.parts()));
        on("GET api/v1/video/recent", (r, u) -> studio.recentVideos(u));
        on("DELETE api/v1/video/delete", (r, u) -> {
            studio.deleteVideo(u, r.q("videoId"));
            return Json.el("success");
        });

        on("POST api/v1/audio/upload", (r, u) -> studio.uploadAudios(u, r.parts()));
        on("POST api/v1/audio/accent/generation", (r, u) -> studio.createAudioTask(u, r.json()));
        on("GET api/v1/audio/accent/generation", (r, u) -> studio.audioTask(u, r.q("taskId")));
        on("POST api/v1/audio/clone/confirm", (r, u) -> studio.confirmClone(u, r.json()));
        on("GET api/v1/audio/accent/list", (r, u) -> studio.myAudios(u));

        on("POST api/v1/photo/series/task/member/submit", (r, u) -> studio.nineGrid(u, true, r.json()));
        on("POST api/v1/photo/series/task/free/submit", (r, u) -> studio.nineGrid(u, false, r.json()));

        on("POST api/v1/order", (r, u) -> accounts.createOrder(u, r.json()));
        on("GET api/v1/order/brief/{orderId}", (r, u) -> accounts.orderStatus(u, r.path.substring("api/v1/order/brief/".length())));
        on("POST api/v1/payment", (r, u) -> {
            // a store purchase would be checked here; the stand-in's billing never pays, so the order stays as it is
            Accounts.Order o = accounts.orders.get(r.q("orderId"));
            if (o == null || !o.userId.equals(u.id)) throw new ApiError(40004, "Order not found");
            return accounts.orderJson(o);
        });

        on("POST api/v1/user/feedback", (r, u) -> Json.el(submitFeedback(u, r.json())));
        on("POST api/v1/feedback/image/upload", (r, u) -> {
            List<Request.Part> parts = r.parts();
            if (parts.isEmpty()) throw new ApiError(40001, "No file was uploaded");
            JsonArray urls = new JsonArray();
            for (Request.Part part : parts) {
                urls.add(media.url(media.put(part.data, Media.extOf(part.fileName, Studio.sniff(part.data)))));
            }
            return urls;
        });
    }

    /** UserInfo: the user, membership, the month's free counts and limits, the last character and upload. */
    private JsonObject userInfo(Accounts.User u) {
        JsonObject info = Json.obj("user", accounts.userJson(u, null), "membership", accounts.membership(u),
                "monthlyGenerationCount", u.monthlyImages,
                "monthlyGenerationLimit", catalog.quota("monthlyGenerationLimit"),
                "monthlyVideoGenerationCount", u.monthlyVideos,
                "monthlyVideoGenerationLimit", catalog.quota("monthlyVideoGenerationLimit"));
        for (Map.Entry<String, JsonElement> e : studio.userInfoParts(u).entrySet()) info.add(e.getKey(), e.getValue());
        return info;
    }

    /** api/v1/app/upgrade?version=CODE: the offer when it is newer, else this version (nothing to do). */
    private JsonElement update(Request r) {
        int version;
        try {
            version = Integer.parseInt(r.q("version"));
        } catch (RuntimeException e) {
            throw new ApiError(40001, "version is required");
        }
        if (updateOffer != null && Json.integer(updateOffer, "versionCode", 0) > version) return updateOffer.deepCopy();
        return Json.obj("versionCode", version, "versionName", null, "url", null, "md5", null,
                "releaseNotes", null, "policy", 0, "fromPage", 0);
    }

    private String submitFeedback(Accounts.User u, JsonObject body) {
        if (Json.str(body, "feedbackType") == null || Json.str(body, "feedback") == null
                || Json.str(body, "feedback").trim().isEmpty()) {
            throw new ApiError(40001, "Please choose a type and describe the problem");
        }
        JsonObject f = body.deepCopy();
        f.addProperty("userId", u.id);
        f.addProperty("createtime", Json.time(System.currentTimeMillis()));
        feedback.add(f);
        return "success";
    }

    private static String html(JsonObject page) {
        String title = escape(String.valueOf(Json.str(page, "title")));
        StringBuilder body = new StringBuilder();
        for (JsonElement e : Json.arrOf(page, "paragraphs")) {
            body.append("<p>").append(escape(e.getAsString())).append("</p>\n");
        }
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head>\n<body><h1>" + title + "</h1>\n" + body + "</body></html>\n";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void sendJson(HttpExchange ex, JsonObject answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private void log(Request r, int code) {
        if (verbose) System.out.println(r.method + " /" + r.path + " -> " + code);
    }
}
