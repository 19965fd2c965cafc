/*
 * Carries the arguments for the ad deactivation dialog controller: the calling screen, ad and
 * category ids, an optional request code and an optional extra. Instances are written to and
 * rebuilt from a Parcel in one fixed field order.
 */
package classifieds.yalla.features.ad.page.my.deactivation

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.navigation.bundles.Extra
import com.bluelinelabs.conductor.ControllerArgs

data class MyAdDeactivationDialogBundle(val screen: String,
                                        val adId: Long,
                                        val categoryId: Long,
                                        val requestCode: Int? = null,
                                        val extra: Extra? = null) : ControllerArgs {

    /**
     * The write order here must match the read order in createFromParcel field for field.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(screen)
        out.writeLong(adId)
        out.writeLong(categoryId)
        // A non-null request code is written as a 1 marker followed by the value, and null as a
        // lone 0. For example, 7 becomes 1, 7. The marker's writeInt runs inside let before the
        // outer writeInt.
        out.writeInt(requestCode?.let {
            out.writeInt(1)
            it
        } ?: 0)
        out.writeParcelable(extra, flag)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyAdDeactivationDialogBundle> {

            // Reads the request code by first reading the marker. Only a non-zero marker causes a
            // second readInt, which mirrors writeToParcel.
            override fun createFromParcel(parcel: Parcel) = MyAdDeactivationDialogBundle(
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readParcelable(MyAdDeactivationDialogBundle::class.java.classLoader))

            override fun newArray(size: Int): Array<MyAdDeactivationDialogBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

}
