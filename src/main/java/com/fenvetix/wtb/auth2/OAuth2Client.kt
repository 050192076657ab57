package com.fenvetix.wtb.auth2

import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * OAuth2 token requests to the token URL: the password grant (login) and the refresh_token grant
 * (silent refresh). The client id and secret go in a Basic Authorization header. Each call blocks,
 * so it must run off the main thread.
 */
class OAuth2Client private constructor(private val builder: Builder) {

    fun requestAccessToken(): OAuthResponse = post(
        FormBody.Builder().add("grant_type", "password")
            .add("username", builder.username ?: "").add("password", builder.password ?: "")
    )

    fun refreshAccessToken(refreshToken: String?): OAuthResponse = post(
        FormBody.Builder().add("grant_type", "refresh_token").add("refresh_token", refreshToken ?: "")
    )

    private fun post(form: FormBody.Builder): OAuthResponse {
        val request = Request.Builder().url(builder.tokenUrl)
            .header("Authorization", Credentials.basic(builder.clientId, builder.clientSecret))
            .post(form.build())
            .build()
        OkHttpClient().newCall(request).execute().use { return OAuthResponse(it) }
    }

    class Builder(
        val username: String?,
        val password: String?,
        val clientId: String,
        val clientSecret: String,
        val tokenUrl: String
    ) {
        constructor(clientId: String, clientSecret: String, tokenUrl: String) :
                this(null, null, clientId, clientSecret, tokenUrl)

        fun build() = OAuth2Client(this)
    }
}
