/*
 * Builds Settings groups from the data source's raw responses, mapping each section and its pages
 * to domain types. The type-filtering use case calls this one, so the grouping here decides which
 * sections it can find.
 */
package classified.yalla.settings.domain.use_case

import app.settings.Settings
import app.settings.toSettingsPage
import app.settings.toSettingsSection
import classified.yalla.settings.data.repository.SettingsDataSource

class SettingsGetPagesUseCaseImpl(
    private val settingsRepository: SettingsDataSource,
) : GetPagesByTypeUseCase {

    override suspend fun execute(): List<Settings> {
        // mapNotNull drops null results, so the output can be shorter than the response list.
        return settingsRepository.getSettings().mapNotNull {
            // Entries whose section is missing or cannot be mapped are skipped
            it.section?.let { section -> section.toSettingsSection() }?.let { section ->
                Settings(
                    section = section,
                    pages = it.pages?.map { page ->
                        page.toSettingsPage()
                    } ?: emptyList(),
                )
            }
        }

    }

}
