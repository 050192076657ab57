package ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * @description
 * itemView的容器
 */

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
