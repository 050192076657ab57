// Part of the backend stand-in (see Backend.java): the merchant and company paths,
// answering from the stored merchants, their transactions, the status and dictionary lists and the
// companies of the signed-in agent.
package server;

import static server.Backend.agentNo;
import static server.Backend.message;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MerchantPaths {

    private final Backend b;

    MerchantPaths(Backend b) {
        this.b = b;
        b.seed("merchants");
        b.route("GET", "auth/customer", true, this::merchants);
        b.route("POST", "auth/customer", true, this::deleteMerchant);
        b.route("GET", "customer/status", true, call -> Backend.ok(b.list("customerStatuses")));
        b.route("GET", "auth/dictionary", true, this::dictionary);
        b.route("POST", "customer/reconsider/submit", true, this::reconsider);
        b.route("GET", "customer/trans/month", true, this::monthTrans);
        b.route("GET", "customer/trans/day", true, this::dayTrans);
        b.route("GET", "customerCompany/list", true, this::companies);
        b.route("PUT", "customerCompany/insert", true, this::addCompany);
        b.route("POST", "customerCompany/delete/{id}", true, this::deleteCompany);
    }

    /** The signed-in agent's merchant whose key (customerNo or externalCustomerNo) has the value. */
    private JsonObject merchant(Backend.Call call, String key, String value) {
        for (JsonElement e : b.list("customers")) {
            JsonObject m = e.getAsJsonObject();
            if (Backend.str(m, "agentNo").equals(agentNo(call)) && Backend.str(m, key).equals(value)) return m;
        }
        return null;
    }

    /** One page of the agent's merchants, by name or phone, status and business channel. */
    private synchronized Backend.Reply merchants(Backend.Call call) {
        String text = call.query.getOrDefault("customerNameAndPhone", "");
        String status = call.query.getOrDefault("status", ""), bzPos = call.query.getOrDefault("bzPos", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : b.list("customers")) {
            JsonObject m = e.getAsJsonObject();
            if (!Backend.str(m, "agentNo").equals(agentNo(call))) continue;
            if (!text.isEmpty() && !Backend.str(m, "customerName").contains(text) && !Backend.str(m, "phoneNo").contains(text)) continue;
            if (!status.isEmpty() && !Backend.str(m, "customerStatus").equals(status)) continue;
            if (!bzPos.isEmpty() && !Backend.str(m, "bzPos").equals(bzPos)) continue;
            JsonObject row = m.deepCopy();
            row.remove("agentNo"); // the app's bean holds a numeric agent id, which this store's agents lack
            items.add(row);
        }
        return Backend.ok(Backend.page(items, call.query));
    }

    /** Deletes a merchant whose registration was never finished. */
    private synchronized Backend.Reply deleteMerchant(Backend.Call call) {
        JsonObject m = merchant(call, "customerNo", Backend.str(call.json(), "customerNo"));
        if (m == null) return Backend.fail(404, "商户不存在");
        if (!"INIT".equals(Backend.str(m, "customerStatus"))) return Backend.fail(400, "只能删除待完善资料的商户");
        b.list("customers").remove(m);
        return Backend.ok(message("删除成功"));
    }

    /** Sends a rejected merchant back to review. */
    private synchronized Backend.Reply reconsider(Backend.Call call) {
        JsonObject m = merchant(call, "customerNo", call.query.getOrDefault("customerNo", ""));
        if (m == null) return Backend.fail(404, "商户不存在");
        if (!"REJECT".equals(Backend.str(m, "customerStatus"))) return Backend.fail(400, "该商户无需复议");
        m.addProperty("customerStatus", "WAIT_AUDI");
        m.addProperty("failInfo", "");
        return Backend.ok(message("复议已提交，请等待人工审核"));
    }

    private synchronized Backend.Reply dictionary(Backend.Call call) {
        JsonArray items = new JsonArray();
        for (JsonElement e : b.list("dictionaries")) {
            JsonObject d = e.getAsJsonObject();
            if (Backend.str(d, "dictTypeId").equals(call.query.getOrDefault("dictTypeId", ""))
                    && Backend.str(d, "appCode").equals(call.query.getOrDefault("appCode", Backend.str(d, "appCode")))) {
                items.add(d);
            }
        }
        return Backend.ok(items);
    }

    /**
     * The merchant's transaction amounts summed by the given length of their time: 7 gives months
     * (yyyy-MM), 10 days (yyyy-MM-dd); only the times starting with prefix count. Newest first.
     */
    private TreeMap<String, BigDecimal> sums(String customerNo, int length, String prefix) {
        TreeMap<String, BigDecimal> sums = new TreeMap<>(java.util.Collections.reverseOrder());
        for (JsonElement e : b.list("customerTrans")) {
            JsonObject t = e.getAsJsonObject();
            String time = Backend.str(t, "transTime");
            if (!Backend.str(t, "customerNo").equals(customerNo) || !time.startsWith(prefix)) continue;
            sums.merge(time.substring(0, length), new BigDecimal(Backend.str(t, "amount")), BigDecimal::add);
        }
        return sums;
    }

    private synchronized Backend.Reply monthTrans(Backend.Call call) {
        String customerNo = call.query.getOrDefault("customerNo", "");
        if (merchant(call, "externalCustomerNo", customerNo) == null) return Backend.fail(404, "商户不存在");
        JsonArray months = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : sums(customerNo, 7, "").entrySet()) {
            JsonObject month = new JsonObject();
            month.addProperty("countMonth", e.getKey());
            month.addProperty("monthStr", e.getKey().substring(0, 4) + "年" + e.getKey().substring(5) + "月");
            month.addProperty("amountMoney", e.getValue().toPlainString());
            month.addProperty("amountStr", e.getValue().setScale(2).toPlainString() + "元");
            months.add(month);
        }
        return Backend.ok(months);
    }

    private synchronized Backend.Reply dayTrans(Backend.Call call) {
        String customerNo = call.query.getOrDefault("customerNo", "");
        if (merchant(call, "externalCustomerNo", customerNo) == null) return Backend.fail(404, "商户不存在");
        JsonArray days = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : sums(customerNo, 10, call.query.getOrDefault("countMonth", "") + "-").entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("countDay", e.getKey());
            day.addProperty("dayStr", e.getKey().substring(5, 7) + "月" + e.getKey().substring(8) + "日");
            day.addProperty("amountMoney", e.getValue().toPlainString());
            day.addProperty("amountStr", e.getValue().setScale(2).toPlainString() + "元");
            days.add(day);
        }
        return Backend.ok(days);
    }

    private synchronized Backend.Reply companies(Backend.Call call) {
        JsonArray items = new JsonArray();
        for (JsonElement e : b.list("companies")) {
            if (Backend.str(e.getAsJsonObject(), "agentNo").equals(agentNo(call))) items.add(e);
        }
        return Backend.ok(items);
    }

    private synchronized Backend.Reply addCompany(Backend.Call call) {
        JsonObject body = call.json();
        long id = 0;
        for (JsonElement e : b.list("companies")) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        JsonObject company = new JsonObject();
        company.addProperty("id", id + 1);
        company.addProperty("agentNo", agentNo(call));
        company.addProperty("companyName", Backend.str(body, "companyName"));
        company.addProperty("shortCompanyName", Backend.str(body, "shortCompanyName"));
        company.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        b.list("companies").add(company);
        return Backend.ok(message("添加成功"));
    }

    private synchronized Backend.Reply deleteCompany(Backend.Call call) {
        for (JsonElement e : b.list("companies")) {
            JsonObject c = e.getAsJsonObject();
            if (Backend.str(c, "agentNo").equals(agentNo(call)) && Backend.str(c, "id").equals(call.pathParams.get("id"))) {
                b.list("companies").remove(c);
                return Backend.ok(message("删除成功"));
            }
        }
        return Backend.fail(404, "公司不存在");
    }
}
