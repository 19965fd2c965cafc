/*
 * Holds a required subtitle and optional title, fixed id 200.
 */
package classifieds.yalla.features.ad.page

class PPVViewsLimitedItem(
        val title: String? = null,
        val subTitle: String
) : AppContextProvider {

    override fun id(): Long = 200L

}
