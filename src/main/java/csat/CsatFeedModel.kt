/*
 * A satisfaction card for feeds: its items, type and analytics fields, identified for list diffing
 * by its type.
 */
package csat

import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.csat.presentation.model.CsatType
import app.blocks.RatingItemVM
import common.model.Identifiable

data class CsatFeed(
        val items: List<Any?>,
        val type: CsatType,
        val source: String,
        val product: String,
        val feature: String,
        val screen: String,
        val optFields: AnalyticsOptFields? = null
) : Identifiable {
    /**
     * Derived from type.name alone, so two feeds of the same CsatType get equal ids whatever their
     * items or source.
     */
    val id: Long
        get() = "${type.name}".hashCode().toLong()

    override fun id() = id

    /** The rating options among [items], in order. */
    val options: List<RatingItemVM>
        get() = items.filterIsInstance<RatingItemVM>()
}
