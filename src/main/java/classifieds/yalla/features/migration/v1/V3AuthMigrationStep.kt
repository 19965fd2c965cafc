/*
 * Migrates a user who is signed in under stored legacy user info over to new credentials. It reads
 * the stored JSON, extracts user_id with the GetUserIdModel adapter, asks the API for a token for
 * that id, and saves the returned User. Once the empty check passes, every path clears the old
 * user data: a missing id, a successful exchange, or any exception.
 */
package classifieds.yalla.features.migration.v1

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.profile.UserOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.model3.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import io.github.galtebex.jumper.MigrationStep
import logging.Logger

class V3AuthMigrationStep(
    private val apiManager: APIManagerType,
    private val userStorage: UserStorage,
    private val moshi: Moshi,
    private val userOperations: UserOperations
) : MigrationStep {

    override suspend fun execute() {
        val storedUserInfo = userStorage.getUserInfo()

        // If nothing is stored (null or empty), there is no one to migrate, so the step returns
        // and leaves storage untouched.
        if (storedUserInfo.isNullOrEmpty()) {
            return
        }

        try {
            val userInfo = userStorage.getUserInfo() ?: return
            // Lenient parsing accepts loosely formed JSON. Input that still fails to parse throws
            // and ends in the catch below.
            val getUserIdModel = moshi.adapter(GetUserIdModel::class.java).lenient()
                .serializeNulls().fromJson(userInfo)

            // The id is stored as a string. For example, "42" gives 42L, while "abc", a missing
            // key or a JSON null gives null.
            val userId = getUserIdModel?.userId?.toLongOrNull()
            if (userId == null) {
                // user id not found or not parsable, clearing previous user data
                userStorage.clearUserData()
                return
            }

            // user id found, generating new token
            val user: User = apiManager.generateTokenForMigration(userId)

            // The new User is saved before the old data is cleared below.
            userOperations.saveUser(user)

            /**
             * New user credentials has been stored successfully, clearing previous data
             */
            userStorage.clearUserData()

        } catch (ex: Exception) {
            // Both parse and network failures are logged, and the old info is dropped rather than
            // kept.
            Logger.error(ex)
            // migration failed, clearing previous user data
            userStorage.clearUserData()
        }
    }

    /**
     * The default of null lets the user_id key be absent from the stored JSON.
     */
    @JsonClass(generateAdapter = true)
    data class GetUserIdModel(@Json(name = "user_id") val userId: String? = null)
}
