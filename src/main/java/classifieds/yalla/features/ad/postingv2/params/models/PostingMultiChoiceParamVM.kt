/*
 * Models a multi-choice posting parameter that holds its full option list and the chosen subset,
 * and can be written to and rebuilt from an Android Parcel. The CREATOR hands rebuilding to the
 * private Parcel constructor. That constructor reads fields by position, so it must stay in the
 * same order as writeToParcel. Identity rests on id alone, so two instances with different
 * selections compare equal.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.ads.data.model.AdInputTypeDTO
import classifieds.yalla.ads.data.model.AdParamTypeDTO
import classifieds.yalla.shared.hashValues
import java.util.ArrayList
import java.util.LinkedHashSet

data class PostingMultiChoiceParamVM(
        override val isRequired: Boolean,
        override val isMultiSelect: Boolean,
        override val isLocationPage: Boolean,
        override val isRange: Boolean,
        override val kind: AdParamTypeDTO,
        override val name: String,
        override val id: Long,
        override val labelFrom: String?,
        override val labelTo: String?,
        override val type: AdInputTypeDTO?,
        override val hint: String,
        val values: List<PostingParamValueVM>,
        val selectedValues: Set<PostingParamValueVM> = emptySet()
) : PostingParam, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostingMultiChoiceParamVM> {
            override fun createFromParcel(parcel: Parcel) = PostingMultiChoiceParamVM(parcel)

            override fun newArray(size: Int) = kotlin.arrayOfNulls<PostingMultiChoiceParamVM>(size)
        }
    }

    /**
     * True once the set holds a single entry; the default empty set gives false.
     */
    override fun hasSelectedValue(): Boolean = selectedValues.isNotEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostingMultiChoiceParamVM) return false
        // Only id is compared, replacing the data-class equality, so copies that differ in
        // selectedValues or labels are equal; hashCode must keep hashing the same id to match.
        return id == other.id
    }

    override fun hashCode() = hashValues(id)

    override fun describeContents() = 0

    /**
     * Joins the text of each selected value with the default ", " separator, e.g. "Red" and "Blue"
     * give "Red, Blue"; an empty selection gives an empty string.
     */
    override fun valueForUi() = selectedValues.joinToString { it.value }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeInt(if (isMultiSelect) 1 else 0)
        dest.writeInt(if (isLocationPage) 1 else 0)
        dest.writeInt(if (isRange) 1 else 0)
        // The enum is stored by its name and rebuilt with valueOf, which throws if the name no
        // longer matches a constant.
        dest.writeString(kind.name)
        dest.writeString(name)
        dest.writeLong(id)
        dest.writeString(labelFrom)
        dest.writeString(labelTo)
        // A 0/1 marker comes before the nullable enum so the reader knows whether a name string
        // follows.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        dest.writeString(hint)
        // Each collection is written as a count followed by that many elements, and the reader
        // loops that count.
        dest.writeInt(values.size)
        values.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(selectedValues.size)
        selectedValues.forEach { it.writeToParcel(dest, flags) }
    }

    /**
     * Reads in the exact order writeToParcel wrote, and the non-null assertions throw if kind,
     * name or hint come back null. The null arrays serve only as a sized range for calling
     * createFromParcel count times. Selected values go into a LinkedHashSet, which keeps the
     * written order and drops entries with equal ids.
     */
    private constructor(parcel: Parcel) : this(
            isRequired = parcel.readInt() != 0,
            isMultiSelect = parcel.readInt() != 0,
            isLocationPage = parcel.readInt() != 0,
            isRange = parcel.readInt() != 0,
            kind = AdParamTypeDTO.valueOf(parcel.readString()!!),
            name = parcel.readString()!!,
            id = parcel.readLong(),
            labelFrom = parcel.readString(),
            labelTo = parcel.readString(),
            type = if (parcel.readInt() == 0) null else AdInputTypeDTO.valueOf(parcel.readString()!!),
            hint = parcel.readString()!!,
            values = kotlin.arrayOfNulls<PostingParamValueVM>(parcel.readInt())
                    .mapIndexed { _, _ -> PostingParamValueVM.CREATOR.createFromParcel(parcel) }
                    .toCollection(ArrayList()),
            selectedValues = kotlin.arrayOfNulls<PostingParamValueVM>(parcel.readInt())
                    .mapIndexed { _, _ -> PostingParamValueVM.CREATOR.createFromParcel(parcel) }
                    .toCollection(LinkedHashSet())
    )
}
