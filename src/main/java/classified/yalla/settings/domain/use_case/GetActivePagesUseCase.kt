package classified.yalla.settings.domain.use_case

import app.settings.SettingsActive

interface GetActivePagesUseCase {
    /**
     * Suspending lookup keyed by a string.
     */
    suspend fun execute(type: String): List<SettingsActive>
}
