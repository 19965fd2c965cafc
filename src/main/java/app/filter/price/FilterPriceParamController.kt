/*
 * Binds the shared price-filter dropdown controller into this package, passing the view model and
 * bundle unchanged to the parent constructor.
 */
package app.filter.price

import classifieds.yalla.filter_presentation.ui.controller.dropdown.price.FilterPriceParamControllerV2
import classifieds.yalla.filter_presentation.ui.controller.dropdown.price.FilterPriceParamViewModelV2
import classifieds.yalla.filter_presentation.ui.controller.dropdown.price.FilterPriceParamBundle

/**
 * The empty body means all behavior comes from FilterPriceParamControllerV2.
 */
class FilterPriceParamController(
        viewModel: FilterPriceParamViewModelV2,
        bundle: FilterPriceParamBundle) : FilterPriceParamControllerV2(viewModel, bundle)
