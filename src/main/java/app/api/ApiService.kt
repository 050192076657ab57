/*
 * Declares one generic Retrofit call per HTTP verb. Each call takes its URL at call time and its
 * parameters in a TreeMap, which keeps the keys sorted. GET sends the map as query parameters and
 * the other verbs send it as the request body. Every call returns an RxJava 1 Observable of the
 * raw Response.
 */
package app.api

import java.util.TreeMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url
import rx.Observable

interface ApiService {
    @GET
    fun get(@Url url: String, @QueryMap params: TreeMap<String, Any>): Observable<Response<Any>>

    @HTTP(method = "DELETE", hasBody = true)
    fun delete(@Url url: String, @Body params: TreeMap<String, Any>): Observable<Response<Any>>

    @POST
    fun post(@Url url: String, @Body params: TreeMap<String, Any>): Observable<Response<Any>>

    @PUT
    fun put(@Url url: String, @Body params: TreeMap<String, Any>): Observable<Response<Any>>
}
