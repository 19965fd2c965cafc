/*
 * Navigation screen that opens MyAdPageController with the AdPageBundle as its arguments; equality
 * follows args.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class MyAdPageScreen(private val args: AdPageBundle) : ControllerScreen(MyAdPageController::class, args)
