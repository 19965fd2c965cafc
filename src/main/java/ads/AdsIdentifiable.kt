/*
 * Declares one method that yields a nullable Long from a Boolean flag.
 */
package ads

interface AdsIdentifiable {
    fun prepareId(withPackageId: Boolean): Long?
}
