package classifieds.yalla.ads_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

class AdLoginFavoriteExtra(
    val adModel: AdModel,
    val isChecked: Boolean,
) : Extra {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The ad is written inline with no type tag or null flag. The creator reads it back
        // directly through AdModel.CREATOR, so these bytes must come first.
        adModel.writeToParcel(dest, flags)
        // The boolean is stored as 1 or 0. On reading, any nonzero int counts as true.
        dest.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdLoginFavoriteExtra> = AdLoginFavoriteExtraCreator()
    }

    class AdLoginFavoriteExtraCreator : Parcelable.Creator<AdLoginFavoriteExtra> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): AdLoginFavoriteExtra {
            return AdLoginFavoriteExtra(
                AdModel.CREATOR.createFromParcel(source),
                source.readInt() != 0
            )
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<AdLoginFavoriteExtra?> {
            return arrayOfNulls(size)
        }
    }
}
