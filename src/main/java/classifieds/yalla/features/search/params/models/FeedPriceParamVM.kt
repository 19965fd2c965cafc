/*
 * Holds a price filter for the feed: the bounds shown to the user, two optional currency choices,
 * the user's selections and their UI text. Selections become search query entries through
 * addToQuery. Equality and hashing use only name, kind, selected currency, selected bounds and
 * valueForUI, so instances differing elsewhere compare equal. Parceling writes fields in
 * declaration order, with a 0/1 presence int before each nullable non-string field, and the Parcel
 * constructor reads them back in that same order, so both must change together.
 */
package classifieds.yalla.features.search.params.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.models.FilterParamModel
import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.shared.utils.HashUtils
import java.util.HashMap

data class FeedPriceParamVM(
    val name: String,
    val kind: String,
    val priceFrom: String,
    val priceTo: String,
    val firstCurrency: FilterParamValueVM?,
    val secondCurrency: FilterParamValueVM?,
    val selectedPriceFrom: Long? = null,
    val selectedPriceTo: Long? = null,
    val withoutNegotiable: Boolean? = null,
    val selectedCurrency: FilterParamValueVM? = null,
    val valueForUI: String?,
    override val onFeed: Boolean,
    override val isDepends: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name
) : FilterParamModel, Parcelable {
    /**
     * Only non-null selections are put into map. For example, from=100, to=null and a currency
     * give "price[from]"="100" and "currency"=that value, while any "price[to]" already in map
     * stays. Nothing is written for withoutNegotiable.
     */
    override fun addToQuery(map: HashMap<String, String>) {
        selectedPriceFrom?.let { map.put("price[from]", it.toString()) }
        selectedPriceTo?.let { map.put("price[to]", it.toString()) }
        selectedCurrency?.let { map.put("currency", selectedCurrency.value) }
    }

    /**
     * Also counts withoutNegotiable, although addToQuery writes nothing for it.
     */
    override fun hasSelectedValue() = (selectedPriceFrom != null || selectedPriceTo != null
            || withoutNegotiable != null || selectedCurrency != null)

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            if (other != null && other.javaClass == this.javaClass) {
                val checked = other as FeedPriceParamVM
                // withoutNegotiable, priceFrom, priceTo, both currency options, the flags and hint
                // do not take part in equality.
                this.name == checked.name
                        && this.kind == checked.kind
                        && this.selectedCurrency == checked.selectedCurrency
                        && this.selectedPriceFrom == checked.selectedPriceFrom
                        && this.selectedPriceTo == checked.selectedPriceTo
                        && this.valueForUI == checked.valueForUI
            } else {
                false
            }
        }
    }

    /**
     * Hashes the same six fields that equals compares, so equal instances get equal hashes.
     */
    override fun hashCode() = HashUtils.hash(name, kind, selectedCurrency, selectedPriceFrom, selectedPriceTo, valueForUI)
    /**
     * Derived from kind alone, so two params with the same kind share an id.
     */
    override fun id() = kind.hashCode().toLong()

    /**
     * Reads values in exactly the order writeToParcel writes them; a nullable field is read only
     * after its presence int is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            FilterParamValueVM.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            FilterParamValueVM.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) {
            null
        } else {
            FilterParamValueVM.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(kind)
        parcel.writeString(priceFrom)
        parcel.writeString(priceTo)
        // Presence marker 0 means null and nothing more follows; 1 means the nested value is
        // written right after.
        if (firstCurrency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            firstCurrency.writeToParcel(parcel, flags)
        }
        if (secondCurrency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secondCurrency.writeToParcel(parcel, flags)
        }
        if (selectedPriceFrom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(selectedPriceFrom)
        }
        if (selectedPriceTo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(selectedPriceTo)
        }

        if (withoutNegotiable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (withoutNegotiable) 1 else 0)
        }

        if (selectedCurrency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedCurrency.writeToParcel(parcel, flags)
        }
        // Strings are written without a presence int; the constructor reads valueForUI without !!,
        // so it may come back null.
        parcel.writeString(valueForUI)
        parcel.writeInt(if (onFeed) 1 else 0)
        parcel.writeInt(if (isDepends) 1 else 0)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeString(hint)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedPriceParamVM> {
            override fun createFromParcel(parcel: Parcel): FeedPriceParamVM {
                return FeedPriceParamVM(parcel)
            }

            override fun newArray(size: Int): Array<FeedPriceParamVM?> {
                return arrayOfNulls(size)
            }
        }
    }

}
