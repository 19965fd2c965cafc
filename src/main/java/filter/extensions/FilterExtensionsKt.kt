/*
 * Gathers helpers for filter screens. They format numbers and counts into labels, locate a filter
 * param in a list, and shape text input with a keyboard type and digit grouping. They also build
 * request query entries for a filter param, taking values from a Filter, and build the label for a
 * from–to dropdown. They share no state; the composable ones read only the current composition
 * locals.
 */
package filter.extensions

import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.utils.NumberFormatter
import localization.localizedString
import app.resources4.StringResources
import app.filter3.FilterDropdownFromToParam
import app.filter3.FilterLocationParam
import app.filter3.FilterParam
import app.filter3.FilterParam2
import app.filter3.FilterParamValue
import app.filter3.FilterPriceParam
import app.filter3.FilterSearchParam
import app.filter3.FilterSortByParam
import app.filter2.Filter
import java.text.NumberFormat

/**
 * The integer instance uses the default locale, so grouping separators follow the device setting.
 */
fun formatInteger(count: Int): String =
    NumberFormat.getIntegerInstance().format(count)

/**
 * The integer format rounds the Double half-even by default, so 2.5 gives "2" and 3.5 gives "4".
 */
fun String.appendFormattedNumber(number: Double): String =
    this + " " + NumberFormat.getIntegerInstance().format(number)

fun String.appendDecimalNumber(number: Double): String =
    this + " " + NumberFormatter.formatDouble(number)

fun adsCountText(resStorage: LocalizedResources, count: Int): String {
    // A count of zero or a negative count shows the no-ads text instead of a number.
    return if (count > 0) {
        // Only the {ads_count} placeholder is replaced; if the localized text lacks it, the text
        // is returned unchanged.
        resStorage.getString(StringResources.filter_v2_apply_button_ads_count).replace("{ads_count}", NumberFormatter.formatInt(count))
    } else {
        resStorage.getString(StringResources.my_ads__no_ads)
    }
}

fun applyFilterText(resStorage: LocalizedResources, count: Int): String {
    return resStorage.getString(StringResources.apply_filter).replace("{count}", NumberFormatter.formatInt(count))
}

fun List<FilterParam>.indexOfFilter(param: FilterParam): Int {
    // An id match wins. Only when no id matches does it fall back to the first param of the same
    // kind, and it returns -1 when neither matches.
    val indexById = indexOfFirst { it.id == param.id }
    return if (indexById == -1) {
        indexOfFirst { it.kind == param.kind }
    } else {
        indexById
    }
}

fun String.inputTypeFor(): KeyboardType {
    // The match is exact and case-sensitive, so unknown strings fall back to Text, while
    // "numberSigned" still maps to Number.
    return when (this) {
        "integer" -> KeyboardType.Number
        "string" -> KeyboardType.Text
        "numberSigned" -> KeyboardType.Number
        else -> KeyboardType.Text
    }
}

fun groupedDigitsTransformation(): VisualTransformation = VisualTransformation { original ->
    groupDigits(original)
}

// Keeps only the digits and groups them by three, separated by spaces.
private fun groupDigits(text: AnnotatedString): TransformedText {
    val digits = text.text.filter { it.isDigit() }.trim()
    // For example, "12345" becomes "123 45", and input with no digits becomes an empty string.
    val chunked = digits.chunked(3).joinToString(" ").trim()
    // A new mapping instance is created on each transformation; it holds no state.
    return TransformedText(text = AnnotatedString(chunked), offsetMapping = GroupedOffsetMapping())
}

private class GroupedOffsetMapping : OffsetMapping {
    override fun transformedToOriginal(n: Int): Int {
        if (n == 0) return 0
        // This is the inverse of originalToTransformed. Example: transformed 5 ("123 4") gives 5 -
        // 5/4 = 4, and 4 (just after the space) gives 3.
        return n - n / 4
    }

    override fun originalToTransformed(n: Int): Int {
        if (n == 0) return 0
        // Adds one space for each full group of three before position n. Original 4 gives 4 + 3/3
        // = 5, just after "123 ", while original 3 gives 3 + 2/3 = 3.
        return n + (n - 1) / 3
    }
}

@Composable
fun Modifier.setDialogHeight(): Modifier {
    // The cap is the screen height in dp minus a 3.5th of it, about 71%. For example, 700dp gives
    // 700 - 200 = 500dp.
    val height = Dp(LocalConfiguration.current.screenHeightDp.toFloat())
    return heightIn(max = height - (height / 3.5f))
}

/**
 * FilterParam2 supplies its own query entries, and FilterParamValue sends only the deepest
 * selected category. The other param kinds take their values from the Filter, not from the param
 * itself.
 */
fun FilterParam.toQueryParams(filter: Filter): Map<String, String> = when (this) {
    is FilterParam2 -> this.getQueryParams()
    is FilterParamValue -> mutableMapOf<String, String>().apply {
        val category = filter.categoriesTree?.lastOrNull()
        category?.let {
            // The all-categories entry is skipped, so selecting it sends no category_id.
            if (category.id != CategoryModel.allCategories().id) {
                put("category_id", it.id.toString())
            }
        }
    }
    else -> when (this) {
        is FilterLocationParam -> {
            mutableMapOf<String, String>().apply {
                // A city id takes precedence, so coordinates and radius are sent only when no city
                // is set.
                if (filter.cityId != null) {
                    put("city_id", filter.cityId.toString())
                } else {
                    // A zero latitude or longitude counts as unset and is left out.
                    filter.lat
                        ?.takeIf { it != 0.0 }
                        ?.let { lat -> put("location[lat]", lat.toString()) }
                    filter.lng
                        ?.takeIf { it != 0.0 }
                        ?.let { lng -> put("location[lng]", lng.toString()) }
                    if (filter.radius != 0 && filter.hasLocation()) {
                        put("radius", filter.radius.toString())
                    }
                }
            }
        }
        is FilterPriceParam -> mutableMapOf<String, String>().apply {
            // Price from, price to and currency are each added only when non-null, independently
            // of one another.
            filter.priceFrom?.let { put("price[from]", it.toString()) }
            filter.priceTo?.let { put("price[to]", it.toString()) }
            filter.currency?.let { put("currency", it) }
        }
        is FilterSearchParam -> mutableMapOf<String, String>().apply {
            // A null or empty search text sends no q entry.
            filter.q
                ?.takeIf { it.isNotEmpty() }
                ?.let { put("q", it) }
        }
        is FilterSortByParam -> mutableMapOf<String, String>().apply {
            filter.sortBy?.let { put("sort_by", it) }
        }
        else -> {
            // Param types not matched above produce an empty map.
            mutableMapOf()
        }
    }
}

@Composable
fun FilterDropdownFromToParam.toUiValue(): String {
    val from = valueFrom?.value.orEmpty()
    val to = valueTo?.value.orEmpty()
    // Joins both ends around an en dash and trims. When both ends are empty, the lone dash becomes
    // an empty string.
    return "$from \u2013 $to".trim().takeIf { it != "\u2013" }.orEmpty().let {
        when {
            // Only the upper end is set, as in "– 500". The dash is removed and the remaining
            // value follows the localized "to" label.
            it.startsWith("\u2013") -> {
                    localizedString(StringResources.filter_v2_to) + " " +
                        it.replace("\u2013", "")
            }

            // Only the lower end is set, as in "100 –". The dash is removed and the value follows
            // the localized "from" label.
            it.endsWith("\u2013") -> {
                    localizedString(StringResources.filter_v2_from) + " " +
                        it.replace("\u2013", "")
            }

            else -> {
                // Both ends are set, so a value such as "100 – 500" is shown unchanged.
                it
            }
        }
    }
}
