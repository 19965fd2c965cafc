package classified.yalla.settings.domain.use_case

import app.settings.SettingsPage

class SettingsGetPagesByTypeUseCaseImpl(
    private val settingsGetPagesUseCase: GetPagesByTypeUseCase,
) : GetPageUseCase {

    /**
     * The type argument is not passed anywhere; results are always filtered by section id.
     */
    override suspend fun execute(type: String): List<SettingsPage> {
        // Takes the first section whose id equals type; with no match, or duplicates after the
        // first, only that first section's pages count.
        return settingsGetPagesUseCase
            .execute()
            .find { it.section.id == type }?.pages ?: emptyList()
    }

}
