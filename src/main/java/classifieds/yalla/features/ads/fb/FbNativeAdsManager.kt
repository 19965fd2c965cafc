/*
 * Holds one app-wide native ads manager, which requests 10 ads with a key from string resources
 * and starts loading as soon as it is built. Building happens in the block given to
 * LazyUtils.createLazy and is read through its value. The listener only logs: failures go to the
 * error log and the crash logger, and success to the error log. Any throwable during setup is
 * reported and turns the result into null.
 */
package classifieds.yalla.features.ads.fb

import reporting.CrashlyticsReporting
import reporting.ErrorLog
import android.content.Context
import classifieds.yalla.shared.LazyUtils
import classifieds.yalla.shared.core.rx.RxCrimeScene
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdsManager
import com.lalafo.R
import javax.inject.Inject
import javax.inject.Singleton
import errors.ErrorReporter

@Singleton
class FbNativeAdsManager @Inject constructor(
    private val context: Context,
    private val crashlyticsReporting: CrashlyticsReporting
) {
    /**
     * Nullable because the block yields null when setup throws; callers must handle that.
     */
    val nativeAdsManager: NativeAdsManager?
        get() = nativeAdsManagerLazy.value

    private val nativeAdsManagerLazy = LazyUtils.createLazy {
        try {
            NativeAdsManager(
                context,
                context.getString(R.string.fb_audience_network_key),
                10
            )
                .apply {
                    setListener(object : NativeAdsManager.Listener {
                        override fun onAdError(e: AdError?) {
                            // A null error is ignored.
                            if (e != null) {
                                ErrorLog.log(
                                    "Fb Ads",
                                    "ErrorCode: ${e.errorCode} ErrorMessage: ${e.errorMessage}"
                                )
                                crashlyticsReporting.log("ad_fb_loading", "AdFb failed: ${e.errorCode} with reason: ${e.errorMessage}")
                            }
                        }

                        override fun onAdsLoaded() {
                            ErrorLog.log("Fb Ads", "Loaded")
                        }
                    })
                    // The listener is set before loading starts, so it is in place for the load's
                    // callbacks.
                    loadAds()
                }
        } catch (e: Throwable) {
            // The failure is reported with the current RxCrimeScene, and the block then returns
            // null instead of rethrowing.
            ErrorReporter.report(e, RxCrimeScene.current())
            null
        }
    }

    companion object
}
