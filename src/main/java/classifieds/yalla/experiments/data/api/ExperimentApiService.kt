package classifieds.yalla.experiments.data.api

import Ad.a_2
import Ad.o_2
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
    @o_2("v3/experiments")
    suspend fun getExperiments(
        @a_2 getExperimentsRequest: GetExperimentsRequest,
    ): ExperimentsResponse
}
