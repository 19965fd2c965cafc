package classifieds.yalla.experiments.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for the experiments endpoint (POST /v3/experiments).
 *
 * Tells the server which experiment kinds to return and whether to include
 * server-side-only flags in the response.
 *
 * @property kinds List of experiment kind identifiers to fetch.
 * @property includeServerOnly If true, includes flags marked as server-side-only.
 *   Defaults to true.
 */
@JsonClass(generateAdapter = true)
data class GetExperimentsRequest(
    @Json(name = "kinds") val kinds: List<String>,
    @Json(name = "include_server_only") val includeServerOnly: Boolean = true,
)
