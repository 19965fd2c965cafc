/*
 * Holds an ad's business-seller flags and details, and flattens them into a Parcel so Android can
 * pass the object between components. writeToParcel and ParcelCreator must agree field by field on
 * both order and type.
 */
package classifieds.yalla.ads.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AdBusinessModel(
    val companyName: String?,
    val isBusinessAvatar: Boolean,
    val isBusiness: Boolean,
    val avatar: String?,
    val noCompetitorsAds: Boolean,
    val adContacts: Boolean,
    val proBadgeAvailable: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdBusinessModel> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyName)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader maps any non-zero
        // int back to true.
        parcel.writeInt(if (isBusinessAvatar) 1 else 0)
        parcel.writeInt(if (isBusiness) 1 else 0)
        parcel.writeString(avatar)
        parcel.writeInt(if (noCompetitorsAds) 1 else 0)
        parcel.writeInt(if (adContacts) 1 else 0)
        parcel.writeInt(if (proBadgeAvailable) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<AdBusinessModel> {
        override fun createFromParcel(parcel: Parcel): AdBusinessModel {
            return AdBusinessModel(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AdBusinessModel?> {
            return arrayOfNulls(size)
        }
    }
}
