/*
 * Supplies the current country's calling code as a string from a suspending call.
 */
package callingcode

interface CallingCodeProvider {
    suspend fun getCurrentCountryCallingCode(): String
}
