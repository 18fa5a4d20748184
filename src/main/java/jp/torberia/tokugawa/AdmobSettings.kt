/*
 * Gates the footer banner behind the User Messaging Platform consent flow. checkGdpr first
 * attaches the optional button's click handler, then requests a consent info update: if a form is
 * available it shows the button and calls loadForm, otherwise it hides the button and goes
 * straight to setAd. loadForm keeps the loaded form, shows it at once while consent is REQUIRED,
 * and reloads itself after each dismissal. setAd replaces the container's content with a new
 * adaptive banner sized by getAdSize.
 */
package jp.torberia.tokugawa

import android.app.Activity
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class AdmobSettings(
    private val mActivity: Activity,
    private val gdprBtn: ImageView?,
    private val adViewContainer: FrameLayout,
) {
    /**
     * Assigned in checkGdpr only after the click listener is attached; the listener's early return
     * while consentForm is null keeps a click from reading this before assignment.
     */
    private lateinit var consentInformation: ConsentInformation
    private var consentForm: ConsentForm? = null

    fun checkGdpr() {
        //GDPR チェック
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false).build()

        //GDPR ボタン押下後の処理
        gdprBtn?.setOnClickListener {
            // consentForm stays null until loadForm succeeds, so clicks before that do nothing.
            if (consentForm == null) {
                return@setOnClickListener
            }
            consentForm?.show(mActivity) {
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) { // 3が取得済み，2が必要，1が不要，0が不明
                    setAd()
                }
                // Loads a form again after every dismissal, so the next click has one to show.
                loadForm()
            }
        }

        //GDPR 画面表示チェック
        consentInformation = UserMessagingPlatform.getConsentInformation(mActivity)
        // The first lambda handles success and the second handles failure; on failure the error is
        // only logged and no banner is placed.
        consentInformation.requestConsentInfoUpdate(mActivity, params, {
            if (consentInformation.isConsentFormAvailable) {
                gdprBtn?.visibility = View.VISIBLE
                loadForm()
            } else {
                gdprBtn?.visibility = View.GONE
                setAd()
            }
        }, {
            Log.d("TEST11", "Error")
            Log.d("TEST11", it.message)
            //広告非表示
        })
    }

    //GDPR 画面表示処理
    private fun loadForm() {
        UserMessagingPlatform.loadConsentForm(mActivity, {
            consentForm = it
            // The form is shown automatically only when consent is REQUIRED; any other status goes
            // straight to the banner.
            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) { // 3が取得済み，2が必要，1が不要，0が不明
                consentForm?.show(mActivity) {
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                        setAd()
                    }
                    loadForm()
                }
            } else {
                setAd()
            }
        }, {
            // With no form loaded the button hides; the banner loads unless consent is still required.
            if (consentForm == null) gdprBtn?.visibility = View.GONE
            if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.REQUIRED) setAd()
        })
    }

    //画面サイズに合わせる
    private fun getAdSize(): AdSize {
        val display = mActivity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // The container width is 0 before layout has run, so the display width is used instead;
        // e.g. 1080 px at density 2.625 gives 411 dp.
        var adWidthPixels = adViewContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth)
    }

    //広告バナー設定
    private fun setAd() {
        // setAd can run several times, from loadForm or after a dismissal with OBTAINED, so any
        // earlier AdView is removed first.
        adViewContainer.removeAllViews()
        val mAdView = AdView(mActivity)
        mAdView.adSize = getAdSize()
        mAdView.adUnitId = mActivity.getString(R.string.footerAd)
        adViewContainer.addView(mAdView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        MobileAds.initialize(mActivity) {}
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }
}
