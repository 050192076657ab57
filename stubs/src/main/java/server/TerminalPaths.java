// Part of the backend stand-in (see Backend.java): the terminal paths (overview,
// query, detail, transfer to a sub-agent with its log, and recall), working on the stored
// terminals of seed/terminals.json and on the stored agents.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class TerminalPaths {

    private final Backend b;

    TerminalPaths(Backend b) {
        this.b = b;
        b.seed("terminals");
        // The sub-agent roles and the transfer statuses join the dictionaries that the shared
        // "dictionary" path answers from.
        b.list("dictionaries").addAll(b.list("terminalDictionaries"));
        b.route("GET", "terminal/pos/total/all", true, call -> Backend.ok(counts(terminals(b, inScope(b, call.agent)))));
        b.route("GET", "pos/data", true, call -> Backend.ok(counts(terminals(b, ownedBy(call.agent)))));
        b.route("GET", "pos/query/condition/activity/flag", true, call -> Backend.ok(b.dict("activityFlags", call.query.get("posType"))));
        b.route("GET", "pos/query/condition/{dict}", true, this::condition);
        b.route("GET", "auth/pos", true, this::query);
        b.route("GET", "pos/activity/info/detail", true, this::detail);
        b.route("GET", "pos/trans", true, call -> Backend.ok(productPage(transferable(call.agent), call.query)));
        b.route("GET", "pos/transfer/choice", true, call -> preview(bySns(call.query.get("posSns")), transferable(call.agent), "划拨"));
        b.route("GET", "pos/transfer/interval", true, call -> preview(inRange(call.query.get("snStart"), call.query.get("snEnd")), transferable(call.agent), "划拨"));
        b.route("POST", "pos/transfer/choice", true, call -> transfer(call, bySns(Backend.str(call.json(), "posSns"))));
        b.route("POST", "pos/transfer/interval", true, call -> transfer(call, inRange(call.json())));
        b.route("GET", "pos/transfer/serch", true, this::subAgents);
        b.route("GET", "pos/transfer/log", true, this::log);
        b.route("GET", "pos/callback/all", true, call -> Backend.ok(productPage(recallable(call.agent), call.query)));
        b.route("GET", "pos/callback/choice", true, call -> preview(bySns(call.query.get("posSns")), recallable(call.agent), "回调"));
        b.route("GET", "pos/callback/interval", true, call -> preview(inRange(call.query.get("snStart"), call.query.get("snEnd")), recallable(call.agent), "回调"));
        b.route("POST", "pos/callback/choice", true, call -> recall(call.agent, bySns(Backend.str(call.json(), "posSns"))));
        b.route("POST", "pos/callback/interval", true, call -> recall(call.agent, inRange(call.json())));
    }

    // ---- overview, dictionaries, query, detail ----

    /** Total, opened (bound to a merchant at least once) and unopened terminals, and those that can move. */
    private static JsonObject counts(List<JsonObject> terminals) {
        int open = 0, free = 0, active = 0;
        for (JsonObject t : terminals) {
            String status = Backend.str(t, "status");
            if (!"ALLOCATE".equals(status)) open++;
            else free++;
            if (status.startsWith("ACTIVE")) active++;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("totalTerminal", String.valueOf(terminals.size()));
        bean.addProperty("openTerminal", String.valueOf(open));
        bean.addProperty("unOpenTerminal", String.valueOf(free));
        bean.addProperty("activeTerminal", String.valueOf(active));
        bean.addProperty("canTransfer", String.valueOf(free));
        return bean;
    }

    private Backend.Reply condition(Backend.Call call) {
        switch (call.pathParams.get("dict")) {
            case "type": return Backend.ok(b.dict("posTypes", null));
            case "status": return Backend.ok(b.dict("posStatuses", call.query.get("posType")));
            case "rewardMode": return Backend.ok(b.dict("rewardModes", null));
            default: return Backend.fail(404, "字典不存在");
        }
    }

    private Backend.Reply query(Backend.Call call) {
        Map<String, String> q = call.query;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : terminals(b, inScope(b, call.agent).and(filters(q))
                .and(t -> matches(t, "status", q.get("posStatus")) && matches(t, "rewardMode", q.get("rewardMode"))))) {
            JsonObject row = t.deepCopy();
            row.remove("agentNo");
            items.add(row);
        }
        return Backend.ok(Backend.page(items, q));
    }

    private Backend.Reply detail(Backend.Call call) {
        String sn = call.query.getOrDefault("posSn", "");
        List<JsonObject> found = terminals(b, inScope(b, call.agent).and(t -> Backend.str(t, "posSn").equals(sn)));
        if (found.isEmpty()) return Backend.fail(400, "终端不存在");
        JsonObject t = found.get(0);
        JsonObject owner = b.agentByNo(Backend.str(t, "agentNo"));
        JsonArray rows = new JsonArray();
        row(rows, "终端序列号", sn);
        row(rows, "终端名称", Backend.str(t, "posName"));
        row(rows, "终端型号", Backend.str(t, "posModel"));
        row(rows, "终端类型", b.label("posTypes", Backend.str(t, "posType")));
        row(rows, "终端状态", b.label("posStatuses", Backend.str(t, "status")));
        row(rows, "活动类型", b.label("activityFlags", Backend.str(t, "activityFlag")));
        row(rows, "返现模式", b.label("rewardModes", Backend.str(t, "rewardMode")));
        row(rows, "所属合作方", owner == null ? "" : Backend.str(owner, "agentName"));
        row(rows, "商户名称", Backend.str(t, "customerName"));
        row(rows, "开通时间", Backend.str(t, "openTime"));
        return Backend.ok(rows);
    }

    private static void row(JsonArray rows, String key, String value) {
        JsonObject bean = new JsonObject();
        bean.addProperty("key", key);
        bean.addProperty("value", value);
        rows.add(bean);
    }

    // ---- transfer and recall ----

    /** The agent's own terminals that are not bound to a merchant: these can move to a sub-agent. */
    private Predicate<JsonObject> transferable(JsonObject agent) {
        return ownedBy(agent).and(t -> "ALLOCATE".equals(Backend.str(t, "status")));
    }

    /** Terminals of the agent's direct sub-agents that are not bound to a merchant. */
    private Predicate<JsonObject> recallable(JsonObject agent) {
        Set<String> subs = new HashSet<>();
        for (JsonObject sub : b.subAgentsOf(agent)) subs.add(Backend.str(sub, "agentNo"));
        return t -> subs.contains(Backend.str(t, "agentNo")) && "ALLOCATE".equals(Backend.str(t, "status"));
    }

    /** The count that can move among the chosen terminals, with the question the app shows. */
    private Backend.Reply preview(Predicate<JsonObject> chosen, Predicate<JsonObject> movable, String action) {
        int count = terminals(b, chosen.and(movable)).size();
        JsonObject bean = new JsonObject();
        bean.addProperty("count", String.valueOf(count));
        bean.addProperty("message", "可" + action + count + "台，确认" + action + "？");
        return Backend.ok(bean);
    }

    /**
     * Moves the chosen terminals of the agent to the sub-agent; each one is written to the transfer
     * log, with the reason where it can't move (bound to a merchant).
     */
    private synchronized Backend.Reply transfer(Backend.Call call, Predicate<JsonObject> chosen) {
        JsonObject body = call.json();
        String subNo = Backend.str(body, "subAgentNo");
        JsonObject sub = b.agentByNo(subNo);
        if (sub == null || !Backend.str(sub, "parentAgentNo").equals(Backend.str(call.agent, "agentNo"))) {
            return Backend.fail(400, "下级合作方不存在");
        }
        List<JsonObject> terminals = terminals(b, chosen.and(ownedBy(call.agent)));
        if (terminals.isEmpty()) return Backend.fail(400, "没有可划拨的终端");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int moved = 0;
        for (JsonObject t : terminals) {
            boolean free = "ALLOCATE".equals(Backend.str(t, "status"));
            if (free) {
                t.addProperty("agentNo", subNo);
                moved++;
            }
            JsonObject entry = new JsonObject();
            entry.add("agentNo", call.agent.get("agentNo"));
            entry.addProperty("posSn", Backend.str(t, "posSn"));
            entry.add("agentName", sub.get("agentName"));
            entry.addProperty("transfTime", time);
            entry.addProperty("batchStatus", free ? "SUCCESS" : "FAIL");
            entry.addProperty("batchMsg", free ? "" : "终端已绑定商户，不可划拨");
            b.list("transferLogs").add(entry);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("count", String.valueOf(moved));
        bean.addProperty("message", "划拨成功" + moved + "台，失败" + (terminals.size() - moved) + "台");
        return Backend.ok(bean);
    }

    /** Brings the chosen terminals of the agent's sub-agents back to the agent. */
    private synchronized Backend.Reply recall(JsonObject agent, Predicate<JsonObject> chosen) {
        List<JsonObject> terminals = terminals(b, chosen.and(recallable(agent)));
        if (terminals.isEmpty()) return Backend.fail(400, "没有可回调的终端");
        for (JsonObject t : terminals) t.add("agentNo", agent.get("agentNo"));
        JsonObject bean = new JsonObject();
        bean.addProperty("count", String.valueOf(terminals.size()));
        bean.addProperty("message", "回调成功" + terminals.size() + "台");
        return Backend.ok(bean);
    }

    /** The agent's direct sub-agents, by role and by a text in their number or name. */
    private Backend.Reply subAgents(Backend.Call call) {
        String role = call.query.getOrDefault("agentRole", "");
        String text = call.query.getOrDefault("agentNoOrFullName", "").trim();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject sub : b.subAgentsOf(call.agent)) {
            String no = Backend.str(sub, "agentNo"), name = Backend.str(sub, "agentName");
            if (!role.isEmpty() && !role.equals(Backend.str(sub, "role"))) continue;
            if (!text.isEmpty() && !no.contains(text) && !name.contains(text)) continue;
            JsonObject bean = new JsonObject();
            bean.addProperty("agentNo", no);
            bean.addProperty("fullName", name);
            bean.addProperty("phoneNo", Backend.str(sub, "phoneNo"));
            bean.addProperty("agentRole", Backend.str(sub, "role"));
            items.add(bean);
        }
        return Backend.ok(Backend.page(items, call.query));
    }

    /** The agent's transfer log, newest first, by SN and batch status. */
    private Backend.Reply log(Backend.Call call) {
        String me = Backend.str(call.agent, "agentNo");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : b.list("transferLogs")) {
            JsonObject entry = e.getAsJsonObject();
            if (Backend.str(entry, "agentNo").equals(me) && contains(entry, "posSn", call.query.get("posSn"))
                    && matches(entry, "batchStatus", call.query.get("batchStatus"))) {
                JsonObject row = entry.deepCopy();
                row.remove("agentNo");
                items.add(0, row);
            }
        }
        return Backend.ok(Backend.page(items, call.query));
    }

    // ---- selection helpers ----

    private JsonObject productPage(Predicate<JsonObject> base, Map<String, String> q) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : terminals(b, base.and(filters(q)))) {
            JsonObject row = t.deepCopy();
            JsonObject owner = b.agentByNo(Backend.str(t, "agentNo"));
            if (owner != null) row.add("agentName", owner.get("agentName"));
            items.add(row);
        }
        return Backend.page(items, q);
    }

    /** The filters that the lists share: a part of the SN, the activity and the terminal type. */
    static Predicate<JsonObject> filters(Map<String, String> q) {
        return t -> contains(t, "posSn", q.get("posSn")) && matches(t, "activityFlag", q.get("activityFlag"))
                && matches(t, "posType", q.get("posType"));
    }

    static boolean matches(JsonObject o, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(Backend.str(o, key));
    }

    static boolean contains(JsonObject o, String key, String part) {
        return part == null || part.trim().isEmpty() || Backend.str(o, key).contains(part.trim());
    }

    /** The terminals whose SN is in the comma-separated list. */
    static Predicate<JsonObject> bySns(String posSns) {
        Set<String> sns = new HashSet<>();
        for (String sn : (posSns == null ? "" : posSns).split(",")) {
            if (!sn.trim().isEmpty()) sns.add(sn.trim());
        }
        return t -> sns.contains(Backend.str(t, "posSn"));
    }

    /** The terminals whose SN lies from start to end, SNs of the same length compared in order. */
    private static Predicate<JsonObject> inRange(String start, String end) {
        String from = start == null ? "" : start, to = end == null ? "" : end;
        return t -> {
            String sn = Backend.str(t, "posSn");
            return sn.length() == from.length() && sn.length() == to.length() && sn.compareTo(from) >= 0 && sn.compareTo(to) <= 0;
        };
    }

    private static Predicate<JsonObject> inRange(JsonObject body) {
        return inRange(Backend.str(body, "snStart"), Backend.str(body, "snEnd"));
    }

    static Predicate<JsonObject> ownedBy(JsonObject agent) {
        String no = Backend.str(agent, "agentNo");
        return t -> Backend.str(t, "agentNo").equals(no);
    }

    /** The agent's terminals and those of every agent below it. */
    static Predicate<JsonObject> inScope(Backend b, JsonObject agent) {
        Set<String> scope = b.scopeOf(agent);
        return t -> scope.contains(Backend.str(t, "agentNo"));
    }

    /** The stored terminals that pass the test, in SN order. */
    static List<JsonObject> terminals(Backend b, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.list("terminals")) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        out.sort((x, y) -> Backend.str(x, "posSn").compareTo(Backend.str(y, "posSn")));
        return out;
    }
}
