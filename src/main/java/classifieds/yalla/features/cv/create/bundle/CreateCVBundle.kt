/*
 * Carries the create-CV screen's arguments through a Parcel: an ad id, optional tracking fields
 * and the name of the screen it came from.
 */
package classifieds.yalla.features.cv.create.bundle

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.features.tracking.v2.OptFields

import com.bluelinelabs.conductor.ControllerArgs

data class CreateCVBundle(
        val adId: Long,
        val optFields: OptFields?,
        val fromScreen: String
) : ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(adId)
        // A 0 or 1 int comes before optFields so the reader knows whether to parse them;
        // writeToParcel and createFromParcel must keep the same order.
        if (optFields == null) {
            writeInt(0)
        } else {
            writeInt(1)
            optFields.writeToParcel(out, flags)
        }
        writeString(fromScreen)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CreateCVBundle> = object : Parcelable.Creator<CreateCVBundle> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                CreateCVBundle(
                        readLong(),
                        if (readInt() == 0) null else OptFields.CREATOR.createFromParcel(this),
                        readString()!!
                )
            }

            override fun newArray(size: Int): Array<CreateCVBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
