/*
 * Declares one suspending call that returns a cashback amount as Int.
 */
package account

interface BusinessAccount {
    suspend fun getCashback(): Int
}
