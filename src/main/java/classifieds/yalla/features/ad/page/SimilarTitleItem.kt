/*
 * Holds a pro flag and an optional company name; id() returns 60 for every instance.
 */
package classifieds.yalla.features.ad.page

data class SimilarTitleItem(
    val pro: Boolean,
    val companyName: String?
) : AppContextProvider{
    override fun id(): Long = 60
}
