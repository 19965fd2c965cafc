/*
 * Reads the translation update interval from Firebase Remote Config, falling back to the default
 * of 60 when no remote value is set.
 */
package classifieds.yalla.translations.domain.usecases

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

class GetTranslationUpdateIntervalUseCase(private val firebaseRemoteConfig: FirebaseRemoteConfig) {
    suspend operator fun invoke(): Long {
        firebaseRemoteConfig
            .setDefaultsAsync(
                mapOf(
                    "translations_update_interval" to 60L
                )
            ).await()

        // Awaiting fetchAndActivate makes getLong see a freshly fetched value; if the fetch task
        // fails, await throws and no interval is returned.
        firebaseRemoteConfig.fetchAndActivate().await()

        return firebaseRemoteConfig.getLong("translations_update_interval")
    }

    companion object
}
