package feed.search.model

import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.feed_presentation.model.FeedCsatType
import classifieds.yalla.filter_presentation.model.FilterModel
import common.model.Identifiable
import kotlinx.coroutines.flow.StateFlow

data class FeedCsatStateModel(
    val isVisibleFlow: StateFlow<*>,
    val type: FeedCsatType = FeedCsatType.DEFAULT,
    val source: String = "",
    val product: String = "",
    val feature: String = "",
    val screen: String = "",
    val feed: String = "",
    val feedId: String = "",
    val filter: FilterModel = FilterModel(),
    val optFields: AnalyticsOptFields? = null
) : Identifiable {
    /**
     * The id is the enum position, so models of the same type share an id, and reordering
     * FeedCsatType changes ids.
     */
    override fun id(): Long = type.ordinal.toLong()
}
