/*
 * Describes a range filter with separate lower and upper query values, carried between Android
 * components by Parcel or Java serialization. addToQuery writes only the non-empty bounds into a
 * request parameter map, and hasSelectedValue and toString treat the filter as set when either
 * bound is present. writeToParcel and Creator.createFromParcel must keep the same field order,
 * because Parcel data is read back strictly in sequence.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.presentation_base.model.FilterParamModel
import java.io.Serializable
import java.util.HashMap
import java.util.Locale

data class FilterFromToInputParamModel(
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
) : Serializable, FilterParamModel {
    companion object {
        /**
         * A fixed version id, so Java deserialization does not depend on an id computed from the
         * class shape.
         */
        private const val serialVersionUID = 6529683094207757692L

        @JvmField
        val CREATOR: Parcelable.Creator<FilterFromToInputParamModel> = Creator()
    }

    override fun addToQuery(map: HashMap<String, String>) {
        // Locale.US keeps the id digits ASCII; for example, id 5 with queryFrom "100" and an empty
        // queryTo adds only parameters[5][from] = 100.
        val param: String = String.format(Locale.US, "parameters[%d]", id)
        if(queryFrom.isNotEmpty()) map[param+"[from]"] = queryFrom
        if(queryTo.isNotEmpty()) map[param+"[to]"] = queryTo
    }

    override fun hasSelectedValue() = queryTo.isNotEmpty() || queryFrom.isNotEmpty()

    override fun id(): Long = id

    /**
     * Shows the labels rather than the entered bounds, and returns an empty string when neither
     * bound is set.
     */
    override fun toString() =
        if(hasSelectedValue())
            "$name: $labelFrom - $labelTo"
        else
            ""

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeLong(id)
            it.writeString(name)
            it.writeString(kind)
            it.writeString(type)
            it.writeString(labelFrom)
            it.writeString(labelTo)
            // Booleans travel as 1 or 0 ints, and the Creator treats any non-zero value as true.
            it.writeInt(if(onFeed) 1 else 0)
            it.writeInt(if(isRequired) 1 else 0)
            it.writeString(hint)
            it.writeInt(if(isDepends) 1 else 0)
            it.writeString(queryTo)
            it.writeString(queryFrom)
            // valueForUI may be null; it is the only string the Creator reads back without a
            // non-null assertion.
            it.writeString(valueForUI)
        }
    }

    class Creator: Parcelable.Creator<FilterFromToInputParamModel> {
        override fun newArray(size: Int): Array<out FilterFromToInputParamModel?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel) = source.let {
            FilterFromToInputParamModel(
                it.readLong(),
                it.readString()!!,
                it.readString()!!,
                it.readString()!!,
                it.readString()!!,
                it.readString()!!,
                it.readInt() != 0,
                it.readInt() != 0,
                it.readString()!!,
                it.readInt() != 0,
                it.readString()!!,
                it.readString()!!,
                it.readString()
            )
        }
    }

}
