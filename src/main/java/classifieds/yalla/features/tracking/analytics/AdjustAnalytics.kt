/*
 * Sends app activity to the Adjust SDK as events. Each public method builds one AdjustEvent with a
 * fixed token and adds partner parameters: country and language codes, plus content, price or type
 * details where the method takes them. It then appends user details through addUserInfo, calls
 * Adjust.trackEvent and writes a debug log line. The country and language codes are read before
 * runCatching, so a failure while reading them reaches the caller. A failure while building or
 * sending the event is caught and only logged. trackPurchase is the one fan-out: after its own
 * event it may call trackPurchasePL and trackPaidPurchase. The class holds only its three
 * constructor dependencies and keeps no state between calls.
 */
package classifieds.yalla.features.tracking.analytics

import app.ads.AdPostingApi
import common.SearchTracker
import app.logging.AppLogger
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.features.cart.models.AdjustDataForCartEvent
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.shared.data.storage.LocaleStorage
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import text.bbcode.AsyncFormatter

/**
 * Implements AsyncFormatter, AdPostingApi and SearchTracker, so callers of those interfaces reach
 * Adjust through the overridden methods. trackContact, trackPurchase and the other public members
 * outside the interfaces must be called on this class directly.
 */
class AdjustAnalytics(private val countryManager: CountryManager,
                      private val localeStorage: LocaleStorage,
                      private val userStorage: UserStorage) :
        AsyncFormatter, AdPostingApi, SearchTracker {

    companion object

    // Attaches the user hash and, when a user is present, the user id as partner parameters
    private suspend fun AdjustEvent.addUserInfo() {
        // user_hash is added even when no user is stored. user_id appears only when getUserSuspend
        // returns a user whose id is not null.
        addPartnerParameter("user_hash", userStorage.getUserHash())
        userStorage.getUserSuspend()?.id?.toString()?.let { addPartnerParameter("user_id", it) }
    }

    /**
     * Sends the paid-purchase event, called only from trackPurchase when the cart data reports
     * paid items. The caller passes the cart's itemsPrice as value, so the event branch reports
     * that amount rather than totalPrice. Country and language are read outside runCatching, so a
     * failure there is caught and logged by trackPurchase's own handler under its token.
     */
    private suspend fun trackPaidPurchase(contentName: String, value: Double?, currency: String?, event: AdjustDataForCartEvent?) {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        runCatching {
            val adjustEvent = AdjustEvent("l2urih")
            adjustEvent.addPartnerParameter("country_id", countryId)
            adjustEvent.addPartnerParameter("language_id", languageId)
            // Cart data takes priority over contentName. When event is present, contentName and
            // the currency parameter are ignored, and the currency comes from event.currency.
            if(event != null) {
                // A null value is treated as zero. The value parameter is truncated to whole
                // units, so 12.9 is sent as "12".
                val finalValue = value?: 0.0
                // setRevenue gets event.currency only for a positive amount. With zero revenue it
                // receives the literal text "null".
                val finalCurrency = if(finalValue > 0.0) event.currency.toString() else "null"
                adjustEvent.addPartnerParameter("content_ids", event.contentIds)
                adjustEvent.addPartnerParameter("content_category", event.category)
                adjustEvent.addPartnerParameter("content_name", event.name)
                adjustEvent.addPartnerParameter("value", finalValue.toLong().toString())
                // The currency check uses the unrounded amount. For 0.5 the value parameter reads
                // "0", but currency is still added because 0.5 > 0.0.
                if(finalValue > 0.0) adjustEvent.addPartnerParameter("currency", event.currency.toString())
                adjustEvent.setRevenue(finalValue, finalCurrency)
            }
            else if(contentName.isNotEmpty()){
                val finalValue = value?: 0.0
                val finalCurrency = currency
                adjustEvent.addPartnerParameter("content_name", contentName)
                adjustEvent.addPartnerParameter("value", finalValue.toLong().toString())
                if(finalValue > 0.0) adjustEvent.addPartnerParameter("currency", currency)
                adjustEvent.setRevenue(finalValue, finalCurrency)
            }
            // User parameters are added last, after all content parameters, and right before
            // sending.
            adjustEvent.addUserInfo()
            Adjust.trackEvent(adjustEvent)
            AppLogger.logDebug("Track Adjust event => l2urih")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => l2urih") }
    }


    /**
     * Sends the purchase event used for the Polish country and language pairing, called only from
     * trackPurchase. Unlike its siblings it adds no country_id or language_id. In the cart branch
     * it uses event.totalPrice, not the value argument.
     */
    private suspend fun trackPurchasePL(
            contentName: String,
            value: Double?,
            currency: String?,
            event: AdjustDataForCartEvent?
    ) {
        runCatching {
            val adjustEvent = AdjustEvent("s2ksis")
            if(event != null) {
                // A null totalPrice counts as zero, which also leaves out the currency parameter
                // and sends "null" as the revenue currency.
                val finalValue = event.totalPrice ?: 0.0
                val finalCurrency = if (finalValue > 0.0) event.currency.toString() else "null"
                adjustEvent.addPartnerParameter("content_ids", event.contentIds)
                adjustEvent.addPartnerParameter("content_category", event.category)
                adjustEvent.addPartnerParameter("content_name", event.name)
                adjustEvent.addPartnerParameter("value", finalValue.toLong().toString())
                if (finalValue > 0.0) adjustEvent.addPartnerParameter(
                    "currency",
                    event.currency.toString()
                )
                adjustEvent.setRevenue(finalValue, finalCurrency)
            }
            else if(contentName.isNotEmpty()){
                // This is the same fallback as trackPurchase: the caller's value and currency are
                // used only when there is no cart data and contentName is not empty.
                val finalValue = value ?: 0.0
                val finalCurrency = currency
                adjustEvent.addPartnerParameter("content_name", contentName)
                adjustEvent.addPartnerParameter("value", finalValue.toLong().toString())
                if (finalValue > 0.0) adjustEvent.addPartnerParameter(
                    "currency",
                    currency
                )
                adjustEvent.setRevenue(finalValue, finalCurrency)
            }
            adjustEvent.addUserInfo()
            Adjust.trackEvent(adjustEvent)
            AppLogger.logDebug("Track Adjust event => s2ksis")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => s2ksis") }
    }

    /**
     * Reports a search keyword as search_string, which is sent as given, with country, language
     * and user details. Implements SearchTracker.
     */
    override suspend fun trackSearch(keyword: String) {
        val languageId = localeStorage.getLanguageCodeSuspend()
        val countryId = countryManager.getCountryCodeSuspend()
        runCatching {
            val event = AdjustEvent("ta5i7e")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("search_string", keyword)
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => ta5i7e")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => ta5i7e") }
    }

    /**
     * Price is whole units as a Long. A null price becomes 0, which sends value "0" and leaves out
     * currency. A price of 250 with currency "USD" sends value "250" and currency "USD".
     */
    override suspend fun searchAds(
        bannerId: String,
        categoryId: CategoryIdModel,
        bannerName: String,
        price: Long?,
        currency: String?
    ) {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        val finalPrice = price ?: 0
        runCatching {
            val event = AdjustEvent("fmw2pu")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("content_ids", bannerId)
            // The category is sent as the string form of categoryId.id.
            event.addPartnerParameter("content_category", categoryId.id.toString())
            event.addPartnerParameter("content_name", bannerName)
            event.addPartnerParameter("value", finalPrice.toString())
            // currency.toString() turns a null currency into the text "null" whenever the price is
            // positive.
            if (finalPrice > 0) event.addPartnerParameter("currency", currency.toString())
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => fmw2pu")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => fmw2pu") }
    }

    /**
     * Sends an event carrying only country, language and user parameters.
     */
    override suspend fun loadCategories() {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        runCatching {
            val event = AdjustEvent("ster9n")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => ster9n")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => ster9n") }
    }

    /**
     * Adds the selected category to the same base parameters as loadCategories.
     */
    override suspend fun loadCategoryFields(categoryId: CategoryIdModel) {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        runCatching {
            val event = AdjustEvent("164ivl")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("content_category", categoryId.id.toString())
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => 164ivl")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => 164ivl") }
    }

    /**
     * This builds the same parameter set as searchAds, but under a different event token.
     */
    override suspend fun postAd(
        bannerId: String,
        categoryId: CategoryIdModel,
        bannerName: String,
        price: Long?,
        currency: String?
    ) {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        val finalPrice = price ?: 0
        runCatching {
            val event = AdjustEvent("d7vpqx")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("content_ids", bannerId)
            event.addPartnerParameter("content_category", categoryId.id.toString())
            event.addPartnerParameter("content_name", bannerName)
            event.addPartnerParameter("value", finalPrice.toString())
            if (finalPrice > 0) event.addPartnerParameter("currency", currency.toString())
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => d7vpqx")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => d7vpqx") }
    }

    /**
     * The amount is truncated for the value parameter, but the currency check uses the raw double.
     * For 0.99 the event sends value "0" together with the currency. For 0.0 or a negative amount,
     * currency is left out.
     */
    override suspend fun format(value: Double, currency: String) {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        runCatching {
            val event = AdjustEvent("qct03f")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("value", value.toLong().toString())
            if (value > 0.0) event.addPartnerParameter("currency", currency)
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => qct03f")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => qct03f") }
    }

    /**
     * Reports an edited ad. Besides the searchAds parameters, it adds ad_type, which compares the
     * old price with the new one.
     */
    override suspend fun updateAd(
        bannerId: String,
        categoryId: CategoryIdModel,
        bannerName: String,
        price: Long?,
        oldPrice: Long?,
        currency: String?
    ) {
        val languageId = localeStorage.getLanguageCodeSuspend()
        val countryId = countryManager.getCountryCodeSuspend()
        val finalPrice = price ?: 0
        // ad_type is "yes" only when oldPrice is known and greater than the new price. A new price
        // of 300 with an old price of 500 gives "yes". A null new price counts as 0, so any
        // positive oldPrice also gives "yes". Equal prices or a null oldPrice give "no".
        val finalAd = if (oldPrice != null && oldPrice > finalPrice) "yes" else "no"
        runCatching {
            val event = AdjustEvent("9ti8xq")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("content_ids", bannerId)
            event.addPartnerParameter("content_category", categoryId.id.toString())
            event.addPartnerParameter("content_name", bannerName)
            event.addPartnerParameter("value", finalPrice.toString())
            if (finalPrice > 0) event.addPartnerParameter("currency", currency.toString())
            event.addPartnerParameter("language_id", languageId)
            event.addPartnerParameter("ad_type", finalAd)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => 9ti8xq")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => 9ti8xq") }
    }

    /**
     * Reports contact with an ad's owner. isCall selects the type parameter: "call" when true,
     * "send_message" otherwise.
     */
    suspend fun trackContact(
        advertisementId: String,
        categoryId: Long,
        advertisementName: String,
        advertisementPrice: Double?,
        currencyCode: String?,
        isCall: Boolean
    ) {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        // The price is truncated before the positive check, so 0.9 becomes 0 and the currency is
        // left out. A null price also becomes 0.
        val price = advertisementPrice?.toLong() ?: 0L
        runCatching {
            val type = if (isCall) "call" else "send_message"
            val event = AdjustEvent("dqt6a4")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("content_ids", advertisementId)
            event.addPartnerParameter("content_category", categoryId.toString())
            event.addPartnerParameter("content_name", advertisementName)
            event.addPartnerParameter("value", price.toString())
            if (price > 0) event.addPartnerParameter("currency", currencyCode.toString())
            event.addPartnerParameter("type", type)
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => dqt6a4")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => dqt6a4") }
    }

    /**
     * Sends a bare event with country, language and user parameters only.
     */
    suspend fun trackCreateAd() {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        runCatching {
            val event = AdjustEvent("aoix8z")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => aoix8z")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => aoix8z") }
    }

    /**
     * Sends a bare event with country, language and user parameters only.
     */
    suspend fun trackDonate() {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        runCatching {
            val event = AdjustEvent("uctl97")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => uctl97")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => uctl97") }
    }

    /**
     * This follows trackContact, but with a string category and an extra total_number parameter
     * taken from totalNumber as given.
     */
    suspend fun trackInitiateCheckout(
        advertisementId: String,
        categoryId: String,
        advertisementName: String,
        advertisementPrice: Double?,
        currencyCode: String?,
        totalNumber: Int
    ) {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        // A fractional price such as 19.99 is sent as "19". The currency is included only when
        // this truncated value is above zero.
        val price = advertisementPrice?.toLong() ?: 0L
        runCatching {
            val event = AdjustEvent("tzdkqb")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("content_ids", advertisementId)
            event.addPartnerParameter("content_category", categoryId)
            event.addPartnerParameter("content_name", advertisementName)
            event.addPartnerParameter("value", price.toString())
            event.addPartnerParameter("total_number", totalNumber.toString())
            if (price > 0) event.addPartnerParameter("currency", currencyCode.toString())
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => tzdkqb")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => tzdkqb") }
    }

    /**
     * isFree decides status: "success" when true, "error" when false. Price and currency follow
     * the same truncate-then-check rule as trackInitiateCheckout.
     */
    suspend fun trackInitiateCheckoutFree(
        advertisementId: String,
        categoryId: String,
        advertisementName: String,
        advertisementPrice: Double?,
        currencyCode: String?,
        isFree: Boolean
    ) {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        val status = if (isFree) "success" else "error"
        val price = advertisementPrice?.toLong() ?: 0
        runCatching {
            val event = AdjustEvent("t686oy")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("content_ids", advertisementId)
            event.addPartnerParameter("content_category", categoryId)
            event.addPartnerParameter("content_name", advertisementName)
            event.addPartnerParameter("value", price.toString())
            if (price > 0) event.addPartnerParameter("currency", currencyCode.toString())
            event.addPartnerParameter("status", status)
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => t686oy")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => t686oy") }
    }

    /**
     * Sends a bare event with country, language and user parameters only.
     */
    suspend fun trackLead() {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        runCatching {
            val event = AdjustEvent("kctf0d")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => kctf0d")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => kctf0d") }
    }

    /**
     * Sends a bare event with country, language and user parameters only.
     */
    suspend fun trackPaidPpv() {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        runCatching {
            val event = AdjustEvent("t6fzcb")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => t6fzcb")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => t6fzcb") }
    }

    /**
     * Sends the main purchase event, then optionally two follow-up events. Callers may pass cart
     * data in event, or contentName with value and currency; all arguments have defaults. With
     * cart data, the amount is event.totalPrice and the value argument is ignored.
     */
    suspend fun trackPurchase(
        contentName: String = "",
        value: Double? = null,
        currency: String? = null,
        event: AdjustDataForCartEvent? = null
    ) {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        runCatching {
            val adjustEvent = AdjustEvent("vd10ez")
            adjustEvent.addPartnerParameter("country_id", countryId)
            adjustEvent.addPartnerParameter("language_id", languageId)
            // This cart branch matches trackPurchasePL: totalPrice drives value, currency and
            // revenue.
            if(event != null) {
                val finalValue = event.totalPrice ?: 0.0
                val finalCurrency = if(finalValue > 0.0) event.currency.toString() else "null"
                adjustEvent.addPartnerParameter("content_ids", event.contentIds)
                adjustEvent.addPartnerParameter("content_category", event.category)
                adjustEvent.addPartnerParameter("content_name", event.name)
                adjustEvent.addPartnerParameter("value", finalValue.toLong().toString())
                if(finalValue > 0.0) adjustEvent.addPartnerParameter("currency", event.currency.toString())
                adjustEvent.setRevenue(finalValue, finalCurrency)
            }
            else if(contentName.isNotEmpty()){
                val finalValue = value?: 0.0
                val finalCurrency = currency
                adjustEvent.addPartnerParameter("content_name", contentName)
                adjustEvent.addPartnerParameter("value", finalValue.toLong().toString())
                if(finalValue > 0.0) adjustEvent.addPartnerParameter("currency", currency)
                adjustEvent.setRevenue(finalValue, finalCurrency)
            }
            adjustEvent.addUserInfo()
            // The follow-up events are sent only after this event is tracked. If building or
            // sending this event throws, runCatching skips both follow-ups.
            Adjust.trackEvent(adjustEvent)
            AppLogger.logDebug("Track Adjust event => vd10ez")
            // Polish country with Polish language also reports the PL purchase event
            if (countryManager.isPolandCountry() && localeStorage.isPolandLanguageCurrent())
                trackPurchasePL(contentName, value, currency, event)

            // The paid-purchase event needs cart data with paidItems set. It reports itemsPrice as
            // the amount, while this event reports totalPrice. The currency argument is passed
            // along, but the cart branch there ignores it.
            if(event != null && event.paidItems){
                // trackPaidPurchase has its own runCatching, so a failure inside it is logged
                // under its own token. Only its country and language reads can fail into this
                // handler.
                trackPaidPurchase(contentName, event.itemsPrice, currency, event)
            }
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => vd10ez") }
    }

    /**
     * Reports a free cart checkout with id, category and name. No value, currency or revenue is
     * set.
     */
    suspend fun trackPurchaseFree(
        cartId: String,
        cartCategory: String,
        cartName: String
    ) {
        val countryId = countryManager.getCountryCodeSuspend()
        val languageId = localeStorage.getLanguageCodeSuspend()
        runCatching {
            val event = AdjustEvent("c8u1t5")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("content_ids", cartId)
            event.addPartnerParameter("content_category", cartCategory)
            event.addPartnerParameter("content_name", cartName)
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => c8u1t5")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => c8u1t5") }
    }

    /**
     * isSocial picks the type parameter: "social" when true, "email_phone" otherwise.
     */
    suspend fun trackRegistration(isSocial: Boolean) {
        val languageId = localeStorage.getLanguageCodeSuspend()
        val countryId = countryManager.getCountryCodeSuspend()
        runCatching {
            val type = if (isSocial) "social" else "email_phone"
            val event = AdjustEvent("e2e4oi")
            event.addPartnerParameter("country_id", countryId)
            event.addPartnerParameter("type", type)
            event.addPartnerParameter("language_id", languageId)
            event.addUserInfo()
            Adjust.trackEvent(event)
            AppLogger.logDebug("Track Adjust event => e2e4oi")
        }.onFailure { AppLogger.logFormatted("Error Track Adjust event => e2e4oi") }
    }
}
