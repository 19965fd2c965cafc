/*
 * Models a single-choice payment filter. It writes its selected value into a query map under the
 * is_payment key and can be passed through both Android Parcel and Java serialization. Equality
 * and hash code depend only on the selected value. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order, because the parcel stores values by position only.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.HashMap

data class FilterIsPaymentParamModel(override val id: Long,
                                     override val name: String,
                                     override val kind: String,
                                     override val values: List<@JvmSuppressWildcards FilterParamValueModel>,
                                     override val selectedValue: FilterParamValueModel? = null,
                                     override val onFeed: Boolean = false,
                                     override val isRequired: Boolean = false,
                                     override val hint: String = name,
                                     override val isDepends: Boolean) : FilterSingleChoiceParam, Serializable {
    /**
     * Adds nothing when no value is selected, so any is_payment entry already in the map is left
     * as it was.
     */
    override fun addToQuery(map: HashMap<String, String>) {
        selectedValue?.let { map["is_payment"] = it.value }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || FilterIsPaymentParamModel::class != other::class) return false
        // Only selectedValue is compared, so two instances with different ids, names or value
        // lists are equal if they hold the same selection, or if neither holds one.
        return selectedValue == (other as? FilterIsPaymentParamModel)?.selectedValue
    }

    override fun hashCode(): Int {
        // Matches equals by hashing only selectedValue, with 0 when nothing is selected.
        return selectedValue?.hashCode() ?: 0
    }

    override fun hasSelectedValue(): Boolean = selectedValue != null

    override fun id(): Long = id

    /**
     * Gives "name: selected value name" when a value is selected, otherwise an empty string.
     */
    override fun toString(): String {
        selectedValue?.let {
            return "$name: ${it.name}"
        }
        return ""
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(name)
            writeString(kind)
            // The count prefix tells createFromParcel how many value records to read back.
            writeInt(values.size)
            for (value in values) {
                value.writeToParcel(this, flags)
            }
            // A 0/1 presence flag comes before the optional selected value, and the reader checks
            // that same flag before parsing it.
            if (selectedValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                selectedValue!!.writeToParcel(this, flags)
            }
            writeInt(if (onFeed) 1 else 0)
            writeInt(if (isRequired) 1 else 0)
            writeString(hint)
            writeInt(if (isDepends) 1 else 0)
        }
    }

    companion object {
        private const val serialVersionUID = 6529683094267757692L

        @JvmField val CREATOR = object : Parcelable.Creator<FilterIsPaymentParamModel> {
            override fun newArray(size: Int): Array<out FilterIsPaymentParamModel?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): FilterIsPaymentParamModel = with(parcel) {
                // Reads fields in exactly the order they were written, and a mismatch would shift
                // every later field.
                FilterIsPaymentParamModel(readLong(),
                        readString()!!,
                        readString()!!,
                        (0 until readInt()).map { FilterParamValueModel.CREATOR.createFromParcel(parcel) },
                        Unit.takeIf { readInt() != 0 }?.run { FilterParamValueModel.CREATOR.createFromParcel(parcel) },
                        readInt() != 0,
                        readInt() != 0,
                        readString()!!,
                        readInt() != 0
                )
            }
        }
    }
}
