/*
 * Suspending call with no key that returns the settings list.
 */
package classified.yalla.settings.domain.use_case

import app.settings.Settings

interface GetPagesByTypeUseCase {
    /**
     * Takes no key.
     */
    suspend fun execute(): List<Settings>
}
