/*
 * Carries the single URL argument for a web screen and makes it Parcelable by hand, writing and
 * reading just that one string.
 */
package classifieds.yalla.features.home.banners.web

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class InternalWebBundle(val url: String) : ControllerArgs {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InternalWebBundle> = ParcelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    class ParcelCreator : Parcelable.Creator<InternalWebBundle> {
        override fun createFromParcel(source: Parcel): InternalWebBundle {
            // The !! throws if the parcel holds a null string; writeToParcel always writes the
            // non-null url, so its own output reads back correctly.
            return InternalWebBundle(source.readString()!!)
        }

        override fun newArray(size: Int): Array<InternalWebBundle?> {
            return arrayOfNulls(size)
        }
    }
}
