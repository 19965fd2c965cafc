/*
 * Groups an id with two time values, all stored as Long.
 */
package ad.model

data class AdStats(
    val id: Long,
    val updatedTime: Long,
    val createdTime: Long
)
