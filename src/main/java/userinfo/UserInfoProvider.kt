/*
 * Returns the username as a string from a single suspend call.
 */
package userinfo

interface UserInfoProvider {
    suspend fun username(): String
}
