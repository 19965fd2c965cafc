/*
 * Turns a phone string and an optional code into a pair of strings.
 */
package phonecode

interface CodeOperations {
    fun resolvePhone(phone: String, code: String?): Pair<String, String>
}
