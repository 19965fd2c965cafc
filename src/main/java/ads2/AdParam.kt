/*
 * Parameter with a name and id; valueId and value are both nullable.
 */
package ads2

data class AdParam2(
    val name: String,
    val id: Long,
    val valueId: Long?,
    val value: String?,
    )
