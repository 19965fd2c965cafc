/*
 * Immutable state for a city screen: loading and error flags, the search text, and full and
 * search-filtered city lists, defaulting to empty.
 */
package classifieds.yalla.features.ad.page.my.edit.city.models

import blocks.BlockList

data class AdCityUIState(
    val isLoading: Boolean = false,
    val isDialogLoading: Boolean = false,
    val showEmptyState: Boolean = false,
    val showNetworkErrorMessage: Boolean = false,
    val showUnknownErrorMessage: Boolean = false,

    val searchQuery: String = "",
    val cities: BlockList = BlockList(emptyList()),
    val searchFilteredCities: BlockList = BlockList(emptyList()),
)
