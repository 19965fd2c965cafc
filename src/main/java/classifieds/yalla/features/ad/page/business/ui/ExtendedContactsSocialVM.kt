/*
 * Parcelable UI model for one social contact: either a Social entry carrying name, icon, url and
 * type, or the single Empty object.
 */
package classifieds.yalla.features.ad.page.business.ui

import android.os.Parcelable
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import kotlinx.parcelize.Parcelize

sealed class ExtendedContactsSocialVM : Parcelable {

    @Parcelize
    data class Social(
        val name: String,
        val icon: String,
        val url: String,
        val type: ExtendedContacts.SocialType
    ) : ExtendedContactsSocialVM()

    @Parcelize
    object Empty : ExtendedContactsSocialVM()
}
