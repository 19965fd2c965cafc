/*
 * Carries the result handed back when the ad deactivation dialog closes, which is just the
 * optional extra. It is parcelled as a single nested Parcelable, written with the given flags and
 * read back with this class's class loader.
 */
package classifieds.yalla.features.ad.page.my.deactivation

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.navigation.bundles.Extra

data class MyAdDeactivationDialogResult(val extra: Extra?) : Parcelable {

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeParcelable(extra, flag)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MyAdDeactivationDialogResult> {

            override fun createFromParcel(parcel: Parcel): MyAdDeactivationDialogResult = MyAdDeactivationDialogResult(parcel.readParcelable(MyAdDeactivationDialogResult::class.java.classLoader))

            override fun newArray(size: Int): Array<MyAdDeactivationDialogResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
