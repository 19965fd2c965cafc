/*
 * Parcelable link with no fields, so its class is the only information it carries.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

class EfficiencyPushLink : Link {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // One int with no meaning is written here. The matching read in createFromParcel consumes
        // it, so both sides must change together.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EfficiencyPushLink> {
            // The value read is discarded, because every instance is identical.
            override fun createFromParcel(parcel: Parcel): EfficiencyPushLink {
                parcel.readInt()
                return EfficiencyPushLink()
            }

            override fun newArray(size: Int) = arrayOfNulls<EfficiencyPushLink>(size)
        }
    }
}
