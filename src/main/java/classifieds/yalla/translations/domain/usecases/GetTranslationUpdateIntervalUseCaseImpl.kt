/*
 * Returns the translation update interval from Firebase Remote Config, registering 60 as the
 * default, then fetching and activating before reading.
 */
package classifieds.yalla.translations.domain.usecases

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

class GetTranslationUpdateIntervalUseCaseImpl(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : GetTranslationUpdateIntervalUseCase {

    override suspend operator fun invoke(): Long {
        val updateInterval = "translations_update_interval"
        firebaseRemoteConfig.setDefaultsAsync(
            mapOf(
                updateInterval to 60L
            )
        ).await()
        // await throws if the fetch task fails, so the failure reaches the caller instead of
        // falling back to the default.
        firebaseRemoteConfig.fetchAndActivate().await()
        return firebaseRemoteConfig.getLong(updateInterval)
    }

    companion object {

    }
}
