/*
 * Handles a tap on a banner page. It logs an analytics event with the activity's title and web
 * URL, then opens WebFragment from the foreground activity's top fragment. The URL and title go
 * into the fragment's bundle under the keys that are shown.
 */
package app.adapter2

import android.os.Bundle
import android.view.View
import app.util.AppContext
import com.velrorio.base.basic.WebFragment
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.model.resp.AgentAssistantActivityBean
import me.yokeyword.fragmentation.SupportFragment

class BannerClickListener(
    private val bean: AgentAssistantActivityBean?,
    private val holder: AgentAssistantBannerAdapter.BannerViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // After this non-null assertion Kotlin treats bean as non-null, so the bundle lines below
        // read it directly.
        map["htkHomeActivitiesTitle"] = bean!!.activityTitle
        map["htkHomeActivitiesTag"] = bean!!.htmlUrl
        MobclickAgent.onEvent(holder.imageView.context, "htkPageEvent", map)
        val bundle = Bundle()
        bundle.putString(
            "keyWebUrl",
            bean.htmlUrl
        )
        bundle.putString(
            "key_web_title",
            bean.activityTitle
        )
        // The top fragment is cast to SupportFragment. A different fragment type there throws a
        // ClassCastException.
        WebFragment.start(AppContext.topActivity!!.topFragment as SupportFragment, bundle)
    }

}
