/*
 * Models a filter parameter with a single free-text value, held in query, along with display
 * settings such as minEms, maxEms, regex rules and an optional icon. addToQuery sends the value
 * only when it is non-empty, and equals and hashCode compare only id and query. Parceling stores
 * each nullable Int as a presence flag followed by the value, and ParcelCreator reads the fields
 * back in the same order.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.utils.HashUtils
import java.io.Serializable
import java.util.HashMap
import java.util.Locale

data class FilterInputParamVM(
    val id: Long,
    val name: String?,
    val kind: String,
    val type: String,
    val query: String = "",
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    val minEms: Int? = null,
    val maxEms: Int = Int.MAX_VALUE,
    override val hint: String = name ?: "",
    override val isDepends: Boolean,
    val regex: String? = null,
    val regexError: String? = null,
    val apiError: String? = null,
    val leftIconId: Int? = null
) : FilterParamModel, Serializable {
    override fun id() = id

    override fun addToQuery(map: HashMap<String, String>) {
        // For id 3 and query "red", the entry added is "parameters[3]" → "red".
        val searchString = String.format(Locale.US, "parameters[%d]", id)

        if (query.isNotEmpty()) {
            map[searchString] = query
        }
    }

    /**
     * Only id and query are compared, so instances that differ in the regex, the error texts or
     * the icon are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FilterInputParamVM
        if (id != other.id) return false
        if (query != other.query) return false

        return true
    }

    override fun hashCode() = HashUtils.hash(id, query)

    override fun toString(): String {
        // If name is null, the id is shown instead, for example "3: red".
        return if (hasSelectedValue()) "${name ?: id}: $query" else ""
    }

    override fun hasSelectedValue() = query.isNotEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(kind)
        out.writeString(type)
        out.writeString(query)
        out.writeInt(if (onFeed) 1 else 0)
        out.writeInt(if (isRequired) 1 else 0)

        // Writes 0 when the value is null, or 1 followed by the value, so the reader knows whether
        // a second int follows.
        if (minEms == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(minEms)
        }

        // Written as a plain int, so the default Int.MAX_VALUE round-trips unchanged.
        out.writeInt(maxEms)
        out.writeString(hint)
        out.writeInt(if (isDepends) 1 else 0)
        // regex, regexError and apiError may be null, and the reader takes them back without !!.
        out.writeString(regex)
        out.writeString(regexError)
        out.writeString(apiError)

        if (leftIconId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(leftIconId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterInputParamVM> = ParcelCreator()

        private const val serialVersionUID: Long = 6529683194267757692L
    }

    class ParcelCreator : Parcelable.Creator<FilterInputParamVM> {

        override fun createFromParcel(parcel: Parcel): FilterInputParamVM {
            // The fields must be read in the write order; name is read as nullable, but kind,
            // type, query and hint use !!, so they throw if null.
            return FilterInputParamVM(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FilterInputParamVM?> = arrayOfNulls(size)
    }
}
