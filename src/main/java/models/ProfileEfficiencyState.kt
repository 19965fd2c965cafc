package models

import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.profile.efficiency.models.AnalyticMeasurementsVM

/**
 * State of the profile efficiency screen. items is the screen's list and is changed in place by
 * the reducer, so it stays mutable across copies. selectedList holds a chart that was just built
 * and still has to be loaded; the reducer sets it only in the state of the one call that builds it.
 */
data class ProfileEfficiencyState(
    val items: MutableList<FeedItem> = mutableListOf(),
    val params: List<AnalyticMeasurementsVM> = emptyList(),
    val metrics: List<AnalyticMeasurementsVM> = emptyList(),
    val categories: List<FeedItem> = emptyList(),
    val isReloading: Boolean = false,
    val isNetworkError: Boolean = false,
    val isApiError: Boolean = false,
    val noSelection: Boolean = false,
    val selectedItem: FeedItem? = null,
    val selectedList: FeedItem? = null,
)
