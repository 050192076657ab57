package com.fenvetix.wtb.auth2

import okhttp3.Response
import org.json.JSONObject

/**
 * The answer of the token URL. A JSON body gives the tokens, or the OAuth2
 * "error_description" of a refused request.
 */
class OAuthResponse(response: Response) {

    val code: Int = response.code()
    val isSuccessful: Boolean = response.isSuccessful
    val isJsonResponse: Boolean = response.body()?.contentType()?.subtype() == "json"
    val body: String = response.body()?.string() ?: ""

    private val json: JSONObject? = if (isJsonResponse) try {
        JSONObject(body)
    } catch (e: Exception) {
        null
    } else null

    val accessToken: String? = json?.optString("access_token")
    val refreshToken: String? = json?.optString("refresh_token", null)
    val oAuthError = OAuthError(json?.optString("error_description") ?: "")

    class OAuthError(val errorDescription: String)
}
