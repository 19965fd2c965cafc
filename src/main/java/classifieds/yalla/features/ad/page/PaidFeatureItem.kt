/*
 * Holds one paid feature's display data and makes it Parcelable by hand, using its own id as the
 * provider id. writeToParcel and the nested Creator must agree on field order and encoding, so
 * adding, removing or reordering a field means changing both. CREATOR on the companion exposes
 * that Creator to the platform.
 */
package classifieds.yalla.features.ad.page

import android.os.Parcel
import android.os.Parcelable

data class PaidFeatureItem(
        val id: Long,
        val name: String?,
        val untilDate: String?,
        val activeStatus: String?,
        val activeStatusColor: Int,
        val isExtentEnabled: Boolean,
        val icon: String?,
        val color: Int?
) : AppContextProvider, Parcelable {
    override fun id(): Long = id

    override fun describeContents(): Int = 0

    /**
     * Writes fields in the same order createFromParcel reads them; the Boolean goes out as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(untilDate)
        dest.writeString(activeStatus)
        dest.writeInt(activeStatusColor)
        dest.writeInt(if (isExtentEnabled) 1 else 0)
        dest.writeString(icon)
        // The nullable color is written as a presence flag then the value: color 5 writes 1 then
        // 5, while null writes only 0.
        color?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }
    class Creator : Parcelable.Creator<PaidFeatureItem> {
        override fun newArray(size: Int): Array<PaidFeatureItem?> = arrayOfNulls(size)
        /**
         * The first color int is the flag; only when it is non-zero is a second int read as the
         * color.
         */
        override fun createFromParcel(parcel: Parcel): PaidFeatureItem =
                PaidFeatureItem(
                        id = parcel.readLong(),
                        name = parcel.readString(),
                        untilDate = parcel.readString(),
                        activeStatus = parcel.readString(),
                        activeStatusColor = parcel.readInt(),
                        isExtentEnabled = (parcel.readInt() != 0),
                        icon = parcel.readString(),
                        color = if (parcel.readInt() == 0) null else parcel.readInt()
                )
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaidFeatureItem> = Creator()
    }
}
