/*
 * A Link that carries no data but can still be parceled. writeToParcel writes a fixed int, and
 * CREATOR reads that int before returning a new instance.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

class LoyaltyClubPushLink : Link {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyClubPushLink> {

            override fun createFromParcel(parcel: Parcel): LoyaltyClubPushLink {
                // The value is thrown away, but it still has to be read so the parcel position
                // moves past the int that writeToParcel wrote.
                parcel.readInt()
                return LoyaltyClubPushLink()
            }

            override fun newArray(size: Int): Array<LoyaltyClubPushLink?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}
