/*
 * Fetches filter data from the API service with three suspend calls, each passing its arguments
 * straight through to the matching service method. Each call first captures any failure in a
 * Result and then unwraps it, so the caller gets either the API value or the same exception the
 * service threw. Cancellation skips this capture.
 */
package classifieds.yalla.filter.data.repository

import classifieds.yalla.filter.data.api.FilterApiService
import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.filter.data.model.FilterParamsDTO
import java.util.concurrent.CancellationException

class FilterRepositoryImpl(
    private val apiService: FilterApiService
) : FilterRepository {

    override suspend fun updateFilterParams(params: Map<String, String>): FilterParamsDTO {
        // Cancellation is rethrown so that coroutine cancellation keeps propagating
        val result: Result<FilterParamsDTO> = try {
            // All three flags are always sent as true, and the whole params map becomes the search
            // query.
            Result.success(
                apiService.getFilter(
                    withFilters = true,
                    withEmptyValues = true,
                    withCategoryCounter = true,
                    searchQuery = params
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // getOrThrow rethrows the captured throwable unchanged, so a failed request surfaces to
        // the caller as that exception.
        return result.getOrThrow()
    }

    override suspend fun getFilterForProfile(
        profileId: String,
        categoryId: Long
    ): List<FilterParamDTO> {
        val result: Result<List<FilterParamDTO>> = try {
            Result.success(
                apiService.getFilterForProfile(
                    feedType = profileId,
                    userId = categoryId
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.getOrThrow()
    }

    /**
     * All location and category arguments are nullable and are forwarded as they are, with no
     * defaults filled in.
     */
    override suspend fun getFilterLegacy(
        categoryId: Long?,
        radius: Int?,
        lat: Double?,
        lng: Double?,
        cityId: Long?
    ): List<FilterParamDTO> {
        val result: Result<List<FilterParamDTO>> = try {
            Result.success(
                apiService.getFilterLegacy(
                    categoryId = categoryId,
                    radius = radius,
                    lat = lat,
                    lng = lng,
                    cityId = cityId
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.getOrThrow()
    }
}
