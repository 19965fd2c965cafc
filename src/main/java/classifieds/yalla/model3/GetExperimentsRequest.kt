/*
 * Request body listing the experiment kinds to fetch; include_server_only defaults to true when it
 * is not given.
 */
package classifieds.yalla.model3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetExperimentsRequest(
    @Json(name = "kinds") val kinds: List<String>,
    @Json(name = "include_server_only") val includeServerOnly: Boolean = true
)
