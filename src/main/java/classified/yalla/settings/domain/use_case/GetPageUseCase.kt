package classified.yalla.settings.domain.use_case

import app.settings.SettingsPage

interface GetPageUseCase {
    /**
     * Suspending lookup keyed by a string.
     */
    suspend fun execute(type: String): List<SettingsPage>
}
