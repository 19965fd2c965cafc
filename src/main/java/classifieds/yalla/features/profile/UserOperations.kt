/*
 * Manages the current user: it stores the user, reports the gov identity to internal analytics,
 * and notifies registered ProfileLifecycleListener objects. logIn clears any stored user before
 * storing the new one. logOut clears the user, signs out of Google, fetches an FCM registration
 * token and resets experiments.
 */
package classifieds.yalla.features.profile

import android.text.format.DateFormat
import classifieds.yalla.data.repository.AnalyticsInternalOperations
import classifieds.yalla.features.auth.social.google.GoogleAuthInteractor
import classifieds.yalla.features.notification.fcm.FCMOperations
import classifieds.yalla.model3.User
import experiments.ExperimentsResolver

class UserOperations(
        private val fcmOperations: FCMOperations,
        private val userStorage: UserStorage,
        private val experimentsResolver: ExperimentsResolver,
        private val internalAnalyticsOperations: AnalyticsInternalOperations,
        private val googleAuthInteractor: GoogleAuthInteractor
) {

    companion object

    private val authListeners = mutableListOf<ProfileLifecycleListener>()

    /**
     * Returns with no side effects when no user is stored, so notifications are cancelled and
     * listeners get onStart only if a user was present.
     */
    private suspend fun resetUser() {
        val user = userStorage.getUserSuspend() ?: return
        fcmOperations.cancelAllNotifications()
        setCurrentUser(null)
        authListeners.forEach { it.onStart() }
    }

    private suspend fun setupUser(user: User?) {
        setCurrentUser(user)
        authListeners.forEach { it.onStop() }
    }

    fun getUserName(user: User?) = user?.about ?: ""

    fun getUserPhone(user: User?) = user?.avatar

    fun getUserAvatarUrl(user: User?) = user?.username

    /**
     * createTime is multiplied by 1000 because DateFormat.format takes milliseconds; a null user
     * yields an empty string.
     */
    fun formatRegistrationDate(user: User?) = user?.let {
        DateFormat.format("dd.MM.yyyy", it.createTime * 1000)
    } ?: ""

    suspend fun logIn(user: User?): User? {
        resetUser()
        setupUser(user)
        return user
    }

    suspend fun logOut() {
        resetUser()
        googleAuthInteractor.signOut()
        fcmOperations.fetchRegistrationToken()
        experimentsResolver.reset()
    }

    fun addAuthListener(authListenerImpl: ProfileLifecycleListener) {
        authListeners += authListenerImpl
    }

    suspend fun setCurrentUser(user: User?) {
        userStorage.setCurrentUser(user)
        internalAnalyticsOperations.setUserLogged(user?.govIdentity)
    }

    fun notifyLoggedOut() {
        authListeners.forEach { it.onDestroy() }
    }

}
