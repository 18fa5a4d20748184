package jp.torberia.tokugawa

import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdmobSettingsTest {
    @Test
    fun bannerGoesIntoContainerAfterConsent() {
        val activity = Robolectric.buildActivity(ListActivity::class.java).setup().get()

        assertEquals(3, UserMessagingPlatform.getConsentInformation(activity).consentStatus)
        val container = activity.findViewById<FrameLayout>(R.id.adViewContainer)
        assertEquals(1, container.childCount)
        val banner = container.getChildAt(0) as AdView
        assertEquals(activity.getString(R.string.footerAd), banner.adUnitId)
        val metrics = activity.resources.displayMetrics
        assertEquals((metrics.widthPixels / metrics.density).toInt(), banner.adSize!!.width)
    }
}
