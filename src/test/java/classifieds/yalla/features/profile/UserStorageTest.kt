/*
 * Tests UserStorage against an in-memory PreferencesDataSource held in a single map, so every
 * UserStorage built by storage() sees what earlier ones wrote. The jwt helper builds a three-part
 * token whose middle part, URL-safe Base64, carries access_token, and extractAccessToken is
 * expected to read it back. Robolectric runs the class so that android.util.Base64, which jwt
 * uses, works in a JVM test.
 */
package classifieds.yalla.features.profile

import android.util.Base64
import androidx.datastore.preferences.core.Preferences
import app.di3.NetworkModule
import classifieds.yalla.model3.User
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Who the app takes as signed in, which access token it sends, and the install's user hash, kept across restarts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserStorageTest {

    private class Prefs : PreferencesDataSource {
        private val values = mutableMapOf<Preferences.Key<*>, Any?>()
        override suspend fun <T> contains(key: Preferences.Key<T>) = key in values
        /**
         * The cast is unchecked: read returns whatever was stored under the key, or null when
         * nothing was.
         */
        @Suppress("UNCHECKED_CAST") override suspend fun <T> read(key: Preferences.Key<T>) = values[key] as T?
        override suspend fun <T> write(key: Preferences.Key<T>, value: T) { values[key] = value }
        override suspend fun <T> remove(key: Preferences.Key<T>) { values.remove(key) }
    }

    private val prefs = Prefs()

    /** A fresh storage over the same preferences: the app after a restart. */
    private fun storage() = UserStorage(prefs, NetworkModule.provideMoshi(), object : CoroutineDispatchers() {})

    private fun jwt(accessToken: String): String {
        // Only this payload part matters; the first and last parts are fixed filler around it.
        val payload = """{"access_token":"$accessToken"}""".toByteArray()
        // URL-safe with no wrapping or padding, the way JWT segments are encoded.
        return "e30." + Base64.encodeToString(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".sig"
    }

    /**
     * The order is hasUser, isLoggedIn, isUserLoggedSuspend, userIdSuspend; with no user the
     * result is [false, false, false, -1].
     */
    private fun state(s: UserStorage) = runBlocking { listOf(s.hasUser(), s.isLoggedIn(), s.isUserLoggedSuspend(), s.userIdSuspend()) }

    @Test
    fun signedInMeansAStoredUserWithATokenAndLastsUntilTheUserIsCleared() = runBlocking {
        val storage = storage()
        assertEquals(listOf(false, false, false, -1L), state(storage))

        storage.setCurrentUser(User(createTime = 1, id = 7))
        // A user without a token exists (hasUser true, id 7) but does not count as logged in by
        // either check.
        assertEquals(listOf(true, false, false, 7L), state(storage))
        assertEquals(null, storage.extractAccessToken())

        storage.setCurrentUser(User(createTime = 1, id = 7, token = jwt("a1")))
        // This is read through a fresh storage, so the signed-in state reached the preferences and
        // not only the live instance.
        assertEquals(listOf(true, true, true, 7L), state(storage()))

        storage.setCurrentUser(null)
        // Clearing resets both the live instance and one built afterwards to the no-user state.
        assertEquals(listOf(listOf(false, false, false, -1L), listOf(false, false, false, -1L)), listOf(state(storage), state(storage())))
    }

    @Test
    fun theAccessTokenIsReadFromTheJwtOfTheCurrentUser() = runBlocking {
        val storage = storage()
        assertEquals(null, storage.extractAccessToken())
        storage.setCurrentUser(User(createTime = 1, id = 7, token = jwt("a1")))
        assertEquals("a1", storage.extractAccessToken())
        storage.setCurrentUser(User(createTime = 1, id = 8, token = jwt("b2")))
        // The second user's token replaces the first both in memory and in the preferences.
        assertEquals(listOf("b2", "b2"), listOf(storage.extractAccessToken(), storage().extractAccessToken()))
    }

    @Test
    fun theUserHashIsMadeOnceAndKept() = runBlocking {
        assertEquals(null, storage().getUserHash())
        // A later storage returns this same hash from both getters, so the hash is written once
        // and read back, not made again.
        val hash = storage().generateUserHashIfNeedOnce()
        assertEquals(listOf(hash, hash), listOf(storage().generateUserHashIfNeed(), storage().getUserHash()))
    }
}
