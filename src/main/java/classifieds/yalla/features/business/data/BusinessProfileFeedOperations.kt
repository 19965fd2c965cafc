/*
 * Loads pages of business accounts from the API on the IO dispatcher and turns each one into feed
 * items plus the href of the next page. It also fetches the total number of business accounts and
 * keeps it in businessCount, which is reused until clearCache runs or a caller passes force. A
 * separate check reports whether business features apply: a country must be chosen, and the
 * current country must be a local country that supports payment.
 */
package classifieds.yalla.features.business.data

import business.accounts.BusinessAccountMapper
import businessprofile.BusinessProfilesCounter
import businessprofile.BusinessProfilesPage
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.business.util.BusinessProfilesUrlBuilder
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.UserStorage
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class BusinessProfileFeedOperations(
    private val apiService: APIManagerType,
    private val countryManager: CountryManager,
    private val userStorage: UserStorage,
    private val linkFactory: BusinessProfilesUrlBuilder,
    private val reducer: BusinessAccountMapper,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BusinessProfilesCounter {

    private var businessCount: Long? = null

    suspend fun getBusinessProfiles(href: String, refresh: Boolean): BusinessProfilesPage {
        return withContext(coroutineDispatchers.io()) {
            val page = apiService.getPaginatedBusinessAccounts(href)
            // This is null when the response has no next link, and a null next link ends paging.
            val nextLink = page
                .links
                .next
                ?.href

            // The total comes from the page metadata. The refresh flag is passed on as hasNoData,
            // and the paging source sets it to true only on the first load.
            val feed = reducer.toAccountItems(
                container = page,
                total = page.meta.totalCount,
                hasNoData = refresh,
            )

            BusinessProfilesPage(feed, nextLink)
        }
    }

    override suspend fun getBusinessProfilesCount(force: Boolean): Long = withContext(coroutineDispatchers.io()) {
        // businessCount is null on the first call and after clearCache, so the network is hit in
        // those cases or when force is true.
        if (businessCount != null && !force) return@withContext businessCount!!

        // A failed request reports zero profiles without caching it
        businessCount = try {
            // Only meta.totalCount is read, so a page size of 1 is enough.
            val link = linkFactory.buildUrl(perPage = 1)
            apiService.getPaginatedBusinessAccounts(link).meta.totalCount.toLong()
        } catch (th: Throwable) {
            // Cancellation is rethrown so it stops the coroutine rather than being reported as a
            // count of 0.
            if (th is CancellationException) throw th
            return@withContext 0L
        }
        // The try branch has just assigned businessCount, so it is non-null here.
        businessCount!!
    }

    /**
     * The next getBusinessProfilesCount call fetches the count again.
     */
    fun clearCache() {
        businessCount = null
    }

    suspend fun isLoggedIn() = userStorage.loadTop()

    suspend fun isBusinessAvailable(): Boolean = withContext(coroutineDispatchers.io()) {
        if (!countryManager.isCountryChosen()) return@withContext false

        val localCountries = countryManager.retrieveLocalCountries()

        // An empty local country list yields false.
        val isBusinessAvailable = localCountries.any {
            it.id == countryManager.currentCountryIdSuspend() && it.isSupportPayment
        }

        isBusinessAvailable
    }
}
