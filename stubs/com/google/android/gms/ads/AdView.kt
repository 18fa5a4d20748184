// Stand-in for Google Mobile Ads, which no registry here serves: a banner View that keeps its
// size and unit id and reaches no network. Only the members that AdmobSettings calls.
package com.google.android.gms.ads

import android.content.Context
import android.view.View

class AdView(context: Context) : View(context) {
    var adSize: AdSize? = null
    var adUnitId = ""

    fun loadAd(request: AdRequest) {}
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** A banner as wide as asked, at the usual 50 dp height. */
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, 50)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

object MobileAds {
    fun initialize(context: Context, onComplete: () -> Unit) = onComplete()
}
