/*
 * Stand-in for the app's backend (see BackendServer): accounts and sign-in. Device login by the
 * OAID, the slide-puzzle captcha (plain: no key, the x offset is checked), the message code that is
 * sent after it (handed back in the answer, as the app expects), phone or e-mail login that binds
 * the device's account, tokens and the codes that BaseObserver handles for them, VIP membership,
 * quotas and orders (created unpaid; only BackendServer.markOrderPaid pays one).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.ToIntFunction;

import standin.backend.BackendServer.ApiError;

final class Accounts {
    static final int TOKEN_UNKNOWN = 50087;
    static final int TOKEN_EXPIRED = 50089;
    static final int LOGGED_IN_ELSEWHERE = 41005;
    static final int ACCOUNT_CANCELLED = 41008;

    static final class User {
        final String id;
        final long created = System.currentTimeMillis();
        /** The phone (with area code) or e-mail bound to this account; null while anonymous. */
        String account;
        long memberUntil;
        boolean everMember;
        int monthlyImages;
        int monthlyVideos;
        int memberUse;
        String lastUploadImageId;

        User(String id) {
            this.id = id;
        }
    }

    private static final class Token {
        final String userId;
        final String deviceId;
        /** 0 while valid, else the code the next request with it gets. */
        int refusal;

        Token(String userId, String deviceId) {
            this.userId = userId;
            this.deviceId = deviceId;
        }
    }

    private static final class Captcha {
        final int x;
        boolean verified;
        boolean used;

        Captcha(int x) {
            this.x = x;
        }
    }

    static final class Order {
        final String id;
        final String userId;
        final String productType;
        final String payType;
        boolean paid;

        Order(String id, String userId, String productType, String payType) {
            this.id = id;
            this.userId = userId;
            this.productType = productType;
            this.payType = payType;
        }
    }

    private final Catalog catalog;
    private final Ids ids;
    private final Random random = new Random();
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> deviceUsers = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Captcha> captchas = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** How many characters (READY or GENERATING) a user has; set by BackendServer from Studio. */
    ToIntFunction<String> charactersOf = id -> 0;
    int failDeviceLogins;
    String lastCaptchaToken;
    String lastUserId;
    String lastOrderId;

    Accounts(Catalog catalog, Ids ids) {
        this.catalog = catalog;
        this.ids = ids;
    }

    // ---- sign-in ----

    /** api/v1/user/anonymousLogin: the device's own account, made on its first login. */
    JsonObject deviceLogin(Request r) {
        String device = r.q("uniqueId");
        if (device == null) throw new ApiError(40001, "uniqueId is required");
        if (failDeviceLogins > 0) {
            failDeviceLogins--;
            throw new ApiError(50000, "The login service is unavailable, please try again");
        }
        User u = users.get(deviceUsers.get(device));
        if (u == null) {
            u = new User(ids.next());
            users.put(u.id, u);
            deviceUsers.put(device, u.id);
        }
        return userJson(u, issue(u, device));
    }

    /** captcha/get: a block puzzle; the answer is the x offset of the piece on a 310 px wide picture. */
    JsonObject captchaGet() {
        int x = 60 + random.nextInt(190);
        String token = UUID.randomUUID().toString().replace("-", "");
        captchas.put(token, new Captcha(x));
        lastCaptchaToken = token;
        byte[] background = Media.plain("captcha-" + token, 310, 155);
        byte[] piece = Media.plain("piece-" + token, 47, 155);
        return Json.obj("captchaType", "blockPuzzle", "token", token, "secretKey", null,
                "originalImageBase64", Base64.getEncoder().encodeToString(background),
                "jigsawImageBase64", Base64.getEncoder().encodeToString(piece), "result", false);
    }

    /**
     * captcha/check: pointJson {"x":..,"y":..} (plain, in the background's pixels) must put the piece
     * within 5 px of its place. A failed try uses the puzzle up.
     */
    JsonObject captchaCheck(JsonObject body) {
        String token = Json.str(body, "token");
        Captcha c = token == null ? null : captchas.get(token);
        if (c == null || c.verified) throw new ApiError(6110, "The captcha has expired, please try again");
        double x;
        try {
            x = Json.parse(Json.str(body, "pointJson")).getAsJsonObject().get("x").getAsDouble();
        } catch (RuntimeException e) {
            throw new ApiError(6111, "Verification failed");
        }
        if (Math.abs(x - c.x) > 5) {
            captchas.remove(token);
            throw new ApiError(6111, "Verification failed");
        }
        c.verified = true;
        return Json.obj("captchaType", "blockPuzzle", "token", token, "pointJson", Json.str(body, "pointJson"), "result", true);
    }

    /** The answer of an open captcha (test hook). */
    Integer captchaAnswer(String token) {
        Captcha c = captchas.get(token);
        return c == null ? null : c.x;
    }

    /** api/v1/user/v2/sendVerifCode: needs a solved, unused captcha; answers the code it sent. */
    String sendCode(Request r) {
        String account = r.q("phoneOrEmail");
        if (account == null) throw new ApiError(40001, "Please enter a phone number or e-mail");
        JsonObject captcha = r.json();
        String token = Json.str(captcha, "token");
        String verification = Json.str(captcha, "captchaVerification");
        Captcha c = token == null ? null : captchas.get(token);
        if (c == null || !c.verified || c.used || (verification != null && !verification.startsWith(token))) {
            throw new ApiError(40020, "Please complete the captcha first");
        }
        c.used = true;
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        return code;
    }

    /**
     * api/v1/user/ownEmailPhoneNumberLogin: the code must be the last one sent to the account. An
     * account seen before is logged in (its sessions on other devices end with 41005); a new one is
     * bound to the device's anonymous account, or gets its own when that is bound already.
     */
    JsonObject codeLogin(Request r) {
        String account = r.q("account");
        String code = r.q("code");
        String device = r.q("uniqueId");
        if (account == null) throw new ApiError(40001, "Please enter a phone number or e-mail");
        if (code == null || !code.equals(codes.get(account))) throw new ApiError(40021, "The verification code is incorrect");
        codes.remove(account);
        User u = byAccount(account);
        if (u == null) {
            User deviceUser = device == null ? null : users.get(deviceUsers.get(device));
            u = deviceUser != null && deviceUser.account == null ? deviceUser : new User(ids.next());
            u.account = account;
            users.put(u.id, u);
        } else {
            for (Token t : tokens.values()) {
                if (t.userId.equals(u.id) && t.refusal == 0 && !String.valueOf(t.deviceId).equals(device)) {
                    t.refusal = LOGGED_IN_ELSEWHERE;
                    deviceUsers.remove(t.deviceId, u.id);
                }
            }
        }
        if (device != null) deviceUsers.put(device, u.id);
        return userJson(u, issue(u, device));
    }

    private String issue(User u, String device) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(u.id, device));
        lastUserId = u.id;
        return token;
    }

    User byAccount(String account) {
        for (User u : users.values()) {
            if (account.equals(u.account)) return u;
        }
        return null;
    }

    /** The user of the request's "Authorization: Bearer TOKEN", or the refusal code BaseObserver handles. */
    User requireUser(Request r) {
        Token t = token(r);
        if (t == null) throw new ApiError(TOKEN_UNKNOWN, "Please log in again");
        if (t.refusal != 0) throw new ApiError(t.refusal, "Please log in again");
        User u = users.get(t.userId);
        if (u == null) throw new ApiError(ACCOUNT_CANCELLED, "The account has been cancelled");
        return u;
    }

    private Token token(Request r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return tokens.get(auth.substring(7).trim());
    }

    /** api/v1/user/logout/0: ends the session; a bound account also leaves the device. */
    void logout(Request r, User u) {
        Token t = token(r);
        if (t == null) return;
        tokens.values().removeIf(x -> x == t);
        if (u.account != null && t.deviceId != null) deviceUsers.remove(t.deviceId, u.id);
    }

    /** api/v1/user/logout/1 (and the test hook): removes the account; its other sessions get 41008. */
    void cancel(User u) {
        users.remove(u.id);
        deviceUsers.values().removeIf(id -> id.equals(u.id));
        refuse(u.id, ACCOUNT_CANCELLED);
    }

    /** Every valid session of the user gets this code from now on. */
    void refuse(String userId, int code) {
        for (Token t : tokens.values()) {
            if (t.userId.equals(userId) && t.refusal == 0) t.refusal = code;
        }
        if (code == LOGGED_IN_ELSEWHERE) deviceUsers.values().removeIf(id -> id.equals(userId));
    }

    // ---- membership and quotas ----

    boolean isVip(User u) {
        return u.memberUntil > System.currentTimeMillis();
    }

    /** The User bean; accessToken only on login answers. */
    JsonObject userJson(User u, String token) {
        int limit = characterLimit(u);
        JsonArray oauth = new JsonArray();
        if (u.account != null) {
            oauth.add(Json.obj("oauth2id", u.account, "oauth2type", u.account.contains("@") ? "EMAIL" : "PHONE", "status", "ENABLED"));
        }
        return Json.obj("userId", u.id, "userName", u.account == null ? "" : u.account, "nickName", "",
                "phone", u.account != null && !u.account.contains("@") ? u.account : null,
                "email", u.account != null && u.account.contains("@") ? u.account : null,
                "portraiturl", null, "status", 1, "openId", null, "unionId", null,
                "memberId", u.everMember ? "M" + u.id : null,
                "memberStatus", isVip(u) ? "MEMBER" : u.everMember ? "MEMBEREXPIRED" : "NEWUSER",
                "freeTimes", catalog.quota("monthlyGenerationLimit"), "freeUse", u.monthlyImages,
                "memberTimes", catalog.quota("memberTimes"), "memberUse", u.memberUse,
                "loraImageModelCount", 0, "usercharactercnt", Math.max(0, limit - charactersOf.applyAsInt(u.id)), "usercharacterlimit", limit,
                "accessToken", token, "refreshToken", token, "oauth2Infos", oauth);
    }

    int characterLimit(User u) {
        return catalog.quota(isVip(u) ? "vipCharacterLimit" : "characterLimit");
    }

    JsonObject membership(User u) {
        return Json.obj("appId", "animix", "userId", u.id, "memberId", u.everMember ? "M" + u.id : null,
                "memberLevel", u.everMember ? "MONTHLY" : null, "memberName", u.everMember ? "VIP" : null,
                "memberNote", "", "memo", "", "memberValid", isVip(u),
                "expireTime", u.memberUntil == 0 ? null : Json.time(u.memberUntil), "mallOrderCount", paidOrders(u));
    }

    /**
     * Counts one generation against the user's quota: a member task needs VIP and uses four of the
     * member units, a free task one of the month's images or videos. Used-up refusals carry the
     * app's codes (CommonConstant): 52011 the member's month, 52006 the free ones.
     */
    void charge(User u, boolean member, boolean video) {
        if (member) {
            if (!isVip(u)) throw new ApiError(40010, "This needs a VIP membership");
            if (u.memberUse + 4 > catalog.quota("memberTimes")) throw new ApiError(52011, "Your generations for this month are used up");
            u.memberUse += 4;
        } else if (video) {
            if (u.monthlyVideos >= catalog.quota("monthlyVideoGenerationLimit")) throw new ApiError(52006, "Your free videos for this month are used up");
            u.monthlyVideos++;
        } else {
            if (u.monthlyImages >= catalog.quota("monthlyGenerationLimit")) throw new ApiError(52006, "Your free generations for this month are used up");
            u.monthlyImages++;
        }
    }

    // ---- orders ----

    /** api/v1/order: a new order, unpaid; payment.data is what the pay SDK would be handed. */
    JsonObject createOrder(User u, JsonObject body) {
        String productType = Json.str(body, "productType");
        if (productType == null) throw new ApiError(40001, "productType is required");
        String payType = Json.str(Json.objOf(body, "pay"), "payType");
        Order o = new Order(ids.next(), u.id, productType, payType);
        orders.put(o.id, o);
        lastOrderId = o.id;
        return orderJson(o);
    }

    JsonObject orderJson(Order o) {
        String amount = catalog.data.getAsJsonObject("products").has(o.productType)
                ? catalog.data.getAsJsonObject("products").get(o.productType).getAsString() : "0";
        return Json.obj("orderId", o.id, "userId", o.userId, "productType", o.productType, "amount", amount,
                "orderStatusCode", o.paid ? 200 : 100,
                "payment", Json.obj("payType", o.payType,
                        "data", "out_trade_no=" + o.id + "&total_amount=" + amount + "&subject=" + o.productType));
    }

    /** api/v1/order/brief/{id}: logisticsStatusCode reaches 402 (delivered) only once paid. */
    JsonObject orderStatus(User u, String orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.userId.equals(u.id)) throw new ApiError(40004, "Order not found");
        return Json.obj("orderId", o.id, "orderStatusCode", o.paid ? 200 : 100, "logisticsStatusCode", o.paid ? 402 : 400);
    }

    boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        User u = o == null ? null : users.get(o.userId);
        if (o == null || u == null || o.paid) return false;
        o.paid = true;
        long start = Math.max(System.currentTimeMillis(), u.memberUntil);
        u.memberUntil = start + ("YEARLY".equals(o.productType) ? 365L : 30L) * 24 * 3600 * 1000;
        u.everMember = true;
        return true;
    }

    private int paidOrders(User u) {
        int n = 0;
        for (Order o : orders.values()) {
            if (o.paid && o.userId.equals(u.id)) n++;
        }
        return n;
    }

    List<String> userIds() {
        return new ArrayList<>(users.keySet());
    }
}
