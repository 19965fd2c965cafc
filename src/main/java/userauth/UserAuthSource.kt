/*
 * Answers through one suspend call whether a user is logged in.
 */
package userauth

interface UserAuthSource {
    suspend fun isUserLoggedSuspend(): Boolean
}
