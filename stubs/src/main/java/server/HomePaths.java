// Part of the backend stand-in (see Backend.java): the paths of the two home tabs,
// answering from the stored menus, incomes, notices, activities, adverts, standing book, sign and
// channel-auth records of the signed-in agent.
package server;

import static server.Backend.agentNo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class HomePaths {

    private final Backend b;

    HomePaths(Backend b) {
        this.b = b;
        b.seed("home");
        b.route("GET", "agent/app/menu/new", true, this::menu);
        // "auth/" keeps these short names off other areas' paths that end the same way.
        b.route("GET", "auth/home", true, this::home);
        b.route("GET", "notice/info/un/read", true, this::unread);
        b.route("GET", "notice/info/home", true, this::homeNotices);
        b.route("GET", "auth/activity", true, this::activities);
        b.route("GET", "agent/sign/protocol/sign/online/status/V2", true, this::signStatus);
        b.route("POST", "agent/channel/auth/check", true, call -> channelAuth(call, false));
        b.route("POST", "agent/channel/auth", true, call -> channelAuth(call, true));
        b.route("POST", "standingBook/total", true, this::standingBookTotal);
        b.route("GET", "advertising/infoList", true, this::adverts);
        b.route("GET", "dashu/app/menu", true, this::dsMenu);
    }

    /** A stored page path as a full URL on this server. */
    private String url(String path) {
        return path.isEmpty() || path.contains("://") ? path : b.baseUrl() + path;
    }

    private static boolean forOs(JsonObject item, Backend.Call call) {
        String os = Backend.str(item, "osType");
        return os.equals("ALL") || os.equalsIgnoreCase(call.query.getOrDefault("osType", ""));
    }

    private JsonObject withUrl(JsonObject item, String key) {
        JsonObject copy = item.deepCopy();
        copy.addProperty(key, url(Backend.str(item, key)));
        return copy;
    }

    /** The function menu of the agent's businesses for the asking OS, in menu order. */
    private synchronized Backend.Reply menu(Backend.Call call) {
        Set<String> business = new HashSet<>();
        for (JsonElement e : call.agent.getAsJsonArray("businessCode")) business.add(e.getAsString());
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : b.list("menus")) {
            JsonObject item = e.getAsJsonObject();
            if (!business.contains(Backend.str(item, "businessCode")) || !forOs(item, call)) continue;
            JsonObject copy = withUrl(item, "htmlUrl");
            if (item.has("child")) {
                JsonArray children = new JsonArray();
                for (JsonElement c : item.getAsJsonArray("child")) children.add(withUrl(c.getAsJsonObject(), "htmlUrl"));
                copy.add("child", children);
            }
            items.add(copy);
        }
        items.sort(Comparator.comparingInt(o -> Integer.parseInt(Backend.str(o, "menuOrder"))));
        return Backend.ok(toArray(items));
    }

    /** The agent's commission, reward and their total, summed from the stored incomes. */
    private synchronized Backend.Reply home(Backend.Call call) {
        BigDecimal commission = BigDecimal.ZERO, reward = BigDecimal.ZERO;
        for (JsonElement e : b.list("incomes")) {
            JsonObject income = e.getAsJsonObject();
            if (!agentNo(call).equals(Backend.str(income, "agentNo"))) continue;
            BigDecimal amount = new BigDecimal(Backend.str(income, "amount"));
            if ("COMMISSION".equals(Backend.str(income, "kind"))) commission = commission.add(amount);
            else reward = reward.add(amount);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("commission", commission.setScale(2).toPlainString());
        bean.addProperty("reward", reward.setScale(2).toPlainString());
        bean.addProperty("total", commission.add(reward).setScale(2).toPlainString());
        return Backend.ok(bean);
    }

    /** Notices addressed to the agent, or to every agent (agentNo ""). */
    private List<JsonObject> notices(Backend.Call call) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : b.list("notices")) {
            String to = Backend.str(e.getAsJsonObject(), "agentNo");
            if (to.isEmpty() || to.equals(agentNo(call))) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    /** The record of one agent having read one notice, as stored in "noticeReads". */
    static JsonObject read(JsonObject notice, Backend.Call call) {
        JsonObject read = new JsonObject();
        read.addProperty("agentNo", agentNo(call));
        read.addProperty("noticeId", Backend.str(notice, "id"));
        return read;
    }

    private synchronized Backend.Reply unread(Backend.Call call) {
        int count = 0;
        for (JsonObject notice : notices(call)) {
            if (!b.list("noticeReads").contains(read(notice, call))) count++;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("unRead", String.valueOf(count));
        return Backend.ok(bean);
    }

    /** The notices marked for the home marquee, newest first. */
    private synchronized Backend.Reply homeNotices(Backend.Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject notice : notices(call)) {
            if (notice.has("home") && notice.get("home").getAsBoolean()) items.add(notice);
        }
        items.sort(Comparator.comparing((JsonObject o) -> Backend.str(o, "createTime")).reversed());
        return Backend.ok(toArray(items));
    }

    /** Enabled activities that have not ended, in activity order, each marked expired or not. */
    private synchronized Backend.Reply activities(Backend.Call call) {
        long now = System.currentTimeMillis();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : b.list("activities")) {
            JsonObject activity = e.getAsJsonObject();
            if (!"ENABLE".equals(Backend.str(activity, "status")) || activity.get("endTime").getAsLong() < now) continue;
            JsonObject copy = withUrl(activity, "htmlUrl");
            copy.addProperty("expired", false);
            items.add(copy);
        }
        items.sort(Comparator.comparingInt(o -> o.get("activityOrder").getAsInt()));
        return Backend.ok(toArray(items));
    }

    private JsonObject find(String list, String agentNo, String key, String value) {
        for (JsonElement e : b.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (agentNo.equals(Backend.str(o, "agentNo")) && value.equals(Backend.str(o, key))) return o;
        }
        return null;
    }

    /** The agent's electronic-sign status for a business; an unsigned one gets the sign page. */
    private synchronized Backend.Reply signStatus(Backend.Call call) {
        String business = call.query.getOrDefault("businessCode", "");
        JsonObject sign = find("signs", agentNo(call), "businessCode", business);
        String status = sign == null ? "INIT" : Backend.str(sign, "signStatus");
        JsonObject bean = new JsonObject();
        bean.addProperty("signStatus", status);
        bean.addProperty("signTips", "SUCCESS".equals(status) ? "" : "请先完成" + business + "业务的电子签约");
        bean.addProperty("signUrl", "SUCCESS".equals(status) ? "" : url("h5/sign?businessCode=" + business + "&temporaryToken="));
        return Backend.ok(bean);
    }

    /**
     * The check answers auth=true while the agent has not yet consented to the menu's partner; the
     * submit stores the consent.
     */
    private synchronized Backend.Reply channelAuth(Backend.Call call, boolean submit) {
        String menuId = Backend.str(call.json(), "menuId");
        if (menuId.isEmpty()) return Backend.fail(400, "菜单不能为空");
        boolean consented = find("channelAuths", agentNo(call), "menuId", menuId) != null;
        if (submit) {
            if (!consented) {
                JsonObject record = new JsonObject();
                record.addProperty("agentNo", agentNo(call));
                record.addProperty("menuId", menuId);
                b.list("channelAuths").add(record);
            }
            return Backend.ok(new JsonObject());
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("agentNo", agentNo(call));
        bean.addProperty("agentName", Backend.str(call.agent, "agentName"));
        bean.addProperty("auth", !consented);
        return Backend.ok(bean);
    }

    private synchronized Backend.Reply standingBookTotal(Backend.Call call) {
        return Backend.ok(standingBook(b, agentNo(call)));
    }

    /** The DS standing book of the agent: companies, total income, withdrawn and not yet. */
    static JsonObject standingBook(Backend b, String agentNo) {
        Set<String> companies = new HashSet<>();
        BigDecimal total = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO;
        for (JsonElement e : b.list("standingBook")) {
            JsonObject entry = e.getAsJsonObject();
            if (!agentNo.equals(Backend.str(entry, "agentNo"))) continue;
            companies.add(Backend.str(entry, "companyName"));
            total = total.add(entry.get("income").getAsBigDecimal());
            withdrawn = withdrawn.add(entry.get("withdrawn").getAsBigDecimal());
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("companySum", companies.size());
        bean.addProperty("totalIncome", total);
        bean.addProperty("obtainedIncome", withdrawn);
        bean.addProperty("noWithdrawalIncome", total.subtract(withdrawn));
        return bean;
    }

    /** Enabled adverts in their order. */
    private synchronized Backend.Reply adverts(Backend.Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : b.list("adverts")) {
            if ("ENABLE".equals(Backend.str(e.getAsJsonObject(), "status"))) items.add(withUrl(e.getAsJsonObject(), "link"));
        }
        items.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        return Backend.ok(toArray(items));
    }

    /** The DS menu for the asking OS, with each item's status for the app to act on. */
    private synchronized Backend.Reply dsMenu(Backend.Call call) {
        JsonArray items = new JsonArray();
        for (JsonElement e : b.list("dsMenus")) {
            if (forOs(e.getAsJsonObject(), call)) items.add(withUrl(e.getAsJsonObject(), "htmlUrl"));
        }
        return Backend.ok(items);
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }
}
