package classifieds.yalla.experiments.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import classifieds.yalla.features.experiments.entity.Experiments

/**
 * API response wrapper for the experiments endpoint (POST /v3/experiments).
 *
 * Returned by [ExperimentApiService.getExperiments] and consumed internally
 * in [ExperimentRepositoryImpl.getExperiments] before returning
 * the flat list to the caller.
 *
 * @property data Nullable wrapper containing the actual experiment list.
 */
@JsonClass(generateAdapter = true)
data class ExperimentsResponse(
    @Json(name = "data") val data: Experiments?,
)
