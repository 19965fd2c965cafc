/*
 * Carries feed name, id, ad total and page, defaulting to empty or zero.
 */
package feed.search.model

data class FeedAnalyticsMeta(
    val feed: String = "",
    val feedId: String = "",
    val adTotal: Int = 0,
    val page: Int = 0
)
