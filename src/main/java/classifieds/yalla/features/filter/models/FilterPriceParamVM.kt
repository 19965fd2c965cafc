/*
 * Models a price-range filter parameter that can be passed between Android components as a
 * Parcelable. A selection is an optional lower bound, an optional upper bound and an optional
 * negotiable flag, and hasSelectedValue is true once any of the three is set. Equality and hashing
 * look only at kind and the two bounds. writeToParcel and PriceParamCreator must list the fields
 * in exactly the same order and encoding, so a field added to one needs the same position in the
 * other.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.utils.HashUtils
import java.util.HashMap

data class FilterPriceParamVM(val name: String,
                              val kind: String,
                              val priceFrom: String,
                              val priceTo: String,
                              val selectedPriceFrom: Long? = null,
                              val selectedPriceTo: Long? = null,
                              val withoutNegotiable: Boolean? = null,
                              val showTitle: Boolean = true, override val onFeed: Boolean, override val isRequired: Boolean = false,
                              override val hint: String = name, override val isDepends: Boolean = false)
    : FilterParamModel, Parcelable {

    /**
     * The id comes from kind alone, so two price params with the same kind share an id whatever
     * their bounds.
     */
    override fun id(): Long = kind.hashCode().toLong()

    override fun addToQuery(map: HashMap<String, String>) = super.addToQuery(map)

    override fun hasSelectedValue(): Boolean = selectedPriceFrom != null || selectedPriceTo != null || withoutNegotiable != null

    /**
     * Name, hint, the flags and withoutNegotiable play no part, so two params that differ only in
     * withoutNegotiable compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else
            if (other == null || FilterPriceParamVM::class.java != other.javaClass) false
            else
                kind == (other as FilterPriceParamVM).kind
                        && selectedPriceFrom == other.selectedPriceFrom
                        && selectedPriceTo == other.selectedPriceTo
    }

    /**
     * Hashes the same three fields that equals compares, so equal objects always get the same
     * hash.
     */
    override fun hashCode() = HashUtils.hash(kind, selectedPriceFrom, selectedPriceTo)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(kind)
        dest.writeString(priceFrom)
        dest.writeString(priceTo)
        // Each nullable value is written as a presence int, followed by the value only when it is
        // present; a lower bound of 500 with no upper bound writes 1, 500L, 0.
        if (selectedPriceFrom == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(selectedPriceFrom)
        }
        if (selectedPriceTo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(selectedPriceTo)
        }
        if (withoutNegotiable == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The Boolean is written as its own 0/1 int after the presence int, so the creator
            // reads two ints for it.
            dest.writeInt(if (withoutNegotiable) 1 else 0)
        }
        dest.writeInt(if (showTitle) 1 else 0)
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        dest.writeInt(if (isDepends) 1 else 0)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FilterPriceParamVM> = PriceParamCreator()
    }

    class PriceParamCreator : Parcelable.Creator<FilterPriceParamVM> {
        override fun createFromParcel(parcel: Parcel): FilterPriceParamVM {
            return FilterPriceParamVM(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterPriceParamVM?> {
            return arrayOfNulls(size)
        }
    }
}
