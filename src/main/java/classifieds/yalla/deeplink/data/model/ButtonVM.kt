/*
 * Parcelable button model combining an enabled flag, label, style and action; it writes
 * ButtonStyle and ButtonActionVM inline in the same parcel rather than as separate parcelables.
 */
package classifieds.yalla.deeplink.data.model

import android.os.Parcel
import android.os.Parcelable

data class ButtonVM(
    val isEnabled: Boolean,
    val text: String,
    val styles: ButtonStyle,
    val action: ButtonActionVM
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ButtonVM> {
            override fun createFromParcel(input: Parcel): ButtonVM {
                return ButtonVM(
                    input.readInt() != 0,
                    input.readString(),
                    ButtonStyle.CREATOR.createFromParcel(input),
                    ButtonActionVM.CREATOR.createFromParcel(input)
                )
            }

            override fun newArray(size: Int): Array<ButtonVM?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        // The nested objects are written with no presence marker, so styles and action must always
        // be present and createFromParcel must read them in exactly this order.
        output.writeInt((if (isEnabled) 1 else 0))
        output.writeString(text)
        styles.writeToParcel(output, flags)
        action.writeToParcel(output, flags)
    }
}
