/*
 * Routes each activity result to the feature that consumes it. Web file chooser results go to one
 * event queue, and location-settings and camera results go to their own queues. Everything else
 * passes through a chain of sign-in, settings, SMS confirmation and in-app update handlers. The
 * chain asks one handler at a time in a fixed order, and the first that reports it handled the
 * result ends the dispatch.
 */
package classifieds.yalla.features.main

import activityresult.ActivityResultData
import android.app.Activity
import android.content.Intent
import android.webkit.WebChromeClient
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationOperations
import classifieds.yalla.features.auth.social.facebook.FacebookInteractor
import classifieds.yalla.features.auth.social.google.GoogleAuthInteractor
import classifieds.yalla.features.auth.social.google.GoogleSavePasswordInteractor
import classifieds.yalla.features.auth.social.odnoklasniki.OKInteractor
import classifieds.yalla.features.auth.social.vk.VKInteractor
import classifieds.yalla.features.forceupdate.play.InAppUpdatesStatusHandler
import classifieds.yalla.features.payment.web.FileChooserResultEvent
import classifieds.yalla.features.settings.loona.tools.LoonaResultHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter.recordException
import app.subscription.event.FeatureStatusEvent
import app.subscription.event.WalletBalanceChangedEvent
import app.screens.CameraScreen

class AppActivityResultOperations(
        private val googleSavePasswordInteractor: GoogleSavePasswordInteractor,
        private val googleAuthInteractor: GoogleAuthInteractor,
        private val OKInteractor: OKInteractor,
        private val vkInteractor: VKInteractor,
        private val facebookInteractor: FacebookInteractor,
        private val loonaListener: LoonaResultHandler,
        private val eventBus: EventBus,
        private val inAppUpdatesStatusHandler: InAppUpdatesStatusHandler,
        private val phoneConfirmationOperations: SmsConfirmationOperations
) {
    suspend fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val resultData = ActivityResultData(requestCode, resultCode, data)
        // A parse failure is recorded and treated as no file result, so nothing is thrown from
        // here and the result can still reach the other branches.
        val results = try {
            WebChromeClient.FileChooserParams.parseResult(resultCode, data)
        } catch (ex: Exception) {
            recordException(ex, RxCrimeScene.capture())
            null
        }
        // 610: file chooser request, 111: location settings request, 13: camera capture request
        if (results == null && requestCode != 610) {
            if (requestCode == 111) {
                // The event flag is true only when the user cancelled, so RESULT_OK and any other
                // result code give false.
                eventBus.register(QueueRegistry.instance.getQueue("TURNING_ON_LOCATION_DENIED_RESULT", FeatureStatusEvent::class.java, true), FeatureStatusEvent(resultCode == Activity.RESULT_CANCELED))
            } else if (resultCode == Activity.RESULT_OK && requestCode == CameraScreen.CAMERA_REQUEST) {
                // Only a successful camera result is posted; a cancelled camera result falls
                // through to the handler chain below.
                eventBus.register(QueueRegistry.instance.getQueue("CAMERA_PICTURE_TAKEN_EVENT", WalletBalanceChangedEvent::class.java, true), WalletBalanceChangedEvent())
            } else {
                // Order matters: a handler that claims a result hides it from every later handler,
                // so a new handler must sit where earlier ones cannot claim its request codes.
                if (googleSavePasswordInteractor.isOneTapResult(resultData)) return
                if (googleAuthInteractor.onActivityResult(resultData)) return
                if (this.OKInteractor.handleSignInResult(resultData)) return
                if (vkInteractor.handleSignInResult(resultData)) return
                if (loonaListener.handleActivityResult(requestCode, resultCode, data)) return
                if (phoneConfirmationOperations.handleActivityResult(requestCode, resultCode, data)) return
                // Facebook sees the result only when no other handler took it, and its return
                // value is ignored.
                if (!inAppUpdatesStatusHandler.handleActivityResult(requestCode, resultCode, data)) {
                    facebookInteractor.handleSignInResult(resultData)
                }
            }
        } else {
            eventBus.register(QueueRegistry.instance.getQueue("FILE_CHOOSER_RESULT", FileChooserResultEvent::class.java, true), FileChooserResultEvent(results))
        }
    }

    fun onDestroy() {
        inAppUpdatesStatusHandler.checkForUpdates()
    }
}
