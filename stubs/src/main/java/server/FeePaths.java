// Part of the backend stand-in (see Backend.java): the terminal paths of the fee
// template, activity and reward-mode settings with their change logs, and the terminal statistics),
// working on the stored terminals of seed/terminals.json and on each terminal's fee record
// (posPolicies, keyed by SN) of seed/fees.json.
package server;

import static server.TerminalPaths.bySns;
import static server.TerminalPaths.contains;
import static server.TerminalPaths.filters;
import static server.TerminalPaths.inScope;
import static server.TerminalPaths.matches;
import static server.TerminalPaths.ownedBy;
import static server.TerminalPaths.terminals;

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
import java.util.TreeMap;
import java.util.function.Predicate;

final class FeePaths {

    private final Backend b;

    FeePaths(Backend b) {
        this.b = b;
        b.seed("fees");
        // The change statuses and reward modes join the dictionaries that the shared "dictionary" path answers from.
        b.list("dictionaries").addAll(b.list("feeDictionaries"));
        b.route("GET", "pos/activity/fee/rate", true, this::feeTerminals);
        b.route("GET", "pos/activity/condition/activity/flag", true, call -> Backend.ok(b.dict("activityFlags", call.query.get("posType"))));
        b.route("GET", "pos/activity/condition/{dict}", true, this::condition);
        b.route("GET", "pos/activity/fee/rate/choose", true, call -> Backend.ok(choice(ownedBy(call.agent).and(bySns(call.query.get("posSns"))))));
        b.route("GET", "pos/activity/fee/rate/interval", true,
                call -> Backend.ok(choice(ownedBy(call.agent).and(inRange(call.query.get("startPosSn"), call.query.get("endPosSn"))))));
        b.route("GET", "pos/activity", true, this::activities);
        b.route("GET", "pos/activity/fee/config", true, this::templates);
        b.route("PUT", "pos/activity/fee/rate", true, call -> apply(call, bySns(Backend.str(call.json(), "posSns"))));
        b.route("PUT", "pos/activity/fee/rate/interval", true,
                call -> apply(call, inRange(Backend.str(call.json(), "startPosSn"), Backend.str(call.json(), "endPosSn"))));
        b.route("GET", "pos/activity/change/log", true, this::feeLog);
        b.route("GET", "pos/reward/change/filter", true, call -> Backend.ok(rewardFilters()));
        b.route("GET", "pos/reward/change/page", true, this::rewardTerminals);
        b.route("GET", "pos/reward/change/total", true, call -> Backend.ok(number("total", terminals(b, changeable(call.agent)).size())));
        b.route("POST", "pos/reward/change/change/count", true, this::changedThisMonth);
        b.route("POST", "pos/reward/change/choose/submit", true, this::rewardChoose);
        b.route("GET", "pos/reward/change/range/{start}/{end}", true, this::rewardRange);
        b.route("POST", "pos/reward/change/range/submit", true, this::rewardRangeSubmit);
        b.route("GET", "pos/reward/change/logs", true, this::rewardLog);
        b.route("GET", "pos/total/total", true, call -> Backend.ok(totals(call.agent)));
        b.route("GET", "pos/total/sub/list", true, this::subAgentTotals);
        b.route("GET", "pos/total/sub/total", true, this::subAgentTotal);
        b.route("GET", "pos/total/sub/total/month", true, this::subAgentMonths);
    }

    // ---- fee templates, activities and reward modes ----

    /** The agent's terminals with their fee record, filtered by SN, activity, type and reward mode. */
    private Backend.Reply feeTerminals(Backend.Call call) {
        Map<String, String> q = call.query;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : terminals(b, ownedBy(call.agent).and(filters(q)).and(t -> matches(t, "rewardMode", q.get("rewardMode"))))) {
            JsonObject p = policy(Backend.str(t, "posSn"));
            JsonObject row = t.deepCopy();
            row.add("feeRateType", p.get("feeRateType"));
            row.add("depositType", p.get("depositType"));
            JsonObject rates = template("feeRateType", Backend.str(p, "feeRateType"));
            JsonObject policy = rates == null ? new JsonObject() : rates.deepCopy();
            policy.remove("id");
            policy.add("posSn", t.get("posSn"));
            policy.add("rewardMode", t.get("rewardMode"));
            policy.add("ysfDiscount", p.get("ysfDiscount"));
            policy.add("dayCardCost", p.get("dayCardCost"));
            row.add("policy", policy);
            rows.add(row);
        }
        return Backend.ok(Backend.page(rows, q));
    }

    private Backend.Reply condition(Backend.Call call) {
        switch (call.pathParams.get("dict")) {
            case "type": return Backend.ok(b.dict("posTypes", null));
            case "rewardMode": return Backend.ok(b.dict("rewardModes", null));
            default: return Backend.fail(404, "字典不存在");
        }
    }

    /** How many of the chosen terminals can and cannot change (activated ones can't). */
    private JsonObject choice(Predicate<JsonObject> chosen) {
        List<JsonObject> all = terminals(b, chosen);
        int change = 0;
        for (JsonObject t : all) if (canChange(t)) change++;
        JsonObject bean = new JsonObject();
        bean.addProperty("total", String.valueOf(all.size()));
        bean.addProperty("change", String.valueOf(change));
        bean.addProperty("unChange", String.valueOf(all.size() - change));
        return bean;
    }

    /** The activities that every chosen terminal can take: those of their one terminal type. */
    private Backend.Reply activities(Backend.Call call) {
        Map<String, String> q = call.query;
        Predicate<JsonObject> chosen = q.containsKey("posSns") ? bySns(q.get("posSns")) : inRange(q.get("startPosSn"), q.get("endPosSn"));
        Set<String> types = new HashSet<>();
        for (JsonObject t : terminals(b, ownedBy(call.agent).and(chosen))) types.add(Backend.str(t, "posType"));
        JsonArray out = new JsonArray();
        for (JsonElement e : b.dict("activityFlags", types.size() == 1 ? types.iterator().next() : null)) {
            if (types.size() == 1 || Backend.str(activity(Backend.str(e.getAsJsonObject(), "key")), "posType").isEmpty()) out.add(e);
        }
        return Backend.ok(out);
    }

    /** The fee templates, with their rates as the app shows them; for one terminal, those of its type. */
    private Backend.Reply templates(Backend.Call call) {
        String sn = call.query.getOrDefault("posSn", "");
        String type = "";
        for (JsonObject t : terminals(b, ownedBy(call.agent).and(bySns(sn)))) type = Backend.str(t, "posType");
        JsonArray out = new JsonArray();
        for (JsonElement e : b.list("feeTemplates")) {
            JsonObject bean = e.getAsJsonObject().deepCopy();
            if (!sn.isEmpty() && !type.equals(Backend.str(bean, "type"))) continue;
            for (String rate : new String[] {"debitFeeRate", "creditFeeRate", "qrCodeFeeRate", "ysfDiscountRate"}) {
                bean.addProperty(rate + "Trans", Backend.str(bean, rate) + "%");
            }
            bean.addProperty("debitMaxStrTrans", Backend.str(bean, "debitMax") + "元");
            bean.addProperty("dayQrCodeCostTrans", Backend.str(bean, "dayQrCodeCost") + "元");
            bean.addProperty("dayCardCostTrans", Backend.str(bean, "dayCardCost") + "元");
            out.add(bean);
        }
        return Backend.ok(out);
    }

    /**
     * Applies a fee template (with its UnionPay discount and D0 card cost), an activity and a reward
     * mode to each chosen terminal of the agent that can take them; every terminal gets a change-log
     * entry, with the reason where it can't change.
     */
    private synchronized Backend.Reply apply(Backend.Call call, Predicate<JsonObject> chosen) {
        JsonObject body = call.json();
        String id = Backend.str(body, "id"), flag = Backend.str(body, "activityFlag"), mode = Backend.str(body, "rewardMode");
        JsonObject template = id.isEmpty() ? null : template("id", id);
        if (!id.isEmpty() && template == null) return Backend.fail(400, "费率模版不存在");
        if (template == null && flag.isEmpty() && mode.isEmpty()) return Backend.fail(400, "请选择要修改的内容");
        List<JsonObject> chosenOnes = terminals(b, ownedBy(call.agent).and(chosen));
        if (chosenOnes.isEmpty()) return Backend.fail(400, "没有可修改的终端");
        String discount = Backend.str(body, "ysfDiscount").isEmpty() ? "FALSE" : Backend.str(body, "ysfDiscount");
        float cost = template == null ? 0 : Backend.str(body, "dayCardCost").isEmpty()
                ? template.get("dayCardCost").getAsFloat() : Float.parseFloat(Backend.str(body, "dayCardCost"));
        int changed = 0;
        for (JsonObject t : chosenOnes) {
            JsonObject p = policy(Backend.str(t, "posSn"));
            String reason = !canChange(t) ? "终端已激活，不可修改"
                    : template != null && !Backend.str(template, "type").equals(Backend.str(t, "posType")) ? "费率模版不适用该终端类型"
                    : !flag.isEmpty() && !applies(activity(flag), t) ? "活动不适用该终端类型" : "";
            List<String> kinds = new ArrayList<>();
            StringBuilder remark = new StringBuilder();
            if (template != null) {
                kinds.add("费率");
                JsonObject old = template("feeRateType", Backend.str(p, "feeRateType"));
                remark.append("费率模版: ").append(old == null ? "无" : Backend.str(old, "feeRateName")).append(" → ")
                        .append(Backend.str(template, "feeRateName")).append("\n云闪付优惠: ").append("TRUE".equals(discount) ? "开启" : "关闭")
                        .append("\n刷卡D0成本: ").append(cost).append("元\n");
                if (reason.isEmpty()) {
                    p.add("feeRateType", template.get("feeRateType"));
                    p.addProperty("ysfDiscount", discount);
                    p.addProperty("dayCardCost", cost);
                }
            }
            if (!flag.isEmpty()) {
                kinds.add("活动");
                remark.append("活动: ").append(b.label("activityFlags", Backend.str(t, "activityFlag"))).append(" → ").append(b.label("activityFlags", flag)).append("\n");
                if (reason.isEmpty()) t.addProperty("activityFlag", flag);
            }
            if (!mode.isEmpty()) {
                kinds.add("刷够返");
                remark.append("刷够返: ").append(b.label("rewardModes", Backend.str(t, "rewardMode"))).append(" → ").append(b.label("rewardModes", mode)).append("\n");
                if (reason.isEmpty()) t.addProperty("rewardMode", mode);
            }
            if (reason.isEmpty()) changed++;
            JsonObject entry = new JsonObject();
            entry.add("agentNo", call.agent.get("agentNo"));
            entry.add("agentName", call.agent.get("agentName"));
            entry.add("posSn", t.get("posSn"));
            entry.addProperty("createTimeTrans", now());
            entry.addProperty("typeTrans", String.join("、", kinds) + "变更");
            entry.addProperty("status", reason.isEmpty() ? "SUCC" : "FAIL");
            entry.addProperty("remark", remark.toString().trim());
            entry.addProperty("reason", reason);
            b.list("feeLogs").add(entry);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("message", "修改成功" + changed + "台，失败" + (chosenOnes.size() - changed) + "台");
        return Backend.ok(bean);
    }

    /** The changes the agent made, newest first, by SN and status. */
    private Backend.Reply feeLog(Backend.Call call) {
        return Backend.ok(Backend.page(logOf(call, "feeLogs"), call.query));
    }

    // ---- reward mode ----

    private JsonObject rewardFilters() {
        JsonObject bean = new JsonObject();
        bean.add("posType", b.dict("posTypes", null));
        bean.add("rewardMode", b.dict("rewardModes", null));
        bean.add("bindStatus", b.dict("bindStatuses", null));
        return bean;
    }

    /** The agent's terminals whose reward mode can change, by SN, type, reward mode and binding. */
    private Backend.Reply rewardTerminals(Backend.Call call) {
        Map<String, String> q = call.query;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : terminals(b, changeable(call.agent).and(filters(q)).and(t -> matches(t, "rewardMode", q.get("rewardMode"))))) {
            JsonObject row = new JsonObject();
            row.add("posSn", t.get("posSn"));
            row.add("posType", t.get("posType"));
            row.add("rewardMode", t.get("rewardMode"));
            row.addProperty("bindStatus", "ALLOCATE".equals(Backend.str(t, "status")) ? 0 : 1);
            String bind = q.getOrDefault("bindStatus", "");
            if (bind.isEmpty() || bind.equals(row.get("bindStatus").getAsString())) rows.add(row);
        }
        return Backend.ok(Backend.page(rows, q));
    }

    /** The note the mode dialog shows: how many terminals the agent changed this month. */
    private Backend.Reply changedThisMonth(Backend.Call call) {
        String month = now().substring(0, 7);
        int count = 0;
        for (JsonElement e : b.list("rewardLogs")) {
            JsonObject entry = e.getAsJsonObject();
            if (Backend.str(entry, "agentNo").equals(Backend.str(call.agent, "agentNo")) && "SUCCESS".equals(Backend.str(entry, "status"))
                    && Backend.str(entry, "changeTime").startsWith(month)) count++;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("message", "本月已变更" + count + "台");
        return Backend.ok(bean);
    }

    private Backend.Reply rewardChoose(Backend.Call call) {
        JsonObject body = call.json();
        Set<String> sns = new HashSet<>();
        if (body.has("posSns")) for (JsonElement e : body.getAsJsonArray("posSns")) sns.add(e.getAsString());
        return changeReward(call.agent, t -> sns.contains(Backend.str(t, "posSn")), Backend.str(body, "rewardMode"));
    }

    private Backend.Reply rewardRange(Backend.Call call) {
        Predicate<JsonObject> range = inRange(call.pathParams.get("start"), call.pathParams.get("end"));
        JsonObject bean = number("total", terminals(b, ownedBy(call.agent).and(range)).size());
        bean.addProperty("available", terminals(b, changeable(call.agent).and(range)).size());
        return Backend.ok(bean);
    }

    private Backend.Reply rewardRangeSubmit(Backend.Call call) {
        JsonObject body = call.json();
        return changeReward(call.agent, inRange(Backend.str(body, "start"), Backend.str(body, "end")), Backend.str(body, "rewardMode"));
    }

    /** Sets the reward mode of the agent's chosen terminals; each one is logged, a failure with its message. */
    private synchronized Backend.Reply changeReward(JsonObject agent, Predicate<JsonObject> chosen, String mode) {
        if (b.label("rewardModes", mode).equals(mode)) return Backend.fail(400, "请选择返合作方或返商户");
        List<JsonObject> chosenOnes = terminals(b, ownedBy(agent).and(chosen));
        if (chosenOnes.isEmpty()) return Backend.fail(400, "没有可变更终端");
        int changed = 0;
        for (JsonObject t : chosenOnes) {
            boolean ok = canChange(t);
            if (ok) {
                t.addProperty("rewardMode", mode);
                changed++;
            }
            JsonObject entry = new JsonObject();
            entry.add("agentNo", agent.get("agentNo"));
            entry.add("posSn", t.get("posSn"));
            entry.addProperty("rewardMode", mode);
            entry.addProperty("changeTime", now());
            entry.addProperty("status", ok ? "SUCCESS" : "FAIL");
            entry.addProperty("message", ok ? "" : "终端已激活，不可变更");
            b.list("rewardLogs").add(entry);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("msg", "变更成功" + changed + "台，失败" + (chosenOnes.size() - changed) + "台");
        return Backend.ok(bean);
    }

    /** The reward changes the agent made, newest first, by SN and status, one page as a plain list. */
    private Backend.Reply rewardLog(Backend.Call call) {
        return Backend.ok(Backend.page(logOf(call, "rewardLogs"), call.query).get("content"));
    }

    // ---- statistics ----

    /** Totals of the agent's terminals and those of every agent below it, by deposit kind and whether paid (bound). */
    private JsonObject totals(JsonObject agent) {
        int[] n = new int[5];
        for (JsonObject t : terminals(b, inScope(b, agent))) {
            String kind = Backend.str(policy(Backend.str(t, "posSn")), "depositType");
            int paid = "ALLOCATE".equals(Backend.str(t, "status")) ? 0 : 1;
            if ("DEPOSIT".equals(kind)) n[paid]++;
            if ("DQ".equals(kind)) n[2 + paid]++;
            n[4]++;
        }
        JsonObject bean = new JsonObject();
        bean.add("agentNo", agent.get("agentNo"));
        bean.add("agentName", agent.get("agentName"));
        bean.addProperty("deposit", String.valueOf(n[1]));
        bean.addProperty("depositNone", String.valueOf(n[0]));
        bean.addProperty("depositTotal", String.valueOf(n[0] + n[1]));
        bean.addProperty("dqDeposit", String.valueOf(n[3]));
        bean.addProperty("dqDepositNone", String.valueOf(n[2]));
        bean.addProperty("dqDepositTotal", String.valueOf(n[2] + n[3]));
        bean.addProperty("totalTerminal", String.valueOf(n[4]));
        return bean;
    }

    private Backend.Reply subAgentTotals(Backend.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sub : b.subAgentsOf(call.agent)) {
            JsonObject all = totals(sub), row = new JsonObject();
            for (String key : new String[] {"agentNo", "agentName", "totalTerminal", "depositTotal", "dqDepositTotal"}) row.add(key, all.get(key));
            rows.add(row);
        }
        return Backend.ok(Backend.page(rows, call.query));
    }

    private Backend.Reply subAgentTotal(Backend.Call call) {
        JsonObject sub = subAgent(call.agent, call.query.get("agentNo"));
        return sub == null ? Backend.fail(400, "合作方不存在") : Backend.ok(totals(sub));
    }

    /** A sub-agent's terminals by the month they opened, newest month first. */
    private Backend.Reply subAgentMonths(Backend.Call call) {
        JsonObject sub = subAgent(call.agent, call.query.get("agentNo"));
        if (sub == null) return Backend.fail(400, "合作方不存在");
        TreeMap<String, int[]> months = new TreeMap<>();
        for (JsonObject t : terminals(b, inScope(b, sub))) {
            String open = Backend.str(t, "openTime");
            if (open.length() < 7) continue;
            int[] n = months.computeIfAbsent(open.substring(0, 7), m -> new int[3]);
            String kind = Backend.str(policy(Backend.str(t, "posSn")), "depositType");
            n[0]++;
            if ("DEPOSIT".equals(kind)) n[1]++;
            if ("DQ".equals(kind)) n[2]++;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> m : months.descendingMap().entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("countMonth", m.getKey());
            row.addProperty("total", m.getValue()[0]);
            row.addProperty("depositTotal", m.getValue()[1]);
            row.addProperty("dqDepositTotal", m.getValue()[2]);
            rows.add(row);
        }
        return Backend.ok(Backend.page(rows, call.query));
    }

    // ---- helpers ----

    /** The terminal's fee record, made with no template when the seed has none for it. */
    private JsonObject policy(String sn) {
        for (JsonElement e : b.list("posPolicies")) {
            if (Backend.str(e.getAsJsonObject(), "posSn").equals(sn)) return e.getAsJsonObject();
        }
        JsonObject p = new JsonObject();
        p.addProperty("posSn", sn);
        p.addProperty("feeRateType", "");
        p.addProperty("ysfDiscount", "FALSE");
        p.addProperty("dayCardCost", 0);
        p.addProperty("depositType", "NONE");
        b.list("posPolicies").add(p);
        return p;
    }

    private JsonObject template(String key, String value) {
        for (JsonElement e : b.list("feeTemplates")) {
            if (Backend.str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject activity(String flag) {
        for (JsonElement e : b.list("activityFlags")) {
            if (Backend.str(e.getAsJsonObject(), "key").equals(flag)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean applies(JsonObject activity, JsonObject t) {
        return activity != null && (Backend.str(activity, "posType").isEmpty() || Backend.str(activity, "posType").equals(Backend.str(t, "posType")));
    }

    private List<JsonObject> logOf(Backend.Call call, String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : b.list(name)) {
            JsonObject entry = e.getAsJsonObject();
            if (Backend.str(entry, "agentNo").equals(Backend.str(call.agent, "agentNo")) && contains(entry, "posSn", call.query.get("posSn"))
                    && matches(entry, "status", call.query.get("status"))) items.add(0, entry);
        }
        return items;
    }

    private static JsonObject number(String key, int value) {
        JsonObject bean = new JsonObject();
        bean.addProperty(key, value);
        return bean;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Activated terminals have had their activity reward, so their fees, activity and reward mode stay. */
    private static boolean canChange(JsonObject t) {
        return !"ACTIVE".equals(Backend.str(t, "status"));
    }

    private Predicate<JsonObject> changeable(JsonObject agent) {
        return ownedBy(agent).and(FeePaths::canChange);
    }

    /** SNs from start to end, SNs of the same length compared in order. */
    private static Predicate<JsonObject> inRange(String start, String end) {
        String from = start == null ? "" : start.trim(), to = end == null ? "" : end.trim();
        return t -> {
            String sn = Backend.str(t, "posSn");
            return sn.length() == from.length() && sn.length() == to.length() && sn.compareTo(from) >= 0 && sn.compareTo(to) <= 0;
        };
    }

    /** An agent below the signed-in one, at any depth. */
    private JsonObject subAgent(JsonObject agent, String agentNo) {
        JsonObject sub = b.agentByNo(agentNo == null ? "" : agentNo);
        return sub == null || sub == agent || !b.scopeOf(agent).contains(agentNo) ? null : sub;
    }

}
