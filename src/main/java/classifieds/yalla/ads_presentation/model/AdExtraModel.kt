/*
 * Carries one AdModel as an Extra, with @Parcelize generating its Parcelable code.
 */
package classifieds.yalla.ads_presentation.model

import classifieds.yalla.shared.presentation.model.Extra
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdExtraModel(
    val ad: AdModel,
) : Extra
