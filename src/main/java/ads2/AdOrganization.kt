package ads2

/**
 * The organization behind a listing; every field is passed through from the DTO and may be null.
 */
data class AdOrganization(
    val id: String?,
    val name: String?,
    val imageUrl: String?,
    val description: String?,
)
