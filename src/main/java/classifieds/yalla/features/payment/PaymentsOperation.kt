/*
 * Builds what a payment web page needs: its first page URL, a query-style parameter string and a
 * header map, all read from the injected storages and managers. getFirstPageUrl picks a host by
 * environment, resolves it through the country manager, then chooses one of three paths by which
 * optional argument is set. loadWebPayment and makeHeaders report mostly the same user, locale,
 * country, experiment and authorization values, one as ampersand-joined pairs and one as a map,
 * and each makes its own request id. No state is kept between calls beyond the injected
 * collaborators.
 */
package classifieds.yalla.features.payment

import classifieds.yalla.data.api.interceptors.FingerprintInteractor
import classifieds.yalla.data.api.interceptors.NightModeInteractor
import classifieds.yalla.data.api.interceptors.UserAgentProvider
import classifieds.yalla.data.factory.AnalyticsInternalEventFactory
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.web.PaymentArguments
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.shared.data.network.ApiEndpoints
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.utils.HashUtils
import dispatchers.CoroutineDispatchers
import experiments.ExperimentsResolver
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl

class PaymentsOperation(
    private val countryManager: CountryManager,
    private val urlManager: ApiEndpoints,
    private val userStorage: UserStorage,
    private val localeStorage: LocaleStorage,
    private val experimentsResolver: ExperimentsResolver,
    private val internalEventFactory: AnalyticsInternalEventFactory,
    private val userAgentInteractor: UserAgentProvider,
    private val fingerprintInteractor: FingerprintInteractor,
    private val nightModeInteractor: NightModeInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * loadRecent is consulted only when getUserHash returns null; if both are null the result is
     * null, which loadWebPayment appends as the text "null" and makeHeaders stores as a null map
     * value.
     */
    private suspend fun getUserHashHeader(): String? {
        return userStorage.getUserHash() ?: userStorage.loadRecent()
    }

    suspend fun getFirstPageUrl(arguments: PaymentArguments): String {
        // Production is checked before stage, and any other environment falls through to the
        // develop host; the chosen name then goes through currentDomainSuspend, whose result
        // becomes the host.
        val url =
                if (urlManager.isProductionEnvironment()) "shop.example" else if (urlManager.isStageEnvironment()) "bshop.example" else "develop.bshop.example"
        val baseUrlBuilder = HttpUrl.Builder().scheme("https").host(countryManager.currentDomainSuspend(url))

        // autoRefillSelect takes priority over abandonedOrderInfo: when it is set the method
        // returns early with a URL that has no language segment, only the two callback URLs as
        // query parameters, added as already-encoded values.
        arguments.autoRefillSelect?.let {
            return baseUrlBuilder
                .addPathSegment("payment")
                .addPathSegment("auto-replenish-select")
                .addEncodedQueryParameter("call_back_url", arguments.callBackUrl)
                .addEncodedQueryParameter("call_back_url_alternative",
                    arguments.callBackUrlAlternative)
                .build()
                .toString()
        }

        return (arguments.abandonedOrderInfo?.let {
            baseUrlBuilder.addPathSegment(localeStorage.getLanguageCodeSuspend())
                    .addPathSegment("payment-mobile-v2")
                    .addPathSegment("after-push")
                    .addPathSegment("${it.orderId}")
        } ?: baseUrlBuilder.addPathSegment(localeStorage.getLanguageCodeSuspend())
                .addPathSegment("payment-mobile-v2")
                .addPathSegment("select")).build().toString()
    }

    /**
     * Returns a fixed URL with no user or country data; only the builder calls run on the io
     * dispatcher.
     */
    suspend fun getGovIdentityPageUrl(): String {
        return withContext(coroutineDispatchers.io()) {
            HttpUrl
                .Builder()
                .scheme("https")
                .host("shop-ua.example")
                .addPathSegment("identity")
                .addPathSegment("diia")
                .addEncodedQueryParameter("call_back_url", "https://shop-back.example/")
                .addEncodedQueryParameter("call_back_url_alternative", "https://shop-back2.example/")
                .build()
                .toString()
        }
    }

    /**
     * Returns name=value pairs joined by '&', with the first pair written without a leading '&'
     * and every value appended as is, without URL encoding, so a null value becomes the text
     * "null".
     */
    suspend fun loadWebPayment(arguments: PaymentArguments): String {
        val builder = StringBuilder()
        builder.append("call_back_url=")
            .append(arguments.callBackUrl)
        builder.append("&call_back_url_alternative=")
            .append(arguments.callBackUrlAlternative)
        arguments.flowId?.let {
            builder.append("&flow_id=")
                .append(it)
        }
        // The id is "android_" plus the md5 hex of the current time in milliseconds, so two calls
        // in the same millisecond produce the same id.
        val requestId = "android_" + HashUtils.md5Hex(System.currentTimeMillis())
        val app_version = "20191"
        builder.append("&App_version=").append(app_version)
        val userId = userStorage.loadFeatured()
        builder.append("&UserId=").append(userId)
        val languageCode = localeStorage.getServerLanguageCode()
        builder.append("&Language=").append(languageCode)
        val countryId = countryManager.getCountryId()
        builder.append("&Country-Id=").append(countryId)
        builder.append("&Device=").append("android")
        builder.append("&Request-Id=").append(requestId)
        val experiment = experimentsResolver.getExperiments().userKey
        builder.append("&Experiment=").append(experiment)
        val user = userStorage.getUserSuspend()
        // With no stored user the value becomes "Bearer null".
        builder.append("&Authorization=").append("Bearer ${user?.token}")
        builder.append("&internet_connection=").append(internalEventFactory.connection)
        val userHash = getUserHashHeader()
        builder.append("&user_hash=").append(userHash)
        val abandonedOrderInfo = arguments.abandonedOrderInfo
        val ppvPaymentInfo = arguments.ppvPaymentInfo
        // Only one payload branch is written: abandonedOrderInfo wins over ppvPaymentInfo, and
        // items, wallet and loyalty data are sent only when both are null.
        if (abandonedOrderInfo != null) {
            builder.append("&purchase_id=").append(abandonedOrderInfo.orderId)
        } else if (ppvPaymentInfo != null) {
            builder.append("&price_id=").append(ppvPaymentInfo.priceId)
            builder.append("&duration_id=").append(ppvPaymentInfo.durationId)
            builder.append("&ad_id=").append(ppvPaymentInfo.adId)
        } else {
            // Feature entries use fixed slots, 0 for the free ads limit and 1 for the wallet
            // balance, so an item with only a wallet balance has slot 1 and no slot 0; for the
            // second item with both set the keys are features[1][0] and features[1][1]. Both
            // values are converted with toLong before appending.
            arguments.items.forEachIndexed { index, payByAdsFeature ->
                builder.append("&items[$index][object_id]=").append(payByAdsFeature.objectId)
                builder.append("&items[$index][type_object]=").append(payByAdsFeature.typeObject)
                builder.append("&items[$index][package_id]=").append(payByAdsFeature.packageId)
                builder.append("&items[$index][qnt]=").append(payByAdsFeature.qnt)
                payByAdsFeature.dynamicFreeAdsLimit?.let {
                    builder.append("&features[$index][0][name]=dynamic_free_ads_limit")
                    builder.append("&features[$index][0][value]=").append(it.toLong())
                }
                payByAdsFeature.dynamicWalletBalance?.let {
                    builder.append("&features[$index][1][name]=dynamic_wallet_balance")
                    builder.append("&features[$index][1][value]=").append(it.toLong())
                }
            }
            arguments.walletInfo?.let {
                // In the sell-ads flow sum and currency are left out, while type_id, deferred
                // purchase id and auto replenish are still sent.
                if (!it.isSellAdsFlow) {
                    builder.append("&sum=").append(it.sum)
                    builder.append("&currency=").append(it.currencyISO)
                }
                it.type_id?.let {
                    builder.append("&type_id=").append(it.toInt())
                }
                it.purchaseId?.let {
                    builder.append("&deferred_purchase_id=").append(it)
                }
                if (it.isEnableAutoRefill) {
                    builder.append("&auto_replenish=").append("1")
                }
                // loyaltyInfo is read only inside the walletInfo block, so it is never sent when
                // walletInfo is null.
                arguments.loyaltyInfo?.let {
                    builder.append("&category_id=").append(it.categoryId)
                    builder.append("&level=").append(it.level)
                }
            }
        }
        return builder.toString()
    }

    /**
     * The LinkedHashMap keeps headers in insertion order. Unlike loadWebPayment, the Experiment
     * header is left out when its value is null rather than sent as "null".
     */
    suspend fun makeHeaders(): Map<String, String?> {
        return withContext(coroutineDispatchers.io()) {
            val headers: MutableMap<String, String?> =
                LinkedHashMap<String, String?>()
            val requestId = "android_" + HashUtils.md5Hex(System.currentTimeMillis())
            val app_version = "20191"
            headers["App_version"] = app_version
            val userId = userStorage.loadFeatured()
            headers["UserId"] = userId.toString()
            val userHash = getUserHashHeader()
            headers["User-Hash"] = userHash
            val languageCode = localeStorage.getServerLanguageCode()
            headers["Language"] = languageCode
            val countryId = countryManager.getCountryId()
            headers["Country-Id"] = countryId.toString()
            headers["Device"] = "android"
            headers["Request-Id"] = requestId
            val experiment = experimentsResolver.getExperiments().userKey
            if (experiment != null) {
                headers["Experiment"] = experiment
            }
            val user = userStorage.getUserSuspend()
            headers["Authorization"] = "Bearer ${user?.token}"
            headers
        }
    }
}
