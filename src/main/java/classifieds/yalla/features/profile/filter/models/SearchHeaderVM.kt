/*
 * Holds a search header row's text and an optional action, with value equality. id() reuses
 * hashCode(), so equal headers share an id.
 */
package classifieds.yalla.features.profile.filter.models

import common.model.Identifiable
import com.lalafo.R.string as StringResources

class SearchHeaderVM(
    val text: String,
    val action: SearchHeaderAction? = null
) : Identifiable {
    /**
     * Any two headers with equal text and action get the same id. Unequal headers can still
     * collide, since this is an Int hash widened to Long.
     */
    override fun id(): Long = hashCode().toLong()

    /**
     * Each action carries the string resource for its button label. Clear is the only action.
     */
    enum class SearchHeaderAction(val actionTextRes: Int) {
        Clear(StringResources.all_clear)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHeaderVM) return false

        if (text != other.text) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchHeaderVM(text=$text, action=$action)"
    }
}
