package feed.search.model

import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.feed_presentation.model.FeedCsatType
import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The satisfaction rating card of a feed. All states made by one delegate share visibleState, so
 * hiding one hides them all.
 */
data class FeedCsatState(
    val visibleState: StateFlow<Boolean>,
    val type: FeedCsatType = FeedCsatType.DEFAULT,
    val source: String = "",
    val product: String = "",
    val feature: String = "",
    val screen: String = "",
    val feed: String = "",
    val feedId: String = "",
    val filter: FilterModel = FilterModel(),
    val optFields: AnalyticsOptFields? = null,
    // The chosen rating, 1 to 5; null until the user picks one.
    val rating: Int? = null
) {
    val isVisible: StateFlow<Boolean> get() = visibleState

    /** Texts and emoji icons of the card, given by its type. */
    val content: FeedCsatType get() = type
}
