/*
 * Parcelable single-choice checkout parameter holding a list of values and at most one selected
 * value. Its identity rests only on its name: equality compares names, and the hash is the stable
 * id of the name.
 */
package classifieds.yalla.features.cart.checkout.models

import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.features.filter.models.FilterSingleChoiceParam
import classifieds.yalla.shared.StableIds
import java.util.HashMap
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutCityParamVM constructor(
    override val id: Long,
    override val name: String,
    override val kind: String,
    override val values: List<FilterParamValueVM>,
    override val selectedValue: FilterParamValueVM? = null,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean) : FilterSingleChoiceParam {

    /**
     * Required is not considered here; a parameter counts as filled only when selectedValue is
     * set.
     */
    override fun hasSelectedValue(): Boolean = selectedValue != null

    /**
     * Adds nothing of its own and defers wholly to the interface's default query building.
     */
    override fun addToQuery(map: HashMap<String, String>) {
        super.addToQuery(map)
    }

    override fun id(): Long = id

    /**
     * Overrides the data-class equality, so id, values and selection are all ignored. Two cities
     * with the same name but different selected values compare equal and collapse into one entry
     * in a set or map.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other || CheckoutCityParamVM::class.java != other::class.java) return false
        val param = other as? CheckoutCityParamVM ?: return false
        return name == param.name
    }

    override fun hashCode(): Int {
        return StableIds.stableId(name)
    }
}
