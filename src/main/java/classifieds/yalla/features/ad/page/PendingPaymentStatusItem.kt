/*
 * Holds a single status text line with fixed id 202.
 */
package classifieds.yalla.features.ad.page

class PendingPaymentStatusItem(
        val text: String
) : AppContextProvider {

    override fun id(): Long = 202L

}
