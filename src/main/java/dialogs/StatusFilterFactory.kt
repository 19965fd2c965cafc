/*
 * Builds a status dropdown filter, with one set of statuses per method. Each method looks up the
 * current "custom" parameter in the given Filter's general params and carries its selected ids
 * over to a newly built value list. It then wraps that list in a new
 * FilterDropdownMultiChoiceParam of kind "custom". Only the id is compared when selection is
 * carried over. The object has no fields, and each call reads its string resources anew, so calls
 * are independent of one another.
 */
package dialogs

import app.filter2.Filter
import app.filter3.FilterDropdownMultiChoiceParam
import app.filter3.FilterParamValue
import app.resources2.DrawableIds
import app.resources4.StringResources
import app.filter3.FilterParam
import time.Clock
import classifieds.yalla.shared.data.storage.LocalizedResources

object StatusFilterFactory {

    /**
     * Offers two statuses, rejected and deactivated, with ids 1 and 2 and values "3" and "8".
     */
    fun rejectedFilter(resStorage: LocalizedResources, filter: Filter): FilterDropdownMultiChoiceParam {
        val generalParams = filter.generalParams

        // Takes only the first param of kind "custom". If that param is not a multi-choice
        // dropdown, the cast yields null and the set is empty, with no further search. With no
        // custom param at all, the set is also empty.
        val selected: Set<FilterParamValue> = generalParams
            .firstOrNull { (it as? FilterParam)?.kind == "custom" }
            ?.let { it as? FilterDropdownMultiChoiceParam }
            ?.selectedValues
            ?.toSet() ?: emptySet()

        // A status stays selected if the current custom filter already has its id selected.
        val filters = listOf(
            FilterParamValue(
                id = 1,
                value = "3",
                name = resStorage.getString(StringResources.feed_rejected_status),
                selected = selected.any { it.id == 1L },
                imageResId = DrawableIds.ic_rejected_status,
                count = 0,
                lat = 0.0,
                lng = 0.0
            ),
            FilterParamValue(
                id = 2,
                value = "8",
                name = resStorage.getString(StringResources.profile_filter_status_deactivated),
                selected = selected.any { it.id == 2L },
                imageResId = DrawableIds.ic_deactivated,
                count = 0,
                lat = 0.0,
                lng = 0.0
            )
        )
        // Clock.now() gives each build a fresh id. hasActiveValues is true only when at least one
        // status is selected.
        return FilterDropdownMultiChoiceParam(
            id = Clock.now(),
            kind = "custom",
            name = resStorage.getString(StringResources.filter__dropdown_name_status),
            values = filters,
            selectedValues = filters.filter { it.selected }.toSet(),
            onFeed = true,
            hasActiveValues = filters.any { it.selected },
            feedOrderId = 0
        )
    }

    /**
     * Offers three statuses, active, not paid and under review, with ids 1 to 3. Matching is on id
     * alone, so a custom param holding ids 1 or 2 built by rejectedFilter would select the first
     * two entries here.
     */
    fun activeFilter(resStorage: LocalizedResources, filter: Filter): FilterDropdownMultiChoiceParam {
        val generalParams = filter.generalParams

        // Same lookup as in rejectedFilter, so the same first-match and empty-set rules apply.
        val selected: Set<FilterParamValue> = generalParams
            .firstOrNull { (it as? FilterParam)?.kind == "custom" }
            ?.let { it as? FilterDropdownMultiChoiceParam }
            ?.selectedValues
            ?.toSet() ?: emptySet()

        // A status stays selected if the current custom filter already has its id selected.
        val filters = listOf(
            FilterParamValue(
                id = 1,
                value = "2",
                name = resStorage.getString(StringResources.profile_filter_status_active),
                selected = selected.any { it.id == 1L },
                imageResId = DrawableIds.ic_check_pressed,
                count = 0,
                lat = 0.0,
                lng = 0.0
            ),
            FilterParamValue(
                id = 2,
                value = "11",
                name = resStorage.getString(StringResources.profile_filter_status_not_paid),
                selected = selected.any { it.id == 2L },
                imageResId = DrawableIds.ic_not_paid_status,
                count = 0,
                lat = 0.0,
                lng = 0.0
            ),
            FilterParamValue(
                id = 3,
                value = "1",
                name = resStorage.getString(StringResources.profile_filter_status_under_review),
                selected = selected.any { it.id == 3L },
                imageResId = DrawableIds.ic_moderation_status,
                count = 0,
                lat = 0.0,
                lng = 0.0
            )
        )
        // Example: if the carried selection holds ids 2 and 3, selectedValues has the not-paid and
        // under-review entries and hasActiveValues is true. With nothing carried, selectedValues
        // is empty and hasActiveValues is false. count, lat and lng are zero for every value.
        return FilterDropdownMultiChoiceParam(
            id = Clock.now(),
            kind = "custom",
            name = resStorage.getString(StringResources.filter__dropdown_name_status),
            values = filters,
            selectedValues = filters.filter { it.selected }.toSet(),
            onFeed = true,
            hasActiveValues = filters.any { it.selected },
            feedOrderId = 0
        )
    }
}
