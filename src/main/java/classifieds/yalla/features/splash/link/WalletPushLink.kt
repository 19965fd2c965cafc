/*
 * A Link that carries no data but can be parceled. A constant int is written, and CREATOR reads it
 * before returning a new instance.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

class WalletPushLink : Link {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletPushLink> {

            override fun createFromParcel(parcel: Parcel): WalletPushLink {
                // The int is discarded, but it must be read so the parcel position matches what
                // writeToParcel wrote.
                parcel.readInt()
                return WalletPushLink()
            }

            override fun newArray(size: Int): Array<WalletPushLink?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}
