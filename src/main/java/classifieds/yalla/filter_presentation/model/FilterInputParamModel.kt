/*
 * Describes a single-value text input filter, with width limits, an optional validation pattern
 * and messages, and an optional icon, carried by Parcel or Java serialization. addToQuery puts the
 * query under one parameters[id] key only when it is non-empty, which matches hasSelectedValue.
 * writeToParcel and the Creator use one fixed field order, and each nullable Int is preceded by an
 * int presence flag so the reader knows whether a value follows.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.presentation_base.model.FilterParamModel
import java.io.Serializable
import java.util.HashMap
import java.util.Locale

data class FilterInputParamModel(
    val id: Long,
    val name: String?,
    val kind: String,
    val type: String,

    val query: String = "",

    override val onFeed: Boolean = false,

    override val isRequired: Boolean = false,
    val minEms: Int? = null,
    val maxEms: Int = Integer.MAX_VALUE,
    override val hint: String = name ?: "",

    override val isDepends: Boolean,

    val regex: String? = null,
    val regexError: String? = null,
    val apiError: String? = null,

    val leftIconId: Int? = null
) : Serializable, FilterParamModel {

    companion object {
        private const val serialVersionUID = 6529683194267757692L

        @JvmField
        val CREATOR: Parcelable.Creator<FilterInputParamModel> = Creator()
    }

    override fun addToQuery(map: HashMap<String, String>) {
        // For example, id 12 and query "abc" give parameters[12] = abc; an empty query leaves the
        // map untouched, so any earlier entry under that key stays.
        val param: String = String.format(Locale.US, "parameters[%d]", id)
        if(query.isNotEmpty()) map[param] = query
    }

    override fun hasSelectedValue() = query.isNotEmpty()

    override fun id(): Long = id

    /**
     * Falls back to the id when name is null, as in "7: abc", and is empty when there is no query.
     */
    override fun toString() =
        if(hasSelectedValue())
            "${name ?: id}: $query"
        else
            ""

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeLong(id)
            // name is nullable, so the Creator reads it without the non-null assertion it uses for
            // kind, type and query.
            it.writeString(name)
            it.writeString(kind)
            it.writeString(type)
            it.writeString(query)
            it.writeInt(if(onFeed) 1 else 0)
            it.writeInt(if(isRequired) 1 else 0)

            // nullable values are prefixed with a presence flag
            if(minEms != null){
                it.writeInt(1)
                it.writeInt(minEms)
            } else {
                it.writeInt(0)
            }

            // maxEms is non-null, defaulting to Integer.MAX_VALUE, so it is written without a
            // presence flag.
            it.writeInt(maxEms)
            it.writeString(hint)
            it.writeInt(if(isDepends) 1 else 0)
            it.writeString(regex)
            it.writeString(regexError)
            it.writeString(apiError)

            if(leftIconId != null){
                it.writeInt(1)
                it.writeInt(leftIconId)
            } else {
                it.writeInt(0)
            }

        }
    }

    class Creator: Parcelable.Creator<FilterInputParamModel> {
        override fun newArray(size: Int): Array<out FilterInputParamModel?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel) = source.let {
            FilterInputParamModel(
                it.readLong(),
                it.readString(),
                it.readString()!!,
                it.readString()!!,
                it.readString()!!,
                it.readInt() != 0,
                it.readInt() != 0,
                if(it.readInt() != 0){
                    it.readInt()
                } else {
                    null
                },
                it.readInt(),
                it.readString()!!,
                it.readInt() != 0,
                it.readString(),
                it.readString(),
                it.readString(),

                if(it.readInt() != 0){
                    it.readInt()
                } else {
                    null
                }

            )
        }
    }

}
