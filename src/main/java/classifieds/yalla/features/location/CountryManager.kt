/*
 * Keeps the user's chosen country and answers per-country questions from a cached list of Country
 * records. The chosen code lives in CountryRepository, while retrieveLocalCountries loads the full
 * list once from CountriesProtoDataStore into the countries field. currentCountrySuspend, or its
 * blocking twin currentCountry, matches the stored code against that list and caches the result in
 * the country field. Most feature checks read that cached Country and fall back to false, -1, an
 * empty string or a default value when nothing matches. The blocking getters wrap suspend calls in
 * runBlocking, so they hold the calling thread until the store reads finish.
 */
package classifieds.yalla.features.location

import business.BusinessProfileChecker
import callingcode.CallingCodeProvider
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.settings.location.country.CountryVM
import classifieds.yalla.model3.Country
import classifieds.yalla.model3.SocialLogin
import classifieds.yalla.shared.utils.TimeProvider
import com.google.android.gms.maps.model.LatLng
import countrycode.CountryCodeProvider
import countryid.CountryIdProvider
import dispatchers.CoroutineDispatchers
import domain.DomainProvider
import freedom.FreedomCountryChecker
import geo.LocationSource
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import lookup.CountryLookup
import loyalty.LoyaltyCountryManagerProvider
import market.MarketChecker
import payment.PaymentCountryChecker
import app.factory.store.PhoneCodeLookup
import app.ads.AdsLoader
import text.bbcode.Syncable
import country.CountryManager2
import businessprofile.BusinessProfilesFetcher
import app.user.query.ProfileScreenSource

class CountryManager(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val countriesProtoDataStore: CountriesProtoDataStore,
    private val countryStorage: CountryRepository,
    private val codeOperations: PhoneCodeLookup
) : MarketChecker, DomainProvider, LocationSource, PaymentCountryChecker, LoyaltyCountryManagerProvider,
    BusinessProfileChecker, CallingCodeProvider, CountryCodeProvider, FreedomCountryChecker, CountryIdProvider,
    CountryLookup, AdsLoader, Syncable, CountryManager2, BusinessProfilesFetcher, ProfileScreenSource {

    /**
     * The cached current Country. Once it is non-null it is returned without rereading the stored
     * code, and only setCurrentCountry replaces it.
     */
    private var country: Country? = null
    /**
     * Empty means not loaded yet, so retrieveLocalCountries reads the data store again on every
     * call for as long as the stored list stays empty.
     */
    private var countries: List<Country> = ArrayList()

    /**
     * The match ignores case, so "PL" also counts. An unset code reads as "" and gives false.
     */
    fun isPolandCurrent(): Boolean = "pl".equals(countryCode, ignoreCase = true)

    // The country list carries no follow-up text for after a call, so no market suggests one.
    fun shouldSuggestMessageAfterCall(): Boolean = false

    /**
     * Always empty, in step with shouldSuggestMessageAfterCall returning false.
     */
    fun getCallFollowUpMessage(): String = ""

    // Before a call the buyer is asked to name the site to the seller; that needs a known country.
    fun needsCountryCode(): Boolean = currentCountry != null

    // The country's site, which the seller knows the app by.
    fun getDefaultCountry(): String = getDomain()

    /**
     * Reads the repository on each call instead of the cached Country.
     */
    override suspend fun isPolandCurrentSuspend(): Boolean = "pl".equals(countryCodeSuspend(), ignoreCase = true)

    /**
     * Blocks the calling thread until the repository read returns, and gives "" when no code is
     * stored.
     */
    val countryCode: String
        get() = runBlocking { countryCodeSuspend() }

    /**
     * A null from the repository becomes "", so no check below ever sees null.
     */
    override suspend fun countryCodeSuspend(): String = countryStorage.getCountry() ?: ""

    suspend fun getCountryCodeSuspend(): String = countryCodeSuspend()

    override suspend fun getCountryCode(): String = countryCodeSuspend()

    suspend fun isPolandCountry(): Boolean = isPolandCurrentSuspend()

    private suspend fun saveCountryCode(code: String) {
        countryStorage.setCountry(code)
    }

    /**
     * The field is set before the code is persisted, so reads through this object see the new
     * country even while the save is still running.
     */
    private suspend fun setCurrentCountry(country: Country) {
        this.country = country
        saveCountryCode(country.countryCode)
    }

    suspend fun isGreeceCurrent(): Boolean = "gr".equals(countryCodeSuspend(), ignoreCase = true)

    /**
     * Marks as selected each entry whose code equals the stored code, ignoring case. For example,
     * with "ua" stored and codes ["pl", "ua"], this yields false, then true. The match here is on
     * code, while the other lookups here match on countryCode.
     */
    suspend fun getCountries(): List<CountryVM> {
        val code = countryCodeSuspend()
        return retrieveLocalCountries().map {
            CountryVM(it.code, it.domain, it.code.equals(code, ignoreCase = true), it.languages, null)
        }
    }

    /**
     * Loads and caches the country if needed, and gives "" when no entry matches.
     */
    suspend fun currentCountryName(): String {
        return currentCountrySuspend()?.name ?: ""
    }

    /**
     * Reads only the field and never loads, so before any lookup has run it gives an empty list.
     */
    private fun currentCountryTitles(): List<String> = country?.currencies ?: ArrayList()

    /**
     * Gives the first entry of the current country's currencies, or null when that list is empty
     * or no country is cached.
     */
    override fun getTitle(): String? {
        return currentCountryTitles().firstOrNull()
    }

    suspend fun isUkraineCurrent(): Boolean = "ua".equals(countryCodeSuspend(), ignoreCase = true)

    suspend fun isFreedomAvailable(): Boolean = currentCountrySuspend()?.isFreedomEnabled ?: false

    /**
     * Gives the country's phoneExample through the blocking getter, or "" when there is none.
     */
    fun getCurrentCountryAlias(): String {
        return currentCountry?.phoneExample ?: ""
    }

    /**
     * A stored code alone is not enough: it must also match an entry in the loaded list.
     */
    suspend fun isCountryChosen(): Boolean {
        return currentCountrySuspend() != null
    }

    override suspend fun isSerbiaCurrentSuspend(): Boolean = "rs".equals(countryCodeSuspend(), ignoreCase = true)

    override suspend fun isSerbia(): Boolean = isSerbiaCurrentSuspend()

    override suspend fun isKyrgyzstanCurrentSuspend(): Boolean = "kg".equals(countryCodeSuspend(), ignoreCase = true)

    /**
     * Matches the code passed in, not the stored one. For example, "KG" finds an entry with
     * countryCode "kg", and a code with no entry gives -1.
     */
    suspend fun getCurrentCountryId(countryCode: String): Int =
        retrieveLocalCountries().firstOrNull { it.countryCode.equals(countryCode, ignoreCase = true) }?.id ?: -1

    /**
     * A null result is not cached, so later calls retry the lookup, for example after save fills
     * the list.
     */
    suspend fun currentCountrySuspend(): Country? {
        if (country != null) return country
        country = retrieveLocalCountries().firstOrNull { it.countryCode.equals(countryCodeSuspend(), ignoreCase = true) }
        return country
    }

    // Blocking counterpart of currentCountrySuspend.
    val currentCountry: Country?
        get() = runBlocking {
            if (country != null) return@runBlocking country
            // Same lookup as currentCountrySuspend, run inside runBlocking.
            country = retrieveLocalCountries().firstOrNull { it.countryCode.equals(countryCodeSuspend(), ignoreCase = true) }
            country
        }

    /**
     * Falls back to LatLng(0.0, 0.0) when no country matches.
     */
    suspend fun currentCountryLatLngSuspend(): LatLng = currentCountrySuspend()?.latLng ?: LatLng(0.0, 0.0)

    /**
     * Persists the list with the current time, then replaces the in-memory list. The cached
     * country field is left as it was.
     */
    suspend fun save(countries: List<Country>) {
        countriesProtoDataStore.saveCountries(CountriesData(countries, TimeProvider.currentTimeMillis()))
        this.countries = countries
    }

    suspend fun setCountry(countryCode: String): Country {
        // first throws NoSuchElementException when the code has no entry; setCountryIfAvailable is
        // the form that does not throw. When the code equals the stored one, nothing is saved and
        // the country field is not touched.
        val country = retrieveLocalCountries().first { it.countryCode.equals(countryCode, ignoreCase = true) }
        if (country.countryCode.equals(countryCodeSuspend(), ignoreCase = true)) {
            return country
        } else {
            this.setCurrentCountry(country)
            return country
        }
    }

    /**
     * Runs on the io dispatcher and reports whether the code was found. An unknown code changes
     * nothing.
     */
    suspend fun setCountryIfAvailable(countryCode: String): Boolean = withContext(coroutineDispatchers.io) {
        val found = retrieveLocalCountries().firstOrNull { it.countryCode.equals(countryCode, ignoreCase = true) }
        if (found != null) {
            setCurrentCountry(found)
        }
        found != null
    }

    /**
     * Runs on the io dispatcher. The list comes from the categories of the stored data.
     */
    suspend fun retrieveLocalCountries(): List<Country> = withContext(coroutineDispatchers.io) {
        if (countries.isNotEmpty()) return@withContext countries
        countries = countriesProtoDataStore.getCountries().categories
        return@withContext countries
    }

    override suspend fun isAzerbaijaniCurrentSuspend(): Boolean = "az".equals(countryCodeSuspend(), ignoreCase = true)

    /**
     * Blocking form of isAzerbaijaniCurrentSuspend.
     */
    fun isAzerbaijan(): Boolean = "az".equals(countryCode, ignoreCase = true)

    fun isPoland(): Boolean = isPolandCurrent()

    suspend fun resolveCurrentCountry(): Country? = currentCountrySuspend()

    override suspend fun getCountry(): Country? = currentCountrySuspend()

    // No country data turns the safety dialog off; the feature flag and the stored choice decide.
    suspend fun shouldSkipSellAndBuySafely(): Boolean = false

    fun loadCurrentCountry(): Country? = currentCountry

    /**
     * Gives -1 when no country matches, the same sentinel getCurrentCountryId uses.
     */
    fun getCountryId(): Int = currentCountry?.id ?: -1

    fun getCurrentCountryLatLng(): LatLng = currentCountry?.latLng ?: LatLng(0.0, 0.0)

    // The Polish UTP rules (delivery, ad page blocks) apply to the current country.
    fun isCurrentCountryAllowed(): Boolean = isPolandCurrent()

    suspend fun isUtpCountry(): Boolean = isPolandCurrentSuspend()

    suspend fun isCartSupported(): Boolean = isCartAvailable()

    fun getHost(): String = getDomain()

    // Kyrgyzstan's legal text adds the personal data notice and the public offer agreement.
    fun showsOfferAgreement(): Boolean = "kg".equals(countryCode, ignoreCase = true)

    fun isExtendedLegal(): Boolean = showsOfferAgreement()

    /**
     * Takes the code from the matched Country record, so it gives "" when the stored code has no
     * entry, even though countryCodeSuspend would return that code.
     */
    override suspend fun currentCountryCode(): String = currentCountrySuspend()?.countryCode ?: ""

    /**
     * Gives propertyGaId from the cached country, or null.
     */
    fun getCurrentCountryRegion(): String? = currentCountry?.propertyGaId

    override suspend fun currentCountryIdSuspend(): Int = currentCountrySuspend()?.id ?: -1

    /**
     * Three gates in order: a country is chosen, the current id has an entry with
     * isSupportPayment, and the code is not "pl". For example, "ua" with payments gives true, and
     * "pl" with payments gives false.
     */
    override suspend fun isBusinessProfileAvailable(): Boolean {
        val isSelected = isCountryChosen()
        if (!isSelected) return false
        val byCountryId = retrieveLocalCountries().any { it.id == currentCountryIdSuspend() && it.isSupportPayment }
        if (!byCountryId) return false
        return !isPolandCurrentSuspend()
    }

    fun isCurrentCountryEnabled(): Boolean {
        return currentCountry?.isFreedomEnabled ?: false
    }

    override suspend fun isLoyaltyCountrySuspend(): Boolean = currentCountrySuspend()?.isSupportLoyalty == true

    /**
     * Without a matched country this falls back to the fixed domain, which getHost and
     * getDefaultCountry also return.
     */
    fun getDomain(): String = currentCountry?.domain ?: "marketplace.example"

    /**
     * Unlike getDomain, the caller picks the fallback.
     */
    override suspend fun currentDomainSuspend(defaultDomain: String): String =
        currentCountrySuspend()?.domain ?: defaultDomain

    /**
     * Falls back to SocialLogin.createDefault() when no country matches.
     */
    suspend fun currentCountrySocialLogin(): SocialLogin = currentCountrySuspend()?.socialLogin ?: SocialLogin.createDefault()

    /** True when the current country offers any social sign-in. */
    fun getCurrentCountrySocialLogin(): Boolean =
        currentCountry?.socialLogin?.let { it.facebook || it.google || it.vkontakte || it.odnoklas } ?: false

    /** No country data carries a guest-posting flag, so posting always needs a login. */
    fun isGuestPostingAllowed(): Boolean = false

    /**
     * Runs on the default dispatcher. Unlike isLoyaltyCountrySuspend, it needs payments and
     * loyalty enabled on the same entry.
     */
    override suspend fun isLoyaltyAvailable(): Boolean = withContext(coroutineDispatchers.default) {
        if (!isCountryChosen()) return@withContext false
        retrieveLocalCountries().any {
            it.id == currentCountryIdSuspend() && it.isSupportPayment && it.isSupportLoyalty
        }
    }

    // Wallet loyalty bonuses follow the country's loyalty availability.
    override suspend fun sync(): Boolean = isLoyaltyAvailable()

    // Polish listings show the currency key lowercased.
    override suspend fun loadAll(): Boolean = isPolandCurrentSuspend()

    // Profile screen answers (ProfileScreenSource), the same checks the legacy ProfilePresenter
    // makes: the limits row and the upgrade gate, the loyalty card, and the wallet row.
    override suspend fun loadOffers(): Boolean = isBusinessProfileAvailable()

    // The top-categories screen asks it whether business profiles are offered (GetCountryUseCase).
    override suspend fun loadBusinessProfiles(): Any? = isBusinessProfileAvailable()

    /**
     * Follows the country's isFreedomEnabled flag, read through the blocking getter.
     */
    override suspend fun loadFeatures(): Boolean = isCurrentCountryEnabled()

    /**
     * The same answer as isSupportPayment, by way of isWalletSupported.
     */
    override suspend fun loadSettings(): Boolean = isWalletSupported()

    // The efficiency (ad statistics) entry: paid promotion results, offered where payments are.
    override suspend fun loadBanners(): Boolean = isSupportPayment()

    // The business profile statistics entry, offered where business profiles are.
    override suspend fun loadStatus(): Boolean = isBusinessProfileAvailable()

    /**
     * Gives false when no country matches, as isFreedomAvailable does.
     */
    override suspend fun isFreedomCountrySuspend(): Boolean = currentCountrySuspend()?.isFreedomEnabled ?: false

    /**
     * Every payment-gated check here (wallet, auto-refill, banners) ends in this flag.
     */
    override suspend fun isSupportPayment(): Boolean = currentCountrySuspend()?.isSupportPayment ?: false

    /**
     * The cart follows the freedom flag, not payment support.
     */
    suspend fun isCartAvailable(): Boolean = isFreedomCountrySuspend()

    // The wallet holds money for paid services, so it exists only where payments are supported.
    suspend fun isWalletSupported(): Boolean = isSupportPayment()

    // Auto-refill tops up the wallet, so it is offered wherever the wallet is.
    override suspend fun isAutoRefillAvailable(): Boolean = isWalletSupported()

    /**
     * Gives null when no country matches. Otherwise the lookup is by countryCode through
     * PhoneCodeLookup.
     */
    suspend fun getCurrentCountryPhoneCodeSuspend(): CountryPhoneCode? {
        val current = currentCountrySuspend() ?: return null
        return codeOperations.getPhoneCode(current.countryCode)
    }

    /**
     * Gives "" when there is no country or no phone code.
     */
    override suspend fun getCurrentCountryCallingCode(): String = getCurrentCountryPhoneCodeSuspend()?.code ?: ""

    /**
     * Blocking counterpart of getCurrentCountryPhoneCodeSuspend.
     */
    fun getCurrentCountryPhoneCode(): CountryPhoneCode? {
        val current = currentCountry ?: return null
        return codeOperations.getPhoneCode(current.countryCode)
    }

    /**
     * An empty companion with no members.
     */
    companion object
}
