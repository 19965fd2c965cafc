/*
 * Carries a campaign product's display data and price, and implements both PaidFeatureInfo and
 * Parcelable. writeToParcel and CREATOR must keep the same field order. Nullable Booleans are
 * stored as a presence flag followed by a value.
 */
package classifieds.yalla.features.payment.ppv.model

import android.os.Parcel
import android.os.Parcelable
import paidfeature.PaidFeatureInfo

data class CampaignProductVm(
        override val id: Int,
        override val caption: String,
        override val image: String,
        override val color: String,
        override val name: String? = null,
        override val description: String?,
        val colorDisabled: String?,
        val iconDisabled: String?,
        val showNameEnabled: Boolean?,
        val showNameDisabled: Boolean?,
        val price: Long
) : PaidFeatureInfo, Parcelable {

    /**
     * The order here must match createFromParcel exactly. caption, image and color are read back
     * with !!, so they must not be null, while the other strings may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(caption)
        dest.writeString(image)
        dest.writeString(color)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(colorDisabled)
        dest.writeString(iconDisabled)
        // A nullable Boolean becomes a presence int and then a value int: null writes 0, true
        // writes 1,1 and false writes 1,0.
        if (showNameEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showNameEnabled) 1 else 0)
        }
        if (showNameDisabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showNameDisabled) 1 else 0)
        }
        dest.writeLong(price)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignProductVm> = object : Parcelable.Creator<CampaignProductVm> {
            override fun createFromParcel(source: Parcel): CampaignProductVm = CampaignProductVm(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readLong()
            )
            override fun newArray(size: Int): Array<CampaignProductVm?> = arrayOfNulls(size)
        }
    }
}
