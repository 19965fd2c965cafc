/*
 * Filter-screen parameter that ChatFilterMapper uses for the chat type choice, with the current
 * type passed in as selectedValue. Unlike the sort parameter, equality and hash look only at
 * selectedValue and ignore name and options. isDepends defaults to true here, while the sort
 * parameter defaults it to false.
 */
package classifieds.yalla.features.messenger.chats.models

import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatTypeParamVM(
    val name: String,
    val values: List<FilterParamValueModel>,
    val selectedValue: FilterParamValueModel?,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean = true
) : FilterParamModel {
    // Fixed id for the chat type parameter
    override fun id(): Long = 1040716676L
    override fun hasSelectedValue(): Boolean = selectedValue != null
    override fun addToQuery(paramsQuery: HashMap<String, String>) {
        super.addToQuery(paramsQuery)
    }

    override fun hashCode(): Int {
        // A null selection hashes to 0, which matches equals treating two null selections as
        // equal.
        return selectedValue?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null || javaClass != other.javaClass -> false
            other is ChatTypeParamVM -> selectedValue == other.selectedValue
            else -> false
        }
    }
}
