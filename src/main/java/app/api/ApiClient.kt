/*
 * Builds a new Retrofit ApiService for each request description: the JSON supplies a timeout in
 * milliseconds and optional headers for a new OkHttpClient, which RequestHelper.configure adjusts
 * before Retrofit wraps it with the router's appId as base URL.
 */
package app.api

import app.router.RouterConfig
import com.fenvetix.wtb.router.IAppRouter
import org.json.JSONException
import org.json.JSONObject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import router.registry.RouterRegistry
import java.util.concurrent.TimeUnit

/**
 * 按请求配置(超时、请求头)创建 ApiService
 */
object ApiClient {
    /**
     * Delegates to buildService, so every call creates a new client and service instead of reusing
     * one.
     */
    @Throws(JSONException::class)
    fun createService(requestData: JSONObject): ApiService {
        return buildService(requestData)
    }

    @Throws(JSONException::class)
    fun buildService(requestData: JSONObject): ApiService {
        /** 构建okhttp*/
        val builder = OkHttpClient.Builder()
        // getInt throws JSONException when timeout is missing or not numeric; 15000 gives 15
        // seconds each for connect, read and write.
        val timeout = requestData.getInt("timeout").toLong()
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)

        builder.interceptors().clear()

        val headersInterceptor = HeaderInterceptor()
        headersInterceptor.enabled = false
        // optJSONObject yields null for an absent or non-object headers entry, so no header is
        // added.
        val headers = requestData.optJSONObject("headers")
        if (headers != null) {
            for (key in headers.keys()) {
                headersInterceptor.addHeader(key, headers.getString(key))
            }
        }
        builder.addInterceptor(headersInterceptor)
        RequestHelper.configure(builder)
        // Retrofit tries converter factories in the order they are added, so the scalars converter
        // comes before the empty-body factory and Gson.
        val client = builder.build()
        /**  通过retrofit创建Service */
        return Retrofit.Builder()
            .baseUrl((RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter).appId)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(client).build().create(ApiService::class.java)
    }
}
