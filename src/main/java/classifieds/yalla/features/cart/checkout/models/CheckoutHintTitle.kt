/*
 * Parcelable display-only title placed among filter parameters. It never holds a selection, and
 * its equality, hash and id all come from the title text alone.
 */
package classifieds.yalla.features.cart.checkout.models

import classifieds.yalla.features.filter.models.FilterParam
import classifieds.yalla.shared.StableIds
import java.util.HashMap
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutHintTitle(
    val title: String,
    override val onFeed: Boolean = false,
    override val isDepends: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = title
) : FilterParam {

    /**
     * The id is the title's stable id widened to Long, so two titles with the same text share one
     * id.
     */
    override fun id(): Long = hashCode().toLong()

    /**
     * A title has no value to pick, so it never reports a selection.
     */
    override fun hasSelectedValue(): Boolean = false

    override fun addToQuery(map: HashMap<String, String>) {
        super.addToQuery(map)
    }

    /**
     * Overrides the data-class equality so that only title counts. onFeed, the flags and hint do
     * not affect it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other || CheckoutHintTitle::class.java != other::class.java) return false
        val param = other as? CheckoutHintTitle ?: return false
        return title == param.title
    }

    override fun hashCode(): Int {
        return StableIds.stableId(title)
    }
}
