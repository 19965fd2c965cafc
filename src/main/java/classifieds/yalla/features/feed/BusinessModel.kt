/*
 * Parcelable feed model with an ad owner's business details: company name, avatar, contacts, and
 * flags for business status, badge and ad display.
 */
package classifieds.yalla.features.feed

import android.os.Parcelable
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessModel(
    val companyName: String?,
    val isBusinessAvatar: Boolean,
    val isBusiness: Boolean,
    val avatar: String?,
    val noCompetitorsAds: Boolean,
    val adContacts: Boolean,
    val contacts: ExtendedContacts?,
    val proBadgeAvailable: Boolean
) : Parcelable
