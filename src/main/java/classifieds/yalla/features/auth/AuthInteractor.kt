/*
 * Authenticates against the API and prepares the local session for the user it returns. login,
 * register and signInWithSocial each call the API on the IO dispatcher and pass the resulting User
 * through setupUser. setupUser logs the user in locally, requests experiments, syncs unread counts
 * for verified users, notifies the cache, sends blocked users and updates the stored FCM token, in
 * that order. Registration also saves the password through the Google saver unless verify is
 * "waiting".
 */
package classifieds.yalla.features.auth

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.auth.social.google.GoogleSavePasswordInteractor
import classifieds.yalla.features.messenger.block_user.BlockUserOperations
import classifieds.yalla.features.messenger.unread_counter.UnreadCounterOperations
import classifieds.yalla.features.notification.fcm.FCMOperations
import classifieds.yalla.features.profile.UserOperations
import classifieds.yalla.model3.User
import classifieds.yalla.model3.apirequests.LoginBody
import classifieds.yalla.model3.apirequests.RegisterBody
import classifieds.yalla.model3.apirequests.RestorePassBody
import classifieds.yalla.model3.apirequests.SocialBody
import classifieds.yalla.shared.CacheInspector
import dispatchers.CoroutineDispatchers
import experiments.ExperimentsResolver
import kotlinx.coroutines.withContext

class AuthInteractor(
    private val apiManager: APIManagerType,
    private val userOperations: UserOperations,
    private val cacheInspector: CacheInspector,
    private val experimentsResolver: ExperimentsResolver,
    private val unreadCounterOperations: UnreadCounterOperations,
    private val fcmOperations: FCMOperations,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val blockUserOperations: BlockUserOperations,
    private val googleSavePasswordInteractor: GoogleSavePasswordInteractor
) {

    suspend fun login(email: String, phone: String, password: String) = withContext(
        coroutineDispatchers.io()) {
        return@withContext apiManager.login(LoginBody(email, phone, password))
            .setupUser()
    }

    suspend fun register(
        phone: String,
        password: String
    ) = withContext(coroutineDispatchers.io()) {
        // The password fills both of the first two RegisterBody arguments, and setupUser's result
        // is what gets its credentials saved.
        return@withContext saveGoogleCredentials(
            apiManager.register(
                RegisterBody(password, password, phone)
            )
                .setupUser(true),
            password
        )
    }

    /**
     * Only sends the request; nothing is returned and no local state changes here.
     */
    suspend fun restorePassword(phone: String, email: String): Unit = withContext(coroutineDispatchers.io()) {
        apiManager.restorePass(RestorePassBody(phone, email))
    }

    suspend fun saveGoogleCredentials(user: User, password: String): User {
        // A user still marked "waiting" gets no password saved; the same user is returned either
        // way.
        if (user.verify != "waiting") {
            googleSavePasswordInteractor.savePassword(user.id, password)
        }
        return user
    }

    suspend fun User.setupUser(isRegistration: Boolean = false) =
        withContext(coroutineDispatchers.io()) {

            // Only registration stops early here: an unverified new user comes back unchanged,
            // with no local login or later steps. Login and social sign-in run every step even
            // while "waiting".
            if (isRegistration && verify == "waiting") {
                return@withContext this@setupUser
            }

            // The !! throws if logIn returns null, which skips every later step; the returned
            // user, not the receiver, is the result.
            val user = userOperations.logIn(this@setupUser)!!

            // request experiment settings even if verification is not done
            experimentsResolver.requestExperiments()

            if (verify != "waiting") {
                unreadCounterOperations.syncUnreadCounter()
            }

            cacheInspector.notifyAccountConfigurationChanged()
            blockUserOperations.sendBlockedUsers()

            fcmOperations.updateStoredToken()

            return@withContext user
        }

    suspend fun signInWithSocial(socialBody: SocialBody) = withContext(coroutineDispatchers.io()) {
        return@withContext apiManager.socialAuth(
            socialBody
        ).setupUser()
    }
}
