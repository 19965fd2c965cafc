/*
 * Carries the button the user picked from the list dialog, together with an optional Extra, across
 * a Parcel.
 */
package classifieds.yalla.shared.dialog.alert.list_buttons

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

data class AlertButtonsListDialogResult(val button: AlertButtonList, val extra: Extra?) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel: button first, then extra.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeParcelable(button, flags)
            writeParcelable(extra, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlertButtonsListDialogResult> {
            // The !! on the button makes reading a null button throw, while a null extra is
            // allowed.
            override fun createFromParcel(parcel: Parcel) = AlertButtonsListDialogResult(
                parcel.readParcelable<AlertButtonList>(AlertButtonsListDialogResult::class.java.classLoader)!!,
                parcel.readParcelable<Extra>(AlertButtonsListDialogResult::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<AlertButtonsListDialogResult?>(size)
        }
    }
}
