/*
 * Has no state, and as a plain class its instances compare by identity; id() returns 353.
 */
package classifieds.yalla.features.ad.page

class StatusPendingItem(
) : AppContextProvider{
    override fun id(): Long = 353
}
