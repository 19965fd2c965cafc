/*
 * Builds the query string and parameter map for an ads search: filter parameters with a page size
 * when no search override is set, then a feed-banner flag and indexed status ids.
 */
package classifieds.yalla.ads.domain.use_case

import app.filter2.Filter

internal class BuildAdsQueryUseCaseImpl : AdCreateAdUseCase {
    override suspend fun execute(
        filters: Filter,
        defaultQuery: String,
        searchQueryOverride: String?,
        allStatusIds: List<String>?,
        allowedStatusIds: List<String>?
    ): Pair<String, Map<String, String>> {
        val body = if (!filters.isEmpty() && searchQueryOverride.isNullOrEmpty()) {
            filters.toQueryParams().apply {
                if (searchQueryOverride.isNullOrEmpty()) {
                    put("per-page", ADS_PAGE_SIZE)
                }
            }
        } else {
            mutableMapOf()
        }
        body.put("with_feed_banner", "true")
        var statusIds = allStatusIds
        // Keep only the status ids that are also in allowedStatusIds
        if (!allowedStatusIds.isNullOrEmpty()) {
            // With allowed ["2"] and all ["1","2","3"], only status_id[0]=2 is added; a null or
            // empty allowed list keeps every id.
            statusIds = allStatusIds?.filter { it in allowedStatusIds }
        }
        statusIds?.forEachIndexed { i: Int, s: String ->
            body.put("status_id[$i]", s)
        }
        // An empty override still wins here, since only null falls back to the default query.
        val query = searchQueryOverride ?: defaultQuery
        return query to body
    }

    private companion object {
        const val ADS_PAGE_SIZE = "40"
    }
}
