/*
 * Tests ErrorMapper.mapError, which turns a throwable from an API call into the app's exception
 * types. It uses the HTTP status, a body parsed with Moshi, and localized texts. Failures can also
 * be reported through Crashlytics and Firebase Analytics. The tracked counter counts country-code
 * lookups, and the tests expect one lookup per reported failure. An optional handler receives the
 * mapped exception and can return a different throwable to use instead.
 */
package classifieds.yalla.shared.data.network

import classifieds.yalla.domain.use_case.AnalyticsTrackApiIssueUseCase
import classifieds.yalla.domain.use_case.ClientErrorAnalytics
import classifieds.yalla.domain.use_case.HttpIssueReporter
import classifieds.yalla.domain.use_case.InternalServerIssueAnalytics
import classifieds.yalla.shared.core.exception.ApiException
import classifieds.yalla.shared.core.exception.InvalidModelException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.UnauthorisedException
import classifieds.yalla.shared.core.exception.UnexpectedException
import classifieds.yalla.shared.data.storage.LocalizedResources
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import geo.LocationSource
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response

/** How a failed API call becomes the BaseApiException that screens show, and which failures get reported. */
@RunWith(RobolectricTestRunner::class) // issue tracking builds an android.os.Bundle
class ErrorMapperTest {

    /** The app's texts for "no internet" and "something went wrong" sit behind these two oddly named getters. */
    private val texts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocalizedResources::class.java)) { _, m, _ ->
        mapOf("getLocaleTag" to "No internet connection", "getDefaultLocale" to "Something went wrong")[m.name]
    } as LocalizedResources

    /**
     * JUnit builds a new test instance per test, so each test starts counting from zero.
     */
    private var tracked = 0
    /**
     * The Robolectric application context lets FirebaseAnalytics be created inside a unit test.
     */
    private val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
    private val mapper = ErrorMapper(texts, Moshi.Builder().build(), HttpIssueReporter(FirebaseCrashlytics.getInstance()),
        AnalyticsTrackApiIssueUseCase(InternalServerIssueAnalytics(analytics), ClientErrorAnalytics(analytics),
            object : LocationSource {
                override suspend fun countryCodeSuspend(): String = "kg".also { tracked++ }
            }))

    /**
     * Every call uses the same endpoint label; block is the optional handler.
     */
    private fun map(e: Throwable, block: (suspend (Throwable) -> Throwable?)? = null) =
        runBlocking { mapper.mapError(e, "GET v3/ads/{id}", block) }
    /**
     * Builds a Retrofit HttpException that carries the given status and raw body.
     */
    private fun http(code: Int, body: String) = HttpException(Response.error<Any>(code, body.toResponseBody()))

    @Test
    fun anHttpErrorBecomesTheExceptionItsStatusAndBodyCallFor() {
        // The message comes from the body, and status 404 sets isNotFound but not
        // isMethodNotAllowed.
        val gone = map(http(404, """{"message":"Ad removed","status":404}""")) as ApiException
        assertEquals(listOf("Ad removed", true, false), listOf(gone.message, gone.isNotFound, gone.isMethodNotAllowed))
        val notAllowed = map(http(400, """{"code":405,"message":"No","status":400}""")) as ApiException
        assertTrue(notAllowed.isMethodNotAllowed) // a nonzero code wins over the status

        val unauthorised = map(http(401, "<html>")) as UnauthorisedException // an unreadable payload is still a 401
        // The payload is null because the body did not parse, while errorCode keeps the HTTP
        // status.
        assertEquals(listOf(null, 401), listOf(unauthorised.payload, unauthorised.errorCode))
        // A 422 body is a list of field errors, and the exception takes the first one's message,
        // "Too short".
        val invalid = map(http(422, """[{"field":"title","message":"Too short"},{"field":"price","message":"No"}]"""))
        assertEquals(listOf(422, "Too short"), (invalid as InvalidModelException).let { listOf(it.errorCode, it.message) })
        // An empty body, a JSON null and non-JSON text on a 502 all give UnexpectedException with
        // the generic text.
        for (body in listOf("", "null", "<html>")) {
            val unexpected = map(http(502, body)) as UnexpectedException
            assertEquals(listOf(502, "Something went wrong"), listOf(unexpected.errorCode, unexpected.message))
        }
        // Seven HTTP failures were reported once each: 404, 400, 401, 422 and three 502s.
        assertEquals(7, tracked)
    }

    @Test
    fun otherFailuresAreMappedOrPassedThroughUntrackedAndAHandlerMayReplaceTheResult() {
        // An IOException becomes NetworkException with the no-internet text.
        val offline = map(IOException("timeout")) as NetworkException
        assertEquals(listOf("No internet connection", false), listOf(offline.message, offline.isNotFound))
        // A Moshi parse failure is unexpected and, having no HTTP status, gets errorCode -1.
        assertEquals(-1, (map(JsonDataException("bad")) as UnexpectedException).errorCode)
        val bug = IllegalStateException("bug")
        // An exception of another kind is returned as the very same instance.
        assertSame(bug, map(bug))
        // The two counted lookups come from the IOException and the JsonDataException.
        assertEquals(2, tracked) // the bug was not reported as an API issue

        val loggedOut = IllegalStateException("logged out")
        // The handler receives the mapped UnauthorisedException, and its non-null answer becomes
        // the result.
        assertSame(loggedOut, map(http(401, "")) { if (it is UnauthorisedException) loggedOut else null })
        assertTrue(map(http(404, "{}")) { null } is ApiException) // a null answer keeps the mapped error
    }
}
