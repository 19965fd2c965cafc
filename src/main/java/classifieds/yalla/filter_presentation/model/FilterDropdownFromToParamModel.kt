/*
 * Models a filter parameter chosen as a from/to range from dropdown values, which Android can
 * parcel and Java can serialize. addToQuery turns the two bounds into request entries keyed by the
 * parameter id, hasSelectedValue reports whether either bound is chosen, and toString gives a
 * short summary.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcelable
import android.text.TextUtils
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.HashMap
import java.util.Locale

@Parcelize
data class FilterDropdownFromToParamModel(
        val id: Long,
        val name: String,
        val kind: String,
        val values: List<FilterParamValueModel>,
        val hintFrom: String,
        val hintTo: String,
        val labelFrom: String?,
        val labelTo: String?,
        override val onFeed: Boolean = false,
        private val required: Boolean = false,
        override val hint: String = name,
        private val depends: Boolean,
        val valueTo: FilterParamValueModel? = null,
        val valueFrom: FilterParamValueModel? = null,
        val valueToUi: String? = null,
        val minValue: Double = 0.0,
        val maxValue: Double = 0.0
) : FilterParamModel, Parcelable, Serializable {

    override fun id(): Long {
        return id
    }

    override val isRequired: Boolean get() {
        return required
    }

    override val isDepends: Boolean get() {
        return depends
    }

    override fun addToQuery(map: HashMap<String, String>) {
        // Locale.US keeps the %d digits ASCII on any device locale, so id 5 always yields
        // "parameters[5]".
        val parameterKey = String.format(Locale.US, "parameters[%d]", id)
        // A selected value wins; otherwise a purely numeric label is sent
        val valueFrom = valueFrom?.value?.takeIf { it.isNotEmpty() }
                ?: labelFrom?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
        // A bound is written only when non-null, so an empty or non-numeric bound leaves its key
        // out; e.g. valueFrom "100" with labelTo "abc" adds only parameters[5][from]=100.
        valueFrom?.let { map.put("$parameterKey[from]", it) }
        val valueTo = valueTo?.value?.takeIf { it.isNotEmpty() }
                ?: labelTo?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
        valueTo?.let { map.put("$parameterKey[to]", it) }
    }

    override fun hasSelectedValue(): Boolean {
        // Only selected value models count here; a numeric label alone still gives false.
        return valueFrom != null || valueTo != null
    }

    override fun toString(): String {
        var result = ""
        // With nothing selected the summary is empty; a missing bound prints as blank, e.g.
        // "Price: 100 - ".
        if (hasSelectedValue()) {
            var valueFrom = valueFrom?.value
            if (valueFrom == null) {
                valueFrom = ""
            }
            var valueTo = valueTo?.value
            if (valueTo == null) {
                valueTo = ""
            }
            result = "$name: $valueFrom - $valueTo"
        }
        return result
    }

    companion object {
        /**
         * A fixed id keeps Java deserialization from rejecting stored instances when the class is
         * recompiled.
         */
        private const val serialVersionUID = 6529685094267757692L
    }
}
