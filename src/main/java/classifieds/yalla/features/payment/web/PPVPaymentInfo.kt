/*
 * Parcelable triple of ad, duration and price ids, passable in Android bundles.
 */
package classifieds.yalla.features.payment.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PPVPaymentInfo(val adId: Long, val durationId:Long, val priceId:Long) : Parcelable
