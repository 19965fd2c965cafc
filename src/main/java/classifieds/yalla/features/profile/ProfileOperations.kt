/*
 * Wraps profile requests to the API, runs each on the io dispatcher, and keeps the locally stored
 * current user in step with what the server returns. Most methods send one request and hand the
 * returned User to userOperations.setCurrentUser. deleteProfile ends with a logout instead. The
 * two user lookups request the user and its status in parallel and merge them with copy. As an
 * ItemRepository, it answers loadItemById by checking whether the caller's own user has a business
 * profile.
 */
package classifieds.yalla.features.profile

import app.user.query.ItemRepository
import dispatchers.CoroutineDispatchers
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.model3.User
import classifieds.yalla.model3.UserStatus
import classifieds.yalla.model3.apirequests.SocialBody
import classifieds.yalla.model3.apirequests.UpdateProfileEmailBody
import classifieds.yalla.model3.apirequests.UpdateProfileInfoBody
import classifieds.yalla.model3.apirequests.UpdateProfilePhoneBody
import classifieds.yalla.shared.ImageResizer
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ProfileOperations(private val apiManager: APIManagerType,
                        private val imageOperations: ImageResizer,
                        private val userOperations: UserOperations,
                        private val coroutineDispatchers: CoroutineDispatchers) : ItemRepository {

    /**
     * Shared by the four social link methods, which supply the io context because this helper does
     * not switch dispatcher.
     */
    private suspend fun linkProfileAndSetUser(body: SocialBody): User {
        return apiManager.linkSocialProfile(body).also {
            userOperations.setCurrentUser(it)
        }
    }

    /**
     * Goes through getMyUser, so it also replaces the stored current user; a null businessProfile
     * counts as false.
     */
    override suspend fun loadItemById(id: Long): Boolean {
        return getMyUser(id).businessProfile == true
    }

    suspend fun deleteAvatar(): User = withContext(coroutineDispatchers.io) {
        apiManager.deleteAvatar().also {
            userOperations.setCurrentUser(it)
        }
    }

    suspend fun deleteProfile() {
        withContext(coroutineDispatchers.io) {
            // Logout runs only after this call returns, so if the request throws, the user stays
            // logged in.
            apiManager.deleteProfile()
            userOperations.logOut()
        }
    }

    suspend fun getMyUser(id: Long): User = withContext(coroutineDispatchers.io) {
        val userResult = async { apiManager.getMyUser(id) }
        // Both requests start together, and a failure in either one propagates out here, unlike in
        // getUserProfile.
        val statusResult = async { apiManager.getUserStatus(listOf(id)).firstOrNull() }
        val (user, status) = userResult.await() to statusResult.await()
        // The stored user lacks the status; only the returned copy carries it.
        userOperations.setCurrentUser(user)
        user.copy(status = status)
    }

    suspend fun getUserProfile(id: Long): User = withContext(coroutineDispatchers.io) {
        val userResult = async { apiManager.getUser(id) }
        // A failed status request becomes an empty list, so the profile still loads with a null
        // status.
        val statusResult = async { try { apiManager.getUserStatus(listOf(id)) } catch (e: Exception) {  listOf<UserStatus>() } }
        val user = userResult.await()
        val status = statusResult.await()
        user.copy(status = status.firstOrNull())
    }

    suspend fun linkFbToProfile(body: SocialBody): User = withContext(coroutineDispatchers.io) {
        linkProfileAndSetUser(body)
    }

    suspend fun linkGoogleToProfile(body: SocialBody): User = withContext(coroutineDispatchers.io) {
        linkProfileAndSetUser(body)
    }

    suspend fun linkOkToProfile(body: SocialBody): User = withContext(coroutineDispatchers.io) {
        linkProfileAndSetUser(body)
    }

    suspend fun linkVkToProfile(body: SocialBody): User = withContext(coroutineDispatchers.io) {
        linkProfileAndSetUser(body)
    }

    suspend fun updateAvatar(selectedImageUri: String): User = withContext(coroutineDispatchers.io) {
        // The image is resized before it is uploaded.
        val image = imageOperations.resizeForUpload(selectedImageUri)
        apiManager.updateAvatar(image).also {
            userOperations.setCurrentUser(it)
        }
    }


    suspend fun updateProfileField(body: UpdateProfileEmailBody): User {
        return withContext(coroutineDispatchers.io) {
            apiManager.updateProfileField(body).also {
                userOperations.setCurrentUser(it)
            }
        }
    }

    suspend fun updateProfileField(body: UpdateProfileInfoBody): User = withContext(coroutineDispatchers.io) {
        apiManager.updateProfileField(body).also {
            userOperations.setCurrentUser(it)
        }
    }

    suspend fun updateProfileField(body: UpdateProfilePhoneBody): User = withContext(coroutineDispatchers.io) {
        apiManager.updateProfileField(body).also {
            // While verify equals "waiting", the stored user is left unchanged; any other value,
            // including null, replaces it.
            if (it.verify != "waiting") userOperations.setCurrentUser(it)
        }
    }
}
