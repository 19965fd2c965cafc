/*
 * Contract for items that have an optional id and a suspending cashback lookup.
 */
package text.bbcode

interface Identifiable {
    suspend fun getCashback(): Int

    val id: Long?

    fun isEnabled(): Boolean

    fun prepareId(withPackageId: Boolean): Long?
}
