/*
 * Models a single-choice profile-feed filter that, once a value is picked, adds that value to a
 * query map under the is_payment key. Equality and hash code depend only on the selected value, so
 * two instances with different ids or names but the same selection compare equal. The object is
 * written to a Parcel field by field and rebuilt by ParamCreator, which must read in exactly the
 * order writeToParcel writes: id, name, kind, value count, each value, a selection flag with the
 * selected value, then onFeed, isRequired, hint and isDepends.
 */
package classifieds.yalla.features.profile.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.features.filter.models.FilterSingleChoiceParamModel
import java.io.Serializable

data class ProfileFeedFilterIsPaymentParamVM(
    override val id: Long,
    override val name: String,
    override val kind: String,
    override val values: List<FilterParamValueVM>,
    override val selectedValue: FilterParamValueVM? = null,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean
) : FilterSingleChoiceParamModel, Serializable {

    /**
     * Does nothing when no value is selected, so any is_payment entry already in the map is kept;
     * otherwise the selected value's value string overwrites it.
     */
    override fun addToQuery(map: HashMap<String, String>) {
        selectedValue?.run {
            map["is_payment"] = value
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        other ?: return false
        // The exact class check rejects other filter model types even when they hold an equal
        // selected value.
        if (ProfileFeedFilterIsPaymentParamVM::class.java != other.javaClass) return false
        val vm = other as? ProfileFeedFilterIsPaymentParamVM ?: return false
        return selectedValue == vm.selectedValue
    }

    override fun hasSelectedValue(): Boolean {
        return selectedValue != null
    }

    override fun hashCode(): Int {
        // Matches equals by hashing only the selected value, with 0 standing for no selection.
        return selectedValue?.hashCode() ?: 0
    }

    override fun id(): Long {
        return id
    }

    override fun toString(): String {
        // Returns an empty string when nothing is selected; otherwise a name "Paid" with selected
        // value name "Only" gives "Paid: Only".
        return selectedValue?.let { "$name: ${it.name}" } ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(kind)
        // The count comes before the values so the reader knows how many FilterParamValueVM
        // entries to read back.
        dest.writeInt(values.size)

        for (value in values)
            value.writeToParcel(dest, flags)

        // A presence flag of 1 or 0 lets the reader tell a null selection apart from a written
        // value.
        if (selectedValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedValue!!.writeToParcel(dest, flags)
        }

        // Booleans go out as 1 or 0 and are read back as != 0.
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        dest.writeInt(if (isDepends) 1 else 0)
    }

    class ParamCreator : Parcelable.Creator<ProfileFeedFilterIsPaymentParamVM> {
        override fun createFromParcel(parcel: Parcel): ProfileFeedFilterIsPaymentParamVM {
            val id = parcel.readLong()
            // readString returns a nullable String, and the !! in the constructor call throws if
            // the parcel held null for name, kind or hint.
            val name = parcel.readString()
            val kind = parcel.readString()
            val valuesSize = parcel.readInt()
            val values = ArrayList<FilterParamValueVM>(valuesSize).also {
                for (i in 0 until valuesSize)
                    it.add(FilterParamValueVM.CREATOR.createFromParcel(parcel))
            }
            val selectedValueNotNull = parcel.readInt()
            val selectedValue =
                if (selectedValueNotNull == 0) null else FilterParamValueVM.CREATOR.createFromParcel(
                    parcel
                )
            val onFeed = parcel.readInt() != 0
            val require = parcel.readInt() != 0
            val hint = parcel.readString()
            val isDepends = parcel.readInt() != 0
            return ProfileFeedFilterIsPaymentParamVM(
                id,
                name!!,
                kind!!,
                values,
                selectedValue,
                onFeed,
                require,
                hint!!,
                isDepends
            )
        }

        override fun newArray(size: Int): Array<ProfileFeedFilterIsPaymentParamVM?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = ProfileFeedFilterIsPaymentParamVM.ParamCreator()

        /**
         * A fixed serialVersionUID keeps Java deserialization from rejecting the stream over a
         * recomputed id.
         */
        private const val serialVersionUID = 6529683094267757692L
    }
}
