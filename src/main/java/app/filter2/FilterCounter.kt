/*
 * Counter record whose fields default to zero, an empty string or an empty list.
 */
package app.filter2

data class FilterCounter(
    val id: Long = 0,
    val adsCount: Int = 0,
    val feedName: String = "",
    val categoryCount: List<Any> = emptyList()
)
