/*
 * Declares the app's HTTP endpoints as a Retrofit interface and holds the server addresses those
 * endpoints are resolved against. Each method maps one verb and path to a call that emits the
 * Retrofit Response wrapper through an RxJava 1 Observable, so callers see the status code and
 * headers as well as the parsed body. Paths are relative and resolve against the base URL the
 * Retrofit instance is built with. The companion keeps the current Environment2, the gateway base
 * URL and the token URL in step: setEnvironment rewrites all of them, and assigning localServer
 * reruns setEnvironment and then resets ApiClient's service.
 */
package app.config2

import com.google.gson.JsonObject
import com.velrorio.base.model.UserInfoBean
import com.zentevia.klbb.model.resp.AccountBean
import com.zentevia.klbb.model.resp.AccountIncomeBean
import com.zentevia.klbb.model.resp.AddBankBean
import com.zentevia.klbb.model.resp.AdvertisBean
import com.zentevia.klbb.model.resp.AgentAssistantActivityBean
import com.zentevia.klbb.model.resp.AgentDataDetaiBean
import com.zentevia.klbb.model.resp.AllianceBean
import com.zentevia.klbb.model.resp.AllianceDefaultBean
import com.zentevia.klbb.model.resp.BankBranchInfoBean
import com.zentevia.klbb.model.resp.BankCardInfoBean
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.CompanyBean
import com.zentevia.klbb.model.resp.CostAllianceBean
import com.zentevia.klbb.model.resp.CostBean
import com.zentevia.klbb.model.resp.CustomerBean
import com.zentevia.klbb.model.resp.DSAppMenuBean
import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.klbb.model.resp.ExpandRoleBean
import com.zentevia.klbb.model.resp.FeeLogBean
import com.zentevia.klbb.model.resp.FeePosBean
import com.zentevia.klbb.model.resp.FunctionBean
import com.zentevia.klbb.model.resp.HomeAgentBaseBean
import com.zentevia.klbb.model.resp.InvoiceBean
import com.zentevia.klbb.model.resp.KVBean
import com.zentevia.klbb.model.resp.MenuBean
import com.zentevia.klbb.model.resp.MessageBean
import com.zentevia.klbb.model.resp.MonthCommissionBean
import com.zentevia.klbb.model.resp.NoticeInfoMyBean
import com.zentevia.klbb.model.resp.NoticeInfoUnReadBean
import com.zentevia.klbb.model.resp.OcrBean
import com.zentevia.klbb.model.resp.OperatorSmsBean
import com.zentevia.klbb.model.resp.PartnerBaseInfoBean
import com.zentevia.klbb.model.resp.PersonalDetailBean
import com.zentevia.klbb.model.resp.PosActivityFeeBean
import com.zentevia.klbb.model.resp.PosBillUpdateBean
import com.zentevia.klbb.model.resp.PosFeeRateChooseBean
import com.zentevia.klbb.model.resp.PosQueryBean
import com.zentevia.klbb.model.resp.PosTotalSubListBean
import com.zentevia.klbb.model.resp.PosTotalSubTotalMonthBean
import com.zentevia.klbb.model.resp.PosTotalTotalBean
import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.klbb.model.resp.ProductPosBean
import com.zentevia.klbb.model.resp.PushBean
import com.zentevia.klbb.model.resp.RewardPosBean
import com.zentevia.klbb.model.resp.RewardTranferLogBean
import com.zentevia.klbb.model.resp.ShareBean
import com.zentevia.klbb.model.resp.SignStatusBean
import com.zentevia.klbb.model.resp.StandingBookTotalBean
import com.zentevia.klbb.model.resp.TemplateInfo
import com.zentevia.klbb.model.resp.ThirdAuthBean
import com.zentevia.klbb.model.resp.ThreeEleMentBean
import com.zentevia.klbb.model.resp.TradingDayBean
import com.zentevia.klbb.model.resp.TransferLogBean
import com.zentevia.klbb.model.resp.TransferUserActivityBean
import com.zentevia.klbb.model.resp.UnionDetailBean
import com.zentevia.klbb.model.resp.VersionBean
import com.zentevia.klbb.model.resp.WithdrawFeeBean

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

import rx.Observable

/**
 * Kotlin can emit Java wildcard types for generic parameters such as the Map<String, Any?> maps
 * used below, and Retrofit rejects parameter types that contain wildcards when it parses a method;
 * this annotation keeps the exact declared types on every method of the interface.
 */
@JvmSuppressWildcards
interface ApiService {

    /**
     * 更新结算卡
     */
    @PUT("account/settle/card")
    fun addBankCard(@Body map: Map<String, Any?>): Observable<Response<AddBankBean>>

    /**
     * 奖励划转提交
     */
    @POST("pos/reward/change/choose/submit")
    fun submitReward(@Body map: JsonObject): Observable<Response<JsonObject>>

    @GET("pos/activity/fee/rate/interval")
    fun queryPosFeeRate(@QueryMap map: Map<String, Any?>): Observable<Response<PosFeeRateChooseBean>>

    /**
     * ocr识别结果
     */
    @POST("ocr/result")
    fun getOcrResult(@Body map: Map<String, Any?>): Observable<Response<OcrBean>>

    /**
     * Every map entry becomes one query parameter, e.g. {"a" to "1"} gives dashu/app/menu?a=1, and
     * an empty map sends no query string.
     */
    @GET("dashu/app/menu")
    fun getAppMenuList(@QueryMap map: MutableMap<String, String>): Observable<Response<MutableList<DSAppMenuBean>>>

    /**
     * 客户列表
     */
    @GET("customer")
    fun customerList(@QueryMap map: TreeMap<String, Any>): Observable<Response<CustomerBean>>

    /**
     * submitTransferChoice posts a String map to this same pos/transfer/choice path.
     */
    @GET("pos/transfer/choice")
    fun getTransferChoice(@QueryMap map: Map<String, Any?>): Observable<Response<PosTransferBean>>

    /**
     * Takes no parameters, so the request carries only the path and whatever headers the client's
     * interceptors add.
     */
    @GET("pos/total/total")
    fun posTotal(): Observable<Response<PosTotalTotalBean>>

    /**
     * Only String values are accepted here, unlike getTransferChoice, which takes Map<String,
     * Any?>.
     */
    @GET("pos/transfer/interval")
    fun transfer(@QueryMap map: MutableMap<String, String>): Observable<Response<PosTransferBean>>

    /**
     * The server answers with a list, so the Observable carries a MutableList of branch entries
     * rather than one bean.
     */
    @GET("bank")
    fun getBankBranches(@QueryMap map: Map<String, Any?>): Observable<Response<MutableList<BankBranchInfoBean>>>

    /**
     * Both values fill the path by name, e.g. getRange("1", "30") requests
     * pos/reward/change/range/1/30; submit later posts to the sibling range/submit path.
     */
    @GET("pos/reward/change/range/{start}/{end}")
    fun getRange(@Path("start") start: String, @Path("end") end: String): Observable<Response<JsonObject>>

    /**
     * Parsed into ProductPosBean, the same type getProductPosList reads from pos/trans.
     */
    @GET("pos/callback/all")
    fun getCallbackAll(@QueryMap map: Map<String, Any?>): Observable<Response<ProductPosBean>>

    /**
     * 三要素校验
     */
    @POST("three/element")
    fun checkThreeElement(@Body map: Map<String, Any?>): Observable<Response<ThreeEleMentBean>>

    /**
     * 获取结算卡
     */
    @GET("account/settle/card")
    fun getSettleCard(): Observable<Response<BankCardInfoBean>>

    /**
     * Posts the map as the request body to notice/info/my/read, a sibling of the notice/info/my
     * path that getMyNotices reads.
     */
    @POST("notice/info/my/read")
    fun readMessage(@Body body: MutableMap<String, String>): Observable<Response<JsonObject>>

    /**
     * Query parameters are written in the TreeMap's iteration order, which is alphabetical for a
     * map built without a comparator, e.g. {"page":1,"a":2} gives ?a=2&page=1 whatever order the
     * caller inserted the keys in.
     */
    @GET("terminal/pos/total/all")
    fun getPosBillUpdate(@QueryMap map: TreeMap<String, Any>): Observable<Response<PosBillUpdateBean>>

    /**
     * Segment order is agentNo, then template. saveTemplateCost uses the same path with PUT.
     */
    @GET("cost/sub/{agentNo}/{template}")
    fun getCostList(@Path("agentNo") agentNo: String, @Path("template") template: String): Observable<Response<ArrayList<CostBean>>>

    @GET("advertising/infoList")
    fun getAdvertisList(): Observable<Response<MutableList<AdvertisBean>>>

    /**
     * Same path as customerList, but the TreeMap goes in the request body here, not the query
     * string.
     */
    @POST("customer")
    fun summary(@Body map: TreeMap<String, Any>): Observable<Response<JsonObject>>

    /**
     * getAllianceInfo sends a PUT with a body to this same agency/alliance/default path.
     */
    @GET("agency/alliance/default")
    fun getAllianceDefaults(): Observable<Response<MutableList<AllianceDefaultBean>>>

    /**
     * posTemplate is a literal segment here. In getCostList, the segment after cost/sub is the
     * agentNo value.
     */
    @GET("cost/sub/posTemplate/{agentNo}")
    fun getAgentTemplates(@Path("agentNo") agentNo: String): Observable<Response<MutableList<TemplateInfo>>>

    @GET("pos/reward/change/logs")
    fun getRewardLogs(@QueryMap map: Map<String, Any?>): Observable<Response<MutableList<RewardTranferLogBean>>>

    /**
     * Same path as transfer. GET reads with query parameters, while POST sends the map
     * as the body.
     */
    @POST("pos/transfer/interval")
    fun submitTransferInterval(@Body body: MutableMap<String, String>): Observable<Response<PosTransferBean>>

    @GET("home")
    fun getHomeAgentBase(): Observable<Response<HomeAgentBaseBean>>

    @GET("pos/activity/change/log")
    fun getFeeLogs(@QueryMap map: Map<String, Any?>): Observable<Response<FeeLogBean>>

    @GET("agent/account/detail")
    fun kvList(@QueryMap map: MutableMap<String, String>): Observable<Response<MutableList<KVBean>>>

    /**
     * The three segments are filled by name, e.g. ("A1", "P2", "T3") gives
     * cost/sub/posCount/A1/P2/T3; posCount is a literal segment, like posTemplate in
     * getAgentTemplates, and the result stays a raw JsonObject.
     */
    @GET("cost/sub/posCount/{agentNo}/{posType}/{template}")
    fun getPosTypeCost(@Path("agentNo") agentNo: String, @Path("posType") posType: String, @Path("template") template: String): Observable<Response<JsonObject>>

    @GET("agent/account/info")
    fun getUserInfo(): Observable<Response<UserInfoBean>>

    @GET("agent/account/filters")
    fun getAccountFilters(): Observable<Response<MutableList<CSBean>>>

    @GET("pos/reward/change/total")
    fun getRewardChangeTotal(): Observable<Response<JsonObject>>

    /**
     * Sends a POST with no body to customerCompany/delete/{id}, so the id is the only input, e.g.
     * id "7" targets customerCompany/delete/7.
     */
    @POST("customerCompany/delete/{id}")
    fun queryCompanyDetail(@Path("id") id: String): Observable<Response<JsonObject>>

    @GET("pos/total/sub/total")
    fun posTotalMonth(@QueryMap map: TreeMap<String, Any>): Observable<Response<PosTotalTotalBean>>

    @GET("pos/trans")
    fun getProductPosList(@QueryMap map: Map<String, Any?>): Observable<Response<ProductPosBean>>

    /**
     * A PUT with the map as body on the same path that queryPosFeeRate reads with GET.
     */
    @PUT("pos/activity/fee/rate/interval")
    fun queryActivity(@Body map: Map<String, Any?>): Observable<Response<JsonObject>>

    @GET("pos/activity/fee/rate")
    fun getActivityFeeRate(@QueryMap map: Map<String, Any?>): Observable<Response<FeePosBean>>

    /**
     * Sends the map as the body to the same path that getCostList reads.
     */
    @PUT("cost/sub/{agentNo}/{template}")
    fun saveTemplateCost(@Path("agentNo") agentNo: String, @Path("template") template: String, @Body body: Map<String, Any?>): Observable<Response<Unit>>

    @POST("agent/operator/password")
    fun resetPassword(@Body body: JsonObject): Observable<Response<OperatorSmsBean>>

    @POST("feed/back")
    fun queryFeeInfo(@Body body: Map<String, Any?>): Observable<Response<JsonObject>>

    @GET("agent/account/summary/v2")
    fun getAccountSummary(@QueryMap map: MutableMap<String, String>): Observable<Response<AccountBean>>

    @GET("pos")
    fun queryPos(@QueryMap map: TreeMap<String, Any>): Observable<Response<PosQueryBean>>

    /**
     * costs reads cost/expand/{template}, and templateDetail PUTs a body to the same path.
     */
    @GET("cost/expand/{template}")
    fun costs(@Path("template") template: String): Observable<Response<ArrayList<CostBean>>>

    @GET("pos/callback/choice")
    fun requestPosTransfer(@QueryMap map: Map<String, Any?>): Observable<Response<PosTransferBean>>

    @GET
    fun getSignStatus(@Url signUrl: String): Observable<Response<SignStatusBean>>

    /**
     * The key type is nullable here, but a null key still makes Retrofit throw an
     * IllegalArgumentException when the request is created.
     */
    @GET("pos/transfer/log")
    fun getTransferLog(@QueryMap map: Map<String?, Any?>): Observable<Response<TransferLogBean>>

    @GET("agent/account/debit/list")
    fun getAccountIncome(@QueryMap map: Map<String?, Any?>): Observable<Response<AccountIncomeBean>>

    @GET("agency/alliance/alliance/type")
    fun getAllianceTypes(): Observable<Response<MutableList<CSBean>>>

    /**
     * Status filter of the alliance member list, the companion of getAllianceTypes.
     */
    @GET("agency/alliance/alliance/status")
    fun csBranchList(): Observable<Response<MutableList<CSBean>>>

    /**
     * Although the verb is POST, the TreeMap travels as query parameters in its key order; no body
     * parameter is declared, so the request body is empty.
     */
    @POST("customer/reconsider/submit")
    fun statistics(@QueryMap map: TreeMap<String, Any>): Observable<Response<JsonObject>>

    @GET("customerCompany/list")
    fun queryCompanyList(): Observable<Response<MutableList<CompanyBean>>>

    @GET("notice/info/un/read")
    fun getNoticeUnread(): Observable<Response<NoticeInfoUnReadBean>>

    @GET
    fun getInvoice(@Url invoiceUrl: String): Observable<Response<InvoiceBean>>

    /**
     * POST counterpart of requestPosTransfer on pos/callback/choice: the same kind of map goes in
     * the body instead of the query string.
     */
    @POST("pos/callback/choice")
    fun getPosTransfer(@Body body: Map<String, Any?>): Observable<Response<PosTransferBean>>

    @POST("agent/operator/sms")
    fun sendSmsCode(@Body body: JsonObject): Observable<Response<OperatorSmsBean>>

    @GET("activity")
    fun getActivities(): Observable<Response<MutableList<AgentAssistantActivityBean>>>

    @POST("agent/channel/auth")
    fun submitChannelAuth(@Body body: JsonObject): Observable<Response<Any>>

    /**
     * Body counterpart of getCallbackInterval, which reads pos/callback/interval with query
     * parameters.
     */
    @POST("pos/callback/interval")
    fun submitCallbackInterval(@Body body: Map<String, Any?>): Observable<Response<PosTransferBean>>

    @POST("pos/transfer/choice")
    fun submitTransferChoice(@Body body: MutableMap<String, String>): Observable<Response<PosTransferBean>>

    @GET("dictionary")
    fun getDictionary(@QueryMap map: Map<String, Any?>): Observable<Response<MutableList<DictionaryBean>>>

    /**
     * getCostAlliances reads the same agency/alliance/sub path with query parameters.
     */
    @PUT("agency/alliance/sub")
    fun submitCostAlliance(@Body body: JsonObject): Observable<Response<JsonObject>>

    @GET("agent/app/menu/my")
    fun getMenus(): Observable<Response<MutableList<MenuBean>>>

    @GET("pos/transfer/serch")
    fun transferUsers(@QueryMap map: Map<String, Any?>): Observable<Response<TransferUserActivityBean>>

    @PUT("customerCompany/insert")
    fun submitCompany(@Body body: MutableMap<String, String>): Observable<Response<JsonObject>>

    @GET("agency/alliance/detail")
    fun getUnionDetail(): Observable<Response<UnionDetailBean>>

    /**
     * Writes to the same cost/expand/{template} path that costs reads.
     */
    @PUT("cost/expand/{template}")
    fun templateDetail(@Path("template") template: String, @Body body: Map<String?, Any?>): Observable<Response<JsonObject>>

    @GET("pos/activity")
    fun getPosActivities(@QueryMap map: TreeMap<String, String>): Observable<Response<MutableList<CSBean>>>

    @GET("agency/alliance/sub")
    fun getCostAlliances(@QueryMap map: Map<String, Any?>): Observable<Response<MutableList<CostAllianceBean>>>

    @FormUrlEncoded
    @POST("agent/account/withdraw/check/v2")
    fun withdrawFee(@FieldMap map: Map<String, Any?>): Observable<Response<WithdrawFeeBean>>

    @GET("pos/callback/interval")
    fun getCallbackInterval(@QueryMap map: Map<String, Any?>): Observable<Response<PosTransferBean>>

    @GET("agent/base/sub/data")
    fun getPartnerInfo(@QueryMap map: Map<String, Any?>): Observable<Response<PartnerBaseInfoBean>>

    @GET("notice/info/my")
    fun getMyNotices(@QueryMap map: Map<String, Any?>): Observable<Response<NoticeInfoMyBean>>

    @GET("pos/data")
    fun getPosData(): Observable<Response<PosBillUpdateBean>>

    @GET("agent/account/debit/filters")
    fun getDebitFilters(): Observable<Response<MutableList<CSBean>>>

    @POST("agent/channel/auth/check")
    fun checkChannelAuth(@Body body: JsonObject): Observable<Response<ThirdAuthBean>>

    /**
     * Form-encoded like withdrawFee, and on the same v2 path family.
     */
    @FormUrlEncoded
    @POST("agent/account/withdraw/submit/v2")
    fun config(@FieldMap map: Map<String, Any?>): Observable<Response<JsonObject>>

    @POST("customer/cancellation")
    fun checkPassword(@Body body: MutableMap<String, String>): Observable<Response<JsonObject>>

    @GET("notice/info/home")
    fun getHomeNotices(): Observable<Response<MutableList<MessageBean>>>

    @GET("agent/account/info/detail")
    fun getPersonalDetail(): Observable<Response<PersonalDetailBean>>

    @GET("customer/trans/month")
    fun commissionList(@QueryMap map: Map<String, Any?>): Observable<Response<MutableList<MonthCommissionBean>>>

    /**
     * A POST with neither body nor query, so the path alone selects the action.
     */
    @POST("pos/reward/change/change/count")
    fun submitRewardChangeCount(): Observable<Response<JsonObject>>

    @GET("cost/expand/posTemplate")
    fun getTemplateList(): Observable<Response<MutableList<TemplateInfo>>>

    @POST("push/reception")
    fun updatePush(@Body body: JsonObject): Observable<Response<PushBean>>

    @GET("agency/alliance/page")
    fun allianceList(@QueryMap map: TreeMap<String, Any>): Observable<Response<AllianceBean>>

    /**
     * The path segment and the TreeMap query combine, e.g. dict "status" with {"b":2,"a":1}
     * requests pos/query/condition/status?a=1&b=2; getPosQueryStatus reads that same status path
     * without a query.
     */
    @GET("pos/query/condition/{dict}")
    fun queryDict(@Path("dict") dict: String, @QueryMap map: TreeMap<String, Any>): Observable<Response<MutableList<CSBean>>>

    @GET("customer/trans/day")
    fun monthCommission(@QueryMap map: Map<String, Any?>): Observable<Response<MutableList<TradingDayBean>>>

    /**
     * A PUT to agency/alliance/default, the path getAllianceDefaults reads.
     */
    @PUT("agency/alliance/default")
    fun getAllianceInfo(@Body body: Map<String, Any?>): Observable<Response<JsonObject>>

    @GET("app/version/info")
    fun getVersion(@QueryMap map: MutableMap<String, String>): Observable<Response<VersionBean>>

    @GET("cost/expand/role")
    fun getExpandRole(@QueryMap map: MutableMap<String, String>): Observable<Response<ExpandRoleBean>>

    @GET("pos/total/sub/list")
    fun posTotalSubList(@QueryMap map: TreeMap<String, Any>): Observable<Response<PosTotalSubListBean>>

    @GET("pos/activity/info/detail")
    fun queryCsList(@QueryMap map: Map<String, Any?>): Observable<Response<MutableList<CSBean>>>

    @GET("pos/activity/fee/rate/choose")
    fun getPosFeeRate(@QueryMap map: Map<String, Any?>): Observable<Response<PosFeeRateChooseBean>>

    /**
     * getIncomeDetail, getAccountIncome and accountIncome read three different agent/account
     * paths, but all three are parsed into AccountIncomeBean.
     */
    @GET("agent/account/list")
    fun getIncomeDetail(@QueryMap map: Map<String?, Any?>): Observable<Response<AccountIncomeBean>>

    @POST("ocr/submit")
    fun submitOcr(@Body body: Map<String, Any?>): Observable<Response<OcrBean>>

    /**
     * Sends a body but parses a typed bean, while most POSTs in this interface return a raw
     * JsonObject.
     */
    @POST("standingBook/total")
    fun getStandingBookTotal(@Body map: Map<String, Any?>): Observable<Response<StandingBookTotalBean>>

    @POST("notice/info/my/delete")
    fun getNoticeInfo(@Body body: Map<String, Any?>): Observable<Response<JsonObject>>

    @GET("agent/data/detail")
    fun agentData(@QueryMap map: Map<String?, Any?>): Observable<Response<AgentDataDetaiBean>>

    /**
     * Posts to pos/reward/change/range/submit, next to the range/{start}/{end} path that getRange
     * reads.
     */
    @POST("pos/reward/change/range/submit")
    fun submit(@Body body: JsonObject): Observable<Response<JsonObject>>

    @GET("agent/data/detail/status")
    fun getAgentDataDetailStatus(): Observable<Response<MutableList<CSBean>>>

    @GET("agency/alliance/validate")
    fun getJsonProfile(): Observable<Response<JsonObject>>

    @GET("pos/activity/fee/config")
    fun getPosActivityFees(@QueryMap map: MutableMap<String, String>): Observable<Response<MutableList<PosActivityFeeBean>>>

    @GET("agent/default/cost/share")
    fun getShareInfo(@QueryMap map: TreeMap<String, String>): Observable<Response<ShareBean>>

    @GET("pos/activity/condition/{dict}")
    fun getDictList(@Path("dict") dict: String, @QueryMap map: Map<String, Any?>?): Observable<Response<MutableList<CSBean>>>

    @GET("pos/query/condition/status")
    fun getPosQueryStatus(): Observable<Response<MutableList<CSBean>>>

    @GET("pos/reward/change/filter")
    fun queryRewardPage(): Observable<Response<JsonObject>>

    @GET("customer/status")
    fun channels(): Observable<Response<MutableList<CSBean>>>

    /**
     * PUT counterpart of getActivityFeeRate on pos/activity/fee/rate.
     */
    @PUT("pos/activity/fee/rate")
    fun queryActivityInfo(@Body body: Map<String, Any?>): Observable<Response<JsonObject>>

    @GET("agent/account/month/list")
    fun accountIncome(@QueryMap map: MutableMap<String, String>): Observable<Response<AccountIncomeBean>>

    @POST("agent/operator")
    fun getBalance(@Body body: Map<String, Any?>): Observable<Response<JsonObject>>

    @GET("agent/app/menu/new")
    fun getNewAppMenu(@QueryMap map: MutableMap<String, String>): Observable<Response<MutableList<FunctionBean>>>

    @GET("pos/reward/change/page")
    fun queryRewardPositions(@QueryMap map: Map<String, Any?>): Observable<Response<RewardPosBean>>

    @GET("agent/protocol/check")
    fun detail(@QueryMap map: Map<String, Any?>): Observable<Response<JsonObject>>

    @GET("pos/total/sub/total/month")
    fun posTotalSubMonth(@QueryMap map: TreeMap<String, Any>): Observable<Response<PosTotalSubTotalMonthBean>>

    /**
     * The companion is named ApiEnvironment, so its members are reachable as ApiService.baseUrl or
     * ApiService.ApiEnvironment.baseUrl. Its properties initialise top to bottom and the init
     * block runs last, so setEnvironment there sees the final localServer, currentEnvironment and
     * baseUrl values.
     */
    companion object ApiEnvironment {
        /**
         * Local server, e.g. "http://127.0.0.1:8080/": read from the system property "letk.server"
         * or assigned here. When set, every URL of this companion and of the current Environment2
         * keeps its path but goes to this server instead of the hosts named in the code.
         */
        var localServer: String? = System.getProperty("letk.server")
            set(value) {
                // Stored first because setEnvironment's calls to local() read this field.
                field = value
                // Reruns setEnvironment with the unchanged environment, so only the hosts move.
                // Because local() replaces whatever scheme and host a URL currently has, switching
                // from one local server to another also works on Environment2 URLs that were
                // already rewritten.
                setEnvironment(currentEnvironment)
                // Called only after the URLs are rewritten, so baseUrl and tokenUrl already hold
                // their new values when the service is reset.
                ApiClient.resetService()
            }
        // Starts as PRODUCT, and only setEnvironment changes it.
        private var currentEnvironment = Environment2.PRODUCT
        // Evaluated once at class initialisation while currentEnvironment is still PRODUCT, so it
        // starts as the https gateway; the init block below then passes it through local(). The
        // private setter limits writes to this companion.
        var baseUrl = if (currentEnvironment == Environment2.PRODUCT)
            "https://gateway.example/auth/" else "http://gateway-test.example/api/"
            private set
        // Built from the not-yet-localised baseUrl; setEnvironment in the init block overwrites
        // it.
        private var tokenUrl = baseUrl + "oauth/token"
        // Exposes the PRODUCT constant so callers can compare it with getEnvironment().
        val productEnvironment = Environment2.PRODUCT

        // These writes are not atomic. A reader on another thread can briefly see the new
        // environment alongside the old URLs.
        fun setEnvironment(environment: Environment2) {
            currentEnvironment = environment
            with(environment) {
                // Each URL property of the given Environment2 is overwritten in place with its
                // localised form, and the new values stay on that Environment2 object for every
                // later reader. With localServer null, local() returns each URL unchanged, and
                // repeated calls with the same server give the same URLs.
                apiUrl = local(apiUrl); letuokeUrl = local(letuokeUrl); dsbxUrl = local(dsbxUrl)
                tkApiUrl = local(tkApiUrl); registrationUrl = local(registrationUrl); accountUrl = local(accountUrl)
            }
            // Rebuilt from the fixed gateway literals rather than from the current baseUrl, so
            // every environment other than PRODUCT gets the http test gateway.
            baseUrl = local(if (environment == Environment2.PRODUCT)
                "https://gateway.example/auth/" else "http://gateway-test.example/api/")
            tokenUrl = baseUrl + "oauth/token"
        }

        // Read-only access to tokenUrl; the value changes after setEnvironment or a localServer
        // assignment.
        fun getTokenUrl(): String = tokenUrl

        fun getEnvironment(): Environment2 = currentEnvironment

        /**
         * url with its scheme and host replaced by localServer when that is set, e.g.
         * "https://api.service.example/api/" becomes "http://127.0.0.1:8080/api/".
         */
        fun local(url: String): String =
            localServer?.let { url.replaceFirst(Regex("^\\w+://[^/]+/"), it.trimEnd('/') + "/") } ?: url

        // Needed because the initial value of localServer, taken from the "letk.server" system
        // property, bypasses its custom setter; this call applies that server to all URLs at
        // startup without calling ApiClient.resetService.
        init {
            setEnvironment(currentEnvironment)
        }
    }
}
