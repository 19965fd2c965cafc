/*
 * Holds the "from" and "to" texts of a range input as two String StateFlows, exposed as
 * searchResults and filterState. setQuery, setSearchText and updateParam write them. clearFilters
 * empties only the "to" text and resetFilters only the "from" text. applyFilters swaps the two
 * when both parse as non-zero numbers and "to" is not greater than "from".
 */
package classifieds.yalla.filter_presentation.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TextRangeDelegateImpl : FilterApplyButtonDelegate {
    /*TextRange*/
    private val fromValue = MutableStateFlow("")

    private val toValue = MutableStateFlow("")

    private val fromState: StateFlow<String> = fromValue
    override val searchResults = fromState

    private val toState: StateFlow<String> = toValue
    override val filterState = toState

    override fun clearFilters() {
        setSearchText("")
    }

    override fun setQuery(fromValue: String) {
        this.fromValue.value = (fromValue)
    }

    override fun applyFilters() {
        // Blank or non-numeric text counts as 0.0, which skips the swap: "abc" with "5" leaves
        // both values as typed.
        val toSign = toValue.value.toDoubleOrNull() ?: 0.0
        val fromSign = fromValue.value.toDoubleOrNull() ?: 0.0
        if (toSign != 0.0 && fromSign != 0.0) {
            //check if user mixed from value with to value
            if (toSign <= fromSign) {
                // The original "from" text is kept here because the next line overwrites
                // fromValue.
                val tempValue = fromValue.value
                fromValue.value = (toValue.value)
                toValue.value = (tempValue)
            }
        }
    }

    override fun resetFilters() {
        setQuery("")
    }

    override fun updateParam(fromValue: String, toValue: String) {
        this.fromValue.value = (fromValue)
        this.toValue.value = (toValue)
    }

    override fun setSearchText(toValue: String) {
        this.toValue.value = (toValue)
    }
}
