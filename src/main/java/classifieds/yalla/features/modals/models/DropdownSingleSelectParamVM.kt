/*
 * Holds the state of a single-choice dropdown filter parameter and carries it between Android
 * components through Parcel. The secondary constructor and writeToParcel must stay in lockstep,
 * because each reads or writes the fields in the same fixed order with no field tags. CREATOR
 * links the two, so the framework rebuilds the object from a Parcel. As a FilterParamModel, it
 * reports whether a value is chosen and a numeric id taken from its string id.
 */
package classifieds.yalla.features.modals.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import java.util.HashMap

data class DropdownSingleSelectParamVM(
    val id: String,
    val values: List<FilterParamValueModel>,
    val selectedValue: FilterParamValueModel?,
    val blockKind: BlockKind,
    val blockType: BlockType,
    val messageError: String,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String,
    override val isDepends: Boolean = true,
    val errorText: String? = null,
    val name: String = "",
    val arrowRotateAngle: Float = 270f

) : FilterParamModel, Parcelable {

    override fun addToQuery(query: HashMap<String, String>) {
        super.addToQuery(query)
    }

    override fun hasSelectedValue(): Boolean {
        return selectedValue != null
    }

    /**
     * The Long comes from String.hashCode, so for example "a" gives 97L, and two different ids can
     * map to the same number.
     */
    override fun id(): Long {
        return id.hashCode().toLong()
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any field added or moved must
     * change both places. Every string except errorText goes through !!, so a null there throws on
     * read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // Elements are added as read, without null checks
        ArrayList<FilterParamValueModel?>().apply {
            // The count written before the list elements is read once here as the loop bound. A
            // list of 2 values gives 0 until 2, which reads two parcelables.
            for (i in 0.until(parcel.readInt())) {
                add(parcel.readParcelable(DropdownSingleSelectParamVM::class.java.classLoader))
            }
        } as List<FilterParamValueModel>,
        parcel.readParcelable(DropdownSingleSelectParamVM::class.java.classLoader),
        parcel.readParcelable(DropdownSingleSelectParamVM::class.java.classLoader)!!,
        parcel.readParcelable(DropdownSingleSelectParamVM::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The size goes first so the reader knows how many parcelables follow.
        parcel.writeInt(values.size)
        values.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeParcelable(selectedValue, flags)
        parcel.writeParcelable(blockKind, flags)
        parcel.writeParcelable(blockType, flags)
        parcel.writeString(messageError)
        // Booleans are written as 1 or 0 and read back as != 0.
        parcel.writeInt(if (onFeed) 1 else 0)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeString(hint)
        parcel.writeInt(if (isDepends) 1 else 0)
        parcel.writeString(errorText)
        parcel.writeString(name)
        parcel.writeFloat(arrowRotateAngle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the class exposes the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<DropdownSingleSelectParamVM> {
        override fun createFromParcel(parcel: Parcel): DropdownSingleSelectParamVM {
            return DropdownSingleSelectParamVM(parcel)
        }

        override fun newArray(size: Int): Array<DropdownSingleSelectParamVM?> {
            return arrayOfNulls(size)
        }
    }

}
