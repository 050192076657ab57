// Stand-in for the app's own HTTP backend, which can't be had here: a small server on loopback
// (the JDK's built-in HttpServer) that keeps its state in memory, loaded from backend-seed.json, and
// answers the paths that the app's jobs call. Tests start it in-process on a free port and point the
// app at it (see README).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    /** One request as a handler sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> pathParams = new HashMap<>();
        public final String body;
        public final String authorization;
        /** The signed-in agent, for paths that need a token. */
        public JsonObject agent;

        Call(String method, String path, Map<String, String> query, String body, String authorization) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.authorization = authorization;
        }

        public JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        /** A form-encoded body or the query, as one map. */
        public Map<String, String> form() {
            Map<String, String> map = new HashMap<>(query);
            map.putAll(parseForm(body));
            return map;
        }
    }

    /** A handler's answer: a status and a JSON body. */
    public static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final boolean needsToken;
        final Handler handler;

        Route(String method, String template, boolean needsToken, Handler handler) {
            this.method = method;
            this.needsToken = needsToken;
            this.handler = handler;
            this.names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            this.pattern = Pattern.compile("(?:.*/)?" + regex);
        }
    }

    static final Gson GSON = new Gson();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    final JsonObject state;
    /** access token -> [agentNo, expiry in ms] */
    private final Map<String, Object[]> accessTokens = new HashMap<>();
    /** refresh token -> agentNo */
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** phone -> SMS code issued and not used yet */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    private Backend(int port) throws IOException {
        state = loadSeed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        routes();
        server.start();
    }

    /** Starts a server on loopback; port 0 takes a free one. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    /** The base URL that the app's environment setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last issued to a phone: what the user reads off the phone's messages. */
    public synchronized String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    /** Lets a token run out, as time would. */
    public synchronized void expireTokens() {
        for (Object[] entry : accessTokens.values()) entry[1] = 0L;
    }

    /** Ends every session: its access and refresh tokens are refused from now on. */
    public synchronized void revokeTokens() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    /** The stored state, for a test to set up or read what the server holds. */
    public JsonObject state() {
        return state;
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend-seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Adds a path; {name} parts are read from call.pathParams. Area classes add theirs here. */
    void route(String method, String template, boolean needsToken, Handler handler) {
        routes.add(new Route(method, template, needsToken, handler));
    }

    private void routes() {
        route("GET", "app/version/info", false, this::versionInfo);
        route("POST", "oauth/token", false, this::token);
        route("GET", "agent/account/info", true, call -> ok(accountInfo(call.agent)));
        route("POST", "agent/operator/sms", false, this::sendSms);
        route("POST", "agent/operator/password", false, this::resetPassword);
        // Later areas add to lists that earlier ones seed (notices, dictionaries): keep this order.
        new HomePaths(this);
        new MerchantPaths(this);
        new TerminalPaths(this);
        new PartnerPaths(this);
        new PersonalPaths(this);
        new IncomePaths(this);
        new FeePaths(this);
        new RealNamePaths(this);
        new WebPaths(this);
    }

    // ---- start, sign-in, SMS password reset, tokens ----

    private Reply versionInfo(Call call) {
        String os = call.query.getOrDefault("osType", "android");
        JsonObject version = state.getAsJsonObject("version").getAsJsonObject(os);
        JsonObject bean = new JsonObject();
        boolean newer = version != null && compareVersions(version.get("latest").getAsString(), call.query.getOrDefault("version", "0")) > 0;
        bean.addProperty("isForce", newer ? version.get("force").getAsString() : "0");
        bean.addProperty("title", newer ? version.get("title").getAsString() : "");
        bean.addProperty("content", newer ? version.get("content").getAsString() : "");
        bean.addProperty("updateUrl", newer ? version.get("updateUrl").getAsString() : "");
        return ok(bean);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private synchronized Reply token(Call call) {
        Map<String, String> form = call.form();
        String grant = form.getOrDefault("grant_type", "");
        JsonObject agent;
        if ("password".equals(grant)) {
            agent = agentByPhone(form.getOrDefault("username", ""));
            if (agent == null || !agent.get("password").getAsString().equals(form.get("password"))) {
                return oauthError(400, "invalid_grant", "用户名或密码错误");
            }
        } else if ("refresh_token".equals(grant)) {
            String agentNo = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
            if (agentNo == null) return oauthError(401, "invalid_token", "登录状态失效,请重新登录");
            agent = agentByNo(agentNo);
        } else {
            return oauthError(400, "unsupported_grant_type", "unsupported grant type");
        }
        long seconds = state.get("tokenSeconds").getAsLong();
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        String agentNo = agent.get("agentNo").getAsString();
        accessTokens.put(access, new Object[] {agentNo, System.currentTimeMillis() + seconds * 1000});
        refreshTokens.put(refresh, agentNo);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", access);
        body.addProperty("refresh_token", refresh);
        body.addProperty("token_type", "bearer");
        body.addProperty("expires_in", seconds);
        return ok(body);
    }

    private synchronized Reply sendSms(Call call) {
        String phone = str(call.json(), "phoneNo");
        if (agentByPhone(phone) == null) return fail(400, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        JsonObject bean = new JsonObject();
        bean.addProperty("message", "验证码已发送");
        return ok(bean);
    }

    private synchronized Reply resetPassword(Call call) {
        JsonObject body = call.json();
        String phone = str(body, "phoneNo");
        JsonObject agent = agentByPhone(phone);
        if (agent == null) return fail(400, "该手机号未注册");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(str(body, "checkCode"))) return fail(400, "验证码错误");
        smsCodes.remove(phone);
        agent.addProperty("password", str(body, "passWord"));
        JsonObject bean = new JsonObject();
        bean.addProperty("message", "密码修改成功");
        return ok(bean);
    }

    private JsonObject accountInfo(JsonObject agent) {
        JsonObject bean = new JsonObject();
        for (String key : new String[] {"agentNo", "agentName", "role", "level", "levelName", "realNameStatus",
                "settleStatus", "agencyNo", "parentAgentNo", "isPush", "hotLine", "invoice", "balance"}) {
            bean.add(key, agent.get(key));
        }
        bean.add("businessCode", agent.get("businessCode"));
        bean.add("businessCodeSign", agent.has("businessCodeSign") ? agent.get("businessCodeSign") : new JsonArray());
        bean.addProperty("phoneNo", agent.get("phoneNo").getAsString());
        if (agent.getAsJsonArray("businessCode").contains(new JsonPrimitive("DSBX"))) {
            // A DS agent's total income is its standing book's, as standingBook/total answers it.
            bean.add("dsTotalIncome", HomePaths.standingBook(this, str(agent, "agentNo")).get("totalIncome"));
        }
        return bean;
    }

    // ---- state helpers ----

    JsonObject agentByPhone(String phone) {
        for (JsonElement e : state.getAsJsonArray("agents")) {
            if (e.getAsJsonObject().get("phoneNo").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject agentByNo(String agentNo) {
        for (JsonElement e : state.getAsJsonArray("agents")) {
            if (e.getAsJsonObject().get("agentNo").getAsString().equals(agentNo)) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /**
     * One page of a list in the shape of the app's paged beans (content, number, size,
     * totalElements, totalPages, first, last), from the "page" (0-based) and "size" parameters.
     */
    static JsonObject page(List<JsonObject> items, Map<String, String> params) {
        int size = Integer.parseInt(params.getOrDefault("size", "10"));
        int number = Integer.parseInt(params.getOrDefault("page", "0"));
        JsonArray content = new JsonArray();
        for (int i = number * size; i < Math.min(items.size(), (number + 1) * size); i++) content.add(items.get(i));
        int pages = (items.size() + size - 1) / size;
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("number", number);
        body.addProperty("size", size);
        body.addProperty("totalElements", items.size());
        body.addProperty("totalPages", pages);
        body.addProperty("first", number == 0);
        body.addProperty("last", number >= pages - 1);
        return body;
    }

    /**
     * Merges the top-level entries of an area's seed file, /seed/NAME.json, into the state. Each
     * area's paths class calls it once for the data it works on.
     */
    void seed(String name) {
        try (InputStream in = Backend.class.getResourceAsStream("/seed/" + name + ".json")) {
            JsonObject area = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : area.entrySet()) state.add(e.getKey(), e.getValue());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The objects of a list in the stored state (an empty one when the seed has none). */
    JsonArray list(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    static String agentNo(Call call) {
        return call.agent.get("agentNo").getAsString();
    }

    static JsonObject message(String text) {
        JsonObject bean = new JsonObject();
        bean.addProperty("message", text);
        return bean;
    }

    /** Key/value entries of a stored dictionary; entries bound to a terminal type show only for that type. */
    JsonArray dict(String name, String posType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(name)) {
            String type = str(e.getAsJsonObject(), "posType");
            if (posType == null || posType.isEmpty() || type.isEmpty() || type.equals(posType)) {
                JsonObject bean = new JsonObject();
                bean.add("key", e.getAsJsonObject().get("key"));
                bean.add("value", e.getAsJsonObject().get("value"));
                out.add(bean);
            }
        }
        return out;
    }

    String label(String dict, String key) {
        for (JsonElement e : list(dict)) {
            if (str(e.getAsJsonObject(), "key").equals(key)) return str(e.getAsJsonObject(), "value");
        }
        return key;
    }

    /** The stored agents whose parent is the agent. */
    List<JsonObject> subAgentsOf(JsonObject agent) {
        String no = str(agent, "agentNo");
        List<JsonObject> subs = new ArrayList<>();
        for (JsonElement e : list("agents")) {
            if (str(e.getAsJsonObject(), "parentAgentNo").equals(no)) subs.add(e.getAsJsonObject());
        }
        return subs;
    }

    /** The numbers of the agent and of every agent below it. */
    Set<String> scopeOf(JsonObject agent) {
        Set<String> scope = new HashSet<>();
        List<JsonObject> queue = new ArrayList<>();
        queue.add(agent);
        while (!queue.isEmpty()) {
            JsonObject next = queue.remove(0);
            if (scope.add(str(next, "agentNo"))) queue.addAll(subAgentsOf(next));
        }
        return scope;
    }

    static Reply ok(Object body) {
        return new Reply(200, body instanceof String ? (String) body : GSON.toJson(body));
    }

    /** An error as the app's ApiCallback reads it: a status and a JSON body with "message". */
    static Reply fail(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Reply(status, GSON.toJson(body));
    }

    static Reply oauthError(int status, String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return new Reply(status, GSON.toJson(body));
    }

    // ---- HTTP ----

    private synchronized JsonObject agentForToken(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        Object[] entry = accessTokens.get(authorization.substring(7));
        if (entry == null || (Long) entry[1] < System.currentTimeMillis()) return null;
        return agentByNo((String) entry[0]);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Call call = new Call(exchange.getRequestMethod(), path, parseForm(exchange.getRequestURI().getRawQuery()),
                    readBody(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Authorization"));
            reply = dispatch(call);
        } catch (Exception e) {
            reply = fail(500, "服务器异常");
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(Call call) throws Exception {
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(call.path);
            if (!route.method.equals(call.method) || !m.matches()) continue;
            for (int i = 0; i < route.names.size(); i++) call.pathParams.put(route.names.get(i), m.group(i + 1));
            if (route.needsToken) {
                call.agent = agentForToken(call.authorization);
                if (call.agent == null) return oauthError(401, "invalid_token", "登录状态失效,请重新登录");
            }
            return route.handler.handle(call);
        }
        return fail(404, "接口不存在");
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty() || text.trim().startsWith("{")) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
