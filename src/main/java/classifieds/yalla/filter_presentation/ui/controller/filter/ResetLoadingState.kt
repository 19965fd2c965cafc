/*
 * Clears only the apply button's progress flag, leaving other result fields as they are.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

internal fun FilterViewModel.resetLoadingState() {
    resultsMutable.value = resultsMutable.value.copy(
            showApplyButtonProgress = false
    )
}
