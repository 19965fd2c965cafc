/*
 * Wraps the optional Extra that the deactivation dialog returns to its caller through
 * ResultHandler.
 */
package classifieds.yalla.features.ad.page.my.deactivation.bundle

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

data class MyAdDeactivationDialogResult(val extra: Extra?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(extra, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAdDeactivationDialogResult> = object :
            Parcelable.Creator<MyAdDeactivationDialogResult> {
            override fun createFromParcel(source: Parcel): MyAdDeactivationDialogResult {
                // A null extra round-trips as null, because readParcelable returns null for
                // whatever writeParcelable wrote as null.
                return MyAdDeactivationDialogResult(source.readParcelable(MyAdDeactivationDialogResult::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<MyAdDeactivationDialogResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
