/*
 * Free-text search parameter for the profile feed. A non-empty query counts as a selection.
 * Equality follows the query, while the id follows kind.
 */
package classifieds.yalla.features.profile.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.presentation_base.model.FilterParamModel

data class ProfileFeedFilterSearchVM(
    override val onFeed: Boolean = false,
    val query: String = "",
    override val isRequired: Boolean = false,
    override val hint: String = "",
    override val isDepends: Boolean = false,
    val kind: String
) : FilterParamModel {
    override fun hasSelectedValue(): Boolean = query.isNotEmpty()

    /**
     * The id comes from kind's hash, so two search parameters of the same kind share an id even
     * when their queries differ.
     */
    override fun id(): Long = kind.hashCode().toLong()

    /**
     * Only query decides equality, so instances with the same query but different kind or flags
     * compare equal, and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as ProfileFeedFilterSearchVM
        return query == other.query
    }

    override fun hashCode(): Int = query.hashCode()

    override fun describeContents() = 0

    /**
     * The write order is onFeed, query, isRequired, hint, isDepends, kind. It matches the
     * constructor's parameter order, which createFromParcel relies on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeString(query)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        dest.writeInt(if (isDepends) 1 else 0)
        dest.writeString(kind)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileFeedFilterSearchVM> =
            object : Parcelable.Creator<ProfileFeedFilterSearchVM> {
                // The positional arguments are read in the same order writeToParcel writes them.
                // Each string is asserted non-null, and every written string comes from a non-null
                // property.
                override fun createFromParcel(parcel: Parcel): ProfileFeedFilterSearchVM =
                    ProfileFeedFilterSearchVM(parcel.readInt() != 0, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!)

                override fun newArray(size: Int): Array<ProfileFeedFilterSearchVM?> = arrayOfNulls(size)
            }
    }
}
