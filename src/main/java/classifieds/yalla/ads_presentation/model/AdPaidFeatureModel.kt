package classifieds.yalla.ads_presentation.model

import android.os.Parcel
import android.os.Parcelable
import paidfeature.PaidFeatureInfo

data class AdPaidFeatureModel(
    override val id: Int,
    override val name: String?,
    override val image: String?,
    override val description: String?,
    override val caption: String?,
    override val color: String?
) : PaidFeatureInfo, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator reads id and then the five strings in this same order. Any change to these
        // writes must be matched there.
        dest.writeInt(id)
        // The five string fields are nullable, and writeString/readString carry null through. That
        // is why no presence flag is written for them.
        dest.writeString(name)
        dest.writeString(image)
        dest.writeString(description)
        dest.writeString(caption)
        dest.writeString(color)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdPaidFeatureModel> = AdPaidFeatureModelCreator()
    }

    class AdPaidFeatureModelCreator : Parcelable.Creator<AdPaidFeatureModel> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): AdPaidFeatureModel {
            return AdPaidFeatureModel(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
            )
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<AdPaidFeatureModel?> {
            return arrayOfNulls(size)
        }
    }
}
