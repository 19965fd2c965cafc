/*
 * Parcelable link with no fields, so its type alone is what any receiver can act on.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

class CartPushLink : Link {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int that carries no data. createFromParcel reads and discards it, so writing
        // and reading use the same number of bytes.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartPushLink> {
            override fun createFromParcel(parcel: Parcel): CartPushLink {
                parcel.readInt()
                return CartPushLink()
            }

            override fun newArray(size: Int) = arrayOfNulls<CartPushLink>(size)
        }
    }
}
