/*
 * Exposes the user's email through a single suspend call.
 */
package useraccount

interface UserAccountSource {
    suspend fun userEmail(): String
}
