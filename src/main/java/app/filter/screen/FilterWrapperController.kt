/*
 * Makes the shared filter controller concrete here, creating a fresh TabViewHidingListener for
 * each instance and passing the bundle and view model straight through.
 */
package app.filter.screen

import classifieds.yalla.filter_presentation.ui.controller.filter.FilterBundle
import classifieds.yalla.filter_presentation.ui.controller.filter.FilterController
import classifieds.yalla.filter_presentation.ui.controller.filter.FilterViewModel
import classifieds.yalla.shared.conductor.TabViewHidingListener

class FilterWrapperController(viewModel: FilterViewModel, bundle: FilterBundle) : FilterController(
    bundle,
    viewModel,
    TabViewHidingListener()
)
