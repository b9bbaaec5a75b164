/*
 * Part of the stand-in for the app's backend (see StubServer): a data-driven dispatcher. Each file
 * under stubs/server/data holds "routes" (which request, which operation, which reply shape) and
 * "data" (seed collections). Routes match a REST path by its last segments (the app's base URLs
 * are kept whatever host they name) or a GraphQL field by name; operations read and write the
 * collections, so what is posted shows in later reads, and `auth` routes need a token a login gave.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class Backend {

    /** The seed files, read from -Dstubserver.data=DIR, else stubs/server/data, else the classpath. */
    static final String[] FILES = {"start", "printer", "dictation", "notebook", "micro", "english", "liteapp", "zuowen", "shufa", "turing", "idioms", "shudu", "recite", "photo", "paper", "web", "camp", "wiki", "courses", "downloads", "home", "me", "phototools", "dotread", "knowledge", "wrong", "medal"};

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final List<JsonObject> routes = new ArrayList<>();
    private final Map<String, JsonArray> colls = new LinkedHashMap<>();
    /** token → user id */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** uploaded files by path ("/key") */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** module time use: user|module → {limit extra seconds, used seconds, last beat millis} */
    private final Map<String, long[]> usage = new ConcurrentHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private Backend() {
    }

    static Backend load() throws IOException {
        Backend b = new Backend();
        File dir = dataDir();
        for (String name : FILES) {
            JsonObject o;
            if (dir != null) {
                try (Reader r = Files.newBufferedReader(new File(dir, name + ".json").toPath(), StandardCharsets.UTF_8)) {
                    o = JsonParser.parseReader(r).getAsJsonObject();
                }
            } else {
                InputStream in = Backend.class.getResourceAsStream("/" + name + ".json");
                if (in == null) throw new IOException("stub server data not found: " + name + ".json");
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    o = JsonParser.parseReader(r).getAsJsonObject();
                }
            }
            if (o.has("routes")) for (JsonElement e : o.getAsJsonArray("routes")) b.routes.add(e.getAsJsonObject());
            if (o.has("data")) {
                for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("data").entrySet()) {
                    // a seed value may be a template of no request (a date relative to today: {"$date": -1})
                    b.colls.computeIfAbsent(e.getKey(), k -> new JsonArray()).addAll(b.eval(e.getValue(), b.new Ctx(new Call())).getAsJsonArray());
                }
            }
        }
        for (JsonElement u : b.coll("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.has("token")) b.tokens.put(user.get("token").getAsString(), str(user.get("id")));
        }
        return b;
    }

    private static String dataText(String name) {
        return new String(dataBytes(name), StandardCharsets.UTF_8);
    }

    private static byte[] dataBytes(String name) {
        File dir = dataDir();
        try (InputStream in = dir != null ? Files.newInputStream(new File(dir, name).toPath()) : Backend.class.getResourceAsStream("/" + name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File dataDir() {
        String p = System.getProperty("stubserver.data");
        if (p != null) return new File(p);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (new File(f, FILES[0] + ".json").isFile()) return f;
        }
        return null;
    }

    // ---- access for tests ----------------------------------------------------------------------

    /** A collection (live; lock on it to read while the app runs). */
    public JsonArray coll(String name) {
        synchronized (colls) {
            return colls.computeIfAbsent(name, k -> new JsonArray());
        }
    }

    /** "METHOD url -> route" for each request so far. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Registers a token for a user, as a login would (for tests that start signed in). */
    public String issueToken(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    // ---- the request -------------------------------------------------------------------------

    /** What one request (or one GraphQL field of it) carries. */
    private static final class Call {
        HttpUrl url;
        String method;
        Headers headers;
        JsonObject p = new JsonObject();
        JsonObject user;
        String token;
        byte[] file;
    }

    MockResponse handle(RecordedRequest req, boolean tls) {
        Call c = new Call();
        c.method = req.getMethod();
        c.headers = req.getHeaders();
        String target = req.getRequestLine().split(" ")[1];
        c.url = target.startsWith("http") ? HttpUrl.parse(target)
                : HttpUrl.parse((tls ? "https://" : "http://") + req.getHeader("Host") + target);
        if (c.url == null) return json(400, error("base", 400, "bad url"));
        for (String n : c.url.queryParameterNames()) c.p.addProperty(n, c.url.queryParameter(n));
        byte[] body = req.getBody().readByteArray();
        String type = String.valueOf(req.getHeader("Content-Type")).toLowerCase();
        JsonElement jsonBody = null;
        if (type.contains("x-www-form-urlencoded")) {
            HttpUrl f = HttpUrl.parse("http://form/?" + new String(body, StandardCharsets.UTF_8));
            if (f != null) {
                for (String n : f.queryParameterNames()) {
                    List<String> vs = f.queryParameterValues(n);
                    if (vs.size() < 2) c.p.addProperty(n, f.queryParameter(n));
                    else { // a field sent once per entry of a list: the list
                        JsonArray a = new JsonArray();
                        vs.forEach(a::add);
                        c.p.add(n, a);
                    }
                }
            }
        } else if (type.contains("multipart/")) {
            multipart(body, type, c);
        } else if (body.length > 0 && (body[0] == '{' || body[0] == '[')) {
            try {
                jsonBody = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                jsonBody = null;
            }
        } else if (body.length > 0) {
            c.file = body;
        }
        c.token = tokenOf(c);
        String uid = c.token == null ? null : tokens.get(c.token);
        c.user = uid == null ? null : find("users", "id", uid);
        try {
            if (jsonBody != null && jsonBody.isJsonObject() && jsonBody.getAsJsonObject().has("query")) {
                return graphql(c, jsonBody.getAsJsonObject());
            }
            if (jsonBody != null && jsonBody.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : jsonBody.getAsJsonObject().entrySet()) c.p.add(e.getKey(), e.getValue());
            }
            return rest(c);
        } catch (RuntimeException e) {
            e.printStackTrace();
            log.add(c.method + " " + c.url + " -> error " + e);
            return json(500, error("base", 500, String.valueOf(e)));
        }
    }

    private String tokenOf(Call c) {
        for (String h : new String[] {"token", "authorization", "auth_token", "userToken", "cookie"}) {
            String v = c.headers.get(h);
            if (v == null || v.isEmpty()) continue;
            if (v.matches("[A-Za-z]+ \\S+")) v = v.substring(v.indexOf(' ') + 1); // "Bearer <token>", "App <token>"
            for (String part : v.split(";")) {
                String t = part.contains("=") ? part.substring(part.indexOf('=') + 1).trim() : part.trim();
                if (tokens.containsKey(t)) return t;
            }
            if (!h.equals("cookie")) return v;
        }
        for (String n : new String[] {"token", "userToken", "auth_token"}) {
            if (c.p.has(n) && !str(c.p.get(n)).isEmpty()) return str(c.p.get(n));
        }
        return null;
    }

    private MockResponse rest(Call c) {
        List<String> segs = c.url.pathSegments();
        if (!segs.isEmpty() && segs.get(segs.size() - 1).isEmpty()) segs = segs.subList(0, segs.size() - 1);
        JsonObject best = null;
        Map<String, String> bestVars = null;
        int bestLen = -1;
        for (JsonObject r : routes) {
            if (!r.has("path")) continue;
            if (r.has("host") && !c.url.host().contains(r.get("host").getAsString())) continue;
            if (r.has("method") && !r.get("method").getAsString().equalsIgnoreCase(c.method)) continue;
            if (r.has("query") && !r.getAsJsonObject("query").entrySet().stream().allMatch(e -> c.p.has(e.getKey()) && str(c.p.get(e.getKey())).equals(str(e.getValue())))) continue;
            String[] rs = r.get("path").getAsString().isEmpty() ? new String[0] : r.get("path").getAsString().split("/");
            if (rs.length > segs.size() || rs.length <= bestLen) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            if (r.has("match")) { // a path the client builds from data: the whole (decoded) path must match, and is $p.path
                if (!String.join("/", segs).matches(r.get("match").getAsString())) continue;
                vars.put("path", String.join("/", segs));
            }
            int off = segs.size() - rs.length;
            boolean ok = true;
            for (int k = 0; k < rs.length && ok; k++) {
                String want = rs[k];
                String got = segs.get(off + k);
                if (want.startsWith("{") && want.endsWith("}")) vars.put(want.substring(1, want.length() - 1), got);
                else ok = want.equals(got);
            }
            if (ok) {
                best = r;
                bestVars = vars;
                bestLen = rs.length;
            }
        }
        if (best == null) {
            log.add(c.method + " " + c.url + " -> static");
            return staticFile(c);
        }
        bestVars.forEach(c.p::addProperty);
        log.add(c.method + " " + c.url + " -> " + best.get("path").getAsString());
        String env = best.has("env") ? best.get("env").getAsString() : "base";
        if (best.has("auth") && best.get("auth").getAsBoolean() && c.user == null) {
            return json(200, error(env, 500, "登录已失效，请重新登录"));
        }
        Result res = run(best, c);
        if (res.error != null) {
            JsonElement e = error(env, res.code, res.error);
            if (res.data != null && env.equals("base")) e.getAsJsonObject().add("data", res.data);
            return json(200, e);
        }
        if (res.raw != null) return res.raw;
        return json(200, wrap(env, res.value));
    }

    private MockResponse graphql(Call c, JsonObject body) {
        String op = body.has("operationName") && body.get("operationName").isJsonPrimitive()
                ? body.get("operationName").getAsString() : null;
        JsonObject vars = body.has("variables") && body.get("variables").isJsonObject()
                ? body.getAsJsonObject("variables") : new JsonObject();
        List<Gql.Field> fields = Gql.parse(body.get("query").getAsString(), op, vars);
        JsonObject data = new JsonObject();
        JsonArray errors = new JsonArray();
        for (Gql.Field f : fields) {
            JsonObject r = null;
            for (JsonObject cand : routes) {
                if (!cand.has("gql")) continue;
                if (cand.has("host") && !c.url.host().contains(cand.get("host").getAsString())) continue;
                for (String n : cand.get("gql").getAsString().split("\\|")) if (n.equals(f.name)) r = cand;
                if (r != null) break;
            }
            log.add(c.method + " " + c.url + " gql " + f.name + (r == null ? " -> none" : ""));
            if (r == null) {
                System.err.println("stub server: no route for " + c.method + " " + c.url.host() + " " + c.url.encodedPath() + " gql " + f.name);
                data.add(f.alias, JsonNull.INSTANCE);
                errors.add(gqlError("no resolver for " + f.name, 404));
                continue;
            }
            if (r.has("auth") && r.get("auth").getAsBoolean() && c.user == null) {
                data.add(f.alias, JsonNull.INSTANCE);
                errors.add(gqlError("请先登录", 401));
                continue;
            }
            Call fc = new Call();
            fc.url = c.url;
            fc.method = c.method;
            fc.headers = c.headers;
            fc.user = c.user;
            fc.token = c.token;
            for (Map.Entry<String, JsonElement> e : vars.entrySet()) fc.p.add(e.getKey(), e.getValue());
            f.args.forEach(fc.p::add);
            Result res = run(r, fc);
            if (res.error != null) {
                data.add(f.alias, JsonNull.INSTANCE);
                errors.add(gqlError(res.error, res.code));
            } else {
                data.add(f.alias, res.value == null ? JsonNull.INSTANCE : res.value);
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        if (errors.size() > 0) out.add("errors", errors);
        if (c.user != null) {
            // the signed-in user as BaseKouyuJson's _user shows it
            JsonObject u = new JsonObject();
            u.add("nickname", c.user.get("nickname"));
            u.add("headimgurl", c.user.get("headimgurl"));
            out.add("_user", u);
        }
        return json(200, out);
    }

    private static JsonObject gqlError(String msg, int code) {
        JsonObject e = new JsonObject();
        e.addProperty("message", msg);
        e.addProperty("code", code);
        return e;
    }

    // ---- envelopes ---------------------------------------------------------------------------

    /** base: code/status/msg/data (BaseJson); other: result/err (BaseOtherJson, BaseLiteBean); otherText: err as text. */
    private static JsonElement wrap(String env, JsonElement v) {
        if (env.equals("raw")) return v == null ? JsonNull.INSTANCE : v;
        JsonObject o = new JsonObject();
        if (env.startsWith("other")) {
            o.add("result", v);
            o.add("err", JsonNull.INSTANCE);
            return o;
        }
        o.addProperty("code", 200);
        o.addProperty("status", 200);
        o.addProperty("msg", "success");
        o.addProperty("message", "success");
        o.add("data", v);
        return o;
    }

    private static JsonElement error(String env, int code, String msg) {
        JsonObject o = new JsonObject();
        if (env.equals("other")) {
            JsonObject err = new JsonObject();
            err.addProperty("code", code);
            err.addProperty("message", msg);
            o.add("result", JsonNull.INSTANCE);
            o.add("err", err);
            return o;
        }
        if (env.equals("otherText")) {
            o.add("result", JsonNull.INSTANCE);
            o.addProperty("err", msg);
            return o;
        }
        o.addProperty("code", code);
        o.addProperty("status", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    // ---- operations --------------------------------------------------------------------------

    private static final class Result {
        JsonElement value;
        String error;
        int code;
        JsonElement data; // a refusal's data (a check's "data"), null when it carries none
        MockResponse raw;

        static Result of(JsonElement v) {
            Result r = new Result();
            r.value = v;
            return r;
        }

        static Result fail(int code, String msg) {
            Result r = new Result();
            r.code = code;
            r.error = msg;
            return r;
        }
    }

    /** Values the templates of one operation see. */
    private final class Ctx {
        final Call c;
        final Map<String, JsonElement> vars = new LinkedHashMap<>();

        Ctx(Call c) {
            this.c = c;
        }
    }

    private Result run(JsonObject r, Call c) {
        if (r.has("then")) {
            // "then": another operation (a route without a path) run once this one has answered (the results a check listed, marked announced)
            JsonObject route = r.deepCopy();
            route.remove("then");
            Result done = run(route, c);
            if (done.error == null) run(r.getAsJsonObject("then"), c);
            return done;
        }
        String op = r.has("op") ? r.get("op").getAsString() : "doc";
        String coll = r.has("coll") ? r.get("coll").getAsString() : null;
        Ctx x = new Ctx(c);
        if (r.has("need")) {
            for (JsonElement n : r.getAsJsonArray("need")) {
                if (str(c.p.get(n.getAsString())).isEmpty()) return Result.fail(400, "缺少参数 " + n.getAsString());
            }
        }
        if (r.has("check")) {
            // {"coll", "where", "atLeast", "msg"}: refused unless that many items meet the conditions; a list of them: unless one is met
            JsonArray ks = new JsonArray();
            if (r.get("check").isJsonArray()) ks = r.getAsJsonArray("check"); else ks.add(r.get("check"));
            boolean met = false;
            for (JsonElement k : ks) met |= select(k.getAsJsonObject(), x, true).size() >= k.getAsJsonObject().get("atLeast").getAsInt();
            if (!met) {
                Result no = Result.fail(400, ks.get(0).getAsJsonObject().get("msg").getAsString());
                no.data = ks.get(0).getAsJsonObject().get("data");
                return no;
            }
        }
        if (r.has("first")) {
            // "first": another operation (a route without a path, e.g. an update of a second collection) run before this one
            Result f = run(r.getAsJsonObject("first"), c);
            if (f.error != null) return f;
        }
        switch (op) {
            case "doc":
                return Result.of(eval(r.get("out"), x));
            case "list": {
                List<JsonObject> items = select(r, x);
                if (r.has("distinct")) items = distinct(r, items);
                x.vars.put("total", new JsonPrimitive(items.size()));
                x.vars.put("all", toArray(items));
                items = page(r, x, items);
                x.vars.put("items", toArray(items));
                x.vars.put("count", new JsonPrimitive(items.size()));
                return Result.of(r.has("out") ? eval(r.get("out"), x) : toArray(items));
            }
            case "one": {
                List<JsonObject> items = select(r, x);
                if (items.isEmpty()) {
                    if (r.has("missing")) return Result.of(eval(r.get("missing"), x));
                    return Result.fail(404, "没有找到");
                }
                x.vars.put("item", items.get(0));
                if (r.has("join")) {
                    // "join": {"as": name, "coll": other, "key": field}: the other item with the same field
                    JsonObject j = r.getAsJsonObject("join");
                    String key = j.get("key").getAsString();
                    x.vars.put(j.get("as").getAsString(), find(j.get("coll").getAsString(), key, str(items.get(0).get(key))));
                }
                return Result.of(r.has("out") ? eval(r.get("out"), x) : items.get(0));
            }
            case "add": {
                if (r.has("each")) {
                    // "each": a list: the route run once per entry (the entry as $p.each), the items added as $items
                    JsonObject one = r.deepCopy();
                    one.remove("each");
                    one.remove("out");
                    JsonArray added = new JsonArray();
                    JsonElement list = eval(r.get("each"), x);
                    for (JsonElement v : list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                        c.p.add("each", v);
                        added.add(run(one, c).value);
                    }
                    x.vars.put("items", added);
                    return Result.of(r.has("out") ? eval(r.get("out"), x) : added);
                }
                JsonObject item = new JsonObject();
                x.vars.put("id", new JsonPrimitive(nextId(coll)));
                x.vars.put("item", item);
                if (r.has("join")) {
                    // "join": {"as": name, "coll": other, "key": field}: the other item whose field (or "field") is the request's
                    JsonObject j = r.getAsJsonObject("join");
                    x.vars.put(j.get("as").getAsString(), find(j.get("coll").getAsString(), (j.has("field") ? j.get("field") : j.get("key")).getAsString(), str(c.p.get(j.get("key").getAsString()))));
                }
                if (r.has("set")) {
                    for (Map.Entry<String, JsonElement> e : eval(r.get("set"), x).getAsJsonObject().entrySet()) item.add(e.getKey(), e.getValue());
                } else {
                    for (Map.Entry<String, JsonElement> e : c.p.entrySet()) item.add(e.getKey(), e.getValue());
                    item.add("id", x.vars.get("id"));
                    if (c.user != null) item.add("user_id", c.user.get("id"));
                    item.addProperty("createdAt", now());
                }
                JsonArray a = coll(coll);
                synchronized (a) {
                    if (r.has("replace")) {
                        // "replace": [fields]: earlier items holding the new one's (non-empty) values of these fields give way to it
                        for (java.util.Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
                            JsonObject o = it.next().getAsJsonObject();
                            boolean all = true;
                            for (JsonElement f : r.getAsJsonArray("replace")) {
                                JsonElement v = item.get(f.getAsString());
                                all &= !str(v).isEmpty() && same(o.get(f.getAsString()), v);
                            }
                            if (all) it.remove();
                        }
                    }
                    a.add(item);
                }
                return Result.of(r.has("out") ? eval(r.get("out"), x) : item);
            }
            case "update": {
                List<JsonObject> items = select(r, x);
                // "create": the item made (as push's) when none matches, then updated (a member's result of a camp task)
                create(r, x, coll, items);
                if (items.isEmpty()) return Result.fail(404, "没有找到");
                for (JsonObject item : items) {
                    x.vars.put("item", item);
                    if (r.has("inc")) {
                        // "inc": {"coll", "where", "add": {field: n}}: n added to that field of the other collection's
                        // items meeting where, reckoned from the item before it changes
                        JsonObject k = r.getAsJsonObject("inc");
                        JsonObject add = eval(k.get("add"), x).getAsJsonObject();
                        synchronized (coll(k.get("coll").getAsString())) {
                            for (JsonObject o : select(k, x)) for (Map.Entry<String, JsonElement> e : add.entrySet()) o.addProperty(e.getKey(), intOr(o.get(e.getKey()), 0) + intOr(e.getValue(), 0));
                        }
                    }
                    JsonObject set = r.has("set") ? eval(r.get("set"), x).getAsJsonObject() : c.p;
                    synchronized (coll(coll)) {
                        for (Map.Entry<String, JsonElement> e : set.entrySet()) {
                            if (!e.getValue().isJsonNull() && !(r.has("set") && str(e.getValue()).isEmpty())) put(item, e.getKey(), e.getValue());
                        }
                    }
                }
                x.vars.put("item", items.get(0));
                x.vars.put("count", new JsonPrimitive(items.size()));
                if (r.has("join")) {
                    // as in "one": the other item with the same field as the (first) updated one
                    JsonObject j = r.getAsJsonObject("join");
                    String key = j.get("key").getAsString();
                    x.vars.put(j.get("as").getAsString(), find(j.get("coll").getAsString(), key, str(items.get(0).get(key))));
                }
                return Result.of(r.has("out") ? eval(r.get("out"), x) : items.get(0));
            }
            case "delete": {
                List<JsonObject> items = select(r, x);
                // "orAdd": the route run instead when nothing matches, so a call switches an item on and off
                if (items.isEmpty() && r.has("orAdd")) return run(r.getAsJsonObject("orAdd"), c);
                if (items.isEmpty() && !(r.has("quiet") && r.get("quiet").getAsBoolean())) {
                    return Result.fail(404, "没有找到");
                }
                JsonArray a = coll(coll);
                synchronized (a) {
                    for (JsonObject item : items) a.remove(item);
                }
                x.vars.put("count", new JsonPrimitive(items.size()));
                if (!items.isEmpty()) x.vars.put("item", items.get(0));
                return Result.of(r.has("out") ? eval(r.get("out"), x) : new JsonPrimitive(items.size()));
            }
            case "group": {
                // one answer per item of the `groups` collection, with the items whose `key` matches it
                JsonArray out = new JsonArray();
                String key = r.get("key").getAsString();
                List<JsonObject> items = select(r, x);
                for (JsonElement g : coll(r.get("groups").getAsString())) {
                    List<JsonObject> in = new ArrayList<>();
                    for (JsonObject item : items) {
                        x.vars.put("item", item);
                        // "keyOf": the item's key reckoned by a template of $item (a study record's 今天/更早 from its date), else its field
                        if (same(r.has("keyOf") ? eval(r.get("keyOf"), x) : item.get(key), g.getAsJsonObject().get(key))) in.add(item);
                    }
                    if (in.isEmpty() && r.has("hideEmpty")) continue; // "hideEmpty": a group holding no items is not sent
                    x.vars.put("group", g);
                    x.vars.put("items", toArray(in));
                    x.vars.put("count", new JsonPrimitive(in.size()));
                    out.add(eval(r.get("out"), x));
                }
                if (r.has("as")) {
                    // the groups under one field of an object, as {"data": [...]}
                    JsonObject o = new JsonObject();
                    o.add(r.get("as").getAsString(), out);
                    if (r.has("with")) eval(r.get("with"), x).getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), e.getValue())); // fields beside the list
                    return Result.of(o);
                }
                return Result.of(out);
            }
            case "push":
            case "pop": {
                // append `value` to (push), or drop the last entry of (pop), the list `field` of the matching items
                List<JsonObject> items = select(r, x);
                create(r, x, coll, items);
                if (items.isEmpty()) return Result.fail(404, "没有找到");
                String field = r.get("field").getAsString();
                synchronized (coll(coll)) {
                    for (JsonObject item : items) {
                        JsonElement list = path(item, field);
                        if (list == null || !list.isJsonArray()) continue;
                        x.vars.put("item", item);
                        JsonArray a = list.getAsJsonArray();
                        if (op.equals("push")) a.add(eval(r.get("value"), x));
                        else if (a.size() > 0) a.remove(a.size() - 1);
                    }
                }
                x.vars.put("item", items.get(0));
                return Result.of(r.has("out") ? eval(r.get("out"), x) : items.get(0));
            }
            case "lookup": {
                // one answer per value of the list in `each`: the newest item whose `field` holds it
                JsonElement each = eval(r.get("each"), x);
                JsonArray out = new JsonArray();
                if (each != null && each.isJsonArray()) {
                    for (JsonElement v : each.getAsJsonArray()) {
                        x.vars.put("v", v);
                        JsonObject found = null;
                        for (JsonObject item : select(r, x)) {
                            if (same(item.get(r.get("field").getAsString()), v)) found = item;
                        }
                        x.vars.put("found", new JsonPrimitive(found != null));
                        x.vars.put("item", found == null ? new JsonObject() : found);
                        out.add(eval(r.get("out"), x));
                    }
                }
                return Result.of(out);
            }
            case "login": {
                List<JsonObject> items = select(r, x, true);
                JsonObject user = items.isEmpty() ? null : items.get(0);
                if (user == null && r.has("create")) {
                    x.vars.put("id", new JsonPrimitive(nextId("users")));
                    user = eval(r.get("create"), x).getAsJsonObject();
                    JsonArray a = coll("users");
                    synchronized (a) {
                        a.add(user);
                    }
                }
                if (user == null) return Result.fail(400, r.has("failMsg") ? r.get("failMsg").getAsString() : "账号或密码错误");
                String t = issueToken(str(user.get("id")));
                user.addProperty("token", t);
                c.user = user;
                x.vars.put("token", new JsonPrimitive(t));
                return Result.of(eval(r.get("out"), x));
            }
            case "heartbeat":
            case "addTime":
            case "moduleInfo":
                return timeLimit(op, r, x);
            case "upload": {
                String key = c.p.has("key") && !str(c.p.get("key")).isEmpty() ? str(c.p.get("key")) : UUID.randomUUID() + ".bin";
                byte[] bytes = c.file == null ? new byte[0] : c.file;
                files.put("/" + key, bytes);
                x.vars.put("key", new JsonPrimitive(key));
                x.vars.put("size", new JsonPrimitive(bytes.length));
                return Result.of(eval(r.get("out"), x));
            }
            case "page": {
                // an HTML page of the data folder; {{name}} takes the value of "vars" (with $items of "coll"); "status" and "headers" are sent with it
                if (coll != null) x.vars.put("items", toArray(select(r, x)));
                String html = r.has("file") ? dataText(r.get("file").getAsString()) : "";
                if (r.has("vars")) {
                    for (Map.Entry<String, JsonElement> v : eval(r.get("vars"), x).getAsJsonObject().entrySet()) {
                        html = html.replace("{{" + v.getKey() + "}}", v.getValue().isJsonPrimitive() ? v.getValue().getAsString() : GSON.toJson(v.getValue()));
                    }
                }
                Result res = new Result();
                res.raw = new MockResponse().setResponseCode(r.has("status") ? r.get("status").getAsInt() : 200)
                        .setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
                if (r.has("headers")) {
                    for (Map.Entry<String, JsonElement> h : r.getAsJsonObject("headers").entrySet()) res.raw.setHeader(h.getKey(), str(eval(h.getValue(), x)));
                }
                return res;
            }
            case "file": {
                // a file of the data folder as it is (a picture such as the placeholder avatar), sent as "type"
                Result res = new Result();
                res.raw = new MockResponse().setHeader("Content-Type", r.has("type") ? r.get("type").getAsString() : "image/png")
                        .setBody(new Buffer().write(dataBytes(r.get("file").getAsString())));
                return res;
            }
            default:
                return Result.fail(500, "unknown op " + op);
        }
    }

    /** With `create` and no items: the item made from it (its `$id` a new id) is added and is the one item. */
    private void create(JsonObject r, Ctx x, String coll, List<JsonObject> items) {
        if (!items.isEmpty() || !r.has("create")) return;
        x.vars.put("id", new JsonPrimitive(nextId(coll)));
        JsonObject made = eval(r.get("create"), x).getAsJsonObject();
        synchronized (coll(coll)) {
            coll(coll).add(made);
        }
        items.add(made);
    }

    /** The items of the route's collection that meet every `where` condition (an empty value leaves its condition out). */
    private List<JsonObject> select(JsonObject r, Ctx x) {
        return select(r, x, false);
    }

    /** exact (a login finding its person, a check): an empty value matches only a field that is there and empty. */
    private List<JsonObject> select(JsonObject r, Ctx x, boolean exact) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = coll(r.get("coll").getAsString());
        JsonObject where = r.has("where") ? r.getAsJsonObject("where") : new JsonObject();
        synchronized (a) {
            next:
            for (JsonElement e : a) {
                JsonObject item = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> w : where.entrySet()) {
                    JsonElement want = eval(w.getValue(), x);
                    if (want.isJsonObject() && want.getAsJsonObject().has("$in")) { // {"$in": "a,b"}, "a|b" or a list: any of the listed values
                        JsonElement in = want.getAsJsonObject().get("$in");
                        List<String> any = new ArrayList<>(Arrays.asList(str(in).split("[,|]")));
                        if (in.isJsonArray()) {
                            any.clear();
                            in.getAsJsonArray().forEach(v -> any.add(str(v)));
                        }
                        if (!any.contains(str(path(item, w.getKey())))) continue next;
                        continue;
                    }
                    if (want.isJsonObject() && (want.getAsJsonObject().has("$gte") || want.getAsJsonObject().has("$lt"))) {
                        // {"$gte": v} / {"$lt": v}: the field reaches v / stays below it (numbers, else texts such as times)
                        boolean gte = want.getAsJsonObject().has("$gte");
                        int c = cmp(path(item, w.getKey()), want.getAsJsonObject().get(gte ? "$gte" : "$lt"));
                        if (gte ? c < 0 : c >= 0) continue next;
                        continue;
                    }
                    if (want == null || want.isJsonNull() || (want.isJsonPrimitive() && want.getAsString().isEmpty())) {
                        if (w.getValue().isJsonPrimitive() && w.getValue().getAsString().startsWith("$user")) continue next; // nobody signed in: nothing of theirs
                        JsonElement have = path(item, w.getKey());
                        if (exact && (have == null || have.isJsonNull() || !str(have).isEmpty())) continue next;
                        continue;
                    }
                    // "~field": the field's text contains the value (a keyword search)
                    boolean part = w.getKey().startsWith("~");
                    JsonElement have = path(item, part ? w.getKey().substring(1) : w.getKey());
                    if (part ? have == null || !str(have).contains(str(want)) : !same(have, want)) continue next;
                }
                out.add(item);
            }
        }
        if (r.has("sort")) {
            String s = r.get("sort").getAsString();
            boolean desc = s.startsWith("-");
            String f = desc ? s.substring(1) : s;
            out.sort((p, q) -> {
                int k = cmp(path(p, f), path(q, f));
                return desc ? -k : k;
            });
        }
        return out;
    }

    /** "distinct": field: the first item per value of the field, a copy with that value's number of items under "countAs". */
    private static List<JsonObject> distinct(JsonObject r, List<JsonObject> items) {
        String f = r.get("distinct").getAsString();
        Map<String, JsonObject> first = new LinkedHashMap<>();
        Map<String, Integer> n = new LinkedHashMap<>();
        for (JsonObject item : items) {
            String k = str(path(item, f));
            first.putIfAbsent(k, item.deepCopy());
            n.merge(k, 1, Integer::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        first.forEach((k, item) -> {
            if (r.has("countAs")) item.addProperty(r.get("countAs").getAsString(), n.get(k));
            out.add(item);
        });
        return out;
    }

    private List<JsonObject> page(JsonObject r, Ctx x, List<JsonObject> items) {
        if (!r.has("paging")) return items;
        JsonObject pg = r.getAsJsonObject("paging");
        int first = pg.has("first") ? pg.get("first").getAsInt() : 1;
        int page = intOr(eval(pg.get("page"), x), first);
        int size = intOr(eval(pg.get("size"), x), pg.has("default") ? pg.get("default").getAsInt() : 20);
        int from = Math.max(0, (page - first) * size);
        x.vars.put("more", new JsonPrimitive(size > 0 && from + size < items.size()));
        if (size <= 0 || from >= items.size()) return new ArrayList<>();
        return items.subList(from, Math.min(items.size(), from + size));
    }

    /** Module time limits (parental control): limits in the "modules" collection, use counted per user. */
    private Result timeLimit(String op, JsonObject r, Ctx x) {
        Call c = x.c;
        String module = str(c.p.has("module") ? c.p.get("module") : c.p.get("mcode"));
        JsonObject mod = find("modules", "mcode", module);
        if (op.equals("moduleInfo")) {
            return mod == null ? Result.fail(404, "没有该模块") : Result.of(mod);
        }
        String uid = c.user == null ? "guest" : str(c.user.get("id"));
        long[] u = usage.computeIfAbsent(uid + "|" + module, k -> new long[3]);
        int interval = mod != null && mod.has("interval") ? mod.get("interval").getAsInt() : 60;
        long nowMs = System.currentTimeMillis();
        synchronized (u) {
            if (op.equals("addTime")) {
                u[0] += intOr(c.p.get("seconds"), 0);
            } else {
                if (!"1".equals(str(c.p.get("isFirst"))) && u[2] > 0) {
                    u[1] += Math.min((nowMs - u[2]) / 1000, interval * 2L);
                }
                u[2] = nowMs;
            }
            JsonObject out = new JsonObject();
            JsonElement limit = mod == null ? null : mod.get("limit");
            if (limit == null || limit.isJsonNull()) {
                out.addProperty("max_usage", 0);
                out.addProperty("remain", 0);
            } else {
                long max = limit.getAsLong() + u[0];
                long remain = max - u[1];
                out.addProperty("max_usage", remain > 0 ? max : -1);
                out.addProperty("remain", remain > 0 ? remain : -1);
            }
            out.addProperty("interval", interval);
            return Result.of(out);
        }
    }

    // ---- templates ---------------------------------------------------------------------------

    /**
     * "$name.path" is replaced by a value (p = the request's parameters, user, item, items, total,
     * count, id, token, v, found, now, instant = now as an ISO instant, week = this week as yyyy-Www, month = this month (1-12), time, tts = audio address of p.text);
     * "${...}" inside longer text by its text; objects and lists are evaluated member by member.
     */
    private JsonElement eval(JsonElement t, Ctx x) {
        if (t == null || t.isJsonNull()) return JsonNull.INSTANCE;
        if (t.isJsonObject()) {
            JsonObject f = t.getAsJsonObject();
            if (f.has("$map") || f.has("$avg")) {
                // {"$map": list, "to": template with $v = each entry (or the name "as" gives, for a map inside a map), "sort": field}; {"$avg": list, "of": path}: rounded mean
                JsonElement list = eval(f.get(f.has("$map") ? "$map" : "$avg"), x);
                JsonArray a = new JsonArray();
                double sum = 0;
                if (list != null && list.isJsonArray()) {
                    for (JsonElement v : list.getAsJsonArray()) {
                        x.vars.put(f.has("as") ? f.get("as").getAsString() : "v", v);
                        if (f.has("$map")) a.add(eval(f.get("to"), x));
                        else sum += intOr(path(v, f.get("of").getAsString()), 0);
                    }
                }
                if (f.has("sort")) { // "sort": the entries made, by that field (a leading "-": highest first)
                    String s = f.get("sort").getAsString(), by = s.replaceFirst("^-", "");
                    List<JsonElement> sorted = new ArrayList<>();
                    a.forEach(sorted::add);
                    sorted.sort((p, q) -> (s.startsWith("-") ? -1 : 1) * cmp(path(p, by), path(q, by)));
                    a = new JsonArray();
                    sorted.forEach(a::add);
                }
                int n = list != null && list.isJsonArray() ? list.getAsJsonArray().size() : 0;
                return f.has("$map") ? a : new JsonPrimitive(n == 0 ? 0 : Math.round(sum / n));
            }
            if (f.has("$count")) {
                // {"$count": list}: its entries; with "match": those whose text has the pattern (with "distinct": the different texts its group finds); with "of"/"atLeast": those whose value reaches it;
                // {"$count": coll, "where": {...}}: how many items of the collection meet the conditions
                if (f.has("where")) {
                    JsonObject q = new JsonObject();
                    q.add("coll", f.get("$count"));
                    q.add("where", f.get("where"));
                    return new JsonPrimitive(select(q, x).size());
                }
                JsonElement list = eval(f.get("$count"), x);
                JsonArray a = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
                if (list != null && !list.isJsonArray() && !list.isJsonNull()) a.add(list); // a field sent once
                int n = 0;
                java.util.Set<String> found = new java.util.HashSet<>();
                for (JsonElement v : a) {
                    java.util.regex.Matcher m = f.has("match") ? java.util.regex.Pattern.compile(f.get("match").getAsString()).matcher(str(v)) : null;
                    if (m != null && f.has("distinct")) while (m.find()) found.add(m.group(1));
                    else if (m != null) n += m.find() ? 1 : 0;
                    else if (f.has("of")) n += intOr(path(v, f.get("of").getAsString()), 0) >= f.get("atLeast").getAsInt() ? 1 : 0;
                    else n++;
                }
                return new JsonPrimitive(f.has("distinct") ? found.size() : n);
            }
            if (f.has("$sum")) {
                // {"$sum": coll, "where": {...}, "of": path, "per": n}: the values at `of` of the items meeting the conditions, added up (divided by n, rounded down; n may be a template)
                JsonObject q = new JsonObject();
                q.add("coll", f.get("$sum"));
                q.add("where", f.get("where"));
                int sum = 0;
                for (JsonObject v : select(q, x)) sum += intOr(path(v, f.get("of").getAsString()), 0);
                return new JsonPrimitive(f.has("per") ? sum / intOr(eval(f.get("per"), x), 1) : sum);
            }
            if (f.has("$select")) {
                // {"$select": coll, "where": {...}}: the collection's items that meet the conditions
                JsonObject q = new JsonObject();
                q.add("coll", f.get("$select"));
                q.add("where", f.get("where"));
                JsonArray a = new JsonArray();
                for (JsonObject o : select(q, x)) a.add(o);
                return a;
            }
            if (f.has("$newest")) {
                // {"$newest": coll, "where": {...}, "to": template}: the template with $found = the last-stored item that meets the conditions ({} if none)
                JsonObject q = new JsonObject();
                q.add("coll", f.get("$newest"));
                q.add("where", f.get("where"));
                List<JsonObject> in = select(q, x);
                x.vars.put("found", in.isEmpty() ? new JsonObject() : in.get(in.size() - 1));
                return eval(f.get("to"), x);
            }
            if (f.has("$flat")) {
                // {"$flat": list of lists}: their entries in one list (a list sent as JSON text is read as its list, a text
                // that is no list, such as a form field sent once, is one entry)
                JsonArray a = new JsonArray();
                JsonElement list = eval(f.get("$flat"), x);
                if (list != null && list.isJsonArray()) for (JsonElement v : list.getAsJsonArray()) {
                    JsonElement in = v.isJsonPrimitive() && str(v).trim().startsWith("[") ? JsonParser.parseString(str(v)) : v;
                    if (in.isJsonArray()) a.addAll(in.getAsJsonArray());
                    else if (in.isJsonPrimitive() && !str(in).isEmpty()) a.add(in);
                }
                return a;
            }
            if (f.has("$days") || f.has("$daysSince")) {
                // {"$days": n}: midnight in China time (the app adds 8 h to the UTC it reads) n days from today there (with "from", an ISO instant: from that
                // instant's day there), as an ISO instant (n may be a template); {"$daysSince": instant}: the whole days from that instant's day there to today
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                java.time.ZoneId cn = java.time.ZoneId.of("Asia/Shanghai");
                String from = str(eval(f.has("$days") ? f.get("from") : f.get("$daysSince"), x));
                java.time.LocalDate day = from.isEmpty() ? java.time.LocalDate.now(cn) : java.time.Instant.parse(from).atZone(cn).toLocalDate();
                if (f.has("$daysSince")) return new JsonPrimitive(java.time.temporal.ChronoUnit.DAYS.between(day, java.time.LocalDate.now(cn)));
                return new JsonPrimitive(iso.format(Date.from(day.plusDays(intOr(eval(f.get("$days"), x), 0)).atStartOfDay(cn).toInstant())));
            }
            if (f.has("$date") || f.has("$weekNo")) {
                // {"$date": n}: the (server's) date n days from today, yyyy-MM-dd; {"$weekNo": n}: that day's week of its year (ISO, 1-53)
                java.time.LocalDate d = java.time.LocalDate.now().plusDays(intOr(eval(f.get(f.has("$date") ? "$date" : "$weekNo"), x), 0));
                return f.has("$date") ? new JsonPrimitive(d.toString()) : new JsonPrimitive(d.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR));
            }
            if (f.has("$percent")) {
                // {"$percent": [a, b], "else": v}: a as a percent of b (rounded down, at most 100); v when b is empty or 0
                JsonArray ab = eval(f.get("$percent"), x).getAsJsonArray();
                int of = intOr(ab.get(1), 0);
                return of <= 0 ? eval(f.get("else"), x) : new JsonPrimitive(Math.min(100, intOr(ab.get(0), 0) * 100 / of));
            }
            if (f.has("$plus")) {
                // {"$plus": [a, b, ...]}: their sum
                int sum = 0;
                for (JsonElement v : eval(f.get("$plus"), x).getAsJsonArray()) sum += intOr(v, 0);
                return new JsonPrimitive(sum);
            }
            if (f.has("$text")) {
                // {"$text": [a, b, ...]}: their texts joined (a computed number inside a sentence)
                StringBuilder b = new StringBuilder();
                for (JsonElement v : eval(f.get("$text"), x).getAsJsonArray()) b.append(str(v));
                return new JsonPrimitive(b.toString());
            }
            if (f.has("$div")) {
                // {"$div": [a, b]}: a divided by b as a decimal (a percent over 100 is a fraction), 0 when b is empty or 0
                JsonArray ab = eval(f.get("$div"), x).getAsJsonArray();
                int of = intOr(ab.get(1), 0);
                return new JsonPrimitive(of == 0 ? 0 : (double) intOr(ab.get(0), 0) / of);
            }
            if (f.has("$with")) {
                // {"$with": object, "set": {field: template}}: a copy of the object with those fields set (a stored item with computed parts)
                JsonElement base = eval(f.get("$with"), x);
                JsonObject o = base != null && base.isJsonObject() ? base.getAsJsonObject().deepCopy() : new JsonObject();
                for (Map.Entry<String, JsonElement> e : f.getAsJsonObject("set").entrySet()) o.add(e.getKey(), eval(e.getValue(), x));
                return o;
            }
            if (f.has("$minus")) {
                // {"$minus": [a, b]}: what is left of a after b, never below 0
                JsonArray ab = eval(f.get("$minus"), x).getAsJsonArray();
                return new JsonPrimitive(Math.max(0, intOr(ab.get(0), 0) - intOr(ab.get(1), 0)));
            }
            if (f.has("$rank") || f.has("$share")) {
                // {"$rank": v, "in": list, "of": path}: 1 + the entries whose value is below v (a time), with "high": true above it (points); a time that is empty or 0 has no rank (0);
                // {"$share": v, "in": list, "of": path}: the percent (rounded down) of the entries whose value is above v (slower than a time), 0 for none
                int v = intOr(eval(f.get(f.has("$rank") ? "$rank" : "$share"), x), 0);
                JsonElement list = eval(f.get("in"), x);
                int n = 0, all = 0;
                for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                    int w = intOr(path(e, f.get("of").getAsString()), 0);
                    all++;
                    if (f.has("$rank") && !f.has("high") ? w < v : w > v) n++;
                }
                if (f.has("$share")) return new JsonPrimitive(all == 0 ? 0 : n * 100 / all);
                return new JsonPrimitive(v == 0 && !f.has("high") ? 0 : n + 1);
            }
            if (f.has("$min")) {
                // {"$min": list, "of": path}: the least of their values, 0 for none
                JsonElement list = eval(f.get("$min"), x);
                Integer min = null;
                for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                    int w = intOr(path(e, f.get("of").getAsString()), 0);
                    min = min == null ? w : Math.min(min, w);
                }
                return new JsonPrimitive(min == null ? 0 : min);
            }
            if (f.has("$spanDays")) {
                // {"$spanDays": list, "of": path}: the days from the earliest to the latest of their dates (yyyy-MM-dd ...), both counted; 0 for none
                JsonElement list = eval(f.get("$spanDays"), x);
                java.time.LocalDate first = null, last = null;
                for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                    String d = str(path(e, f.get("of").getAsString()));
                    if (d.length() < 10) continue;
                    java.time.LocalDate day = java.time.LocalDate.parse(d.substring(0, 10));
                    first = first == null || day.isBefore(first) ? day : first;
                    last = last == null || day.isAfter(last) ? day : last;
                }
                return new JsonPrimitive(first == null ? 0 : java.time.temporal.ChronoUnit.DAYS.between(first, last) + 1);
            }
            if (f.has("$atLeast")) {
                // {"$atLeast": n, "of": number}: whether the number reaches n
                return new JsonPrimitive(intOr(eval(f.get("of"), x), 0) >= f.get("$atLeast").getAsInt());
            }
            if (f.has("$pick")) {
                // {"$pick": key, "from": {key: value}, "else": value} (the key as $picked)
                x.vars.put("picked", eval(f.get("$pick"), x));
                JsonElement v = path(f.get("from"), str(x.vars.get("picked")));
                return eval(v == null ? f.get("else") : v, x);
            }
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) o.add(e.getKey(), eval(e.getValue(), x));
            return o;
        }
        if (t.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) a.add(eval(e, x));
            return a;
        }
        if (!t.getAsJsonPrimitive().isString()) return t;
        String s = t.getAsString();
        if (s.startsWith("$") && !s.startsWith("${")) {
            JsonElement v = ref(s.substring(1), x);
            if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && str(v).indexOf('.') < 0) {
                return new JsonPrimitive(Long.parseLong(str(v))); // 101.0 (as Gson reads JSON numbers) goes out as 101
            }
            return v == null ? JsonNull.INSTANCE : v;
        }
        if (!s.contains("${")) return t;
        StringBuilder b = new StringBuilder();
        int i = 0;
        while (true) {
            int st = s.indexOf("${", i);
            if (st < 0) break;
            int end = s.indexOf('}', st);
            b.append(s, i, st);
            b.append(str(ref(s.substring(st + 2, end), x)));
            i = end + 1;
        }
        return new JsonPrimitive(b.append(s.substring(i)).toString());
    }

    private JsonElement ref(String name, Ctx x) {
        int dot = name.indexOf('.');
        String root = dot < 0 ? name : name.substring(0, dot);
        String rest = dot < 0 ? null : name.substring(dot + 1);
        JsonElement base;
        switch (root) {
            case "p": base = x.c.p; break;
            case "user": base = x.c.user; break;
            case "now": return new JsonPrimitive(now());
            case "instant": { // now as an ISO instant (UTC)
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                return new JsonPrimitive(iso.format(new Date()));
            }
            case "today": return new JsonPrimitive(now().substring(0, 10));
            case "month": return new JsonPrimitive(java.time.LocalDate.now().getMonthValue()); // this month, 1-12
            case "week": { // this week (Monday to Sunday) as yyyy-Www
                java.time.LocalDate d = java.time.LocalDate.now();
                return new JsonPrimitive(String.format("%d-W%02d", d.get(java.time.temporal.IsoFields.WEEK_BASED_YEAR), d.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR)));
            }
            case "time": return new JsonPrimitive(System.currentTimeMillis() / 1000);
            case "millis": return new JsonPrimitive(System.currentTimeMillis());
            case "code": return new JsonPrimitive(String.format("%06d", new java.util.Random().nextInt(1_000_000))); // a new SMS code
            case "host": return new JsonPrimitive(x.c.url.host());
            case "path": return new JsonPrimitive(x.c.url.encodedPath());
            case "tts": return new JsonPrimitive(audioUrl(str(path(x.c.p, rest == null ? "text" : rest))));
            case "calc": return calc(rest, x);
            default: base = x.vars.get(root);
        }
        return rest == null ? base : path(base, rest);
    }

    /** Sums the templates can't express. */
    private JsonElement calc(String name, Ctx x) {
        if (name.equals("unwritten")) {
            // dictation: items posted with no handwriting (an empty image, an empty hwrPic, or an empty slot in a hwrPic list)
            JsonElement items = x.c.p.get("recordItems");
            int n = 0;
            if (items != null && items.isJsonArray()) {
                for (JsonElement e : items.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    boolean blank = o.has("img") && str(o.get("img")).isEmpty();
                    if (o.has("hwrPic") && o.get("hwrPic").isJsonArray()) {
                        for (JsonElement h : o.getAsJsonArray("hwrPic")) blank |= str(h).isEmpty();
                    } else if (o.has("hwrPic")) {
                        blank |= str(o.get("hwrPic")).isEmpty(); // English: one picture a word
                    }
                    if (blank) n++;
                }
            }
            return new JsonPrimitive(n);
        }
        if (name.equals("accuracy")) {
            // dictation: share of the posted items that were written, in percent
            JsonElement items = x.c.p.get("recordItems");
            int total = items != null && items.isJsonArray() ? items.getAsJsonArray().size() : 0;
            int blank = calc("unwritten", x).getAsInt();
            return new JsonPrimitive(total == 0 ? 0 : (total - blank) * 100 / total);
        }
        if (name.equals("wrongs")) {
            // quiz: the posted answers judged wrong
            JsonElement records = x.c.p.get("records");
            int n = 0;
            if (records != null && records.isJsonArray()) {
                for (JsonElement e : records.getAsJsonArray()) if (!"true".equals(str(e.getAsJsonObject().get("isRight")))) n++;
            }
            return new JsonPrimitive(n);
        }
        if (name.equals("pointDone") || name.equals("pointRight")) {
            // paper analysis: the questions of the paper $item (each picture's data, the JSON text of its questions) that name
            // the knowledge point $v (an origKnowledges entry with its bean's id); pointRight: those of them marked right (checkStatus 1)
            String id = str(path(x.vars.get("v"), "bean.id"));
            JsonElement pics = path(x.vars.get("item"), "pic_infos");
            int n = 0;
            for (JsonElement pic : pics != null && pics.isJsonArray() ? pics.getAsJsonArray() : new JsonArray()) {
                JsonElement questions = path(pic, "data");
                try {
                    if (questions != null && questions.isJsonPrimitive()) questions = JsonParser.parseString(str(questions));
                } catch (RuntimeException e) {
                    questions = null;
                }
                for (JsonElement q : questions != null && questions.isJsonArray() ? questions.getAsJsonArray() : new JsonArray()) {
                    JsonElement kps = path(q, "origKnowledges");
                    boolean names = false;
                    for (JsonElement k : kps != null && kps.isJsonArray() ? kps.getAsJsonArray() : new JsonArray()) names |= id.equals(str(path(k, "id")));
                    if (names && (name.equals("pointDone") || "1".equals(str(path(q, "checkStatus"))))) n++;
                }
            }
            return new JsonPrimitive(n);
        }
        if (name.equals("timeFormat")) {
            int t = intOr(x.c.p.get("time"), 0);
            return new JsonPrimitive(String.format("%02d:%02d", t / 60, t % 60));
        }
        if (name.equals("arithMarks")) {
            // oral-arithmetic marking: the uploaded picture at p.imgUrl, one answer box a band of 300 px of its height,
            // judged right (isRight 1) where the band holds writing (a dark pixel), else wrong
            java.awt.image.BufferedImage img = null;
            try {
                byte[] b = files.get(java.net.URI.create(str(x.c.p.get("imgUrl"))).getPath());
                if (b != null) img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(b));
            } catch (IOException | IllegalArgumentException e) {
                img = null;
            }
            JsonArray boxes = new JsonArray();
            int w = img == null ? 0 : img.getWidth(), h = img == null ? 0 : img.getHeight(), n = Math.max(1, h / 300);
            for (int q = 0; img != null && q < n; q++) {
                int right = 0;
                for (int y = h * q / n; y < h * (q + 1) / n && right == 0; y++) {
                    for (int px = 0; px < w; px++) {
                        int rgb = img.getRGB(px, y);
                        if (((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)) < 200) { right = 1; break; }
                    }
                }
                JsonObject box = new JsonObject();
                box.addProperty("x", 0);
                box.addProperty("y", h * q / n);
                box.addProperty("width", w);
                box.addProperty("height", h * (q + 1) / n - h * q / n);
                box.addProperty("isRight", right);
                boxes.add(box);
            }
            return boxes;
        }
        if (name.equals("imageParts")) {
            // the parts of the picture at p.image (base64) stacked one under another, told apart by a gap of 10 or more
            // white rows: their numbers 0, 1, ... (as the paper screens stack the questions' crops to ask their knowledge points)
            JsonArray parts = new JsonArray();
            java.awt.image.BufferedImage img;
            try {
                img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(java.util.Base64.getMimeDecoder().decode(str(x.c.p.get("image")))));
            } catch (IOException | IllegalArgumentException e) {
                img = null;
            }
            int white = 10;
            for (int y = 0; img != null && y < img.getHeight(); y++) {
                boolean blank = true;
                for (int px = 0; px < img.getWidth() && blank; px++) {
                    int rgb = img.getRGB(px, y);
                    blank = (rgb >> 16 & 255) > 235 && (rgb >> 8 & 255) > 235 && (rgb & 255) > 235;
                }
                if (!blank && white >= 10) parts.add(parts.size());
                white = blank ? white + 1 : 0;
            }
            return parts;
        }
        if (name.equals("questionCut")) {
            // paper question cut: each posted page is cut into questions, one a band of 300 px of its height (each a question of its own)
            JsonArray pages = new JsonArray();
            JsonElement list = x.c.p.get("img_base64_list");
            for (int i = 0; list != null && list.isJsonArray() && i < list.getAsJsonArray().size(); i++) {
                java.awt.image.BufferedImage img;
                try {
                    img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(java.util.Base64.getMimeDecoder().decode(str(list.getAsJsonArray().get(i)))));
                } catch (IOException | IllegalArgumentException e) {
                    img = null;
                }
                if (img == null) continue;
                int w = img.getWidth(), h = img.getHeight(), n = Math.max(1, h / 300);
                JsonArray questions = new JsonArray();
                for (int q = 0; q < n; q++) {
                    JsonArray pos = new JsonArray();
                    for (int[] c : new int[][]{{0, h * q / n}, {w, h * q / n}, {w, h * (q + 1) / n}, {0, h * (q + 1) / n}}) {
                        JsonObject pt = new JsonObject();
                        pt.addProperty("x", c[0]);
                        pt.addProperty("y", c[1]);
                        pos.add(pt);
                    }
                    JsonObject one = new JsonObject();
                    one.addProperty("index", q);
                    one.add("position", pos);
                    JsonArray info = new JsonArray(); // a question in one place of the page
                    info.add(one);
                    JsonObject question = new JsonObject();
                    question.add("info", info);
                    questions.add(question);
                }
                JsonObject page = new JsonObject();
                page.addProperty("index", i);
                page.addProperty("width", w);
                page.addProperty("height", h);
                page.addProperty("original_width", w);
                page.addProperty("original_height", h);
                page.add("questions", questions);
                pages.add(page);
            }
            return pages;
        }
        throw new IllegalArgumentException("no calc " + name);
    }

    static String audioUrl(String text) {
        try {
            return "https://files.example/tts/" + URLEncoder.encode(text, "UTF-8").replace("+", "%20") + ".wav";
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files -------------------------------------------------------------------------------

    /** Uploaded files come back as stored; other .wav/.mp3 and image addresses get a short tone or a small picture. */
    private MockResponse staticFile(Call c) {
        String path = c.url.encodedPath();
        String key = c.url.pathSegments().isEmpty() ? "" : "/" + String.join("/", c.url.pathSegments());
        byte[] stored = files.get(key);
        String lower = path.toLowerCase();
        if (stored != null) return new MockResponse().setBody(new Buffer().write(stored));
        if (lower.endsWith(".wav") || lower.endsWith(".mp3")) {
            String text = c.url.pathSegments().get(c.url.pathSize() - 1);
            return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(Media.wav(text.length())));
        }
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif") || lower.endsWith(".webp")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(Media.png(path)));
        }
        if (lower.endsWith(".apk")) {
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(new Buffer().write(Media.apk(path)));
        }
        System.err.println("stub server: no route for " + c.method + " " + c.url.host() + " " + c.url.encodedPath());
        return json(404, error("base", 404, "no route: " + c.url.encodedPath()));
    }

    private void multipart(byte[] body, String type, Call c) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!m.find()) continue;
            if (headers.contains("filename=")) {
                c.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                c.p.addProperty(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    private JsonObject find(String coll, String field, String value) {
        JsonArray a = coll(coll);
        synchronized (a) {
            for (JsonElement e : a) {
                if (same(e.getAsJsonObject().get(field), new JsonPrimitive(value))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sets a field; a dotted name ("user_address.city") sets it inside the nested object, made when missing. */
    private static void put(JsonObject item, String name, JsonElement value) {
        int dot = name.indexOf('.');
        if (dot < 0) {
            item.add(name, value);
            return;
        }
        String head = name.substring(0, dot);
        if (!item.has(head) || !item.get(head).isJsonObject()) item.add(head, new JsonObject());
        put(item.getAsJsonObject(head), name.substring(dot + 1), value);
    }

    private long nextId(String coll) {
        long max = 0;
        JsonArray a = coll(coll);
        synchronized (a) {
            for (JsonElement e : a) {
                JsonElement id = e.getAsJsonObject().get("id");
                try {
                    if (id != null && !id.isJsonNull()) max = Math.max(max, Long.parseLong(str(id)));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers don't count
                }
            }
        }
        return max + 1;
    }

    static JsonElement path(JsonElement base, String path) {
        if (path == null) return base;
        for (String k : path.split("\\.")) {
            if (base == null || base.isJsonNull()) return null;
            if (base.isJsonPrimitive() && base.getAsString().matches("(?s)\\s*[\\[{].*")) {
                try { // a parameter sent as JSON text
                    base = JsonParser.parseString(base.getAsString());
                } catch (RuntimeException e) {
                    return null;
                }
            }
            if (base.isJsonArray()) {
                if (k.equals("length")) {
                    base = new JsonPrimitive(base.getAsJsonArray().size());
                    continue;
                }
                int i;
                try {
                    i = Integer.parseInt(k);
                } catch (NumberFormatException e) {
                    return null;
                }
                base = i < base.getAsJsonArray().size() ? base.getAsJsonArray().get(i) : null;
            } else if (base.isJsonObject()) {
                base = base.getAsJsonObject().get(k);
            } else {
                return null;
            }
        }
        return base;
    }

    /** Plain text of a value: numbers without a trailing ".0", so 12, 12.0 and "12" are the same. */
    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
                return p.getAsString();
            }
            return p.getAsString();
        }
        return GSON.toJson(e);
    }

    private static boolean same(JsonElement a, JsonElement b) {
        return a != null && b != null && str(a).equals(str(b));
    }

    private static int cmp(JsonElement a, JsonElement b) {
        String x = str(a);
        String y = str(b);
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException e) {
            return x.compareTo(y);
        }
    }

    private static int intOr(JsonElement e, int dflt) {
        try {
            return e == null || e.isJsonNull() || str(e).isEmpty() ? dflt : (int) Double.parseDouble(str(e));
        } catch (NumberFormatException ex) {
            return dflt;
        }
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Small generated media for addresses that name a picture or a sound. */
    static final class Media {
        static byte[] wav(int chars) {
            int rate = 8000;
            int n = rate * Math.min(3000, 300 + 100 * chars) / 1000;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            le(out, 0x46464952, 4);
            le(out, 36 + n * 2, 4);
            le(out, 0x45564157, 4);
            le(out, 0x20746d66, 4);
            le(out, 16, 4);
            le(out, 1, 2);
            le(out, 1, 2);
            le(out, rate, 4);
            le(out, rate * 2, 4);
            le(out, 2, 2);
            le(out, 16, 2);
            le(out, 0x61746164, 4);
            le(out, n * 2, 4);
            for (int i = 0; i < n; i++) le(out, (int) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)), 2);
            return out.toByteArray();
        }

        private static void le(ByteArrayOutputStream out, int v, int bytes) {
            for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xff);
        }

        /** An app package: a zip holding an empty manifest and the address it was asked for. */
        static byte[] apk(String path) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                    zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
                    zip.closeEntry();
                    zip.putNextEntry(new java.util.zip.ZipEntry("assets/source.txt"));
                    zip.write(path.getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** A 64x64 picture in one colour picked from the address. */
        static byte[] png(String path) {
            try {
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
                int rgb = java.awt.Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
                for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                javax.imageio.ImageIO.write(img, "png", out);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
