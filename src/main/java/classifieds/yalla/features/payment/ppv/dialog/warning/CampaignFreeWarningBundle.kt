/*
 * Carries flags for the warning dialog's posting limit, message and status as controller
 * arguments.
 */
package classifieds.yalla.features.payment.ppv.dialog.warning

import android.os.Parcelable
import classifieds.yalla.features.payment.ppv.model.PostingLimitVm
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

/**
 * Parcelable lets the bundle survive controller recreation.
 */
@Parcelize
data class CampaignFreeWarningBundle(
    val hasBusinessProfile: Boolean,
    val isFreePosting: Boolean,
    val isPaidPosting: Boolean,
    val isZeroLimit: Boolean,
    val limit: PostingLimitVm?,
    val message: String?,
    val isPpvActive: Boolean
) : ControllerArgs, Parcelable
