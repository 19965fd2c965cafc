/*
 * Parcelable wrapper holding one already formatted phone number string.
 */
package classifieds.yalla.features.ad.page.business.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessPhoneNumber(val formattedPhone: String) : Parcelable
