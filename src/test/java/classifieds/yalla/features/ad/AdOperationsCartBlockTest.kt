package classifieds.yalla.features.ad

import analytics.AnalyticsProvider
import analytics.CompositeAnalytics
import android.content.ContextWrapper
import androidx.datastore.preferences.core.Preferences
import app.analytics3.AnalyticsEvent
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.ad.page.buyer.models.AdPageZenroRoBlockResponse as Limits
import classifieds.yalla.features.ad.page.buyer.models.AdToCartBlock
import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction as Action
import classifieds.yalla.features.cart.data.CartOperations
import classifieds.yalla.features.cart.storage.CartStorage
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.location.CountriesProtoDataStore
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.CountryRepository
import classifieds.yalla.features.profile.cart.CartAdReplaceAnalytics
import classifieds.yalla.features.profile.cart.models.CartLimitType
import classifieds.yalla.model3.Country
import classifieds.yalla.model3.SocialLogin
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import dispatchers.CoroutineDispatchers
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** Which cart button (add, view cart, replace, favourites, price tracking, none) the ad page shows for an ad. */
@OptIn(ExperimentalCoroutinesApi::class)
class AdOperationsCartBlockTest {

    @get:Rule val tmp = TemporaryFolder()
    private val dispatchers = object : CoroutineDispatchers() {}
    private val tracked = mutableListOf<AnalyticsEvent>()
    private var limits: () -> Limits = { error("limits not asked for") }

    private class Prefs(private val values: Map<String, Any>) : PreferencesDataSource {
        override suspend fun <T> contains(key: Preferences.Key<T>) = key.name in values
        @Suppress("UNCHECKED_CAST")
        override suspend fun <T> read(key: Preferences.Key<T>) = values[key.name] as T?
        override suspend fun <T> write(key: Preferences.Key<T>, value: T) = Unit
        override suspend fun <T> remove(key: Preferences.Key<T>) = Unit
    }

    private class Files(private val dir: File) : ContextWrapper(null) {
        override fun getApplicationContext() = this
        override fun getFilesDir() = dir
    }

    /** The cart rule reads none of these collaborators; they exist only to fill the constructor. */
    private inline fun <reified T> unused(): T {
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    @Before fun mainDispatcher() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun resetMainDispatcher() = Dispatchers.resetMain()

    private fun operations(cartCountry: Boolean, inCart: Set<Long> = emptySet()): AdOperations {
        val noApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(APIManagerType::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as APIManagerType
        val api = object : APIManagerType by noApi {
            override suspend fun checkZenroRo(adId: Long) = limits()
        }
        val kg = Country("kg", "kg.example", "Kyrgyzstan", 12, "ru", null, SocialLogin(false, false, false, false),
            "Asia/Bishkek", isFreedomEnabled = cartCountry, currencies = listOf("KGS"), phoneExample = null,
            propertyGaId = null, capital = null)
        val countries = CountryManager(dispatchers, CountriesProtoDataStore(Files(tmp.newFolder())),
            CountryRepository(Prefs(mapOf("country" to "kg"))), unused())
        runBlocking { countries.save(listOf(kg)) }
        val cart = CartOperations(api, CartStorage(Prefs(emptyMap())), unused(), unused(), dispatchers)
        cart.replaceFavourites(inCart)
        val analytics = CompositeAnalytics.Builder().addProvider(object : AnalyticsProvider {
            override fun trackScreen(screenName: String) = Unit
            override fun trackEvent(event: AnalyticsEvent) { tracked += event }
        }).build()
        return AdOperations(api, unused(), unused(), unused(), unused(), unused(), unused(), dispatchers, unused(),
            countries, CartAdReplaceAnalytics(analytics, dispatchers), cart)
    }

    /** Accepted, with cart support (response type 2), no price type. */
    private val ad = AdModel.builder().setId(7).setCategoryId(CategoryIdModel(1)).setShows("").setViews(0)
        .setFavoriteCount(0).setCallersCount(0).setWritersCount(0).setUpdatedTime(0).setCreatedTime(0)
        .setImages(emptyList()).setStatusId(0).setUserId(1).setCountryId(12).setNegotiable(false).setFullAd(true)
        .setSearch(false).setMyAd(false).setFeatures(emptyList()).setAdViewsCampaignAvailable(false)
        .setResponseType(2).setAccepted(true).build()
    private val notAccepted = ad.copy(isAccepted = false)
    private fun AdOperations.block(model: AdModel) = runBlocking { getCartBlockState(model) }
    private fun button(action: Action) = AdToCartBlock(buttonAction = action)

    @Test
    fun withoutALimitCheckOnlyAcceptedAdsWithCartSupportGetAButton() {
        limits = { Limits("Limit reached", "replace", "country") } // what asking the server would give
        val ops = operations(cartCountry = true, inCart = setOf(8))
        assertEquals(button(Action.AddToCart), ops.block(ad))
        assertEquals(button(Action.ViewCart), ops.block(ad.copy(id = 8)))
        assertEquals(button(Action.None), ops.block(notAccepted))
        assertEquals(button(Action.None), ops.block(ad.copy(responseType = 1)))
        assertEquals(button(Action.None), ops.block(ad.copy(priceType = 3, isPrivateAd = true)))
        assertEquals(button(Action.AddToCart), operations(cartCountry = false).block(ad.copy(priceType = 3)))
    }

    @Test
    fun forPriceType3InACartCountryTheServersLimitCheckDecides() {
        val ops = operations(cartCountry = true, inCart = setOf(8))
        val priced = ad.copy(priceType = 3)
        limits = { Limits() } // no server action: an ad that is not accepted may be added, even if in the cart
        assertEquals(button(Action.AddToCart), ops.block(notAccepted.copy(id = 8, priceType = 3)))
        assertEquals(button(Action.ViewCart), ops.block(priced.copy(id = 8)))
        limits = { Limits("Limit reached", "replace", "category") }
        assertEquals(AdToCartBlock("Limit reached", Action.Replace, CartLimitType.Category), ops.block(priced))
        limits = { Limits(buttonAction = "ad_to_favorites", limitType = "country") }
        val favourite = priced.copy(isFavorite = true)
        assertEquals(AdToCartBlock("", Action.TrackingPrice, CartLimitType.Country), ops.block(favourite))
        assertEquals(Action.AddToFavorites, ops.block(priced).buttonAction)
        limits = { Limits(buttonAction = "view_cart") } // no limit type: no limit banner is reported
        assertEquals(button(Action.ViewCart), ops.block(priced))
        // each limit banner is reported with the server's action, before the favourite override
        assertEquals(listOf("replace" to "category", "ad_to_favorites" to "country", "ad_to_favorites" to "country"),
            tracked.map { it.eventDetails!!["button_action"] to it.eventDetails!!["limit_type"] })
    }

    @Test
    fun aFailedOrUnknownLimitAnswerFallsBackToTheDefaultBlock() {
        val ops = operations(cartCountry = true)
        limits = { throw java.io.IOException("offline") }
        assertEquals(button(Action.AddToCart), ops.block(ad.copy(priceType = 3)))
        limits = { Limits("Limit reached", "some_new_action") }
        assertEquals(button(Action.None), ops.block(notAccepted.copy(priceType = 3)))
    }

    @Test
    fun anUnknownLimitTypeCountsAsNoLimit() {
        limits = { Limits("Limit reached", "replace", "region") }
        assertEquals(AdToCartBlock("Limit reached", Action.Replace, CartLimitType.None), operations(cartCountry = true).block(ad.copy(priceType = 3)))
    }
}
