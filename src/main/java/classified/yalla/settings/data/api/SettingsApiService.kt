/*
 * Retrofit GET endpoints for settings: menu-sections yields a list of SettingsResponse, and active
 * yields a list of SettingsActiveResponse.
 */
package classified.yalla.settings.data.api

import classified.yalla.settings.data.model.SettingsActiveResponse
import classified.yalla.settings.data.model.SettingsResponse
import retrofit2.http.GET

interface SettingsApiService {

    @GET("v3/pages/menu-sections")
    suspend fun getSettings(
    ): List<SettingsResponse>

    @GET("v3/pages/active")
    suspend fun getActiveSettings(
    ): List<SettingsActiveResponse>
}
