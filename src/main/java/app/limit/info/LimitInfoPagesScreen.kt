/*
 * Opens LimitInfoPagesController as an alert dialog screen, passing null as the second constructor
 * argument.
 */
package app.limit.info

import classifieds.yalla.features.profile.my.business.management.categoty_limit.info_pages.LimitInfoPagesController
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class LimitInfoPagesScreen : AlertDialogScreen(LimitInfoPagesController::class, null)
