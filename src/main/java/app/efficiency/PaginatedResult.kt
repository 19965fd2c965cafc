/*
 * One page of RecommendationStep items with its pagination links and pagination meta.
 */
package app.efficiency

import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta

class PaginatedResult(
    val items: List<RecommendationStep>,
    val links: PaginationLinks,
    val meta: PaginationMeta
)
