package presentation.assisted

import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationBundle
import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationController
import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationViewModel
import classifieds.yalla.shared.conductor.TabViewHidingListener

/**
 * The controller FilterChooseLocationFactory builds; it only forwards viewModel and bundle and gives
 * each instance its own TabViewHidingListener.
 */
class FilterChooseLocationPresenter(
    viewModel: FilterChooseLocationViewModel,
    bundle: FilterChooseLocationBundle
) : FilterChooseLocationController(
    viewModel,
    bundle,
    TabViewHidingListener()
)
