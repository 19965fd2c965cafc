/*
 * Opens the single-choice dropdown controller as an alert dialog and passes the bundle as its
 * arguments.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.single

import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

data class PostingDropdownSingleChoiceParamScreen(
    private val args: PostingDropdownSingleChoiceParamBundle,
) : AlertDialogScreen(
    controllerClass = PostingDropdownSingleChoiceParamController::class,
    args = args,
)
