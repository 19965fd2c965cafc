/*
 * Changes the account password on the IO dispatcher, stores the user returned by the API as the
 * current user, and then returns that user.
 */
package classifieds.yalla.features.settings.change_password

import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.profile.UserOperations
import classifieds.yalla.model3.ChangePasswordBody
import classifieds.yalla.model3.User
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class ChangePasswordOperations(
    private val apiManager: APIManager,
    private val userOperations: UserOperations,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    suspend fun changePassword(body: ChangePasswordBody): User = withContext(coroutineDispatchers.io) {
        val user = apiManager.changePassword(body)
        // The user is stored before being returned, so code that later reads the current user sees
        // the server's response.
        userOperations.setCurrentUser(user)
        user
    }
}
