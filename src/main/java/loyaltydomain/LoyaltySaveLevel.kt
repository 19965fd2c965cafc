/*
 * A stored level for one user and category; endTime may be null.
 */
package loyaltydomain

data class LoyaltySaveLevel(
    val categoryId: Long,
    val countryId: Int,
    val endTime: Long?,
    val id: Long,
    val level: Int,
    val paidLevel: Int,
    val userId: Long
)
