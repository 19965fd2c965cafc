/*
 * Pairs a numeric status id with an optional rejected reason; id() returns 61.
 */
package classifieds.yalla.features.ad.page

data class StatusItem(
    val statusId: Int,
    val rejectedReason: String?
) : AppContextProvider{
    override fun id(): Long = 61
}
