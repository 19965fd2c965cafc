/*
 * Holds a currency filter that offers two currency values and an optional selected one, and passes
 * it through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * CurrencyParamCreator.createFromParcel reads them back in exactly that order, so the two must
 * change together. A 0/1 presence flag comes before the selected currency so that a null selection
 * survives the round trip.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.presentation_base.model.FilterParamModel

data class FilterCurrencyParamModel(
    override val onFeed: Boolean,
    val kind: String,
    val firstCurrency: FilterParamValueModel,
    val secondCurrency: FilterParamValueModel,
    val selectedCurrency: FilterParamValueModel? = null,
    val name: String? = null,
    val showTitle: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = "",
    override val isDepends: Boolean = false
) : FilterParamModel, Parcelable {

    override fun addToQuery(map: HashMap<String, String>) {
        super.addToQuery(map)
    }

    /**
     * The filter counts as set only when a currency is selected; the name and hint do not affect
     * this.
     */
    override fun hasSelectedValue(): Boolean {
        return selectedCurrency != null
    }

    /**
     * The Int hash of kind is widened to Long, so params with equal kinds get equal ids.
     */
    override fun id(): Long = kind.hashCode().toLong()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeString(kind)
        firstCurrency.writeToParcel(dest, flags)
        secondCurrency.writeToParcel(dest, flags)
        // Writing 0 marks a null selection. The reader checks this flag before it tries to read a
        // value model, so the flag must come first.
        if (selectedCurrency == null) dest.writeInt(0) else {
            dest.writeInt(1)
            selectedCurrency.writeToParcel(dest, flags)
        }
        dest.writeString(name)
        dest.writeInt(if (showTitle) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        dest.writeInt(if (isDepends) 1 else 0)
    }

    class CurrencyParamCreator : Parcelable.Creator<FilterCurrencyParamModel> {
        override fun createFromParcel(parcel: Parcel): FilterCurrencyParamModel {
            // Arguments are read by position in writeToParcel's order. The !! on kind and hint
            // matches their non-null types, while name is read as nullable.
            return FilterCurrencyParamModel(
                parcel.readInt() != 0,
                parcel.readString()!!,
                FilterParamValueModel.CREATOR.createFromParcel(parcel),
                FilterParamValueModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FilterParamValueModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<FilterCurrencyParamModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterCurrencyParamModel> = CurrencyParamCreator()
    }
}
