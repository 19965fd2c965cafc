/*
 * Holds one info page: title, subtitle, a drawable id (-1 when none matched) and optional extra
 * text.
 */
package classifieds.yalla.features.payment.ppv.controller.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionInfoVm(
    val title: String,
    val subTitle: String,
    val imageResId: Int,
    val subTitle2: String? = null
): Parcelable
