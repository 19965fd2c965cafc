/*
 * Fetches settings lists from the API service for the data source interface, turning any failure
 * into an empty list so callers never see the error; only coroutine cancellation still escapes.
 */
package classified.yalla.settings.data.repository

import classified.yalla.settings.data.api.SettingsApiService
import classified.yalla.settings.data.model.SettingsActiveResponse
import classified.yalla.settings.data.model.SettingsResponse
import java.util.concurrent.CancellationException

class SettingsRepositoryImpl(private val apiService: SettingsApiService) : SettingsDataSource {

    override suspend fun getActiveSettings(): List<SettingsActiveResponse> {
        return try {
            apiService.getActiveSettings()
        } catch (timeoutCancellationException: Throwable) {
            // Rethrowing cancellation lets the calling coroutine actually stop instead of carrying
            // on with an empty result.
            if (timeoutCancellationException is CancellationException)
                throw timeoutCancellationException
            emptyList()
        }
    }

    override suspend fun getSettings(): List<SettingsResponse> {
        return try {
            apiService.getSettings()
        } catch (timeoutCancellationException: Throwable) {
            // Same rule as above: cancellation propagates, and every other throwable becomes an
            // empty list.
            if (timeoutCancellationException is CancellationException)
                throw timeoutCancellationException
            emptyList()
        }
    }


}
