/*
 * Parcelable record of a failed payment's details, so they can travel inside other bundles such as
 * FlutterBundle.
 */
package classifieds.yalla.features.profile.my

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FailedResponseBundle(
    val uuid: String,
    val paymentCurrency: Int,
    val paymentAmount: Long,
    val paymentDate: Long,
    val paymentSystemIcon: String?,
    val id: Int,
    val userId: Int,
    val countryId: Int,
    val paymentSystemId: Int,
    val device: String,
    val createdAt: Long,
) : Parcelable
