/*
 * Holds a range filter parameter shown as a dropdown with a "from" end and a "to" end. It turns
 * the chosen ends into request query entries or into Android Parcel data. addToQuery builds keys
 * from the numeric id and fills them from the selected values, or else from numeric labels.
 * writeToParcel and the nested creator share one field order, and each nullable selected value has
 * a 1 or 0 presence flag in front of it. Equality and hashing cover the id, names, option list and
 * selection, but not hints, labels, flags or bounds.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import classifieds.yalla.shared.utils.HashUtils
import java.io.Serializable
import java.util.Locale

/**
 * Представляет собой VM dropDown параметра.
 *
 * @param id - идентификатор (ключ для запроса)
 * @param name - название параметра
 * @param values - значения(варианты)
 * @param hintFrom - подсказка "от"
 * @param hintTo - подсказка "до"
 */
data class FilterDropdownFromToParamVM(
    val id: Long,
    val name: String,
    val kind: String,
    val values: List<FilterParamValueVM>,
    val hintFrom: String,
    val hintTo: String,
    val labelFrom: String?,
    val labelTo: String?,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean,
    val valueTo: FilterParamValueVM? = null,
    val valueFrom: FilterParamValueVM? = null,
    val valueToUi: String? = null,
    val minValue: Double = 0.0,
    val maxValue: Double = 0.0
) : FilterParamModel, Parcelable, Serializable {

    override fun hasSelectedValue(): Boolean = valueFrom != null || valueTo != null

    override fun id(): Long = id

    override fun addToQuery(map: HashMap<String, String>) {
        // Locale.US keeps the id in ASCII digits whatever the device locale; for id 5 the keys
        // become parameters[5][from] and parameters[5][to].
        val rootKey = String.format(Locale.US, "parameters[%d]", id)
        //Из либо берем value, если его нет, значит берем label, но лишь при условии что он число
        //иначе не добавляем в Map
        val valFrom = (valueFrom?.value ?: "")
            .takeIf { it.isNotEmpty() } ?: labelFrom?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
        // Only ends with a value are put, and a missing end leaves any existing entry for that key
        // in the map untouched. For example, if valueFrom is null and labelFrom is "100", "100" is
        // put, while a labelFrom of "1.5" puts nothing.
        valFrom?.let { map["$rootKey[from]"] = it }
        val valTo = (valueTo?.value ?: "")
            .takeIf { it.isNotEmpty() } ?: labelTo?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
        valTo?.let { map["$rootKey[to]"] = it }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(kind)
        writeInt(values.size)
        for (value in values) {
            value.writeToParcel(dest, flags)
        }
        writeString(hintFrom)
        writeString(hintTo)
        writeString(labelFrom)
        writeString(labelTo)
        writeInt(if (onFeed) 1 else 0)
        writeInt(if (isRequired) 1 else 0)
        writeString(hint)
        writeInt(if (isDepends) 1 else 0)
        // A presence flag goes before each nullable selected value so the reader knows whether a
        // FilterParamValueVM follows. valueTo is written before valueFrom to match the
        // constructor's parameter order.
        if (valueTo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            valueTo.writeToParcel(dest, flags)
        }
        if (valueFrom == null) {
            writeInt(0)
        } else {
            writeInt(1)
            valueFrom.writeToParcel(dest, flags)
        }
        writeString(valueToUi)
        writeDouble(minValue)
        writeDouble(maxValue)
    }

    class FilterDropdownFromToCreator : Parcelable.Creator<FilterDropdownFromToParamVM> {
        override fun createFromParcel(source: Parcel): FilterDropdownFromToParamVM = with(source) {
            FilterDropdownFromToParamVM(
                readLong(),
                readString()!!,
                readString()!!,
                readInt().let { count ->
                    ArrayList<FilterParamValueVM>(count).apply {
                        for (i in 0 until count) {
                            add(FilterParamValueVM.CREATOR.createFromParcel(source))
                        }
                    }
                },
                readString()!!,
                readString()!!,
                readString(),
                readString(),
                readInt() != 0,
                readInt() != 0,
                readString()!!,
                readInt() != 0,
                if (readInt() == 0) null else FilterParamValueVM.CREATOR.createFromParcel(source),
                if (readInt() == 0) null else FilterParamValueVM.CREATOR.createFromParcel(source),
                readString(),
                readDouble(),
                readDouble()
            )
        }

        override fun newArray(size: Int): Array<FilterDropdownFromToParamVM?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != FilterDropdownFromToParamVM::class.java) return false
        other as FilterDropdownFromToParamVM

        return (id == other.id) && ((name == other.name) && (kind == other.kind)) &&
            ((values == other.values) && (valueTo == other.valueTo)) &&
            ((valueFrom == other.valueFrom) && (valueToUi == other.valueToUi))
    }

    override fun hashCode(): Int {
        return HashUtils.hash(id, name, kind, values, valueTo, valueFrom, valueToUi)
    }

    override fun toString(): String {
        // Gives a summary such as "Price: 10 - 20". An unselected end shows as empty, as in
        // "Price: 10 - ", and with neither end selected the result is an empty string.
        return if (hasSelectedValue()) {
            "$name: ${valueFrom?.value ?: ""} - ${valueTo?.value ?: ""}"
        } else ""
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FilterDropdownFromToParamVM> = FilterDropdownFromToCreator()

        /**
         * Fixed version id for Java serialization; changing it makes instances serialized earlier
         * fail to deserialize.
         */
        private const val serialVersionUID = 6529685094267757692L

    }
}
