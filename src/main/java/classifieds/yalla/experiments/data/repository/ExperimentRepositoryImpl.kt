package classifieds.yalla.experiments.data.repository

import classifieds.yalla.experiments.data.api.ExperimentApiService
import classifieds.yalla.experiments.data.model.ExperimentsResponse
import classifieds.yalla.experiments.data.model.GetExperimentsRequest
import classifieds.yalla.shared.data.network.ErrorLogger

/**
 * Implementation of [ExperimentRepository] backed by the Yalla API.
 *
 * Passes network errors to [ErrorLogger] and unwraps the response wrapper
 * to return the flat list of [Experiment] items.
 */
class ExperimentRepositoryImpl(
    private val apiService: ExperimentApiService,
    private val logError: ErrorLogger,
) : ExperimentsApi {

    /**
     * POST /v3/experiments with the given [request].
     *
     * Any failure is passed to [ErrorLogger] and the error it returns is thrown.
     * On success the [ExperimentsResponse] wrapper is unwrapped to return
     * the flat experiment list.
     *
     * @param request Request body specifying which kinds and scope to fetch.
     * @return List of [Experiment] items, or an empty list if the response has none.
     */
    override suspend fun getExperiments(request: GetExperimentsRequest): List<String> {
        // Only the network call is wrapped; unwrapping below is not passed to the logger.
        val response = try {
            apiService.getExperiments(request)
        } catch (e: Throwable) {
            // Callers see the throwable mapError returns, not the original; the string tags the
            // endpoint.
            throw logError.mapError(e, "POST v3/experiments")
        }
        // A null data wrapper yields an empty list rather than an error.
        return response.data?.slugs ?: emptyList()
    }

    companion object
}
