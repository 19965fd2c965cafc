/*
 * Wraps a Link as an Extra so it survives parcelling. The link is written as a nested Parcelable,
 * which records its class, and is read back in CREATOR using this class's class loader.
 */
package classifieds.yalla.shared.navigation.bundles.auth

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.shared.presentation.model.Extra

data class ChatExtra(val link: Link) : Extra {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(link, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatExtra> {
            override fun createFromParcel(parcel: Parcel): ChatExtra {
                // The overload that takes a class loader is deprecated on newer Android, hence the
                // suppression. The !! throws if the parcel held no link.
                @Suppress("DEPRECATION")
                return ChatExtra(parcel.readParcelable(ChatExtra::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ChatExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
