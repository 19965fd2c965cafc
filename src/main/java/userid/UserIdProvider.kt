/*
 * Returns the user's numeric id as a Long from one suspend call.
 */
package userid

interface UserIdProvider {
    suspend fun userIdSuspend(): Long
}
