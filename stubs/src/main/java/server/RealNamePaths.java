// Stand-in paths of real-name verification and the settlement card. Recognition is not
// done here: a submitted image gets a real batch of its type, and its result carries the fields
// stored for the agent's test ID card or bank card in seed/realname.json. The three-element check
// matches name, ID number and card number against the card holders the seed holds.
package server;

import static server.Backend.agentNo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

final class RealNamePaths {

    private static final List<String> IMAGE_TYPES = Arrays.asList("ID_CARD", "BANK_CARD");

    private final Backend b;

    RealNamePaths(Backend b) {
        this.b = b;
        b.seed("realname");
        b.route("POST", "ocr/submit", true, this::submitOcr);
        b.route("POST", "ocr/result", true, this::ocrResult);
        b.route("POST", "three/element", true, this::checkThreeElement);
        b.route("GET", "bank", true, this::branches);
        b.route("GET", "account/settle/card", true, this::settleCard);
        b.route("PUT", "account/settle/card", true, this::changeSettleCard);
    }

    private synchronized Backend.Reply submitOcr(Backend.Call call) {
        JsonObject body = call.json();
        String type = Backend.str(body, "imageType");
        if (!IMAGE_TYPES.contains(type)) return Backend.fail(400, "图片类型错误");
        if (Base64.getMimeDecoder().decode(Backend.str(body, "imageData")).length == 0) return Backend.fail(400, "图片不能为空");
        JsonObject batch = new JsonObject();
        batch.addProperty("batchNo", UUID.randomUUID().toString().replace("-", ""));
        batch.addProperty("agentNo", agentNo(call));
        batch.addProperty("imageType", type);
        b.list("ocrBatches").add(batch);
        JsonObject bean = new JsonObject();
        bean.add("batchNo", batch.get("batchNo"));
        bean.addProperty("status", "01");
        return Backend.ok(bean);
    }

    /** "00" with the recognized fields, or "02" when nothing is stored to recognize. */
    private synchronized Backend.Reply ocrResult(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject batch = null;
        for (JsonElement e : b.list("ocrBatches")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("batchNo").getAsString().equals(Backend.str(body, "batchNo"))
                    && o.get("agentNo").getAsString().equals(agentNo(call))) batch = o;
        }
        if (batch == null) return Backend.fail(400, "识别批次不存在");
        String type = batch.get("imageType").getAsString();
        if (!type.equals(Backend.str(body, "imageType"))) return Backend.fail(400, "图片类型与识别批次不符");
        JsonObject samples = b.state().getAsJsonObject("ocrSamples").getAsJsonObject(agentNo(call));
        JsonObject bean = new JsonObject();
        bean.add("batchNo", batch.get("batchNo"));
        if (samples == null || !samples.has(type)) {
            bean.addProperty("status", "02");
        } else {
            bean.addProperty("status", "00");
            bean.add("result", samples.getAsJsonObject(type).deepCopy());
        }
        return Backend.ok(bean);
    }

    private synchronized Backend.Reply checkThreeElement(Backend.Call call) {
        JsonObject body = call.json();
        if (Backend.str(body, "positiveImageContent").isEmpty() || Backend.str(body, "negativeImageContent").isEmpty()) {
            return Backend.fail(400, "身份证正反面不能为空");
        }
        JsonObject branch = branch(Backend.str(body, "cityCode"), Backend.str(body, "branchBankNo"));
        if (branch == null) return Backend.fail(400, "开户支行不存在");
        JsonObject holder = holder(Backend.str(body, "bankAccountName"), Backend.str(body, "identityNo"),
                Backend.str(body, "bankAccountNo").replace(" ", ""));
        JsonObject bean = new JsonObject();
        if (holder == null) {
            bean.addProperty("status", "false");
            bean.addProperty("message", "姓名、身份证号与银行卡号不一致");
            return Backend.ok(bean);
        }
        call.agent.addProperty("realNameStatus", "SUCCESS");
        call.agent.addProperty("settleStatus", "SUCCESS");
        storeCard(call, holder, body, branch);
        bean.addProperty("status", "true");
        bean.addProperty("message", "认证成功");
        return Backend.ok(bean);
    }

    /** The branches of a city, those whose name holds the search text when one is given. */
    private synchronized Backend.Reply branches(Backend.Call call) {
        String city = call.query.getOrDefault("areaCode", "");
        String text = call.query.getOrDefault("bankName", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : b.list("bankBranches")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("areaCode").getAsString().equals(city) && o.get("branchBankName").getAsString().contains(text)) found.add(o);
        }
        return Backend.ok(found);
    }

    private synchronized Backend.Reply settleCard(Backend.Call call) {
        JsonObject card = cards().getAsJsonObject(agentNo(call));
        return card == null ? Backend.fail(400, "未绑定结算卡") : Backend.ok(card);
    }

    private synchronized Backend.Reply changeSettleCard(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject current = cards().getAsJsonObject(agentNo(call));
        if (current == null) return Backend.fail(400, "未绑定结算卡");
        String cardNo = Backend.str(body, "bankAccountNo").replace(" ", "");
        if (cardNo.isEmpty()) return Backend.fail(400, "银行卡号不能为空");
        JsonObject branch = branch(Backend.str(body, "cityCode"), Backend.str(body, "branchBankNo"));
        if (branch == null) return Backend.fail(400, "开户支行不存在");
        JsonObject holder = holder(Backend.str(body, "bankAccountName"), Backend.str(body, "identityNo"), cardNo);
        JsonObject bean = new JsonObject();
        if (holder == null || !current.get("identityNo").getAsString().equals(Backend.str(body, "identityNo"))) {
            bean.addProperty("status", "false");
            bean.addProperty("message", "银行卡与结算人身份信息不一致");
            return Backend.ok(bean);
        }
        storeCard(call, holder, body, branch);
        bean.addProperty("status", "true");
        bean.addProperty("message", "结算卡修改成功");
        return Backend.ok(bean);
    }

    private void storeCard(Backend.Call call, JsonObject holder, JsonObject body, JsonObject branch) {
        JsonObject regions = b.state().getAsJsonObject("regions");
        JsonObject card = new JsonObject();
        card.add("bankName", holder.get("bankName"));
        card.add("bankAccountName", holder.get("name"));
        card.add("bankAccountNo", holder.get("bankAccountNo"));
        card.add("identityNo", holder.get("identityNo"));
        card.addProperty("province", Backend.str(body, "provinceCode"));
        card.addProperty("city", Backend.str(body, "cityCode"));
        card.addProperty("provinceName", Backend.str(regions, Backend.str(body, "provinceCode")));
        card.addProperty("cityName", Backend.str(regions, Backend.str(body, "cityCode")));
        card.add("subBankName", branch.get("branchBankName"));
        cards().add(agentNo(call), card);
    }

    private JsonObject branch(String city, String branchBankNo) {
        for (JsonElement e : b.list("bankBranches")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("areaCode").getAsString().equals(city) && o.get("branchBankNo").getAsString().equals(branchBankNo)) return o;
        }
        return null;
    }

    private JsonObject holder(String name, String identityNo, String cardNo) {
        for (JsonElement e : b.list("cardHolders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("name").getAsString().equals(name) && o.get("identityNo").getAsString().equalsIgnoreCase(identityNo)
                    && o.get("bankAccountNo").getAsString().equals(cardNo)) return o;
        }
        return null;
    }

    private JsonObject cards() {
        return b.state().getAsJsonObject("settleCards");
    }
}
