/*
 * Carries an ad id as Conductor controller arguments, parcelled as one long that createFromParcel
 * reads back.
 */
package classifieds.yalla.features.ad.page.my.edit.images

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class PickImageBundle(val adId: Long) : ControllerArgs {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(adId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickImageBundle> = object : Parcelable.Creator<PickImageBundle> {
            override fun newArray(size: Int): Array<PickImageBundle?> = arrayOfNulls(size)

            // Reads only the single long that writeToParcel wrote, so both must change together.
            override fun createFromParcel(parcel: Parcel): PickImageBundle = PickImageBundle(parcel.readLong())
        }
    }
}
