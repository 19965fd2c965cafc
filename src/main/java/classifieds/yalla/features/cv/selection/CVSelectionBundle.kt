/*
 * Carries the ad id, analytics fields and source screen name into the CV selection screen, and
 * writes them into a Parcel and reads them back in a fixed order.
 */
package classifieds.yalla.features.cv.selection

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.data.model.AnalyticsOptFields
import com.bluelinelabs.conductor.ControllerArgs

data class CVSelectionBundle(
    val adId: Long,
    val optFields: AnalyticsOptFields,
    val fromScreen: String
) : ControllerArgs {

    override fun describeContents(): Int = 0
    /**
     * Fields are written as long, parcelable, then string, and createFromParcel below must read
     * them in exactly this order or values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(adId)
        dest.writeParcelable(optFields, flags)
        dest.writeString(fromScreen)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CVSelectionBundle> = object : Parcelable.Creator<CVSelectionBundle> {
            // The !! on the parcelable and string reads throws if either came back null, which
            // keeps the non-null constructor parameters valid.
            override fun createFromParcel(source: Parcel): CVSelectionBundle = CVSelectionBundle(
                source.readLong(),
                source.readParcelable(CVSelectionBundle::class.java.classLoader)!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<CVSelectionBundle?> = arrayOfNulls(size)
        }
    }
}
