/*
 * Builds the pages of a banner view from a list of activity beans. onCreateHolder inflates a page
 * that holds one ImageView. onBindView fetches the bean's image through Glide on AppContext's
 * executor, with rounded corners when cornerRadius is positive, and then posts the image to the UI
 * thread as the view's background. Each bind also attaches a new BannerClickListener that carries
 * the bean. If the load fails, the page keeps whatever background it already had.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.DimenUtil
import app.util.AppContext
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.youth.banner.adapter.BannerAdapter
import com.zentevia.klbb.model.resp.AgentAssistantActivityBean
import com.zentevia.letk.R

class AgentAssistantBannerAdapter(data: List<AgentAssistantActivityBean>, val cornerRadius: Int) :
    BannerAdapter<AgentAssistantActivityBean, AgentAssistantBannerAdapter.BannerViewHolder>(data) {
    override fun onBindView(
        holder: BannerViewHolder?,
        data: AgentAssistantActivityBean?,
        position: Int,
        size: Int
    ) {
        // The image is loaded off the main thread and then set as the view background
        if(cornerRadius>0){
            // submit().get() blocks until Glide finishes, so it runs on the executor. cornerRadius
            // is in dp and becomes pixels through DimenUtil, so with a radius of 8 the corner size
            // depends on screen density.
            AppContext.executor.execute {
                var drawable = try { Glide.with(holder!!.imageView)
                    .load(data!!.imgUrl)
                    .apply(
                        bitmapTransform(
                            RoundedCorners(DimenUtil.dpToPx(cornerRadius).toInt())
                        )
                    )
                    .submit()
                    .get() } catch (e: Exception) { return@execute }
                // The background may only be set on the UI thread, so the result goes through the
                // current top activity's runOnUiThread.
                AppContext.topActivity!!.runOnUiThread(Runnable {
                    holder!!.imageView.background = drawable
                })
            }
        }else{
            AppContext.executor.execute {
                var drawable = try { Glide.with(holder!!.imageView)
                    .load(data!!.imgUrl)
                    .submit()
                    .get() } catch (e: Exception) { return@execute }
                AppContext.topActivity!!.runOnUiThread(Runnable {
                    holder!!.imageView.background = drawable
                })
            }
        }
        // The listener is replaced on every bind, so a recycled holder opens the bean it shows now
        // and not the one it showed before.
        holder!!.imageView.setOnClickListener(BannerClickListener(data,holder))
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.item_home_adds, null) as ViewGroup
        // Inflating with a null parent drops the layout root's own params, so the page is set to
        // fill the banner here.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BannerViewHolder(view)
    }

    inner class BannerViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {
        val imageView = view.findViewById<ImageView>(R.id.iv_add)
    }

}
