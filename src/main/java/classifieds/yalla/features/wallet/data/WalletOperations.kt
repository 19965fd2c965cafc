/*
 * Wallet data access that loads balances, top-up limits, preset top-up amounts and auto-refill
 * settings from APIManager, runs them on the IO dispatcher, and turns raw responses into
 * Price-based models through WalletMapper and ISOCurrencyStorage. WalletCacheStorage is the shared
 * state: getCurrentBalance, withdrawBonuses and getAllBalances write the balance; getAmountBounds
 * and getPreregisteredReplenishment fill their caches on first use and read them afterwards.
 * getCoupled bundles refill amounts, limits, auto-refill info and the business profile into one
 * CouponState. Auto-refill screens use parsePaymentMethod to read the payment result, and
 * getAutoRefill to mark that method in the view model.
 */
package classifieds.yalla.features.wallet.data

import autorefill.AutoRefillSettings
import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.wallet.auto_topup.AutoRefillStorage
import classifieds.yalla.features.wallet.auto_topup.models.AutoRefillBody
import classifieds.yalla.features.wallet.auto_topup.models.AutoRefillEntity
import classifieds.yalla.features.wallet.auto_topup.models.AutoRefillVM
import classifieds.yalla.features.wallet.auto_topup.models.PaymentItemVM
import classifieds.yalla.features.wallet.auto_topup.models.PaymentMethodVM
import classifieds.yalla.features.wallet.auto_topup.models.PaymentSystemVM
import classifieds.yalla.features.wallet.entity.AmountBounds
import classifieds.yalla.features.wallet.entity.Price
import classifieds.yalla.shared.throwError
import coupled.CouponState
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import wallet.AllBalances
import wallet.AutoRefillInfo
import wallet.PaymentResult
import wallet.SelectedPaymentMethod

class WalletOperations(
        private val countryManager: CountryManager,
        private val apiManager: APIManager,
        private val cacheStorage: WalletCacheStorage,
        private val walletMapper: WalletMapper,
        private val businessOperations: BusinessOperations,
        private val autoRefillStorage: AutoRefillStorage,
        private val coroutineDispatchers: CoroutineDispatchers,
        private val currencyStorage: ISOCurrencyStorage)
{

    /**
     * Returns null when either the amount or the ISO currency code is missing, but throws when a
     * code is present and ISOCurrencyStorage has no match. The sum is in cents, so a sum of 1500
     * becomes the Price that createFromCents builds from 1500 cents.
     */
    private fun createPrice(sum: Long?, currency: Int?): Price? {
        if (sum == null || currency == null) return null
        val currencyEntity = currencyStorage.findByIsoCode(currency) ?: throwError("Currency not found")
        return Price.createFromCents(sum, currencyEntity)
    }

    /**
     * Reads key=value pairs from the query, using the first pair with each prefix and the text
     * after its first "=". For example, "payment-system=3&item-id=7" gives
     * SelectedPaymentMethod(3, 7, status). A missing query, a missing key or a non-numeric value
     * returns null.
     */
    fun parsePaymentMethod(result: PaymentResult): SelectedPaymentMethod? {
        val parts = result.query?.split("&")
        val paymentSystemId = parts?.firstOrNull { it.startsWith("payment-system=") }?.substringAfter("=")?.toLongOrNull()
        val itemId = parts?.firstOrNull { it.startsWith("item-id=") }?.substringAfter("=")?.toLongOrNull()
        if (paymentSystemId != null && itemId != null) {
            return SelectedPaymentMethod(paymentSystemId, itemId, result.status)
        }
        return null
    }

    private fun toAutoRefillVM(
            entity: AutoRefillEntity,
            selectedMethod: SelectedPaymentMethod?
    ): AutoRefillVM {
        // These two vars are assigned inside the map lambdas below. If more than one item matches
        // a rule, the last matching item in system and item order wins.
        var chosenPaymentMethod: PaymentMethodVM? = null
        var selectedWhilePaymentMethod: PaymentMethodVM? = null

        // An item that matches selectedMethod goes only into selectedWhilePaymentMethod, because
        // of the else-if, even when the server marks it selected. Every item keeps the server's
        // own selected flag in PaymentItemVM.
        val systemsVm = entity.systems.map { system ->
            val itemsVm = system.items.map { method ->
                if (selectedMethod != null && method.id == selectedMethod.itemId
                        && system.paymentSystemId == selectedMethod.paymentSystemId
                ) {
                    selectedWhilePaymentMethod = PaymentMethodVM(
                            paymentSystemId = system.paymentSystemId,
                            slug = system.slug,
                            name = system.name,
                            imageUrl = system.imageUrl,
                            itemId = method.id,
                            title = method.title
                    )
                } else if (method.selected) {
                    chosenPaymentMethod = PaymentMethodVM(
                            paymentSystemId = system.paymentSystemId,
                            slug = system.slug,
                            name = system.name,
                            imageUrl = system.imageUrl,
                            itemId = method.id,
                            title = method.title
                    )
                }
                PaymentItemVM(
                        id = method.id,
                        title = method.title,
                        selected = method.selected
                )
            }
            PaymentSystemVM(system.paymentSystemId, system.slug, system.name, system.imageUrl, itemsVm)
        }

        return AutoRefillVM(createPrice(entity.sumTotal, entity.currency), systemsVm, chosenPaymentMethod,
                selectedWhilePaymentMethod)
    }

    /**
     * True only while the local "seen" flag is unset and the country has not disabled auto-refill.
     */
    suspend fun isAutoRefillNew() = !autoRefillStorage.isAutoRefillSeen() && !countryManager.isAutoRefillDisabled()

    suspend fun isBonusEnabled(): Boolean {
        return withContext(coroutineDispatchers.io()) {
            countryManager.isBonusEnabled()
        }
    }

    /**
     * If no balance is cached, this returns a zero Price in the country's currency, looked up by
     * name. It throws IllegalStateException when that currency cannot be resolved.
     */
    private suspend fun getCachedPrice(): Price {
        return withContext(coroutineDispatchers.io()) {
            if (!cacheStorage.hasCachedBalance()) {
                val zeroCurrency = currencyStorage.findByName(countryManager.getCurrencyName())
                        ?: throw IllegalStateException("Country has no currencies or not selected")
                Price.createFromCents(0L, zeroCurrency)
            } else {
                cacheStorage.getUserBalance()
            }
        }
    }

    suspend fun setAutoReplenish(autoRefillBody: AutoRefillBody) {
        return withContext(coroutineDispatchers.io()) {
            apiManager.setAutoRefill(autoRefillBody)

        }
    }

    /**
     * The balance returned after withdrawal is cached, so later non-forced getCurrentBalance calls
     * see it.
     */
    suspend fun withdrawBonuses(): Price {
        return withContext(coroutineDispatchers.io()) {
            walletMapper.mapBalance(apiManager.withdrawBonuses())
                    .also { cacheStorage.cacheUserBalance(it) }
        }
    }

    suspend fun disableAutoReplenish() {
        return withContext(coroutineDispatchers.io()) {
            apiManager.disableAutoRefill()
        }
    }

    /**
     * The flow is cold, so each collection repeats all four loads one after another. Any exception
     * they throw ends the flow, except for the auto-refill info load, which falls back on its own.
     */
    fun getCoupled(flowId: Int, isAutoRefillRequest: Boolean = false) = flow {
                val withdrawRefillVariants = fetchRefillOptions(flowId, isAutoRefillRequest)
                val userLimits = getAmountBounds()
                // Auto-refill details are loaded only for the normal top-up path. For auto-refill
                // requests, the info carries just the "new" flag.
                val autoRefillInfo = getAutoRefillInfo(!isAutoRefillRequest)
                val businessProfile = businessOperations.getBusinessProfile()
                emit(CouponState(withdrawRefillVariants, userLimits, autoRefillInfo, businessProfile))
            }.debounce(400)

    /**
     * Auto-refill requests always fetch fresh auto-refill amounts; other requests use the cached
     * preset amounts.
     */
    private suspend fun fetchRefillOptions(flowId: Int, isAutoRefillRequest: Boolean) =
            if (isAutoRefillRequest) getRefillSums() else getPreregisteredReplenishment(flowId)

    /**
     * Here "seen" is true whenever countryManager does not report auto-refill as disabled. It does
     * not depend on autoRefillStorage.
     */
    suspend fun getAutoRefillSettings(selected: Boolean?): AutoRefillSettings {
        val autoRefillNew = isAutoRefillNew()
        return AutoRefillSettings(
                selected = selected,
                new = autoRefillNew,
                seen = !countryManager.isAutoRefillDisabled())
    }

    suspend fun getAutoRefillInfo(shouldLoadInfo: Boolean): AutoRefillInfo {
        return withContext(coroutineDispatchers.io()) {
            val new = isAutoRefillNew()
            if (!shouldLoadInfo) {
                AutoRefillInfo(null, null, null, new)
            } else {
                // A failed request, or a createPrice failure such as an unknown currency code, is
                // turned into an empty AutoRefillInfo that still carries the "new" flag. No
                // exception reaches the caller.
                runCatching { apiManager.getAutoRefillInfo() }
                        .mapCatching {
                            AutoRefillInfo(
                                    sum = createPrice(it.sum, it.currency),
                                    paymentSystemId = it.paymentSystemId,
                                    itemId = it.itemId,
                                    new = new)
                        }.getOrDefault(AutoRefillInfo(null, null, null, new))
            }
        }
    }

    suspend fun getAutoRefill(selectedMethod: SelectedPaymentMethod? = null): AutoRefillVM {
        return withContext(coroutineDispatchers.io()) {
            return@withContext toAutoRefillVM(apiManager.getAutoRefill(), selectedMethod)
        }
    }

    /**
     *
     * @param forceFromServer if set to true server will always return actual balance. If false,
     * first call will result in network call, and subsequent calls balance will come from caches.
     */
    suspend fun getCurrentBalance(forceFromServer: Boolean = true): Price {
        return withContext(coroutineDispatchers.io()) {
            // A cached value is used only when a cached balance exists and the caller opted out of
            // forcing. Otherwise the server balance is fetched and overwrites the cache.
            if (cacheStorage.hasCachedBalance() && !forceFromServer) {
                getCachedPrice()
            } else {
                walletMapper.mapBalance(apiManager.getWalletAccountBalance())
                        .also { cacheStorage.cacheUserBalance(it) }
            }
        }
    }

    suspend fun getAllBalances(): AllBalances {
        return withContext(coroutineDispatchers.io()) {
            // Only the main balance from the combined response is cached. The other balances are
            // returned without being stored.
            return@withContext walletMapper.mapBalances(apiManager.getAllBalances())
                    .also { cacheStorage.cacheUserBalance(it.balance) }
        }
    }

    //region private methods
    private suspend fun getAmountBounds(): AmountBounds {
        // Once limits are cached they are reused on every later call, and this class provides no
        // way to refresh them.
        return withContext(coroutineDispatchers.io()) {
            if (cacheStorage.hasCachedUserLimits()) {
                cacheStorage.getUserLimits()
            } else {
                walletMapper.mapAmountBounds(apiManager.getWalletReplenishmentLimits())
                        .also { cacheStorage.cacheUserLimits(it) }
            }
        }
    }

    /**
     * This checks the cache first. On a miss it fetches, maps and caches the list for later calls.
     */
    private suspend fun getPreregisteredReplenishment(flowId: Int): List<Price> =
            withContext(coroutineDispatchers.io()) {
                // the cached amounts do not depend on flowId
                if (cacheStorage.hasCachedUserReplenishment()) {
                    return@withContext cacheStorage.getUserReplenishment()
                } else {
                    return@withContext walletMapper.mapRefillAmounts(apiManager.getWalletPredefinedReplenishmentAmounts(flowId))
                            .also { prices ->
                                cacheStorage.cacheUserReplenishment(prices)
                            }
                }
            }

    /**
     * Auto-refill amounts are never cached, so each call makes a network request.
     */
    private suspend fun getRefillSums(): List<Price> {
        return withContext(coroutineDispatchers.io()) {
            val result = apiManager.getWalletAutoRefillAmounts()
            walletMapper.mapRefillAmounts(result)
        }
    }
    //endregion

    private companion object
}
