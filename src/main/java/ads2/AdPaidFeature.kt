/*
 * Names a paid feature with its start and end as Long values.
 */
package ads2

data class AdPaidFeature(
    val name: String,
    val endDate: Long,
    val startDate: Long)
