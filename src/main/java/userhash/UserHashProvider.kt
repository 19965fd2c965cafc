/*
 * Offers two suspend calls: one always yields a hash string, the other may return null.
 */
package userhash

interface UserHashProvider {
    suspend fun generateUserHashIfNeed(): String

    suspend fun getUserHash(): String?
}
