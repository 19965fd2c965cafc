package classifieds.yalla.experiments.data.api

import retrofit2.http.Body
import retrofit2.http.POST
import classifieds.yalla.experiments.data.model.ExperimentsResponse
import classifieds.yalla.experiments.data.model.GetExperimentsRequest

/**
 * API interface for experiment endpoints.
 */
interface ExperimentApiService {

    /**
     * POST /v3/experiments -- fetch current experiments from the server.
     *
     * The request body is built from [GetExperimentsRequest].
     */
    @POST("v3/experiments")
    suspend fun getExperiments(
        @Body getExperimentsRequest: GetExperimentsRequest,
    ): ExperimentsResponse
}
