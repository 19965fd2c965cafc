/*
 * Holds a rejection reason and posting-button flag, fixed id 61.
 */
package classifieds.yalla.features.ad.page

data class RejectedStatusItem(
        val rejectedReason: String,
        val showPostingButton: Boolean
        ) : AppContextProvider {

    override fun id(): Long = 61L

}
