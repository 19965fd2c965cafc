/*
 * Describes a button with its text, action, owning block kind and visual style, and makes it
 * parcelable so it can travel in Android bundles. Equality and the hash code look only at the id,
 * so two buttons with the same id but different text or action count as equal. The creator reads
 * the fields in the order writeToParcel writes them.
 */
package classifieds.yalla.features.modals.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.ButtonActionVM
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.shared.compose.widgets.ButtonStyle
import common.model.Identifiable

data class ButtonVM(
        val id: Long,
        val text: String,
        val action: ButtonActionVM,
        val blockKind: BlockKind,
        val buttonStyle: ButtonStyle,
) : Identifiable, Parcelable {

    override fun id(): Long = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Inside with(dest), this@ButtonVM makes it explicit that the button's own properties
            // are written, not members of the Parcel receiver.
            writeLong(this@ButtonVM.id)
            writeString(this@ButtonVM.text)
            writeParcelable(action, flags)
            writeParcelable(blockKind, flags)
            writeParcelable(buttonStyle, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class. After that only the id is compared, so text,
        // action, blockKind and buttonStyle are ignored.
        if (other == null || other::class.java != ButtonVM::class.java) return false
        other as ButtonVM
        return id == other.id
    }

    /**
     * Hashes only the id so that it stays consistent with equals.
     */
    override fun hashCode(): Int = id.hashCode()

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ButtonVM> = ButtonVMCreator()
    }

    class ButtonVMCreator : Parcelable.Creator<ButtonVM> {

        override fun createFromParcel(source: Parcel) =
                with(source) {
                    // If text, action, blockKind or buttonStyle is read back as null, the non-null
                    // assertion throws.
                    ButtonVM(
                            id = readLong(),
                            text = readString()!!,
                            action = readParcelable(ButtonVM::class.java.classLoader)!!,
                            blockKind = readParcelable(ButtonVM::class.java.classLoader)!!,
                            buttonStyle = readParcelable(ButtonVM::class.java.classLoader)!!
                    )
                }

        override fun newArray(size: Int) = arrayOfNulls<ButtonVM>(size)
    }
}
