/*
 * Checks the banner that AdmobSettings puts into the ad container once consent is settled,
 * including when a later consent form cannot load. Consent status lives in the app's "consent"
 * preferences, so one launch's outcome carries over to the next launch within a test.
 */
package jp.torberia.tokugawa

import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdmobSettingsTest {
    @Test
    fun bannerGoesIntoContainerAfterConsent() {
        val activity = Robolectric.buildActivity(ListActivity::class.java).setup().get()

        // Status 3 (OBTAINED) is written only by ConsentForm.show, so this proves the form was
        // shown during setup.
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
            UserMessagingPlatform.getConsentInformation(activity).consentStatus)
        val container = activity.findViewById<FrameLayout>(R.id.adViewContainer)
        assertEquals(1, container.childCount)
        val banner = container.getChildAt(0) as AdView
        assertEquals(activity.getString(R.string.footerAd), banner.adUnitId)
        val metrics = activity.resources.displayMetrics
        // Width in dp, truncated: 1080 px at density 2.625 gives 411.
        assertEquals((metrics.widthPixels / metrics.density).toInt(), banner.adSize!!.width)
    }

    @Test
    fun bannerStillLoadsAfterConsentWhenTheFormCannotLoad() {
        // This first launch, with the default active network, records consent before the device
        // goes offline.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = RuntimeEnvironment.getApplication()
        // With no active network, loadConsentForm takes its failure branch, yet the banner is
        // still expected and the consent button hidden.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals(View.GONE, main.findViewById<View>(R.id.gdprBtn).visibility)
        assertTrue(main.findViewById<FrameLayout>(R.id.adViewContainer).getChildAt(0) is AdView)
    }
}
