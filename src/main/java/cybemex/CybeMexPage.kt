package cybemex

/**
 * One page of profiles; nextLink may be null.
 */
data class CybeMexPage(
    val data: List<BusinessProfile>,
    val nextLink: String?
)
