/*
 * Placeholder row with a fixed id and no data.
 */
package classifieds.yalla.features.ad.page

class AdPageToolbarEmptySpaceItem : AppContextProvider {
    override fun id(): Long {
        return 205
    }
}
