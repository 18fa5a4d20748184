/*
 * Wraps the inflated start screen and finds its two buttons, two check boxes, consent button and
 * ad container once, when constructed; a missing id throws NullPointerException there through !!.
 */
package jp.torberia.tokugawa.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import jp.torberia.tokugawa.R

/**
 * The view binding that Android's build makes from res/layout/activity_main.xml.
 */
class ActivityMainBinding private constructor(val root: LinearLayout) {
    val listBtn: Button = root.findViewById(R.id.listBtn)!!
    val quizBtn: Button = root.findViewById(R.id.quizBtn)!!
    val randomCheck: CheckBox = root.findViewById(R.id.randomCheck)!!
    val imageCheck: CheckBox = root.findViewById(R.id.imageCheck)!!
    val gdprBtn: ImageView = root.findViewById(R.id.gdprBtn)!!
    val adViewContainer: FrameLayout = root.findViewById(R.id.adViewContainer)!!

    companion object {
        /**
         * Inflates with no parent, so the root stays detached until passed to setContentView; the
         * cast fails if the layout's root is not a LinearLayout.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false) as LinearLayout)
    }
}
