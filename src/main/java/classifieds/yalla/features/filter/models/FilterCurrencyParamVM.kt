/*
 * Describes a filter choice between two currencies: both offered options, the optional selected
 * one and display flags, alongside the FilterParamModel fields. The id is derived from kind.
 * Parceling writes each field in a fixed order that ParcelCreator reads back field for field, with
 * a 0/1 marker ahead of the optional selected currency.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.utils.HashUtils

data class FilterCurrencyParamVM(
  override val onFeed: Boolean,
  val kind: String,
  val firstCurrency: FilterParamValueVM,
  val secondCurrency: FilterParamValueVM,
  val selectedCurrency: FilterParamValueVM? = null,
  val name: String? = null,
  val showTitle: Boolean = false,
  override val isRequired: Boolean = false,
  override val hint: String = "",
  override val isDepends: Boolean = false
) : FilterParamModel {

    /**
     * Only selectedCurrency decides this. The two offered currencies are always present and do not
     * count as a selection.
     */
    override fun hasSelectedValue(): Boolean = selectedCurrency != null

    /**
     * Instances with the same kind share an id. Because String.hashCode is deterministic, the id
     * survives a parcel round trip.
     */
    override fun id(): Long = kind.hashCode().toLong()

    // Equality only considers kind and the currencies
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || FilterCurrencyParamVM::class.java != other.javaClass) return false
        val vm = other as? FilterCurrencyParamVM ?: return false
        return kind == vm.kind && selectedCurrency == vm.selectedCurrency &&
                firstCurrency == vm.firstCurrency && secondCurrency == vm.secondCurrency
    }

    /**
     * Hashes the same four values that equals compares, so equal instances share a hash code. The
     * flags, name and hint are left out of both.
     */
    override fun hashCode(): Int = HashUtils.hash(kind, selectedCurrency, firstCurrency, secondCurrency)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (this.onFeed) 1 else 0)
        parcel.writeString(this.kind)
        this.firstCurrency.writeToParcel(parcel, flags)
        this.secondCurrency.writeToParcel(parcel, flags)
        // A null selection writes only the 0 marker. Otherwise 1 is followed by the currency's own
        // fields, matching the branch in createFromParcel.
        if (this.selectedCurrency == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            this.selectedCurrency.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.name)
        parcel.writeInt(if (this.showTitle) 1 else 0)
        parcel.writeInt(if (this.isRequired) 1 else 0)
        parcel.writeString(this.hint)
        parcel.writeInt(if (this.isDepends) 1 else 0)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<FilterCurrencyParamVM> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<FilterCurrencyParamVM> {
        override fun createFromParcel(parcel: Parcel): FilterCurrencyParamVM {
            val onFeed = parcel.readInt() != 0
            val kind = parcel.readString()
            val firstCurrency = FilterParamValueVM.CREATOR.createFromParcel(
                    parcel)
            val secondCurrency = FilterParamValueVM.CREATOR.createFromParcel(
                    parcel)
            // Must be read after both offered currencies, because writeToParcel writes the marker
            // after them.
            val selectedCurrency: FilterParamValueVM? = if (parcel.readInt() == 0) {
                null
            }
            else {
                FilterParamValueVM.CREATOR.createFromParcel(parcel)
            }
            // The remaining reads inside the constructor call run in argument order: name,
            // showTitle, isRequired, hint, isDepends. This matches the tail of writeToParcel, so
            // reordering these arguments would misread the parcel.
            return FilterCurrencyParamVM(
                    onFeed = onFeed,
                    kind = kind!!,
                    firstCurrency = firstCurrency,
                    secondCurrency = secondCurrency,
                    selectedCurrency = selectedCurrency,
                    name = parcel.readString(),
                    showTitle = parcel.readInt() != 0,
                    isRequired = parcel.readInt() != 0,
                    hint = parcel.readString()!!,
                    isDepends = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterCurrencyParamVM?> {
            return arrayOfNulls(size)
        }
    }
}
