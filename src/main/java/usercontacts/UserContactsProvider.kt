/*
 * Returns the user's phone number as a string from a suspend call.
 */
package usercontacts

interface UserContactsProvider {
    suspend fun getUserPhone(): String
}
