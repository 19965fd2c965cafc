/*
 * Filter-screen parameter that holds the sort options and the current choice for the chat list;
 * ChatFilterMapper builds it and later reads selectedValue back. Equality and hashing depend only
 * on selectedValue and name, so two instances with different option lists or flags compare equal.
 */
package classifieds.yalla.features.messenger.chats.models

import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.shared.hashValues
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatSortParamVM(
    val name: String,
    val values: List<FilterParamValueModel>,
    val selectedValue: FilterParamValueModel?,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean = false
) : FilterParamModel {
    override fun id(): Long = super.id()
    override fun hasSelectedValue(): Boolean = selectedValue != null
    override fun addToQuery(paramsQuery: HashMap<String, String>) {
        super.addToQuery(paramsQuery)
    }

    /**
     * hashValues gets the same two fields that equals compares, which keeps the hashes of equal
     * instances in step.
     */
    override fun hashCode(): Int {
        return hashValues(selectedValue, name)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null || javaClass != other.javaClass -> false
            else -> {
                other as ChatSortParamVM
                selectedValue == other.selectedValue && name == other.name
            }
        }
    }
}
