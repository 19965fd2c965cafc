/*
 * Domain model for an ad's business profile that can be written to and rebuilt from a Parcel. Both
 * strings are written as nullable strings and each Boolean as an int 1 or 0. The creator reads
 * them back positionally in the same order.
 */
package classifieds.yalla.ads.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AdBusiness(
    val companyName: String?,
    val isBusinessAvatar: Boolean,
    val isBusiness: Boolean,
    val avatar: String?,
    val noCompetitorsAds: Boolean,
    val adContacts: Boolean,
    val proBadgeAvailable: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Write order must match the argument order in createFromParcel; since every Boolean is a
        // plain int, swapping two writes would silently swap their values on read.
        dest.writeString(companyName)
        dest.writeInt(if (isBusinessAvatar) 1 else 0)
        dest.writeInt(if (isBusiness) 1 else 0)
        dest.writeString(avatar)
        dest.writeInt(if (noCompetitorsAds) 1 else 0)
        dest.writeInt(if (adContacts) 1 else 0)
        dest.writeInt(if (proBadgeAvailable) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdBusiness> = object : Parcelable.Creator<AdBusiness> {

            override fun createFromParcel(parcel: Parcel): AdBusiness {
                // Arguments are positional: string, int, int, string, int, int, int. Any non-zero
                // int reads as true, so a written 1 gives true and 0 gives false.
                return AdBusiness(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AdBusiness?> {
                return arrayOfNulls(size)
            }
        }
    }
}
