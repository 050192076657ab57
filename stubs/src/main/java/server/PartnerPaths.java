// Part of the backend stand-in (see Backend.java): the paths of the 合作方 tab and the alliance (jobs
// 33 to 39), answering from the stored invoices, sub-agents, cost templates and costs, expansion
// roles and defaults, alliances, their members and the members' costs.
package server;

import static server.Backend.agentNo;
import static server.Backend.message;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PartnerPaths {

    private final Backend b;

    PartnerPaths(Backend b) {
        this.b = b;
        b.seed("partners");
        b.route("GET", "agency/alliance/validate", true, this::validateAlliance);
        b.route("GET", "agency/invoice/info/{businessCode}", true, this::invoice);
        b.route("GET", "agent/base/sub/data", true, this::partnerInfo);
        b.route("GET", "agent/data/detail/status", true, call -> Backend.ok(b.list("subAgentStatuses")));
        b.route("GET", "agent/data/detail", true, this::subAgents);
        // The literal paths come before the ones whose segments are parameters.
        b.route("GET", "cost/sub/posTemplate/{agentNo}", true, call -> subAgent(call) == null ? noSubAgent() : templates(call));
        b.route("GET", "cost/sub/posCount/{agentNo}/{posType}/{template}", true, this::posCount);
        b.route("GET", "cost/sub/{agentNo}/{template}", true, call -> subAgent(call) == null ? noSubAgent()
                : costs(call, call.pathParams.get("agentNo") + "/" + template(call)));
        b.route("PUT", "cost/sub/{agentNo}/{template}", true, call -> subAgent(call) == null ? noSubAgent()
                : saveCosts(call, call.pathParams.get("agentNo") + "/" + template(call)));
        b.route("GET", "cost/expand/posTemplate", true, this::templates);
        b.route("GET", "cost/expand/role", true, this::expandRole);
        b.route("GET", "agent/default/cost/share", true, this::share);
        b.route("GET", "cost/expand/{template}", true, call -> costs(call, "expand:" + agentNo(call) + "/" + template(call)));
        b.route("PUT", "cost/expand/{template}", true, call -> saveCosts(call, "expand:" + agentNo(call) + "/" + template(call)));
        b.route("GET", "agency/alliance/detail", true, this::allianceDetail);
        b.route("GET", "agency/alliance/default", true, this::allianceDefaults);
        b.route("PUT", "agency/alliance/default", true, this::saveAllianceDefaults);
        b.route("GET", "agency/alliance/page", true, this::alliancePage);
        b.route("GET", "agency/alliance/alliance/type", true, call -> Backend.ok(b.list("allianceTypes")));
        b.route("GET", "agency/alliance/alliance/status", true, call -> Backend.ok(b.list("allianceStatuses")));
        b.route("GET", "agency/alliance/sub", true, this::memberCosts);
        b.route("PUT", "agency/alliance/sub", true, this::saveMemberCosts);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : b.list(list)) {
            if (value.equals(Backend.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A stored map of values (costs by owner and template), created empty on first write. */
    private JsonObject values(String map, String key) {
        if (!b.state().has(map)) b.state().add(map, new JsonObject());
        JsonObject all = b.state().getAsJsonObject(map);
        if (!all.has(key)) all.add(key, new JsonObject());
        return all.getAsJsonObject(key);
    }

    // ---- the tab, the invoice summary, the partner overview ----

    private synchronized Backend.Reply validateAlliance(Backend.Call call) {
        return Backend.ok(message(alliance(call) != null ? "YES" : "NO"));
    }

    /** Invoiced and still to invoice for one business; only a level-1 agent invoices. */
    private synchronized Backend.Reply invoice(Backend.Call call) {
        if (!"1".equals(Backend.str(call.agent, "level"))) return Backend.fail(403, "仅一级代理商可查看开票信息");
        String business = call.pathParams.get("businessCode");
        BigDecimal should = BigDecimal.ZERO.setScale(2), drawn = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : b.list("partnerInvoices")) {
            JsonObject o = e.getAsJsonObject();
            if (!agentNo(call).equals(Backend.str(o, "agentNo")) || !business.equals(Backend.str(o, "businessCode"))) continue;
            should = should.add(new BigDecimal(Backend.str(o, "shouldInvoiceAmount")));
            drawn = drawn.add(new BigDecimal(Backend.str(o, "drawInvoiceAmount")));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("shouldInvoiceAmount", should.toPlainString());
        bean.addProperty("drawInvoiceAmount", drawn.toPlainString());
        bean.addProperty("unDrawInvoiceAmount", should.subtract(drawn).toPlainString());
        return Backend.ok(bean);
    }

    private List<JsonObject> subAgentsOf(String parent) {
        List<JsonObject> subs = new ArrayList<>();
        for (JsonElement e : b.list("subAgents")) {
            if (parent.equals(Backend.str(e.getAsJsonObject(), "parentAgentNo"))) subs.add(e.getAsJsonObject());
        }
        return subs;
    }

    /** Card counts, the number of sub-agents, and the referrer: the parent agent or the stored one. */
    private synchronized Backend.Reply partnerInfo(Backend.Call call) {
        JsonObject info = find("partnerInfo", "agentNo", agentNo(call));
        JsonObject parent = b.agentByNo(Backend.str(call.agent, "parentAgentNo"));
        JsonObject bean = new JsonObject();
        bean.addProperty("selfCount", info == null ? "0" : Backend.str(info, "selfCount"));
        bean.addProperty("customerCount", info == null ? "0" : Backend.str(info, "customerCount"));
        bean.addProperty("subCount", String.valueOf(subAgentsOf(agentNo(call)).size()));
        String name = parent != null ? Backend.str(parent, "agentName") : info == null ? "" : Backend.str(info, "referrerName");
        String phone = parent != null ? Backend.str(parent, "phoneNo") : info == null ? "" : Backend.str(info, "referrerPhone");
        bean.addProperty("parentName", name);
        bean.addProperty("parentPhoneNo", phone);
        bean.addProperty("isShowReferrer", phone.isEmpty() ? "No" : "Yes");
        bean.addProperty("agentName", Backend.str(call.agent, "agentName"));
        bean.addProperty("agentPhone", Backend.str(call.agent, "phoneNo"));
        return Backend.ok(bean);
    }

    // ---- the sub-agent list ----

    /** The agent's sub-agents, filtered by real-name status and a number, name or phone search. */
    private synchronized Backend.Reply subAgents(Backend.Call call) {
        String status = call.query.getOrDefault("status", ""), search = call.query.getOrDefault("subAgentNo", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject sub : subAgentsOf(agentNo(call))) {
            if (!status.isEmpty() && !status.equals(Backend.str(sub, "realNameStatus"))) continue;
            if (!search.isEmpty() && !(Backend.str(sub, "agentNo").contains(search) || Backend.str(sub, "agentName").contains(search)
                    || Backend.str(sub, "phoneNo").contains(search))) continue;
            JsonObject row = sub.deepCopy();
            row.addProperty("subAgentCount", subAgentsOf(Backend.str(sub, "agentNo")).size());
            items.add(row);
        }
        return Backend.ok(Backend.page(items, call.query));
    }

    // ---- cost templates, a sub-agent's costs, the expansion defaults ----

    private JsonObject subAgent(Backend.Call call) {
        JsonObject sub = find("subAgents", "agentNo", call.pathParams.get("agentNo"));
        return sub != null && agentNo(call).equals(Backend.str(sub, "parentAgentNo")) ? sub : null;
    }

    private static Backend.Reply noSubAgent() {
        return Backend.fail(404, "合作方不存在");
    }

    private static String template(Backend.Call call) {
        return call.pathParams.get("template");
    }

    /** The product templates in which the signed-in agent holds costs of its own. */
    private synchronized Backend.Reply templates(Backend.Call call) {
        JsonArray result = new JsonArray();
        JsonObject costs = b.state().getAsJsonObject("partnerCosts");
        for (JsonElement e : b.list("costTemplates")) {
            JsonArray own = new JsonArray();
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("template")) {
                if (costs.has(agentNo(call) + "/" + Backend.str(t.getAsJsonObject(), "value"))) own.add(t);
            }
            if (own.size() == 0) continue;
            JsonObject product = e.getAsJsonObject().deepCopy();
            product.add("template", own);
            result.add(product);
        }
        return Backend.ok(result);
    }

    /** How many of the sub-agent's terminals of the product run on the template. */
    private synchronized Backend.Reply posCount(Backend.Call call) {
        if (subAgent(call) == null) return noSubAgent();
        int total = 0;
        for (JsonElement e : b.list("templateTerminals")) {
            JsonObject t = e.getAsJsonObject();
            if (Backend.str(t, "agentNo").equals(call.pathParams.get("agentNo")) && Backend.str(t, "posType").equals(call.pathParams.get("posType"))
                    && Backend.str(t, "template").equals(template(call))) total++;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("total", String.valueOf(total));
        return Backend.ok(bean);
    }

    private List<JsonObject> fields(String template) {
        List<JsonObject> fields = new ArrayList<>();
        for (JsonElement e : b.list("costFields")) {
            if (template.equals(Backend.str(e.getAsJsonObject(), "template"))) fields.add(e.getAsJsonObject());
        }
        return fields;
    }

    /**
     * The template's cost groups with the values stored under key, the signed-in agent's own
     * values beside them; a value never set starts at the agent's own.
     */
    private synchronized Backend.Reply costs(Backend.Call call, String key) {
        List<JsonObject> fields = fields(template(call));
        if (fields.isEmpty()) return Backend.fail(404, "模板不存在");
        JsonObject own = values("partnerCosts", agentNo(call) + "/" + template(call)), set = values("partnerCosts", key);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject field : fields) {
            JsonObject row = field.deepCopy();
            row.remove("template");
            row.remove("group");
            String name = Backend.str(field, "field");
            row.addProperty("ownValue", Backend.str(own, name));
            row.addProperty("value", set.has(name) ? Backend.str(set, name) : Backend.str(own, name));
            if ("POWER".equals(Backend.str(field, "type"))) row.add("disable", new JsonArray());
            groups.computeIfAbsent(Backend.str(field, "group"), g -> new JsonArray()).add(row);
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject bean = new JsonObject();
            bean.addProperty("title", group.getKey());
            bean.add("data", group.getValue());
            result.add(bean);
        }
        return Backend.ok(result);
    }

    /**
     * The empty and range check of a value against a field's stored bounds (or its open and close
     * values); null when the value may be stored.
     */
    static String check(JsonObject field, String value, String minKey, String maxKey) {
        String title = Backend.str(field, "title");
        if ("POWER".equals(Backend.str(field, "type"))) {
            return value.equals(Backend.str(field, "open")) || value.equals(Backend.str(field, "close")) ? null : title + "设置错误";
        }
        if (value.isEmpty()) return title + "设置成本不能为空";
        String min = Backend.str(field, minKey), max = Backend.str(field, maxKey);
        try {
            BigDecimal number = new BigDecimal(value);
            if (number.compareTo(new BigDecimal(min)) >= 0 && number.compareTo(new BigDecimal(max)) <= 0) return null;
        } catch (NumberFormatException e) {
            // not a number: refused below
        }
        return title + "设置范围" + min + "-" + max;
    }

    /** Checks every given value of the fields, then stores them all, or none. */
    private Backend.Reply store(List<JsonObject> fields, JsonObject body, String minKey, String maxKey, JsonObject into) {
        for (JsonObject field : fields) {
            String name = Backend.str(field, "field");
            if (!body.has(name)) continue;
            String refused = check(field, Backend.str(body, name), minKey, maxKey);
            if (refused != null) return Backend.fail(400, refused);
        }
        for (JsonObject field : fields) {
            String name = Backend.str(field, "field");
            if (body.has(name)) into.addProperty(name, Backend.str(body, name));
        }
        return Backend.ok(message("设置成功"));
    }

    private synchronized Backend.Reply saveCosts(Backend.Call call, String key) {
        List<JsonObject> fields = fields(template(call));
        if (fields.isEmpty()) return Backend.fail(404, "模板不存在");
        return store(fields, call.json(), "min", "max", values("partnerCosts", key));
    }

    private JsonObject expandRoles(Backend.Call call) {
        return find("expandRoles", "role", Backend.str(call.agent, "role"));
    }

    /** The roles that the signed-in agent's role may give a recruit. */
    private synchronized Backend.Reply expandRole(Backend.Call call) {
        JsonObject roles = expandRoles(call);
        if (roles == null) return Backend.fail(404, "暂无可拓展的角色");
        JsonObject bean = roles.deepCopy();
        bean.remove("role");
        return Backend.ok(bean);
    }

    /** The share card for recruiting with a role: its registration link carries the inviter and the role. */
    private synchronized Backend.Reply share(Backend.Call call) {
        String roleId = call.query.getOrDefault("roleId", "");
        JsonObject roles = expandRoles(call);
        boolean allowed = false;
        for (JsonElement e : roles == null ? new JsonArray() : roles.getAsJsonArray("options")) {
            allowed |= roleId.equals(Backend.str(e.getAsJsonObject(), "roleId"));
        }
        if (!allowed) return Backend.fail(400, "拓展角色不存在");
        JsonObject share = b.state().getAsJsonObject("partnerShare");
        JsonObject bean = new JsonObject();
        bean.addProperty("title", Backend.str(share, "title"));
        bean.addProperty("content", Backend.str(call.agent, "agentName") + Backend.str(share, "content"));
        bean.addProperty("imgUrl", b.baseUrl() + Backend.str(share, "imgUrl"));
        bean.addProperty("registereUrl", b.baseUrl() + Backend.str(share, "registerPath") + "?inviter=" + agentNo(call) + "&roleId=" + roleId);
        return Backend.ok(bean);
    }

    // ---- the alliance ----

    private JsonObject alliance(Backend.Call call) {
        return find("alliances", "masterAgentNo", agentNo(call));
    }

    /** Every member under the alliance, directly or through another member. */
    private List<JsonObject> members(JsonObject alliance) {
        Set<String> under = new HashSet<>();
        under.add(Backend.str(alliance, "agencyNo"));
        List<JsonObject> members = new ArrayList<>();
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonElement e : b.list("allianceMembers")) {
                JsonObject m = e.getAsJsonObject();
                if (under.contains(Backend.str(m, "parentAgencyNo")) && under.add(Backend.str(m, "agencyNo"))) {
                    members.add(m);
                    grew = true;
                }
            }
        }
        return members;
    }

    private static Backend.Reply noAlliance() {
        return Backend.fail(403, "您还未开通联盟");
    }

    /** The alliance's name, direct and further members, and their customers. */
    private synchronized Backend.Reply allianceDetail(Backend.Call call) {
        JsonObject alliance = alliance(call);
        if (alliance == null) return noAlliance();
        int direct = 0, customers = 0;
        List<JsonObject> members = members(alliance);
        for (JsonObject m : members) {
            if (Backend.str(m, "parentAgencyNo").equals(Backend.str(alliance, "agencyNo"))) direct++;
            customers += m.get("customerCount").getAsInt();
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("masterAlliance", Backend.str(alliance, "name"));
        bean.addProperty("slaveAlliance", direct);
        bean.addProperty("subAlliance", members.size() - direct);
        bean.addProperty("customer", customers);
        return Backend.ok(bean);
    }

    private List<JsonObject> allianceFields() {
        List<JsonObject> fields = new ArrayList<>();
        for (JsonElement e : b.list("allianceFields")) fields.add(e.getAsJsonObject());
        return fields;
    }

    /** The value stored for a field under key, else the alliance's default, else the master's own. */
    private String allianceValue(Backend.Call call, String key, String field) {
        for (String k : new String[] {key, "default:" + agentNo(call), "own:" + agentNo(call)}) {
            JsonObject set = values("allianceCosts", k);
            if (set.has(field)) return Backend.str(set, field);
        }
        return "";
    }

    /** The defaults a new member gets, grouped by product. */
    private synchronized Backend.Reply allianceDefaults(Backend.Call call) {
        if (alliance(call) == null) return noAlliance();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject field : allianceFields()) {
            JsonObject row = field.deepCopy();
            row.remove("group");
            row.addProperty("value", allianceValue(call, "default:" + agentNo(call), Backend.str(field, "field")));
            groups.computeIfAbsent(Backend.str(field, "group"), g -> new JsonArray()).add(row);
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject bean = new JsonObject();
            bean.addProperty("key", group.getKey());
            bean.add("value", group.getValue());
            result.add(bean);
        }
        return Backend.ok(result);
    }

    private synchronized Backend.Reply saveAllianceDefaults(Backend.Call call) {
        if (alliance(call) == null) return noAlliance();
        return store(allianceFields(), call.json(), "minValue", "maxValue", values("allianceCosts", "default:" + agentNo(call)));
    }

    /** The alliance's members, filtered by a name search and a member type. */
    private synchronized Backend.Reply alliancePage(Backend.Call call) {
        JsonObject alliance = alliance(call);
        if (alliance == null) return noAlliance();
        String name = call.query.getOrDefault("agencyName", ""), type = call.query.getOrDefault("agencyType", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : members(alliance)) {
            if (Backend.str(m, "agencyName").contains(name) && (type.isEmpty() || type.equals(Backend.str(m, "agencyType")))) items.add(m);
        }
        return Backend.ok(Backend.page(items, call.query));
    }

    private JsonObject member(Backend.Call call, String agencyNo) {
        JsonObject alliance = alliance(call);
        if (alliance == null) return null;
        for (JsonObject m : members(alliance)) {
            if (Backend.str(m, "agencyNo").equals(agencyNo)) return m;
        }
        return null;
    }

    /** A member's costs beside the master's own, with their bounds. */
    private synchronized Backend.Reply memberCosts(Backend.Call call) {
        String agencyNo = call.query.getOrDefault("subAgencyNo", "");
        if (member(call, agencyNo) == null) return Backend.fail(404, "盟友不存在");
        JsonArray result = new JsonArray();
        for (JsonObject field : allianceFields()) {
            JsonObject row = field.deepCopy();
            row.addProperty("title", Backend.str(field, "group") + Backend.str(field, "title"));
            row.remove("group");
            row.addProperty("value", allianceValue(call, agencyNo, Backend.str(field, "field")));
            row.addProperty("ownValue", Backend.str(values("allianceCosts", "own:" + agentNo(call)), Backend.str(field, "field")));
            result.add(row);
        }
        return Backend.ok(result);
    }

    private synchronized Backend.Reply saveMemberCosts(Backend.Call call) {
        JsonObject body = call.json();
        String agencyNo = Backend.str(body, "subAgencyNo");
        if (member(call, agencyNo) == null) return Backend.fail(404, "盟友不存在");
        return store(allianceFields(), body, "minValue", "maxValue", values("allianceCosts", agencyNo));
    }
}
