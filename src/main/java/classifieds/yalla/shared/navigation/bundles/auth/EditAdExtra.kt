/*
 * Carries a Link as an Extra for the edit-ad flow. writeParcelable stores the link's class with
 * its data so the matching concrete type can be recreated on read.
 */
package classifieds.yalla.shared.navigation.bundles.auth

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.shared.presentation.model.Extra

data class EditAdExtra(val link: Link) : Extra {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(link, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditAdExtra> {
            override fun createFromParcel(parcel: Parcel): EditAdExtra {
                // The class loader is needed to resolve the stored Link class. The suppression
                // covers the deprecated overload, and !! rejects a null link.
                @Suppress("DEPRECATION")
                return EditAdExtra(parcel.readParcelable(EditAdExtra::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<EditAdExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
