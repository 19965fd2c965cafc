/*
 * Describes a screen that ControllerScreen opens with FilterChooseLocationPresenter, passing the
 * filter's location bundle as its arguments.
 */
package locationfilter

import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen
import presentation.assisted.FilterChooseLocationPresenter

data class FilterChooseLocationScreen(
    val args: FilterChooseLocationBundle
) : ControllerScreen(
    FilterChooseLocationPresenter::class,
    args
)
