/*
 * Builds the request URL for the business profile list from the shared ApiEndpoints request
 * builder. It adds optional page-size and requirement filters plus a fixed model parameter, and
 * throws IllegalStateException when the builder yields null.
 */
package classifieds.yalla.features.business.util

import classifieds.yalla.shared.data.network.ApiEndpoints

class BusinessProfilesUrlBuilder(
    private val urlManager: ApiEndpoints
) {

    fun buildUrl(perPage: Int? = null, requirements: Boolean = true): String {
        val url = urlManager.newRequestBuilder()
            .addEncodedPathSegment("v3/business-profile/profiles/")

        // Null, zero and negative page sizes leave per-page out of the query.
        if (perPage != null && perPage > 0) {
            url.addIntQueryParameter("per-page", perPage)
        }
        if (requirements) {
            url.addQueryParameter("requirements", "base_filled")
        }
        url.addQueryParameter("model", "base")

        return url.build()
            ?: throw IllegalStateException("Error while creating business profiles link with 'per-page'=$perPage params.")

    }

    companion object
}
