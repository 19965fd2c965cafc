/*
 * Screen key that shows the multi-choice dropdown controller as an alert dialog and passes the
 * bundle to it as its arguments.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.multi

import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

data class PostingDropdownMultiChoiceParamScreen(private val args: PostingDropdownMultiChoiceParamBundle) : AlertDialogScreen(
    PostingDropdownMultiChoiceParamController::class,
    args
)
