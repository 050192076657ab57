// Part of the backend stand-in: the agent's account per business code, the tax-platform protocol,
// withdrawals with their fee, and the income, monthly and pending lists with one record's detail.
// Data: seed/income.json; the settle cards are the real-name paths' data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class IncomePaths {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] AMOUNTS = {"balance", "withdraw", "freeze", "debt", "rebateWithdraw", "profitWithdraw"};

    private final Backend b;

    IncomePaths(Backend b) {
        this.b = b;
        b.seed("income");
        // Seeded records are dated relative to today, so the screens' default ranges show them.
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : b.list("accountRecords")) {
            JsonObject record = e.getAsJsonObject();
            if (record.has("daysAgo")) {
                record.addProperty("businessTime", now.minusDays(record.remove("daysAgo").getAsLong()).format(TIME));
            }
        }
        b.route("GET", "agent/account/summary/v2", true, call -> Backend.ok(summary(call.agent, call.query.getOrDefault("businessCode", "TPAD"))));
        b.route("GET", "agent/protocol/check", true, this::protocolCheck);
        b.route("POST", "tax/sign", false, this::taxSign);
        b.route("POST", "agent/account/withdraw/check/v2", true, call -> withdraw(call, false));
        b.route("POST", "agent/account/withdraw/submit/v2", true, call -> withdraw(call, true));
        b.route("GET", "agent/account/filters", true, call -> Backend.ok(b.list("accountFilters")));
        b.route("GET", "agent/account/debit/filters", true, call -> Backend.ok(b.list("debitFilters")));
        b.route("GET", "agent/account/list", true, call -> records(call, "income"));
        b.route("GET", "agent/account/month/list", true, call -> records(call, "month"));
        b.route("GET", "agent/account/debit/list", true, call -> records(call, "debit"));
        b.route("GET", "agent/account/detail", true, this::detail);
    }

    private static String agentNo(JsonObject agent) {
        return agent.get("agentNo").getAsString();
    }

    /** The agent's account for a business code; one with nothing in it until money arrives. */
    private synchronized JsonObject account(JsonObject agent, String businessCode) {
        for (JsonElement e : b.list("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (agentNo(agent).equals(Backend.str(account, "agentNo")) && businessCode.equals(Backend.str(account, "businessCode"))) {
                return account;
            }
        }
        JsonObject account = new JsonObject();
        account.addProperty("agentNo", agentNo(agent));
        account.addProperty("businessCode", businessCode);
        for (String key : AMOUNTS) account.addProperty(key, "0.00");
        b.list("accounts").add(account);
        return account;
    }

    private JsonObject summary(JsonObject agent, String businessCode) {
        JsonObject account = account(agent, businessCode), bean = new JsonObject();
        for (String key : AMOUNTS) bean.add(key, account.get(key));
        return bean;
    }

    /** The agent's settle card, as the real-name paths store it (keyed by agentNo). */
    private JsonObject card(JsonObject agent) {
        JsonElement card = b.state().getAsJsonObject("settleCards").get(agentNo(agent));
        return card == null || !card.isJsonObject() ? null : card.getAsJsonObject();
    }

    /** Whether the agent has signed the tax platform's protocol; if not, the page that signs it. */
    private Backend.Reply protocolCheck(Backend.Call call) {
        boolean signed = false;
        for (JsonElement e : b.list("taxSigned")) signed |= e.getAsString().equals(agentNo(call.agent));
        JsonObject bean = new JsonObject();
        bean.addProperty("sign", signed);
        if (!signed) {
            bean.addProperty("url", b.baseUrl() + "tax/sign");
            JsonObject data = new JsonObject();
            data.addProperty("agentNo", agentNo(call.agent));
            data.addProperty("name", Backend.str(call.agent, "agentName"));
            data.addProperty("phoneNo", Backend.str(call.agent, "phoneNo"));
            bean.add("data", data);
        }
        return Backend.ok(bean);
    }

    /** The tax platform's signing page, as the web view posts it. */
    private synchronized Backend.Reply taxSign(Backend.Call call) {
        JsonObject agent = b.agentByNo(call.form().getOrDefault("agentNo", ""));
        if (agent == null) return Backend.fail(400, "代理商不存在");
        b.list("taxSigned").add(agentNo(agent));
        JsonObject bean = new JsonObject();
        bean.addProperty("message", "签约成功");
        return Backend.ok(bean);
    }

    /** The fee check, or the withdrawal itself: the balance goes down and a record is added. */
    private synchronized Backend.Reply withdraw(Backend.Call call, boolean submit) {
        Map<String, String> form = call.form();
        String businessCode = form.getOrDefault("businessCode", "TPAD");
        BigDecimal amount;
        try {
            amount = new BigDecimal(form.getOrDefault("amount", "")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return Backend.fail(400, "提现金额有误");
        }
        JsonObject account = account(call.agent, businessCode);
        if (amount.signum() <= 0) return Backend.fail(400, "提现金额有误");
        if (amount.compareTo(new BigDecimal(account.get("withdraw").getAsString())) > 0) return Backend.fail(400, "可提现余额不足");
        JsonObject card = card(call.agent);
        if (card == null) return Backend.fail(400, "未绑定结算卡");
        BigDecimal fee = amount.multiply(new BigDecimal(b.state().get("withdrawFeeRate").getAsString())).setScale(2, RoundingMode.HALF_UP);
        JsonObject bean = new JsonObject();
        if (!submit) {
            bean.addProperty("withdraw", amount.toPlainString());
            bean.addProperty("serviceFee", fee.toPlainString());
            bean.addProperty("income", amount.subtract(fee).toPlainString());
            return Backend.ok(bean);
        }
        for (String key : new String[] {"balance", "withdraw"}) {
            account.addProperty(key, new BigDecimal(account.get(key).getAsString()).subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        long id = 1;
        for (JsonElement e : b.list("accountRecords")) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty("agentNo", agentNo(call.agent));
        record.addProperty("kind", "income");
        record.addProperty("type", "WITHDRAW");
        record.addProperty("subType", "提现");
        record.addProperty("amount", amount.negate().toPlainString());
        record.addProperty("serviceFee", fee.toPlainString());
        record.addProperty("businessCode", businessCode);
        record.addProperty("bankName", Backend.str(card, "bankName"));
        record.addProperty("businessTime", LocalDateTime.now().format(TIME));
        b.list("accountRecords").add(record);
        bean.addProperty("message", "提现申请已提交");
        return Backend.ok(bean);
    }

    /** One page of the agent's records of a kind, newest first, by type and by day (yyyyMMdd, both ends included). */
    private synchronized Backend.Reply records(Backend.Call call, String kind) {
        String type = call.query.getOrDefault("type", ""), start = call.query.getOrDefault("start", ""), end = call.query.getOrDefault("end", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : b.list("accountRecords")) {
            JsonObject record = e.getAsJsonObject();
            String day = Backend.str(record, "businessTime").substring(0, 10).replace("-", "");
            if (agentNo(call.agent).equals(Backend.str(record, "agentNo")) && kind.equals(Backend.str(record, "kind"))
                    && (type.isEmpty() || type.equals(Backend.str(record, "type")))
                    && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                items.add(record);
            }
        }
        items.sort(Comparator.comparing((JsonObject r) -> Backend.str(r, "businessTime")).thenComparing(r -> r.get("id").getAsLong()).reversed());
        return Backend.ok(Backend.page(items, call.query));
    }

    /** One of the agent's records as key and value rows. */
    private synchronized Backend.Reply detail(Backend.Call call) {
        String id = call.query.getOrDefault("detailId", "");
        for (JsonElement e : b.list("accountRecords")) {
            JsonObject record = e.getAsJsonObject();
            if (!id.equals(Backend.str(record, "id")) || !agentNo(call.agent).equals(Backend.str(record, "agentNo"))) continue;
            JsonArray rows = new JsonArray();
            String[][] fields = {{"流水号", "id"}, {"类型", "subType"}, {"金额(元)", "amount"}, {"服务费(元)", "serviceFee"},
                    {"业务", "businessCode"}, {"到账银行", "bankName"}, {"时间", "businessTime"}, {"备注", "remark"}};
            for (String[] field : fields) {
                if (Backend.str(record, field[1]).isEmpty()) continue;
                JsonObject row = new JsonObject();
                row.addProperty("key", field[0]);
                row.addProperty("value", Backend.str(record, field[1]));
                rows.add(row);
            }
            return Backend.ok(rows);
        }
        return Backend.fail(404, "记录不存在");
    }
}
