/*
 * Holds subtitle, optional title and button texts, a red-button hide flag, and fixed id 354.
 */
package classifieds.yalla.features.ad.page

class PPVViewsLimitedItem2(
        val title: String? = null,
        val subTitle: String,
        val redBtnText: String? = null,
        val hideRedBtn: Boolean = false,
        val btnText: String?
) : AppContextProvider {

    override fun id(): Long = 354L

}
