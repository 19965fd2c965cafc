package app.location2

/**
 * The sign-in state the feed's favorites and search-subscription screens read; UserStorage
 * implements it and AppBindingsModule.bindUserStorage binds one to the other.
 */
interface UserStorage2 {
    fun isLoggedIn(): Boolean

    fun isAuthorized(): Boolean

    suspend fun getUserPhone(): String

    suspend fun userIdSuspend(): Long

    suspend fun getUserHash(): String?
}
