/*
 * Supplies a country title as text, which may be null.
 */
package lookup

interface CountryLookup {
    fun getTitle(): String?
}
