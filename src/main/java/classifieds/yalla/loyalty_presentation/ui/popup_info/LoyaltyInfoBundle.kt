/*
 * Parcelable controller arguments for the loyalty info popup: its text, which kind of info to
 * show, optional icon and button resources, and an extra returned as a result.
 */
package classifieds.yalla.loyalty_presentation.ui.popup_info

import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoyaltyInfoBundle(
    val title: String,
    val message: String,
    val isBonusInfo: Boolean = false,
    val isCashbackInfo: Boolean = false,
    val icon: Int? = null,
    val iconBg: Int? = null,
    val buttonTextResId: Int? = null,
    val extra: Extra? = null
) : ControllerArgs
