/*
 * Carries a free-text search query as a filter parameter with Parcel support. Its five fields are
 * written and read in the same order: onFeed, query, isRequired, hint, isDepends.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.presentation_base.model.FilterParamModel
import java.util.HashMap

data class FilterSearchModel(override val onFeed: Boolean = false, val query: String = "",
                             override val isRequired: Boolean = false,
                             override val hint: String = "",
                             override val isDepends: Boolean = false) : FilterParamModel {

    /**
     * Adds no entry of its own, and the query text is not put into the map here. Only the
     * interface's default behaviour runs.
     */
    override fun addToQuery(map: HashMap<String, String>) {
        super.addToQuery(map)
    }

    /**
     * True only when the query has at least one character; hint and the flags do not count.
     */
    override fun hasSelectedValue(): Boolean {
        return query.isNotEmpty()
    }

    /**
     * A fixed id, the same for every instance whatever its query.
     */
    override fun id(): Long {
        return -314922473L
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeString(query)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        dest.writeInt(if (isDepends) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FilterSearchModel> {
        override fun createFromParcel(parcel: Parcel): FilterSearchModel {
            return FilterSearchModel(parcel.readInt() != 0, parcel.readString()!!,
                    parcel.readInt() != 0, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FilterSearchModel?> {
            return arrayOfNulls(size)
        }
    }
}
