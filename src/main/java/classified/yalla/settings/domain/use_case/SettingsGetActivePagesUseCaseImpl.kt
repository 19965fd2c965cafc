package classified.yalla.settings.domain.use_case

import settings.SettingsActive
import settings.toSettingsActive
import classified.yalla.settings.data.repository.SettingsDataSource

class SettingsGetActivePagesUseCaseImpl(
    private val settingsRepository: SettingsDataSource,
) : GetActivePagesUseCase {

    /**
     * Keeps repository order; an empty result may also mean the fetch failed.
     */
    override suspend fun execute(type: String): List<SettingsActive> {
        return settingsRepository.getActiveSettings().map {
            toSettingsActive(it)
        }
    }

}
