/*
 * Declares what the ad page screen must offer its caller: toolbar, call, cart, messaging and mute
 * controls, a pagination model to show, and a flow of tab-menu scroll events. Paired show and hide
 * methods leave every visibility decision to the caller.
 */
package classifieds.yalla.features.ad.page.buyer

import app.pagination.PaginationBundle
import classifieds.yalla.features.ad.page.buyer.models.BarsVM
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import classifieds.yalla.shared.conductor.ViewMarker
import kotlinx.coroutines.flow.Flow

interface AdPageView : ViewMarker {
    fun setBarsVM(prevBarsVM: BarsVM)
    fun setTemplateMessages(templageMessages: List<TemplateMessageVM>)
    fun setShareButtonVisability(isVisible: Boolean)
    fun scrollTabMenuStream(): Flow<AdPageTabMenuScrollEvent>
    fun setModel(data: PaginationBundle)
    fun resetPagination()
    fun checkToolbarFavoriteButton(checked: Boolean)
    fun toggleFavorite()
    fun hideCallButton()
    fun showCallButton()
    fun showCart()
    fun showCartButtonTip(withDescription: Boolean)
    fun setCartCount(count: Int)
    fun showSendMessageProgressBar()
    fun hideSendMessageProgressBar()
    fun clearSendMessage()
    fun hideKeyboard()
    fun openMessageWidget()
    fun hideGeneratedMessages()
    fun setMuteState(state: Boolean)
    /**
     * Along with scrollTabMenuStream, one of just two members that return a value to the caller.
     */
    fun getInitialMuteState(): Boolean
}
