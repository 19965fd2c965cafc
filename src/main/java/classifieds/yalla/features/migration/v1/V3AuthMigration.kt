/*
 * Moves a user saved under the "currentUser" preference into UserStorage. migrate reads that JSON,
 * parses only its user_id with a lenient Moshi adapter, and passes the id to
 * apiManager.generateTokenForMigration. On success the returned user is saved and the old
 * preference is cleared. A missing id or a parse failure clears the preference at once. An API
 * failure clears it only for client or unauthorized errors, so other failures leave it stored and
 * a later migrate call finds it again.
 */
package classifieds.yalla.features.migration.v1

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.model3.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import javax.inject.Inject
import logging.ErrorLog
import migration.AuthMigration
import preferences.AppPreferenceManager

class V3AuthMigration @Inject constructor(
    private val apiManager: APIManagerType,
    private val appPreferenceManager: AppPreferenceManager,
    private val moshi: Moshi,
    private val userStorage: UserStorage
) : AuthMigration {

    override fun migrate(): qk.a_2 {
        return qk.a_2.l {
            if (hasStoredUser()) {
                try {
                    val json = appPreferenceManager.getString("currentUser") ?: return@l qk.a_2.i()

                    val model = moshi.adapter(GetUserIdModel::class.java)
                        .lenient()
                        .serializeNulls()
                        .fromJson(json)

                    // toLong throws on a non-numeric id, and the catch below treats that like a
                    // corrupt entry.
                    val userId = model?.userId?.toLong()
                    if (userId != null) {
                        apiManager.generateTokenForMigration(userId)
                            .o(::saveMigratedUser)
                            .l(::handleMigrationError)
                            .y()
                            .G(al.a_2.c())
                    } else {
                        clearCurrentUser()
                        qk.a_2.i()
                    }
                } catch (e: Exception) {
                    ErrorLog.log(e)
                    clearCurrentUser()
                    qk.a_2.i()
                }
            } else {
                qk.a_2.i()
            }
        }
    }

    private fun hasStoredUser(): Boolean {
        val user = appPreferenceManager.getString("currentUser")
        // A missing or empty value means there is nothing to migrate.
        return !user.isNullOrEmpty()
    }

    private fun clearCurrentUser() {
        // Every path that drops the old entry goes through this null write.
        appPreferenceManager.putString("currentUser", null)
    }

    private fun saveMigratedUser(user: User) {
        userStorage.saveUser(user)
        clearCurrentUser()
    }

    private fun handleMigrationError(exception: Throwable) {
        // Exceptions that are not BaseApiException never clear the entry.
        if (exception is BaseApiException) {
            if (exception.isClientError() || exception.isUnauthorized()) {
                clearCurrentUser()
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class GetUserIdModel(
        @Json(name = "user_id") val userId: String? = null
    )
}
