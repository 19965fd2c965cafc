/*
 * Describes a single-choice checkout parameter with its options, current choice, optional API URL
 * and optional next field id, and carries it across a Parcel. Equality and hashing use only name,
 * so params with different ids but the same name are equal and collapse in sets. The Parcel write
 * and read mirror each other field by field: nullable nextFieldId and selectedValue are each
 * preceded by a 0 or 1 presence int, and the values list by its size.
 */
package classifieds.yalla.features.cart.checkout.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.features.filter.models.FilterSingleChoiceParam
import classifieds.yalla.shared.StableIds

/**
 * When no hint is given, it defaults to the name passed to the constructor.
 */
data class CheckoutSearchParamVM(
    val apiUrl: String?,
    val nextFieldId: Long?,
    override val id: Long,
    override val name: String,
    override val kind: String,
    val type: String?,
    override val values: List<FilterParamValueVM>,
    override val selectedValue: FilterParamValueVM? = null,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean
): FilterSingleChoiceParam {

    // Two instances are equal when they share the same name.
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other?.javaClass == CheckoutSearchParamVM::class.java -> {
                other as CheckoutSearchParamVM?
                name == other?.name
            }
            else -> false
        }
    }

    override fun hasSelectedValue(): Boolean {
        return selectedValue != null
    }

    /**
     * Hashes name rather than id so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return StableIds.hash(name)
    }

    override fun id(): Long {
        return id
    }

    override fun addToQuery(query: HashMap<String, String>) {
        super<FilterSingleChoiceParam>.addToQuery(query)
    }

    /**
     * True only when apiUrl is non-null and contains a non-whitespace character, so null, an empty
     * string or "  " all give false.
     */
    fun hasApiUrl(): Boolean {
        return !apiUrl.isNullOrBlank()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so apiUrl and type need no presence marker, and readString
        // returns the null back.
        dest.writeString(apiUrl)
        if (nextFieldId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(nextFieldId)
        }
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(kind)
        dest.writeString(type)
        // The count is written first so the reader knows how many FilterParamValueVM entries to
        // read before the selectedValue marker.
        dest.writeInt(values.size)
        values.forEach { it.writeToParcel(dest, flags) }
        if (selectedValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedValue!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        // isDepends comes after hint here, unlike CheckoutPhoneVm, and the reader reads hint
        // before isDepends to match.
        dest.writeInt(if (isDepends) 1 else 0)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<CheckoutSearchParamVM> = object : Parcelable.Creator<CheckoutSearchParamVM> {
            override fun createFromParcel(source: Parcel): CheckoutSearchParamVM {
                // Arguments are read in the order they are written. For values, a count of 0 gives
                // the empty range 1..0 and an empty list, while a count of 3 reads three entries.
                val result = CheckoutSearchParamVM(
                        apiUrl = source.readString(),
                        nextFieldId = if (source.readInt() == 0) null else source.readLong(),
                        id = source.readLong(),
                        name = source.readString()!!,
                        kind = source.readString()!!,
                        type = source.readString(),
                        values = (1..source.readInt()).map { FilterParamValueVM.CREATOR.createFromParcel(source) },
                        selectedValue = if (source.readInt() != 0) FilterParamValueVM.CREATOR.createFromParcel(source) else null,
                        onFeed = source.readInt() != 0,
                        isRequired = source.readInt() != 0,
                        hint = source.readString()!!,
                        isDepends = source.readInt() != 0)

                return result
            }

            override fun newArray(size: Int): Array<CheckoutSearchParamVM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
