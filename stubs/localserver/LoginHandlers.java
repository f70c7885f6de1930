/*
 * Stand-in for the app's login server (/v1/auth/...): it signs users in from a WeChat auth code or a QQ access
 * token, hands out session (ehe) tokens, renews them, logs them out and deletes accounts, all from the requests
 * it gets. A user is known by the open id; an account deleted here can't sign up again (40003). A token it did
 * not hand out, or one that has been logged out, gets 40001 (login expired).
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginHandlers {
    /** Seconds a session token and an access token stay good. */
    static final long TOKEN_SECONDS = 7 * 24 * 3600;
    static final long ACCESS_SECONDS = 7200;

    private static final Gson GSON = new Gson();
    /** Session token -> open id and login type of its user. */
    private static final Map<String, String[]> SESSIONS = new ConcurrentHashMap<>();
    private static final Set<String> DELETED = ConcurrentHashMap.newKeySet();

    private LoginHandlers() {
    }

    public static void install() {
        LocalServer.register("/v1/auth/ehe-login", LoginHandlers::login);
        LocalServer.register("/v1/auth/ehe-refresh-token", LoginHandlers::refresh);
        LocalServer.register("/v1/auth/ehe-logout", LoginHandlers::logout);
        LocalServer.register("/v1/auth/ehe-get-auth-signature", LoginHandlers::authSignature);
    }

    private static LocalServer.Response login(LocalServer.Request request) throws Exception {
        JsonObject body = GSON.fromJson(request.bodyText(), JsonObject.class);
        int type = body.get("type").getAsInt();
        JsonObject auth = body.getAsJsonObject("auth_request");
        String openId;
        JsonObject accessToken;
        if (auth.has("access_token")) {
            JsonObject given = auth.getAsJsonObject("access_token");
            openId = auth.has("open_id") ? auth.get("open_id").getAsString() : "";
            if (openId.isEmpty() || given.get("value").getAsString().isEmpty()) {
                return error(1001, "invalid access token");
            }
            accessToken = given;
        } else {
            String code = auth.has("code") ? auth.get("code").getAsString() : "";
            if (code.isEmpty()) {
                return error(1001, "invalid code");
            }
            openId = "o" + hash(code).substring(0, 27);
            accessToken = token(UUID.randomUUID().toString(), ACCESS_SECONDS);
        }
        if (DELETED.contains(openId)) {
            return error(40003, "account deleted less than 30 days ago");
        }
        String session = newSession(openId, type);
        JsonObject authResponse = new JsonObject();
        authResponse.addProperty("open_id", openId);
        authResponse.addProperty("union_id", "u" + hash(openId).substring(0, 27));
        authResponse.add("access_token", accessToken);
        JsonObject reply = ok();
        reply.addProperty("uin", uin(openId));
        reply.addProperty("type", type);
        reply.add("ehe_token", token(session, System.currentTimeMillis() / 1000 + TOKEN_SECONDS));
        reply.add("auth_response", authResponse);
        return LocalServer.Response.json(reply.toString());
    }

    private static LocalServer.Response refresh(LocalServer.Request request) {
        JsonObject body = GSON.fromJson(request.bodyText(), JsonObject.class);
        String old = body.getAsJsonObject("baseRequest").get("token").getAsString();
        String[] user = SESSIONS.remove(old);
        if (user == null) {
            return error(40001, "login expired");
        }
        int type = body.get("type").getAsInt();
        JsonObject reply = ok();
        reply.addProperty("type", type);
        reply.add("ehe_token", token(newSession(user[0], type), System.currentTimeMillis() / 1000 + TOKEN_SECONDS));
        reply.add("access_token", token(UUID.randomUUID().toString(), ACCESS_SECONDS));
        return LocalServer.Response.json(reply.toString());
    }

    /** /v1/auth/ehe-logout ends the session; /v1/auth/ehe-logout-user also deletes its account. */
    private static LocalServer.Response logout(LocalServer.Request request) throws Exception {
        boolean deleteUser = request.path.equals("/v1/auth/ehe-logout-user");
        if (!deleteUser && !request.path.equals("/v1/auth/ehe-logout")) {
            return null;
        }
        Message requestType = deleteUser ? UserAuthPB.LogoutUserRequest.getDefaultInstance() : UserAuthPB.LogoutRequest.getDefaultInstance();
        DynamicMessage logout = DynamicMessage.parseFrom(requestType.getDescriptorForType(), request.body);
        Message base = (Message) logout.getField(logout.getDescriptorForType().findFieldByName("base_request"));
        String token = (String) base.getField(base.getDescriptorForType().findFieldByName("token"));
        String[] user = SESSIONS.remove(token);
        if (user != null && deleteUser) {
            DELETED.add(user[0]);
        }
        Message replyType = deleteUser ? UserAuthPB.LogoutUserResponse.getDefaultInstance() : UserAuthPB.LogoutResponse.getDefaultInstance();
        Descriptors.FieldDescriptor baseField = replyType.getDescriptorForType().findFieldByName("base_response");
        Descriptors.Descriptor baseType = baseField.getMessageType();
        DynamicMessage baseResponse = DynamicMessage.newBuilder(baseType)
                .setField(baseType.findFieldByName("ret_code"), user == null ? 40001 : 0)
                .setField(baseType.findFieldByName("err_msg"), user == null ? "login expired" : "")
                .build();
        byte[] reply = DynamicMessage.newBuilder(replyType.getDescriptorForType()).setField(baseField, baseResponse).build().toByteArray();
        return LocalServer.Response.bytes("application/x-protobuf", reply);
    }

    /** The signature WeChat wants for a QR-code sign-in, over the scope the app asks for. */
    private static LocalServer.Response authSignature(LocalServer.Request request) throws Exception {
        JsonObject body = GSON.fromJson(request.bodyText(), JsonObject.class);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject signature = new JsonObject();
        signature.addProperty("signature", hash(body.get("scope").getAsString() + nonce + timestamp));
        signature.addProperty("nonce_str", nonce);
        signature.addProperty("timestamp", timestamp);
        JsonObject reply = ok();
        reply.add("auth_signature", signature);
        return LocalServer.Response.json(reply.toString());
    }

    private static String newSession(String openId, int type) {
        String session = "ehe." + UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(session, new String[]{openId, String.valueOf(type)});
        return session;
    }

    private static String uin(String openId) {
        return String.valueOf(Long.parseLong(hash(openId).substring(0, 12), 16) % 9_000_000_000L + 1_000_000_000L);
    }

    private static JsonObject token(String value, long expiredAt) {
        JsonObject token = new JsonObject();
        token.addProperty("value", value);
        token.addProperty("expired_at", expiredAt);
        return token;
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        JsonObject base = new JsonObject();
        base.addProperty("ret_code", 0);
        base.addProperty("err_msg", "");
        reply.add("base_response", base);
        return reply;
    }

    private static LocalServer.Response error(int code, String message) {
        JsonObject reply = ok();
        reply.getAsJsonObject("base_response").addProperty("ret_code", code);
        reply.getAsJsonObject("base_response").addProperty("err_msg", message);
        return LocalServer.Response.json(reply.toString());
    }

    private static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
