/*
 * Carries the arguments for a seller profile screen as Conductor controller args, flattened into a
 * Parcel by hand. writeToParcel and the creator must agree field by field. Each nullable value is
 * preceded by an int flag, 0 for absent and 1 for present, and the creator reads the flags and
 * values back in the same order.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.splash.link.deeplink.SellerProfileDeepLink
import com.bluelinelabs.conductor.ControllerArgs

data class SellerProfileBundle(
        val deepLink: SellerProfileDeepLink? = null,
        val userId: Long? = null,
        val isPreviewMode: Boolean = false
) : ControllerArgs {

    // Explicit user id first, then the deep link's one, -1 if neither is set
    val resolvedUserId: Long
        get() = userId ?: deepLink?.userId ?: -1

    override fun describeContents() = 0

    /**
     * The write order is deep link, then user id, then preview flag. Changing it here without
     * changing createFromParcel misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (deepLink == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deepLink.writeToParcel(dest, flags)
        }
        if (userId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(userId)
        }
        dest.writeInt(if (isPreviewMode) 1 else 0)
    }

    class SellerProfileBundleCreator : Parcelable.Creator<SellerProfileBundle> {
        /**
         * Example: userId 42 with no deep link and preview off is written as 0, 1, 42, 0, and
         * reading those back restores the same three values.
         */
        override fun createFromParcel(parcel: Parcel) = SellerProfileBundle(
                if (parcel.readInt() == 0) null else SellerProfileDeepLink.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SellerProfileBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SellerProfileBundle> = SellerProfileBundleCreator()
    }
}
