/*
 * Sends CV-builder tap events to the composite analytics tracker, running each call on the IO
 * dispatcher so callers suspend until trackEvent2 returns. The two send-CV methods build a string
 * map of event details (category id, tracking infos, last screen) and label the event with the
 * throwable's error message, or "success" when it is null. The create-CV methods send fixed events
 * carrying only the optional fields.
 */
package classifieds.yalla.features.cv

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.shared.getErrorMessage
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

// TODO: put event names, labels, actions and categories to consts
class CVBuilderAnalytics(
    private val compositeAnalyticsProvider: CompositeAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    suspend fun onApplyCVClickedFromPosting(
        postingAd: PostingAd,
        optFields: AnalyticsOptFields?,
        throwable: Throwable?,
        fromScreen: String?
    ) {
        withContext(coroutineDispatchers.io()) {

            val paramsMap = mutableMapOf(
                "category_id" to postingAd.categoryId.toString()
            )

            // Runs once per param, so params sharing an id each write the same joined value to one
            // key. For example, two params with id 5, one with valueId 7 and one with only value
            // "x", give "7, x". A param with neither valueId nor value is left out of the join.
            postingAd.params.forEach { postingParam ->

                // Joins the values of all params sharing this param's id
                val value = postingAd.params
                    .filter { postingParam.id == it.id }
                    .mapNotNull { it.valueId?.let { id -> id.toString() } ?: it.value }
                    .joinToString()

                paramsMap[postingParam.id.toString()] = value
            }

            // Written after the params, so a tracking info whose name matches a param id or
            // "category_id" replaces that entry.
            optFields?.trackingInfos?.forEach {
                paramsMap[it.name] = it.value
            }

            // Added last, so it overrides any tracking info also named "last_screen".
            fromScreen?.let { paramsMap.put("last_screen", it) }

            compositeAnalyticsProvider.trackEvent2(
                AnalyticsEvent(
                    "cvbuilder", "contact", "cv_send", "button", "tap",
                    throwable?.getErrorMessage() ?: "success",
                    optFields,
                    eventDetails = paramsMap
                )
            )
        }
    }

    suspend fun onCreateCVClickedFromBuilder(
        optFields: AnalyticsOptFields?
    ) {
        withContext(coroutineDispatchers.io()) {

            compositeAnalyticsProvider.trackEvent2(
                AnalyticsEvent(
                    "cvbuilder", "apply_job", "welcome", "button", "tap",
                    optFields = optFields
                )
            )
        }
    }

    suspend fun onCreateCVClickedFromSelectionList(
        optFields: AnalyticsOptFields?
    ) {
        withContext(coroutineDispatchers.io()) {

            compositeAnalyticsProvider.trackEvent2(
                AnalyticsEvent(
                    "cv_list", "apply_job", "cv_create", "button", "tap",
                    optFields = optFields
                )
            )
        }
    }

    suspend fun onSendCVClickedFromSelectionList(
        categoryId: CategoryIdModel,
        optFields: AnalyticsOptFields,
        throwable: Throwable?,
        fromScreen: String?
    ) {
        withContext(coroutineDispatchers.io()) {

            val paramsMap = mutableMapOf(
                "category_id" to categoryId.id.toString()
            )

            // optFields cannot be null here, but its trackingInfos still can, in which case no
            // entries are added.
            optFields.trackingInfos?.forEach {
                paramsMap[it.name] = it.value
            }

            fromScreen?.let { paramsMap.put("last_screen", it) }

            compositeAnalyticsProvider.trackEvent2(
                AnalyticsEvent(
                    "cv_list", "contact", "cv_send", "button", "tap",
                    throwable?.getErrorMessage() ?: "success",
                    optFields,
                    eventDetails = paramsMap
                )
            )
        }
    }
}
