// Stand-in for Google's User Messaging Platform (the consent service), which no registry here
// serves. Only the members that AdmobSettings calls. It answers as for a user who must consent:
// status 2 (required), with a form available; showing the form records consent (status 3) in the
// app's preferences and calls the dismissed listener. Loading the form fails while the device is
// offline, as the form comes over the network.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager

private const val STATUS = "consentStatus"

private fun prefs(context: Context): SharedPreferences =
    context.getSharedPreferences("consent", Context.MODE_PRIVATE)

object UserMessagingPlatform {
    fun getConsentInformation(context: Context) = ConsentInformation(prefs(context))

    fun loadConsentForm(
        context: Context,
        onLoaded: OnConsentFormLoadSuccessListener,
        onFailure: OnConsentFormLoadFailureListener,
    ) {
        val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo
        if (network?.isConnected == true) {
            onLoaded.onConsentFormLoadSuccess(ConsentForm(prefs(context)))
        } else {
            onFailure.onConsentFormLoadFailure(FormError("No network connection"))
        }
    }

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }
}

class ConsentRequestParameters private constructor() {
    class Builder {
        fun setTagForUnderAgeOfConsent(tag: Boolean) = this

        fun build() = ConsentRequestParameters()
    }
}

class ConsentInformation internal constructor(private val prefs: SharedPreferences) {
    val consentStatus: Int get() = prefs.getInt(STATUS, ConsentStatus.UNKNOWN)
    var isConsentFormAvailable = false
        private set

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    ) {
        if (consentStatus == ConsentStatus.UNKNOWN) prefs.edit().putInt(STATUS, ConsentStatus.REQUIRED).apply()
        isConsentFormAvailable = true
        onSuccess.onConsentInfoUpdateSuccess()
    }

    object ConsentStatus {
        const val UNKNOWN = 0
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}

class ConsentForm internal constructor(private val prefs: SharedPreferences) {
    fun show(activity: Activity, onDismissed: OnConsentFormDismissedListener) {
        prefs.edit().putInt(STATUS, ConsentInformation.ConsentStatus.OBTAINED).apply()
        onDismissed.onConsentFormDismissed(null)
    }

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

class FormError(val message: String)
