/*
 * Navigation target that opens ItemsListController with the given bundle as its arguments.
 */
package classifieds.yalla.features.ad.page.statistics.info

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class ItemsListScreen(private val args: ItemsListBundle) : ControllerScreen(ItemsListController::class, args)
