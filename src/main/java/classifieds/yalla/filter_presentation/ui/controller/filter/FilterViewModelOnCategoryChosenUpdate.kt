/*
 * Turns off the apply button's progress spinner and keeps all other result state.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

internal suspend fun FilterViewModel.onCategoryChosenUpdate() {
    resultsMutable.value = resultsMutable.value.copy(showApplyButtonProgress = false)
}
