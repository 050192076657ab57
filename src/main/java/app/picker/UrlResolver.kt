/*
 * Expands link templates into concrete URLs. resolveUrl replaces at most one server placeholder
 * with the current environment's base address, then hands off to appendParams. appendParams fills
 * <key> markers from the caller's map and, when the URL has a query, swaps fixed query tokens for
 * values from UserSession, the device and the theme before deleting leftover uppercase markers.
 * Everything is read at call time, so results follow the active environment and session.
 */
package app.picker

import android.os.Build
import android.text.TextUtils
import app.config2.ApiService
import app.util.AppContext
import app.util.UserSession

class UrlResolver {
    companion object {
        /**
         * The slash-suffixed forms are checked first in resolveUrl, so a marker followed by a
         * slash loses that slash along with it.
         */
        private val webPrefix = "<LETK>" + "/"
        private val webBase = "<LETK>"
        private val dsWebPrefix = "<DSBX_URL>" + "/"
        private val dsWebBase = "<DSBX_URL>"

        /**
         * 替换服务地址占位符并填充链接参数
         */
        fun resolveUrl(url: String, map: Map<String, String>?): String {
            var baseUrl = url
            // Only the first matching branch runs, so a URL holding both server markers gets only
            // the one checked first replaced, in all of its occurrences.
            if (baseUrl.contains(dsWebPrefix)) {
                baseUrl = baseUrl.replace(dsWebPrefix, ApiService.getEnvironment().dsbxUrl)
            } else if (baseUrl.contains(dsWebBase)) {
                baseUrl = baseUrl.replace(dsWebBase, ApiService.getEnvironment().dsbxUrl)
            } else if (baseUrl.contains(webPrefix)) {
                baseUrl = baseUrl.replace(webPrefix, ApiService.getEnvironment().letuokeUrl)
            } else if (baseUrl.contains(webBase)) {
                baseUrl = baseUrl.replace(webBase, ApiService.getEnvironment().letuokeUrl)
            }
            return appendParams(baseUrl, map)
        }

        fun appendParams(baseUrl: String, map: Map<String, String>?): String {
            var url = baseUrl
            if (map != null) {
                for ((key, value) in map) {
                    // The bare key is tested, but only the bracketed form is replaced; for example
                    // {id=7} turns "x?<id>" into "x?7". Unfilled lowercase markers survive the
                    // later cleanup.
                    if (url.contains(key)) {
                        url = url.replace("<$key>", value)
                    }
                }
            }
            if (url.contains("?")) {
                val parameter = url.split("?")
                if (parameter.size > 1) {
                    var businessCode = ""
                    // Once a query is present this needs a non-null userInfoModel; the forced
                    // unwraps throw otherwise.
                    if (UserSession.getUserInfo().userInfoModel!!.businessCode != null && !UserSession.getUserInfo().userInfoModel!!.businessCode!!.isEmpty()) {
                        // the codes are joined with commas into businessCode
                        UserSession.getUserInfo().userInfoModel!!.businessCode?.forEach { code ->
                            businessCode += "$code,"
                        }
                        // Drops the final comma, so codes A and B give "A,B".
                        if (!TextUtils.isEmpty(businessCode)) businessCode = businessCode.substring(0, businessCode.length - 1)
                    }

                    // The replace chain runs on the query part only, and any text after a second
                    // '?' is discarded. Example in night mode with accessToken abc:
                    // "h/p?<TOKEN>&<THEME>" becomes "h/p?token=abc&theme=dark". Session values are
                    // interpolated as they are.
                    url = parameter[0] + "?" + parameter[1]
                        .replace("<AGENT_NO>", "agentNo=${UserSession.getUserInfo().AGENT_NO}")
                        .replace("<INTO_TYPE>", "intoType=APP")
                        .replace("<ROLE>", "role=${UserSession.getUserInfo().ROLE}")
                        .replace("<TOKEN>", "token=${UserSession.getUserInfo().accessToken}")
                        .replace("<APP_CODE>", "appCode=ZHUANXU_PARTNER")
                        .replace("<LOCATION>", "latitude=${UserSession.getUserInfo().LOCATION_LATITUDE}&longitude=${UserSession.getUserInfo().LOCATION_LONGITUDE}")
                        .replace("<VERSION>", "version=1.0.0")
                        .replace("<CLIENT_VERSION>", "clientVersion=1.0.0")
                        .replace("<OS_TYPE>", "osType=Android")
                        .replace("<SYSTEM>", "system=${Build.VERSION.RELEASE}")
                        .replace("<CHANNEL_ID>", "channelId=HTKTK_APP")
                        .replace("<THEME>", "theme=${if (AppContext.isNightMode()) "dark" else "default"}")
                        .replace("<BUSSINESS_CODE>", "businessCode=$businessCode")
                        .replace("<LOCATION_OPTIONAL>", "latitude=${UserSession.getUserInfo().LOCATION_LATITUDE}&longitude=${UserSession.getUserInfo().LOCATION_LONGITUDE}")

                    // Strips any remaining marker made of uppercase letters and underscores
                    // anywhere in the URL, but keeps the separators around it; for example
                    // "?a=1&<FOO>" becomes "?a=1&".
                    url = Regex("\\<[A-Z_]+\\>").replace(url, "")
                }
            }
            // Without a '?', only map markers are filled and nothing is stripped.
            return url
        }
    }
}
