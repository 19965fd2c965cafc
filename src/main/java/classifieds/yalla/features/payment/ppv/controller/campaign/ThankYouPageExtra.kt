/*
 * Parcelable Extra holding four flags about the path that led to the thank-you page.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import classifieds.yalla.shared.presentation.model.Extra
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThankYouPageExtra(
    val wasByBp: Boolean,
    val fromWarningDialog: Boolean,
    val afterAdActivation: Boolean,
    val afterPosting: Boolean
) : Extra
