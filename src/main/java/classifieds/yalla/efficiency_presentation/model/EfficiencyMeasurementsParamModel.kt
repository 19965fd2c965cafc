/*
 * Filter parameter that offers measurement choices and may hold one chosen measurement. Parceling
 * carries only the name, hint and three boolean flags, so a copy restored from a parcel has no
 * options and reports no selection.
 */
package classifieds.yalla.efficiency_presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.analytics.efficiency.EfficiencyAnalyticMeasurementsModel
import classifieds.yalla.presentation_base.model.FilterParamModel

data class EfficiencyMeasurementsParamModel(
        val name: String,
        val measurements: List<EfficiencyAnalyticMeasurementsModel>,
        val selectedValue: EfficiencyAnalyticMeasurementsModel? = null,
        override val onFeed: Boolean = false,
        override val isRequired: Boolean = false,
        override val hint: String = name,
        override val isDepends: Boolean
) : FilterParamModel, Parcelable {
    /**
     * True only while selectedValue is non-null, so an instance rebuilt by CREATOR always returns
     * false.
     */
    override fun hasSelectedValue() = selectedValue != null

    /**
     * Returns the same fixed id for every instance, whatever its name or selection.
     */
    override fun id() = 1040716676L

    override fun describeContents() = 0

    /**
     * Booleans go out as 1 or 0 ints in the order name, onFeed, isRequired, hint, isDepends;
     * createFromParcel reads positionally in that same order, so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt((if (onFeed) 1 else 0))
        dest.writeInt((if (isRequired) 1 else 0))
        dest.writeString(hint)
        dest.writeInt((if (isDepends) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EfficiencyMeasurementsParamModel> = object : Parcelable.Creator<EfficiencyMeasurementsParamModel> {
            // Measurements and the selected value are not parceled
            override fun createFromParcel(source: Parcel) = EfficiencyMeasurementsParamModel(
                    source.readString(),
                    emptyList(),
                    null,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString(),
                    source.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<EfficiencyMeasurementsParamModel>(size)
        }
    }
}
