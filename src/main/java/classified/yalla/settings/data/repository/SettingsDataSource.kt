/*
 * Suspending source of two settings lists, the active entries and the full settings, each returned
 * as raw response objects.
 */
package classified.yalla.settings.data.repository

import classified.yalla.settings.data.model.SettingsActiveResponse
import classified.yalla.settings.data.model.SettingsResponse

interface SettingsDataSource {
    suspend fun getActiveSettings(): List<SettingsActiveResponse>

    suspend fun getSettings(): List<SettingsResponse>
}
