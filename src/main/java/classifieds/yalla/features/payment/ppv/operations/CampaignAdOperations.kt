/*
 * Fetches the daily campaign totals from the API on the IO dispatcher and turns them into a wallet
 * promotions model, converting the minor-unit sum with a currency looked up by its numeric code.
 * Cancelling a campaign calls the API off the main thread, then switches to the main dispatcher to
 * post a ReloadAction on the "SELLING_CHANGED" queue.
 */
package classifieds.yalla.features.payment.ppv.operations

import dispatchers.CoroutineDispatchers
import classifieds.yalla.data.api.APIManager
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice
import classifieds.yalla.wallet.model.WalletDailyPromotionsModel
import kotlinx.coroutines.withContext
import text.bbcode.Refreshable

class CampaignAdOperations(
    private val apiManagerType: APIManagerType,
    private val apiManager: APIManager,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val currencyStorage: CurrencyCatalog,
    private val eventBus: EventBus
) : Refreshable {

    /**
     * The whole network call and mapping run on the IO dispatcher; the budget is null when the
     * response lacks a sum or currency.
     */
    override suspend fun refresh(): WalletDailyPromotionsModel = withContext(coroutineDispatchers.io()) {
        apiManager.getDailyCampaigns().run {
            WalletDailyPromotionsModel(
                adsCount = campaignsCount,
                dailyBudget = toWalletPrice(sumTotal, currency)
            )
        }
    }

    suspend fun cancelCampaign(campaignId: Long) : Unit = withContext(coroutineDispatchers.io()) {
        apiManagerType.cancelCampaign(campaignId)
        // The reload is posted only after cancelCampaign returns, so if that call throws, no
        // ReloadAction is sent.
        withContext(coroutineDispatchers.main()) {
            val queue = QueueRegistry.instance.getQueue("SELLING_CHANGED", ReloadAction::class.java, true)
            eventBus.register(queue, ReloadAction())
        }
    }

    /**
     * Returns null when either input is null; an unknown currency code throws through fail instead
     * of returning null.
     */
    private fun toWalletPrice(amountMinor: Long?, currencyNumericCode: Int?): WalletPrice? {
        if (amountMinor == null || currencyNumericCode == null)
            return null

        (currencyStorage.findByNumericCode(currencyNumericCode) ?: fail("Currency not found")).let { (numCode, code) ->
            return WalletPrice.createFromMinorUnits(amountMinor, WalletCurrency(numCode, code))
        }
    }
}
