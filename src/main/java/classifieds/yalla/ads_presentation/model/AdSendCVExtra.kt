package classifieds.yalla.ads_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

class AdSendCVExtra(
    val adModel: AdModel,
) : Extra {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The extra holds only the ad, so its parcel form is exactly the ad's own bytes. The
        // creator reads it back through AdModel.CREATOR.
        adModel.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdSendCVExtra> = AdSendCVExtraCreator()
    }

    class AdSendCVExtraCreator : Parcelable.Creator<AdSendCVExtra> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): AdSendCVExtra =
            AdSendCVExtra(AdModel.CREATOR.createFromParcel(source))

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<AdSendCVExtra?> {
            return arrayOfNulls(size)
        }
    }
}
