/*
 * Models a range filter parameter with an optional lower and upper bound, held as the strings
 * queryFrom and queryTo. addToQuery turns the bounds into request keys, hasSelectedValue and
 * toString report whether a bound is set, and equals and hashCode compare only the id, the two
 * bounds and valueForUI. The same object can be written to a Parcel and rebuilt by ParcelCreator,
 * which reads the fields back in the order writeToParcel writes them.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.utils.HashUtils
import java.io.Serializable
import java.util.HashMap
import java.util.Locale

data class FilterFromToInputParamVM(
    val id: Long,
    val name: String,
    val kind: String,
    val type: String,
    val labelFrom: String,
    val labelTo: String,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean,
    val queryTo: String = "",
    val queryFrom: String = "",
    val valueForUI: String? = null
) : FilterParamModel, Serializable {
    override fun id(): Long = id

    override fun addToQuery(map: HashMap<String, String>) {
        // For id 7 this gives "parameters[7]", and Locale.US keeps the digits in ASCII whatever
        // the device locale is.
        val prefix = String.format(Locale.US, "parameters[%d]", id)

        // An empty bound adds no key, so a range with only a lower bound sends just
        // "parameters[7][from]".
        if (queryFrom.isNotEmpty()) {
            map["$prefix[from]"] = queryFrom
        }

        if (queryTo.isNotEmpty()) {
            map["$prefix[to]"] = queryTo
        }
    }

    /**
     * Name, kind, type, labels, hint and the flags are left out of the comparison, so two
     * instances that differ only in those fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FilterFromToInputParamVM
        if (id != other.id) return false
        if (queryTo != other.queryTo) return false
        if (queryFrom != other.queryFrom) return false
        if (valueForUI != other.valueForUI) return false

        return true
    }

    /**
     * Uses the same four fields as equals, so equal objects get equal hashes.
     */
    override fun hashCode(): Int = HashUtils.hash(id, queryTo, queryFrom, valueForUI)

    /**
     * Returns an empty string when nothing is chosen, and shows the entered query values, for
     * example "Area: 50 - 120".
     */
    override fun toString(): String {
        // With only a lower bound set, this gives a string such as "Area: 50 - " with nothing
        // after the dash.
        return if (hasSelectedValue()) {
            "$name: $queryFrom - $queryTo"
        } else ""
    }

    override fun hasSelectedValue() = queryTo.isNotEmpty() || queryFrom.isNotEmpty()

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel exactly, and booleans are
     * stored as the ints 1 and 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(kind)
        out.writeString(type)
        out.writeString(labelFrom)
        out.writeString(labelTo)
        out.writeInt(if (onFeed) 1 else 0)
        out.writeInt(if (isRequired) 1 else 0)
        out.writeString(hint)
        out.writeInt(if (isDepends) 1 else 0)
        out.writeString(queryTo)
        out.writeString(queryFrom)
        // valueForUI may be null, and the reader takes it back without !!, so a null round-trips.
        out.writeString(valueForUI)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FilterFromToInputParamVM> = ParcelCreator()

        /**
         * Fixes the Java serialization version of this class, so changing the fields can break
         * data that was already serialized.
         */
        private const val serialVersionUID: Long = 6529683094207757692L
    }

    class ParcelCreator : Parcelable.Creator<FilterFromToInputParamVM> {

        override fun createFromParcel(parcel: Parcel): FilterFromToInputParamVM {
            // Every string except the last is read with !!, so a null at those positions throws a
            // NullPointerException.
            return FilterFromToInputParamVM(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FilterFromToInputParamVM?> = arrayOfNulls(size)
    }
}
