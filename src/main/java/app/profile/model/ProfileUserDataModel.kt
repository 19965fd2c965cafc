/*
 * Immutable profile user data in which every field except online and username is nullable.
 */
package app.profile.model

data class ProfileUserDataModel(
    val online: Boolean,
    val username: String,
    val email: String?,
    val mobile: String?,
    val avatar: String?,
    val responseInfo: String?,
    val about: String?,
    val lastVisitTime: Long?
)
