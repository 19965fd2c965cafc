/*
 * Carries the input alert dialog's arguments (an optional Extra, a request code, and optional
 * title, message, hint and button text) through a Parcel so they can be stored as controller
 * arguments. writeToParcel and BundleCreator.createFromParcel must keep the same field order,
 * because a Parcel is read back by position.
 */
package classifieds.yalla.shared.dialog.alert.input

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.navigation.bundles.Extra
import com.bluelinelabs.conductor.ControllerArgs

data class InputAlertDialogBundle(
        val extra: Extra? = null,
        val requestCode: Int,
        val title: String? = null,
        val message: String? = null,
        val editHint: String? = null,
        val buttonTitle: String? = null) : ControllerArgs {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InputAlertDialogBundle> = BundleCreator()
    }

    /**
     * The write order here is the read order in createFromParcel, so a new field has to go in at
     * the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(extra, flags)
        dest.writeInt(requestCode)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(editHint)
        dest.writeString(buttonTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    private class BundleCreator : Parcelable.Creator<InputAlertDialogBundle> {

        /**
         * Named arguments are evaluated in the order written, so the reads go extra, requestCode,
         * then the four strings, matching writeToParcel. A null string reads back as null, and
         * this class's loader lets the Extra subtype be found.
         */
        override fun createFromParcel(source: Parcel): InputAlertDialogBundle {
            return InputAlertDialogBundle(
                    extra = source.readParcelable(InputAlertDialogBundle::class.java.classLoader),
                    requestCode = source.readInt(),
                    title = source.readString(),
                    message = source.readString(),
                    editHint = source.readString(),
                    buttonTitle = source.readString()
            )
        }

        override fun newArray(size: Int): Array<InputAlertDialogBundle?> {
            return arrayOfNulls(size)
        }
    }

}
