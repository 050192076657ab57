// Part of the backend stand-in (see Backend.java): the message centre and personal centre paths,
// working on the stored notices with each agent's read and delete records, the
// agents themselves (detail, push setting, password, closing), the personal menu and feedback.
package server;

import static server.Backend.agentNo;
import static server.Backend.message;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class PersonalPaths {

    private final Backend b;

    PersonalPaths(Backend b) {
        this.b = b;
        b.seed("personal");
        // The area's notices join the stored ones that the home paths count.
        for (JsonElement e : b.state().remove("personalNotices").getAsJsonArray()) b.list("notices").add(e);
        // Identity and card details of seeded agents that have them, kept on the agent.
        for (JsonElement e : b.state().remove("agentDetails").getAsJsonArray()) {
            JsonObject details = e.getAsJsonObject(), agent = b.agentByNo(Backend.str(details, "agentNo"));
            for (String key : details.keySet()) if (!agent.has(key)) agent.add(key, details.get(key));
        }
        b.route("GET", "notice/info/my", true, this::myNotices);
        b.route("POST", "notice/info/my/delete", true, call -> mark(call, "noticeDeletes", "删除成功"));
        b.route("POST", "notice/info/my/read", true, call -> mark(call, "noticeReads", "已读"));
        b.route("GET", "agent/account/info/detail", true, this::detail);
        b.route("GET", "agent/app/menu/my", true, this::menu);
        b.route("POST", "push/reception", true, this::push);
        b.route("POST", "agent/operator", true, this::password);
        b.route("POST", "feed/back", true, this::feedback);
        b.route("POST", "customer/cancellation", true, this::close);
    }

    /** SYSTEM notices go to every agent (agentNo ""), PERSON ones to one agent. */
    private static String type(JsonObject notice) {
        return Backend.str(notice, "agentNo").isEmpty() ? "SYSTEM" : "PERSON";
    }

    /** The notice of this id that the agent can see and has not deleted. */
    private JsonObject notice(Backend.Call call, String id) {
        for (JsonElement e : b.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            String to = Backend.str(n, "agentNo");
            if (Backend.str(n, "id").equals(id) && (to.isEmpty() || to.equals(agentNo(call)))
                    && !b.list("noticeDeletes").contains(HomePaths.read(n, call))) return n;
        }
        return null;
    }

    /** One page of the agent's notices of the asked type, newest first, times in epoch ms. */
    private synchronized Backend.Reply myNotices(Backend.Call call) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : b.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (!type(n).equals(call.query.getOrDefault("type", "")) || notice(call, Backend.str(n, "id")) == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", Backend.str(n, "id"));
            item.addProperty("title", Backend.str(n, "title"));
            item.addProperty("content", n.has("content") ? Backend.str(n, "content") : Backend.str(n, "briefContent"));
            item.addProperty("createTime", format.parse(Backend.str(n, "createTime")).getTime());
            items.add(item);
        }
        items.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return Backend.ok(Backend.page(items, call.query));
    }

    /** Stores the agent's read or delete record of a notice; a deleted one counts as read too. */
    private synchronized Backend.Reply mark(Backend.Call call, String list, String done) {
        JsonObject notice = notice(call, Backend.str(call.json(), "id"));
        if (notice == null) return Backend.fail(400, "消息不存在");
        JsonObject record = HomePaths.read(notice, call);
        if (!b.list("noticeReads").contains(record)) b.list("noticeReads").add(record);
        if (!b.list(list).contains(record)) b.list(list).add(record);
        return Backend.ok(message(done));
    }

    private synchronized Backend.Reply detail(Backend.Call call) {
        JsonObject bean = new JsonObject();
        for (String key : new String[] {"agentNo", "agentName", "phoneNo", "empIdentityNo", "bankAccountNo"}) {
            bean.addProperty(key, Backend.str(call.agent, key));
        }
        bean.addProperty("name", Backend.str(call.agent, "agentName"));
        return Backend.ok(bean);
    }

    /** The personal menu entries of the agent's businesses, in order, page paths as full URLs. */
    private synchronized Backend.Reply menu(Backend.Call call) {
        Set<String> business = new HashSet<>();
        for (JsonElement e : call.agent.getAsJsonArray("businessCode")) business.add(e.getAsString());
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : b.list("myMenus")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (!business.contains(Backend.str(item, "businessCode"))) continue;
            String url = Backend.str(item, "h5Url");
            if (!url.isEmpty() && !url.contains("://")) item.addProperty("h5Url", b.baseUrl() + url);
            items.add(item);
        }
        items.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return Backend.ok(array);
    }

    private synchronized Backend.Reply push(Backend.Call call) {
        String push = Backend.str(call.json(), "push");
        call.agent.addProperty("isPush", push);
        return Backend.ok(message(push.equals("YES") ? "消息推送已开启" : "消息推送已关闭"));
    }

    private synchronized Backend.Reply password(Backend.Call call) {
        JsonObject body = call.json();
        if (!Backend.str(call.agent, "password").equals(Backend.str(body, "oldPw"))) return Backend.fail(400, "原密码错误");
        call.agent.addProperty("password", Backend.str(body, "newPw"));
        return Backend.ok(message("密码修改成功"));
    }

    private synchronized Backend.Reply feedback(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject entry = new JsonObject();
        entry.addProperty("agentNo", agentNo(call));
        entry.addProperty("content", Backend.str(body, "content"));
        entry.addProperty("phoneNo", Backend.str(body, "phoneNo"));
        entry.addProperty("createTime", System.currentTimeMillis());
        b.list("feedbacks").add(entry);
        return Backend.ok(message("提交成功,感谢您的反馈"));
    }

    /** Closes the account after the password check: the agent leaves the active agents. */
    private synchronized Backend.Reply close(Backend.Call call) {
        if (!Backend.str(call.agent, "password").equals(Backend.str(call.json(), "password"))) return Backend.fail(400, "密码错误,请确认是否为本人操作");
        b.list("agents").remove(call.agent);
        b.list("closedAgents").add(call.agent);
        return Backend.ok(message("注销成功"));
    }
}
