/*
 * Forwards each param passed to notifyItemUI2 unchanged to the wrapped presenter's notifyItemUI.
 */
package classifieds.yalla.features.search

import classifieds.yalla.presentation_base.model.FilterParamModel

private class ObserveFilterChangesNotifier(
    private val receiver: BaseSearchSubcategoryPresenter
) {
    suspend fun notifyItemUI2(param: FilterParamModel) {
        receiver.notifyItemUI(param)
    }
}
