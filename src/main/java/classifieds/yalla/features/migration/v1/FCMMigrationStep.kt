/*
 * Moves the stored FCM token to the new token slot once, when an old token exists and no new one
 * does. A failed move is reported, and a 404 API error triggers a token refresh.
 */
package classifieds.yalla.features.migration.v1

import classifieds.yalla.features.notification.fcm.FCMOperations
import classifieds.yalla.features.notification.fcm.FcmPreferences
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import io.github.galtebex.jumper.MigrationStep
import timber.log.Timber

/**
 * This class is responsible for FCM token migration
 */
class FCMMigrationStep(
    private val preferences: FcmPreferences,
    private val fcmOperations: FCMOperations
) : MigrationStep {
    override suspend fun execute() {
        val currentToken = preferences.getCurrentToken()
        val  newToken = preferences.getNewToken()

        // Returns early when there is no old token, or when a new token already exists.
        if (currentToken == null || newToken != null) return
        try {
            fcmOperations.migrateToken(currentToken)
            Timber.tag("FCM_TAG").d("migrateToken : %s", currentToken)
        } catch (ex: Throwable) {
            RxErrorReporter.report(ex, RxCrimeScene.create())
            // Any other error is only reported, and execute finishes normally.
            if (ex is BaseApiException && ex.code == 404) {
                fcmOperations.refreshToken()
            }
        }
    }
}
