/*
 * Row with three flags that turn chat, call and callback form on or off.
 */
package classifieds.yalla.features.ad.page

data class ContactButtonsItem(
        val isChatEnable: Boolean,
        val isCallEnable: Boolean,
        val isCallBackFormEnable: Boolean
) : AppContextProvider {

    override fun id() = 207L
}
