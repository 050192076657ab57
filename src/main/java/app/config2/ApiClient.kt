/*
 * Builds and holds Retrofit ApiService instances that all share one setup: 30-second connect, read
 * and write timeouts, a disabled HeaderInterceptor, whatever RequestHelper.configure adds, and the
 * same converters and RxJava call adapter. getService and the service property both go through
 * getOrCreateService, which builds the main instance against ApiService.baseUrl once, under a
 * double-checked lock on the class object. resetService rebuilds that main instance and then the
 * htkterminal one, using whatever base URLs are current at that moment. Builders and services are
 * kept in the object's shared mutable fields.
 */
package app.config2

import app.api.NullOnEmptyConverterFactory
import app.api.RequestHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {


    private var terminalService: ApiService? = null

    /**
     * Null until the first getOrCreateService or resetService call; only resetService replaces it
     * after that.
     */
    private var cachedService: ApiService? = null
    private var clientBuilder: OkHttpClient.Builder? = null
    /**
     * Each builder is overwritten on every rebuild and is read only inside the same build.
     */
    private var initialClientBuilder: OkHttpClient.Builder? = null

    fun getService() = getOrCreateService()

    /**
     * Without JvmName, Java would see this getter as getService(), which clashes with the
     * getService function above.
     */
    @get:JvmName("service")
    val service: ApiService get() = getOrCreateService()


    // Builds the service for the "htkterminal/" endpoints
    fun recreateService() = synchronized(ApiClient::class.java) {
        // This fills `terminalService`, which getService never returns, so callers reach this
        // instance only through this return value.
        initialClientBuilder=OkHttpClient.Builder().apply {
            //设置连接超时时间为30秒
            connectTimeout(30, TimeUnit.SECONDS)
            //设置读超时时间30秒
            readTimeout(30, TimeUnit.SECONDS)
            //设置写超时时间30秒
            writeTimeout(30, TimeUnit.SECONDS)

        }
        // Each client gets its own HeaderInterceptor, switched off before it is added.
        val headerInterceptor = HeaderInterceptor()
        headerInterceptor.setEnabled(false)
        initialClientBuilder!!.addInterceptor(headerInterceptor)
        // RequestHelper.configure runs after the header interceptor is added, so any interceptor
        // it adds with addInterceptor runs after that one.
        RequestHelper.configure(initialClientBuilder!!)
        val client = initialClientBuilder!!.build()
        // Retrofit rejects a base URL without a trailing slash, and the "htkterminal/" suffix
        // supplies that slash. Scalars is registered first, so String and primitive bodies are
        // converted before the Gson converter is tried.
        terminalService = Retrofit.Builder()
                .baseUrl(ApiService.getEnvironment().tkApiUrl+"htkterminal/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build()
                .create(ApiService::class.java)
        return@synchronized terminalService!!
    }

    /**
     * Replaces the main service even when one already exists. recreateService takes the lock again
     * on its own, so the two rebuilds are not a single atomic step.
     */
    fun resetService() {
        synchronized(ApiClient::class.java) {
            clientBuilder=OkHttpClient.Builder().apply {
                //设置连接超时时间为30秒
                connectTimeout(30, TimeUnit.SECONDS)
                //设置读超时时间30秒
                readTimeout(30, TimeUnit.SECONDS)
                //设置写超时时间30秒
                writeTimeout(30, TimeUnit.SECONDS)

            }
            val headerInterceptor = HeaderInterceptor()
            headerInterceptor.setEnabled(false)
            clientBuilder!!.addInterceptor(headerInterceptor)
            RequestHelper.configure(clientBuilder!!)
            val client = clientBuilder!!.build()
            cachedService = Retrofit.Builder()
                    .baseUrl(ApiService.baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build()
                    .create(ApiService::class.java)
        }
        recreateService()

    }
    fun getOrCreateService(): ApiService {
        // The unlocked check lets the common path skip locking. The second check inside the lock
        // stops two threads that both saw null from each building a client.
        if (cachedService == null) {
            synchronized(ApiClient::class.java) {
                if (cachedService == null) {
                    clientBuilder=OkHttpClient.Builder().apply {
                        //设置连接超时时间为30秒
                        connectTimeout(30, TimeUnit.SECONDS)
                        //设置读超时时间30秒
                        readTimeout(30, TimeUnit.SECONDS)
                        //设置写超时时间30秒
                        writeTimeout(30, TimeUnit.SECONDS)

                    }
                    val headerInterceptor = HeaderInterceptor()
                    headerInterceptor.setEnabled(false)
                    clientBuilder!!.addInterceptor(headerInterceptor)
                    RequestHelper.configure(clientBuilder!!)
                    val client = clientBuilder!!.build()
                    cachedService = Retrofit.Builder()
                            .baseUrl(ApiService.baseUrl)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(NullOnEmptyConverterFactory())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(client)
                            .build()
                            .create(ApiService::class.java)

                }
            }
        }
        // Not null here, because one of the checks found an instance or the block just assigned
        // one.
        return cachedService!!
    }
}
