/*
 * Contract between a top-up screen and its state holder. UI events come in through the click,
 * change and back methods, and state goes out as StateFlows. getTitleFlow carries a list of
 * WalletReplenishSumModel, getSelectedAmountFlow a set of them, and the remaining getters carry a
 * Boolean, a String or a TextFieldValue. loadReplenishSum, clickOnReplenish and updateRefillMode
 * take the caller's CoroutineScope.
 */
package classifieds.yalla.wallet.delegate

import android.text.Spannable
import androidx.compose.ui.text.input.TextFieldValue
import classifieds.yalla.wallet.model.PriceRange
import classifieds.yalla.wallet.model.WalletDailyPromotionsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import wallet.WalletReplenishSumModel

interface WalletDelegateView {
    /**
     * recommendedDuration, purchaseId and isTopUpFlow are optional and default to null, null and
     * false.
     */
    fun clickOnReplenish(
        scope: CoroutineScope,
        flowId: Int,
        autoRefillEnabled: Boolean,
        isAutoRefillFlow: Boolean,
        isTopUpWallet: Boolean,
        recommendedDuration: Int? = null,
        purchaseId: String? = null,
        isTopUpFlow: Boolean = false
    )

    fun getAmountState(): StateFlow<String>

    fun getButtonState(): StateFlow<Boolean>

    fun getDescriptionFlow(): StateFlow<Boolean>

    fun getHintText(): Spannable

    fun getPaymentMethodsFlow(): StateFlow<Boolean>

    fun getPromoState(): StateFlow<Boolean>

    fun getScreenStateFlow(): StateFlow<TextFieldValue>

    fun getSelectedAmountFlow(): StateFlow<Set<WalletReplenishSumModel>>

    fun getTitleFlow(): StateFlow<List<WalletReplenishSumModel>>

    fun getWalletModel(): PriceRange?

    fun isLoading(): StateFlow<Boolean>

    /**
     * Every parameter except scope and flowId has a default, so a caller passes only the flags and
     * texts it needs. flowId itself may be null.
     */
    fun loadReplenishSum(
        scope: CoroutineScope,
        flowId: Int?,
        isPpvFlow: Boolean = false,
        isTopUpFlow: Boolean = false,
        showPromoCode: Boolean = false,
        isAutoRefillFlow: Boolean = false,
        activePromotions: WalletDailyPromotionsModel? = null,
        title: CharSequence? = null,
        subtitle: CharSequence? = null,
        cashBack: Int? = null
    )

    fun onAmountChanged(value: TextFieldValue)

    fun onBackPressed4()

    fun onCloseClicked()

    fun onPromoItemClicked(value: WalletReplenishSumModel, index: Int)

    fun setAutoRefillEnabled(checked: Boolean)

    fun updateRefillMode(scope: CoroutineScope, isAutoRefillRequest: Boolean)
}
