/*
 * Closed set of profile block kinds, each a singleton object carrying a fixed integer id. Because
 * the sealed class and every object are Parcelable, a block type can be written to and restored
 * from a Parcel or Bundle.
 */
package classifieds.yalla.features.profile.my.edit_v2.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ProfileBlockType(val id: Int) : Parcelable {
    companion object {}

    /**
     * Initial's id of -1 lies outside the 0 to 13 range used by the other blocks, and it is
     * ImageCardVM's default block type.
     */
    @Parcelize
    object Initial : ProfileBlockType(id = -1)

    @Parcelize
    object Email : ProfileBlockType(0)

    @Parcelize
    object Phone : ProfileBlockType(1)

    @Parcelize
    object Verification : ProfileBlockType(2)

    @Parcelize
    object UniqueName : ProfileBlockType(3)

    @Parcelize
    object Socials : ProfileBlockType(4)

    @Parcelize
    object Contacts : ProfileBlockType(5)

    @Parcelize
    object WorkHours : ProfileBlockType(6)

    @Parcelize
    object Branding : ProfileBlockType(7)

    @Parcelize
    object Gallery : ProfileBlockType(8)

    @Parcelize
    object Banner : ProfileBlockType(9)

    @Parcelize
    object AutoReplies : ProfileBlockType(10)

    @Parcelize
    object PRO : ProfileBlockType(11)

    @Parcelize
    object Competitors : ProfileBlockType(12)

    @Parcelize
    object Cashback : ProfileBlockType(13)

}
