package cybemex

import common.model.Identifiable

/**
 * One page of profiles; nextLink may be null.
 */
data class CybeMexPage(
    val data: List<Identifiable>,
    val nextLink: String?
)
