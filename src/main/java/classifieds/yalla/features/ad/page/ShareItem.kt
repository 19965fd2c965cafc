/*
 * Carries no data and returns the fixed id 56.
 */
package classifieds.yalla.features.ad.page

class ShareItem : AppContextProvider {

    override fun id(): Long  = 56L

}
