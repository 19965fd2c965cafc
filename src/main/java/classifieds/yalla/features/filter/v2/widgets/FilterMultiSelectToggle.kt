/*
 * Builds the next selection from a fixed snapshot of selected values and passes it to onClick.
 */
package classifieds.yalla.features.filter.v2.widgets

import dropdown.DropdownValue

internal class FilterMultiSelectToggle(
    private val selectedValues: Set<DropdownValue>,
    private val isChecked: Boolean,
    private val item: DropdownValue,
    private val onClick: (Set<DropdownValue>) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        val newValues = selectedValues.toMutableSet()
        // Uses the stored isChecked, not the passed flag. Removal matches by id, so every entry
        // with that id is dropped.
        if (isChecked) {
            // unselect value
            newValues.removeIf {
                it.id == item.id
            }
        } else {
            newValues += item.copy(selected = true)
        }
        onClick(newValues)
    }
}
