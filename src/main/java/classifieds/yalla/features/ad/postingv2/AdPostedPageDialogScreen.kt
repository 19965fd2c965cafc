/*
 * Navigation screen that opens AdPostedPageDialog as an alert dialog, passing the bundle through
 * as its arguments.
 */
package classifieds.yalla.features.ad.postingv2

import classifieds.yalla.shared.conductor.screens.AlertDialogScreen
import classifieds.yalla.shared.navigation.bundles.AdPostedPageBundle

data class AdPostedPageDialogScreen(private val args: AdPostedPageBundle) : AlertDialogScreen(AdPostedPageDialog::class, args)
