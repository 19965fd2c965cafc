/*
 * Starts the Mobile Ads SDK, and reports any exception thrown by the start call instead of
 * rethrowing it.
 */
package classifieds.yalla.app

import android.content.Context
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus

class AdsInitializer {

  // Nothing to do once the SDK reports its status.
  private fun onInitialized(status: InitializationStatus) {
  }

  fun initialize(context: Context) {
    try {
      // The completion status goes to onInitialized, which ignores it.
      MobileAds.initialize(context) { status -> onInitialized(status) }
    } catch (e: Exception) {
      RxErrorReporter.recordException(e, RxCrimeScene.create())
    }
  }
}
