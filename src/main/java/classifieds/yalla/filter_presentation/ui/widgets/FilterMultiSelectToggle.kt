/*
 * Builds a new selection set on each toggle and hands it to onClick. The Boolean argument is
 * ignored: the captured isChecked decides whether item is removed or added.
 */
package classifieds.yalla.filter_presentation.ui.widgets

import filtermodel.FilterOption

internal class FilterMultiSelectToggle(
    private val selectedValues: Set<FilterOption>,
    private val isChecked: Boolean,
    private val item: FilterOption,
    private val onClick: (Set<FilterOption>) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // Works on a copy, so selectedValues itself is never changed.
        val mutableValues = selectedValues.toMutableSet()
        if (isChecked) {
            // Matches by id, so the entry is removed even if its other fields differ. For example,
            // {A, B} with checked B gives {A}.
            mutableValues.removeIf { it.id == item.id }
        } else {
            mutableValues.add(item.copy(selected = true))
        }
        onClick.invoke(mutableValues)
    }
}
