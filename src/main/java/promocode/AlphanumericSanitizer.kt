/*
 * Strips every run of characters other than ASCII letters and digits.
 */
package promocode

class AlphanumericSanitizer {
    private val nonAlphanumericRegex = Regex("[^A-Za-z0-9]+")

    fun removeNonAlphanumeric(source: CharSequence): CharSequence = nonAlphanumericRegex.replace(source, "")
}
