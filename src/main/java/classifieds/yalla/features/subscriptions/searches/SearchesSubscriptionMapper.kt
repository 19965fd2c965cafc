/*
 * Turns server search subscriptions into view models. Each subscription's filter goes through the
 * FilterMapper to get a FilterModel. That model is then combined with the subscription's fields,
 * and "{location}" in the description is filled with a place name or coordinates.
 */
package classifieds.yalla.features.subscriptions.searches

import classifieds.yalla.features.filter.mapper.FilterMapper
import classifieds.yalla.features.subscriptions.searches.model.SearchSubscriptionVM
import classifieds.yalla.features.subscriptions.searches.model.Subscription
import classifieds.yalla.filter_presentation.model.FilterModel

class SearchesSubscriptionMapper(private val filterMapper: FilterMapper) {

    private fun toUiModel(model: FilterModel, subscription: Subscription): SearchSubscriptionVM {
        // An empty or null locationName falls back to coordinates, so lat 25.2 and lng 55.3 give
        // "25.2 - 55.3".
        val location = if (model.locationName != null && model.locationName!!.isNotEmpty()) {
            model.locationName
        } else {
            "${model.lat} - ${model.lng}"
        } ?: ""
        // hasNewAds fills both the hasNewAds and highlightBackground slots.
        return SearchSubscriptionVM(subscription.id,
                subscription.title,
                subscription.description.replace("{location}", location),
                subscription.newAdsCount,
                subscription.hasNewAds,
                model,
                subscription.hasNewAds)
    }

    suspend fun mapSearchSubscriptionToUiModel(subscriptions: List<Subscription>): List<SearchSubscriptionVM> {
        return subscriptions.map { s ->
            val model = filterMapper.mapFilterEntityToUiModel2(s.filter, true)
            toUiModel(model, s)
        }
    }
}
