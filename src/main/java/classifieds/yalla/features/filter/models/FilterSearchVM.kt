/*
 * Models a free-text search filter parameter that can be parcelled. A selection exists only when
 * the query is non-empty. Because id is a fixed constant, equality and hashing in effect depend on
 * the query alone.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.utils.HashUtils
import java.util.HashMap

data class FilterSearchVM(override val onFeed: Boolean = false, val query: String = "",
                          override val isRequired: Boolean = false,
                          override val hint: String = "", override val isDepends: Boolean = false)
    : FilterParamModel, Parcelable {

    /**
     * Every instance returns the same constant, so all search params share one id.
     */
    override fun id(): Long {
        return -314922473
    }

    override fun addToQuery(map: HashMap<String, String>) {
        super.addToQuery(map)
    }

    override fun hasSelectedValue(): Boolean {
        return !query.isEmpty()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else
            if (other == null || FilterSearchVM::class.java != other.javaClass) false
            else
                id() == (other as FilterSearchVM).id()
                        && query == other.query
    }

    /**
     * Hashes id and query, matching the fields that equals compares.
     */
    override fun hashCode(): Int {
        return HashUtils.hash(id(), query)
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields go out in the order SearchParamCreator reads them back: onFeed, query,
        // isRequired, hint, isDepends.
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeString(query)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        dest.writeInt(if (isDepends) 1 else 0)
    }

    class SearchParamCreator : Parcelable.Creator<FilterSearchVM> {
        override fun createFromParcel(parcel: Parcel): FilterSearchVM {
            // readString()!! throws if a null string comes back; query and hint are non-null
            // properties, so writeToParcel never writes null for them.
            return FilterSearchVM(parcel.readInt() != 0, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FilterSearchVM?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterSearchVM> = SearchParamCreator()
    }
}
