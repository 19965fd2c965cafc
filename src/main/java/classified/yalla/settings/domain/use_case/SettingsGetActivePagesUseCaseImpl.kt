/*
 * Maps each active-settings response from the data source to a SettingsActive; a failed fetch
 * arrives as an empty list, so the result is empty too.
 */
package classified.yalla.settings.domain.use_case

import app.settings.SettingsActive
import app.settings.toSettingsActive
import classified.yalla.settings.data.repository.SettingsDataSource

class SettingsGetActivePagesUseCaseImpl(
    private val settingsRepository: SettingsDataSource,
) : GetActivePagesUseCase {

    override suspend fun execute(type: String): List<SettingsActive> {
        return settingsRepository.getActiveSettings().map {
            it.toSettingsActive()
        }
    }

}
