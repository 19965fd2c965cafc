package classifieds.yalla.features.splash.link.deeplink

import app.filter2.Filter
import app.resources4.StringResources
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.deeplink.data.model.Payload
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.messenger.data.deeplink.ChatDeepLink
import classifieds.yalla.filter.data.model.FilterDTO
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase
import classifieds.yalla.shared.data.storage.LocalizedResources
import dispatchers.CoroutineDispatchers
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** How the server's answer for a tapped link (type + payload) becomes the DeepLink the tab menu opens. */
class DeepLinkOperationsTest {

    private val texts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocalizedResources::class.java)) { _, _, args ->
        if (args[0] == StringResources.deeplink__the_action_is_not_supported_by_this_app_version_update_your_app) UPDATE else "?"
    } as LocalizedResources

    /** The mapping reads none of these collaborators; they exist only to fill the constructors. */
    private inline fun <reified T> unused(): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    private val dispatchers = object : CoroutineDispatchers() {}
    private val noApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(APIManagerType::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as APIManagerType
    private val offlineApi = object : APIManagerType by noApi {
        override suspend fun getAdDetails(id: Long, myAd: Boolean) = throw IOException("offline")
    }
    private val ads = AdOperations(offlineApi, unused(), unused(), unused(), unused(), unused(), unused(), dispatchers,
        unused(), unused(), unused(), unused())
    private val filters = object : FilterSaveFilterDtoUseCase {
        override suspend fun execute(dto: FilterDTO, fromSearch: Boolean) = Filter(q = "bike")
    }
    private val operations = DeepLinkOperations(unused(), unused(), filters, ads, unused(), texts, dispatchers)
    private val details = mapOf("campaign" to "spring")

    private fun link(type: String, payload: Payload) = runBlocking { operations.getDeepLink(URL, "Open", payload, type) }

    @Test
    fun eachKnownTypeBuildsItsLinkFromTheServersTitleUrlAndPayload() {
        assertEquals(HomeDeepLink("Open", URL, "home", details), link("home", Payload(messageDetails = details)))
        assertEquals(PPVDeepLink("Open", URL, 5, 9, "ppv", details),
            link("ppv", Payload(adId = 5, categoryId = 9, messageDetails = details)))
        assertEquals(ChatDeepLink("Open", URL, 1, 2, null, "message", null), link("message", Payload(chatUserFrom = 1, chatUserTo = 2)))
        assertEquals(SellerProfileDeepLink("Open", URL, 3, "profile", null), link("profile", Payload(userId = 3)))
        assertEquals(EditAdDeepLink("Open", URL, 3, 5, "edit_ad", null), link("edit_ad", Payload(adOwner = 3, adId = 5)))

        val search = link("category_tree", Payload(filter = unused())) as SearchAdDeepLink
        assertEquals(listOf("Open", URL, "search", "bike"), listOf(search.title, search.url, search.type, search.filter.q))
    }

    @Test
    fun anUnknownTypeAMissingPayloadFieldOrAFailedAdFetchGivesTheUpdateYourAppLink() {
        assertEquals(UnknownDeepLink(UPDATE, URL, "wallet_v9", details), link("wallet_v9", Payload(messageDetails = details)))

        for ((type, payload) in listOf("profile" to Payload(), "message" to Payload(chatUserFrom = 1),
                "category_menu" to Payload(), "send_message" to Payload(messageText = "Hi"))) {
            val unknown = link(type, payload) as UnknownDeepLink
            assertEquals(listOf(UPDATE, URL, type), listOf(unknown.title, unknown.url, unknown.type))
            assertTrue(type, unknown.throwable is NullPointerException)
        }
        val adGone = link("ad", Payload(adId = 5)) as UnknownDeepLink
        assertTrue(adGone.throwable is IOException)
    }

    private companion object {
        const val URL = "https://example.kg/a/5"
        const val UPDATE = "Update the app"
    }
}
