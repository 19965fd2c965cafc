/*
 * Holds one selectable value of a filter parameter, with display text, an optional image, a count
 * and extra data. Equality and hashing use the numeric id when there is one, and the value text
 * otherwise. The parcel layout written by writeToParcel is read back field by field by Creator, so
 * both must change together.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.utils.HashUtils
import classifieds.yalla.shared.navigation.Extra
import java.io.Serializable

data class FilterParamValueVM(
    val id: Long?,
    val value: String,
    val name: String?,
    val selectedByDefault: Boolean,
    val isEnable: Boolean = true,
    val isSingleLine: Boolean = true,
    val extra: Extra? = null,
    val imageUrl: String? = null,
    val count: Int = 0
) : FeedItem, Parcelable, Serializable {

    /**
     * A value with an id matches on id alone; one without an id matches another without an id on its value text. All
     * other fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as FilterParamValueVM

        return if (id == null) {
            that.id == null && value == that.value
        } else id == that.id

    }

    /**
     * Mirrors equals by hashing the id when present and the value text otherwise, so equal values
     * share a hash.
     */
    override fun hashCode(): Int {
        return if (id == null) {
            HashUtils.hash(value)
        } else HashUtils.hash(id)

    }

    // Values without a numeric id report -12 as their id
    override fun id(): Long {
        return id ?: -12
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A nullable id is written as a 0/1 flag, followed by the long only when it is present.
     * Creator reads the flag first to decide whether a long follows.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(value)
        parcel.writeString(name)
        parcel.writeInt(if (selectedByDefault) 1 else 0)
        parcel.writeInt(if (isEnable) 1 else 0)
        parcel.writeInt(if (isSingleLine) 1 else 0)
        // writeParcelable also records a null extra, which readParcelable returns as null.
        parcel.writeParcelable(extra, flag)
        parcel.writeString(imageUrl)
        parcel.writeInt(count)
    }

    companion object {


        /**
         * Builds a value with no id, so it matches others only by its value text and is not
         * selected by default.
         */
        fun fromValue(value: String): FilterParamValueVM {
            return FilterParamValueVM(null, value, null, false)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FilterParamValueVM> = Creator()

        private const val serialVersionUID = 6529685098267757992L
    }

    class Creator : Parcelable.Creator<FilterParamValueVM> {

        override fun createFromParcel(parcel: Parcel): FilterParamValueVM {
            return FilterParamValueVM(if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable(FilterParamValueVM::class.java.classLoader),
                    parcel.readString(),
                    parcel.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<FilterParamValueVM>(size)
    }
}
