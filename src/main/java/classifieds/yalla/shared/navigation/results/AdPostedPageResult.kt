/*
 * Parcelable result holding an optional ad id and an integer action code.
 */
package classifieds.yalla.shared.navigation.results

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdPostedPageResult(
    val adId: Long? = null,
    val action: Int
) : Parcelable
