/*
 * Builds a new selection set from the captured selection and hands it to onClick. The Boolean
 * argument is ignored, and the captured isChecked decides between add and remove.
 */
package classifieds.yalla.features.filter2.widgets

import s4.FilterDropdownItem

internal class FilterMultiSelectToggle(
    private val selectedValues: Set<FilterDropdownItem>,
    private val isChecked: Boolean,
    private val item: FilterDropdownItem,
    private val onClick: (Set<FilterDropdownItem>) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        val newSelectedValues = selectedValues.toMutableSet()

        if (isChecked) {
            // Matches by id because stored entries are copies that differ in isSelected.
            newSelectedValues.removeIf { it.id == item.id }
        } else {
            newSelectedValues.add(item.copy(isSelected = true))
        }
        onClick(newSelectedValues)
    }
}
