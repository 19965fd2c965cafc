/*
 * Carries a custom feed's url as controller arguments and makes it Parcelable. writeToParcel
 * stores the url as one string, and Creator rebuilds the bundle from it.
 */
package classifieds.yalla.feed_presentation.ui.custom

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class CustomFeedBundle(val url: String) : ControllerArgs {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    class Creator : Parcelable.Creator<CustomFeedBundle> {
        /**
         * Reads the single string that writeToParcel writes. The non-null assertion relies on url
         * being non-null.
         */
        override fun createFromParcel(parcel: Parcel) = CustomFeedBundle(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<CustomFeedBundle?>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
