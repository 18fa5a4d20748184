/*
 * Wraps the inflated list screen and finds its ad container, enlarged-portrait frame and image,
 * and the list, once, when constructed. Every lookup ends in !!, so a layout lacking one of these
 * ids fails with NullPointerException inside inflate rather than at first use.
 */
package jp.torberia.tokugawa.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import jp.torberia.tokugawa.R

/**
 * The view binding that Android's build makes from res/layout/activity_list.xml.
 */
class ActivityListBinding private constructor(val root: LinearLayout) {
    val adViewContainer: FrameLayout = root.findViewById(R.id.adViewContainer)!!
    val personImageFrame: FrameLayout = root.findViewById(R.id.personImageFrame)!!
    val personImageView: ImageView = root.findViewById(R.id.personImageView)!!
    val todayRecyclerView: RecyclerView = root.findViewById(R.id.todayRecyclerView)!!

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityListBinding(inflater.inflate(R.layout.activity_list, null, false) as LinearLayout)
    }
}
