/*
 * Holds the state of a text input field, including label texts, error flag, current value,
 * optional length limit and keyboard action, and moves it through Parcel. The Parcel constructor
 * reads fields in the exact order writeToParcel writes them. A nullable maxLength uses a presence
 * flag so the two sides stay aligned.
 */
package classifieds.yalla.features.modals.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import common.model.Identifiable

data class InputAndroidViewVM(
    val id: String,
    val placeholder: String,
    val subLabel: String,
    val isError: Boolean,
    val value: CharSequence,
    val maxLength: Int?,
    val isRequired: Boolean,
    val blockKind: BlockKind,
    val blockType: BlockType,
    val keyboardActionType: KeyboardActionType
) : Identifiable, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readParcelable(InputAndroidViewVM::class.java.classLoader)!!,
        parcel.readParcelable(InputAndroidViewVM::class.java.classLoader)!!,
        parcel.readParcelable(InputAndroidViewVM::class.java.classLoader)!!
    )

    /**
     * The numeric id is the string id's hashCode widened to Long, so distinct ids can collide.
     */
    override fun id(): Long {
        return id.hashCode().toLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(placeholder)
        parcel.writeString(subLabel)
        parcel.writeInt(if (isError) 1 else 0)
        // The value is written with TextUtils so CHAR_SEQUENCE_CREATOR can read it back, and
        // Spanned text keeps its spans.
        TextUtils.writeToParcel(value, parcel, flags)
        // Null writes only 0. A limit of 50 writes 1 and then 50, which the constructor decodes
        // back to 50.
        if (maxLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxLength)
        }
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeParcelable(blockKind, flags)
        parcel.writeParcelable(blockType, flags)
        parcel.writeParcelable(keyboardActionType, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InputAndroidViewVM> {
        override fun createFromParcel(parcel: Parcel): InputAndroidViewVM {
            return InputAndroidViewVM(parcel)
        }

        override fun newArray(size: Int): Array<InputAndroidViewVM?> {
            return arrayOfNulls(size)
        }
    }

}
