/*
 * Parcelable argument bundle that carries one URL to a Conductor controller; writeToParcel and
 * CREATOR must write and read the same fields in the same order.
 */
package classifieds.yalla.features.home.custom_ad_feed.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class CustomAdFeedBundle(val url: String) : ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomAdFeedBundle> = object : Parcelable.Creator<CustomAdFeedBundle> {
            // The !! throws if the parcel yields a null string here.
            override fun createFromParcel(parcel: Parcel) = CustomAdFeedBundle(parcel.readString()!!)

            override fun newArray(size: Int): Array<CustomAdFeedBundle?> = arrayOfNulls(size)
        }
    }
}
