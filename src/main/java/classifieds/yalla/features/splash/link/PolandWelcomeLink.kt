/*
 * Parcels a Link that carries no data. writeToParcel writes a constant int so the parcel has
 * content, and CREATOR reads it and creates a new instance.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

class PolandWelcomeLink : Link {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PolandWelcomeLink> {

            override fun createFromParcel(parcel: Parcel): PolandWelcomeLink {
                // This read keeps the parcel offset in step with the single int that writeToParcel
                // wrote.
                parcel.readInt()
                return PolandWelcomeLink()
            }

            override fun newArray(size: Int): Array<PolandWelcomeLink?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}
