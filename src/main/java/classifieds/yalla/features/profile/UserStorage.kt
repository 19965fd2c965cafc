/*
 * Stores the signed-in user as JSON in a preferences store and serves it, and values derived from
 * it, through many interfaces. Every user lookup goes through getUserSuspend, which reads storage
 * once and then answers from memory. setCurrentUser writes a new user and also clears the cached
 * access token. Two random hashes are created on first request and kept under their own keys. When
 * there is no user, ids come back as -1, text as an empty string and flags as false.
 */
package classifieds.yalla.features.profile

import app.auth.identity.SuspendDataSource
import app.ads.HomeFeedApi
import app.user.query.ProfileRepository
import androidx.datastore.preferences.core.stringPreferencesKey
import app.location2.UserStorage2
import classifieds.yalla.efficiency_presentation.ui.controller.profile.ProfileLoader
import classifieds.yalla.model3.User
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import classifieds.yalla.shared.utils.getAccessToken
import com.squareup.moshi.Moshi
import currentuser.CurrentUserProvider
import dispatchers.CoroutineDispatchers
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.profile.model.ProfileUserDataModel
import useraccount.UserAccountSource
import userauth.UserAuthSource
import usercontacts.UserContactsProvider
import userhash.UserHashProvider
import userid.UserIdProvider
import userinfo.UserInfoProvider

class UserStorage(
        private val dataStorage: PreferencesDataSource,
        private val moshi: Moshi,
        private val coroutineDispatchers: CoroutineDispatchers,
) : ProfileLoader,
        UserHashProvider,
        UserAccountSource,
        UserAuthSource,
        UserInfoProvider,
        UserIdProvider,
        UserContactsProvider,
        CurrentUserProvider,
        UserStorage2,
        SuspendDataSource,
        HomeFeedApi,
        ProfileRepository,
        common.AdUserSource,
        loyalty.UserStorageProvider {

    companion object {
        private val userHashKey = stringPreferencesKey("USER_HASH")
        private val userKey = stringPreferencesKey("userV3")
        private val internalAnalyticsUserHashKey = stringPreferencesKey("INTERNAL_ANALYTICS_USER_HASH")
        private val currentUserKey = stringPreferencesKey("currentUser")
    }

    /**
     * Null means either not loaded yet or nothing stored. In the second case the null is not kept,
     * so each lookup reads storage again.
     */
    private var currentUser: User? = null
    /**
     * Caches the token built by getAccessToken. Only setCurrentUser resets it to null.
     */
    private var accessToken: String? = null

    private suspend fun loadUser(): User? {
        // Lenient parsing accepts loosely formed JSON. nullSafe turns a stored JSON null into a
        // null user.
        val adapter = moshi.adapter(User::class.java).serializeNulls().lenient().nullSafe()
        return dataStorage.read(userKey)?.let { adapter.fromJson(it) }
    }

    private suspend fun saveUser(user: User?) {
        val adapter = moshi.adapter(User::class.java).serializeNulls().lenient().nullSafe()
        // Saving null writes the JSON literal null instead of removing the key, so loadUser later
        // returns null.
        dataStorage.write(userKey, adapter.toJson(user))
    }

    override suspend fun isUserLoggedSuspend(): Boolean {
        // A stored user without a token counts as logged out.
        return getUserSuspend()?.token != null
    }

    override suspend fun userIdSuspend(): Long {
        return getUserSuspend()?.id ?: -1
    }

    override suspend fun loadFeatured(): Long = userIdSuspend()

    override suspend fun fetchDetails(): ProfileUserDataModel = getCurrentUser()

    override suspend fun fetchOne(): String = username()

    override suspend fun fetchAll(): String = userEmail()

    suspend fun getMobile(): String = mobile()

    override suspend fun username(): String {
        return getUserSuspend()?.username ?: ""
    }

    override suspend fun userEmail(): String {
        return getUserSuspend()?.email ?: ""
    }

    override suspend fun generateUserHashIfNeed(): String {
        // The first call makes a UUID and stores it. Later calls return the stored value.
        return getUserHash() ?: UUID.randomUUID().toString().also {
            dataStorage.write(userHashKey, it)
        }
    }

    override suspend fun getUserHash(): String? {
        return dataStorage.read(userHashKey)
    }

    override suspend fun load(): Long {
        return userIdSuspend()
    }

    override suspend fun getCurrentUser(): ProfileUserDataModel {
        val user = getUserSuspend()
        // Each missing field becomes an empty string or false. Only lastVisitTime can stay null.
        return ProfileUserDataModel(
                online = (user?.status?.online ?: false),
                username = user?.username ?: "",
                email = user?.email ?: "",
                mobile = user?.mobile ?: "",
                avatar = user?.avatar ?: "",
                responseInfo = user?.responseInfo ?: "",
                about = user?.about ?: "",
                lastVisitTime = user?.status?.lastVisitTime,
        )
    }

    override suspend fun getUserPhone(): String {
        return getUserSuspend()?.mobile ?: ""
    }

    // The derived access token is cached until the current user changes.
    suspend fun extractAccessToken(): String? {
        if (accessToken != null) {
            return accessToken
        }
        // With no user stored, this returns the cache, which is still null here.
        getUserSuspend() ?: return accessToken
        // If the user has no token, the cache stays null and the token is built again on the next
        // call.
        getUserSuspend()?.token?.let { token ->
            accessToken = getAccessToken(token)
        }
        return accessToken
    }

    suspend fun generateUserHashIfNeedOnce(): String {
        // Moves the hash read, and the possible write, onto the dispatcher from
        // coroutineDispatchers.
        return withContext(coroutineDispatchers.dispatcher()) {
            generateUserHashIfNeed()
        }
    }

    fun getUser(): User? {
        // Blocks the calling thread until the user is loaded, which can mean a storage read on
        // first use.
        return runBlocking {
            getUserSuspend()
        }
    }

    // Returns the in-memory user, loading it from storage on first access.
    suspend fun getUserSuspend(): User? {
        return this.currentUser ?: loadUser().also {
            this.currentUser = it
        }
    }

    suspend fun govIdentity(): Boolean {
        return getUserSuspend()?.govIdentity ?: false
    }

    suspend fun hasUser(): Boolean {
        return getUserSuspend() != null
    }

    override fun isLoggedIn(): Boolean {
        // A blocking check built on getUser, unlike isUserLoggedSuspend.
        return getUser()?.token != null
    }

    override fun isAuthorized(): Boolean = isLoggedIn()

    override suspend fun loadTop(): Boolean = isLoggedIn()

    override suspend fun loadRecent(): String {
        // Same create-on-first-use pattern as generateUserHashIfNeed, but under its own key, so
        // the two hashes differ.
        return dataStorage.read(internalAnalyticsUserHashKey) ?: UUID.randomUUID().toString().also {
            dataStorage.write(internalAnalyticsUserHashKey, it)
        }
    }

    suspend fun mobile(): String {
        return getUserSuspend()?.mobile ?: ""
    }

    suspend fun setCurrentUser(user: User?) {
        // Storage is written before memory is updated. Clearing accessToken makes
        // extractAccessToken build it again from the new user's token.
        saveUser(user)
        this.currentUser = user
        accessToken =  null
    }

    fun getUserIdBlocking(): Long {
        // Blocking form of userIdSuspend. It returns -1 when no user is stored.
        return this.getUser()?.id ?: -1
    }
}
