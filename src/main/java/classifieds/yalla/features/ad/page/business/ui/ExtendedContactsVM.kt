/*
 * Parcelable view state for a business contacts block; every field defaults to empty except
 * status, which defaults to null.
 */
package classifieds.yalla.features.ad.page.business.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtendedContactsVM(
    val phones: String = "",
    val dates: CharSequence = "",
    val times: CharSequence = "",
    val status: CharSequence? = null,
    val socials: List<ExtendedContactsSocialVM> = emptyList()
) : Parcelable
