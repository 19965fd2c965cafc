/*
 * Carries shows, views and likes as strings; views and likes may be null, and id() returns 54.
 */
package classifieds.yalla.features.ad.page

data class ShowsViewsLikesItem(
    val shows: String,
    val views: String?,
    val likes: String?,
) : AppContextProvider {
    override fun id(): Long = 54
}
