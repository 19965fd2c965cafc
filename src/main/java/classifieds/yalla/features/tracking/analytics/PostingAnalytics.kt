/*
 * Turns user actions in the ad posting and ad editing flows into analytics events, mostly as
 * AnalyticsEvent records handed to the composite provider's trackEvent2. The screen is usually
 * chosen from an isEdit flag: edit_ad when editing, posting otherwise. A few methods also report
 * to Firebase and Adjust. The only state is publishTime: openPosting stamps it, and publishAd
 * reads it to report elapsed seconds and then clears it. The suspend methods switch to the IO
 * dispatcher before tracking, while the others run on the caller's thread.
 */
package classifieds.yalla.features.tracking.analytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import categories.model.toCategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.shared.toCategoryId
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import java.util.Locale

class PostingAnalytics(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val analyticsProvider: CompositeAnalytics,
    private val firebaseAnalytics: FirebaseEvents,
    private val adjustAnalytics: AdjustAnalytics
) {

    /**
     * Null until openPosting runs, and null again after each publishAd finishes.
     */
    private var publishTime: LocalDateTime? = null

    fun trackPostingScreen() {
        // The edit flow's screen view is reported separately by trackEditAdScreen.
        analyticsProvider.trackScreen("posting")
    }

    fun trackRecommendationsClick(action: String) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent("my_ad", "post", "recommendations_status", "text_link", action)
        )
    }

    fun trackMyAdTap(section: String, element: String) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent("my_ad", "post", section, element, "tap")
        )
    }

    fun trackEditAdView(section: String) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent("edit_ad", "post", section, "text_link", "view")
        )
    }

    fun trackDescriptionInput(isEdit: Boolean) {
        val screen = if (isEdit) "edit_ad" else "posting"
        analyticsProvider.trackEvent2(
            AnalyticsEvent(screen, "post", "description", "field", "input")
        )
    }

    /**
     * A null label becomes SUCCESS_LABEL, and that same value is sent both as the event label and
     * as the label entry of eventDetails.
     */
    fun trackAddItemTap(isEdit: Boolean, label: String? = null) {
        val screen = if (isEdit) "edit_ad" else "posting"
        val actionLabel = label ?: SUCCESS_LABEL
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = screen,
                component = "post",
                section = "add_item",
                element = "button",
                action = "tap",
                label = actionLabel,
                eventDetails = mapOf("label" to actionLabel)
            )
        )
    }

    fun trackCameraTap(isEdit: Boolean) {
        val screen = if (isEdit) "edit_ad" else "posting"
        analyticsProvider.trackEvent2(
            AnalyticsEvent(screen, "post", "camera", "photo", "add")
        )
    }

    fun trackGalleryTap(isEdit: Boolean) {
        val screen = if (isEdit) "edit_ad" else "posting"
        analyticsProvider.trackEvent2(
            AnalyticsEvent(screen, "post", "gallery", "photo", "add")
        )
    }

    /**
     * categoryId is converted with toString as it is, so a null id is reported as the text "null"
     * in both the label and eventDetails.
     */
    fun trackBasicCategorySelect(isEdit: Boolean, optFields: AnalyticsOptFields) {
        val screen = if (isEdit) "edit_ad" else "posting"
        val categoryId = optFields.categoryId.toString()
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = screen,
                component = "post",
                section = "basic",
                element = "category",
                action = "select",
                label = categoryId,
                optFields = optFields,
                eventDetails = mapOf("label" to optFields.categoryId.toString())
            )
        )
    }

    /**
     * Always reported under edit_ad, whatever flow is active.
     */
    fun trackCurrencyFieldSelect() {
        analyticsProvider.trackEvent2(
            AnalyticsEvent("edit_ad", "post", "currency", "field", "select")
        )
    }

    /**
     * Suspends until trackEvent2 returns on the IO dispatcher. The linked map keeps category_id
     * before q. The cast to Map<String, String> is unchecked, so a null q reaches the provider as
     * a null map value.
     */
    suspend fun onCategorySearchClick(isEdit: Boolean, categoryId: CategoryIdModel, q: String?, optFields: AnalyticsOptFields) = withContext(coroutineDispatchers.io()) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = if (isEdit) "edit_ad" else "posting",
                component = "category_search",
                section = "list",
                element = "query",
                action = "apply",
                optFields = optFields,
                eventDetails = linkedMapOf(
                    "category_id" to categoryId.id.toString(),
                    "q" to q
                ) as Map<String, String>
            )
        )
    }

    /**
     * Same unchecked cast as onCategorySearchClick, so a null query is passed on as a null value
     * under q.
     */
    suspend fun onCategorySearchEmptyResult(isEdit: Boolean, q: String?) = withContext(coroutineDispatchers.io()) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = if (isEdit) "edit_ad" else "posting",
                component = "category_search",
                section = "error",
                element = "empty_results",
                action = "view",
                eventDetails = linkedMapOf("q" to q) as Map<String, String>
            )
        )
    }

    suspend fun onCategorySearchFieldClick(isEdit: Boolean) = withContext(coroutineDispatchers.io()) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = if (isEdit) "edit_ad" else "posting",
                component = "category_search",
                section = "filters",
                element = "button",
                action = "tap"
            )
        )
    }

    /**
     * Must run before publishAd for publish_time to be reported. It stamps publishTime first, then
     * records the home posting-button tap, then tells Adjust an ad is being created.
     */
    suspend fun openPosting() = withContext(coroutineDispatchers.io()) {
        publishTime = LocalDateTime.now()
        analyticsProvider.trackEvent2(
            AnalyticsEvent("home", "post", "posting", "button", "tap")
        )

        adjustAnalytics.trackCreateAd()
    }

    /**
     * Unlike trackPhoneApply, this always reports under edit_ad.
     */
    fun trackPhoneNumberInput() {
        analyticsProvider.trackEvent2(
            AnalyticsEvent("edit_ad", "post", "phone", "number", "input")
        )
    }

    fun trackPhoneApply(isEdit: Boolean, optFields: AnalyticsOptFields) {
        val screen = if (isEdit) "edit_ad" else "posting"
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = screen,
                component = "post",
                section = "phone",
                element = "number",
                action = "apply",
                optFields = optFields,
            )
        )
    }

    fun trackParamSelect(
        isEdit: Boolean,
        valueId: String?,
        paramId: String,
        isInput: Boolean = false,
        optFields: AnalyticsOptFields,
        beforeValue: String? = null
    ) {
        // For example, paramId "12" with a null valueId gives "paramId=12 valueId=null".
        val label = "paramId=$paramId valueId=$valueId"

        val map = mutableMapOf<String, String>(
            "label" to label
        )

        // Before and after entries are added only when editing and an old value is known. The
        // paramId is embedded in each key, so paramId 5 yields param_before[5] and param_after[5].
        // A null new value is sent as an empty string.
        if (isEdit && beforeValue != null) {
            val before = String.format(Locale.US, "param_before[%s]", paramId)
            val after = String.format(Locale.US, "param_after[%s]", paramId)

            map[before] = beforeValue
            map[after] = valueId ?: ""
        }

        val screen = if (isEdit) "edit_ad" else "posting"
        // isInput separates typed values from values picked from a list, and both share the same
        // section and element.
        val action = if (isInput) "input" else "select"
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = screen,
                component = "post",
                section = "param",
                element = "field",
                action = action,
                label = label,
                optFields = optFields,
                eventDetails = map.takeIf { it.isNotEmpty() }
            )
        )
    }

    fun trackPriceApply(isEdit: Boolean, value: String? = null, optFields: AnalyticsOptFields) {
        val screen = if (isEdit) "edit_ad" else "posting"
        // Same rule as trackAddItemTap: without a value the label and eventDetails both carry
        // SUCCESS_LABEL.
        val actionLabel = value ?: SUCCESS_LABEL
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = screen,
                component = "post",
                section = "price",
                element = "field",
                action = "apply",
                label = actionLabel,
                optFields = optFields,
                eventDetails = mapOf("label" to actionLabel)
            )
        )
    }

    /** Reports a tap on the price field. */
    fun trackPriceFieldClick(isEdit: Boolean, optFields: AnalyticsOptFields) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = if (isEdit) "edit_ad" else "posting",
                component = "post",
                section = "price",
                element = "field",
                action = "tap",
                optFields = optFields
            )
        )
    }

    suspend fun publishAd(
        isActivateMode: Boolean,
        isEdit: Boolean,
        isTextLink: Boolean,
        errorBody: String?,
        optFields: AnalyticsOptFields,
        mobile: String?,
        isBusiness: Boolean,
        bpType: Long?
    ) = withContext(coroutineDispatchers.io()) {
        // trackingInfos are put first, so a later label, mobile, bp_type or publish_time entry
        // overwrites any tracking info with the same name. Null values such as a null mobile stay
        // in the map.
        val map = mutableMapOf<String, String?>().apply {
            optFields.trackingInfos?.forEach {
                put(it.name, it.value)
            }
            // A non-null errorBody marks a failed publish and is reported as the label in place of
            // SUCCESS_LABEL.
            put("label", errorBody ?: SUCCESS_LABEL)
            put("mobile", mobile)
            // bp_type is added only when bpType is non-null.
            bpType?.let { put("bp_type", it.toString()) }
            // Seconds elapsed since the posting flow was opened
            publishTime?.let {
                // The count is in whole seconds, truncated. Opened at 10:00:00 and published at
                // 10:01:30.7, this gives "90".
                val until = it.until(LocalDateTime.now(), ChronoUnit.SECONDS).toString()
                put("publish_time", until)
            }
        }

        // Each flag picks one field on its own. For example, editing a business ad through a text
        // link in activate mode gives edit_ad, post_bp, activate and text_link.
        val screen = if (isEdit) "edit_ad" else "posting"
        val component = if (isBusiness) "post_bp" else "post"
        val section = if (isActivateMode) "activate" else "publish"
        val element = if (isTextLink) "text_link" else "button"
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = screen,
                component = component,
                section = section,
                element = element,
                action = "tap",
                label = errorBody ?: SUCCESS_LABEL,
                optFields = optFields,
                eventDetails = map as Map<String, String>
            )
        )

        // The Firebase publish event is sent only for a successful new ad, not for edits or
        // failures.
        if (!isEdit && errorBody == null) {
            firebaseAnalytics.logPublish()
        }

        // On success optFields.categoryId must be set. Otherwise the !! throws, the exception
        // leaves publishAd, and publishTime is not cleared.
        if (errorBody == null) {
            adjustAnalytics.loadCategoryFields(
                categoryId = optFields.categoryId!!.toCategoryId().toCategoryIdModel()
            )
        }

        // After this, a second publishAd without a new openPosting omits publish_time.
        publishTime = null
    }

    /**
     * Mirrors trackBasicCategorySelect under the recommended section, with the same "null" text
     * for a missing category id.
     */
    fun trackRecommendedCategorySelect(isEdit: Boolean, optFields: AnalyticsOptFields) {
        val screen = if (isEdit) "edit_ad" else "posting"
        val categoryId = optFields.categoryId.toString()
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = screen,
                component = "post",
                section = "recommended",
                element = "category",
                action = "select",
                label = categoryId,
                optFields = optFields,
                eventDetails = mapOf("label" to optFields.categoryId.toString())
            )
        )
    }

    /**
     * Carries no label or eventDetails, only the screen and the optional fields.
     */
    fun trackSkipTap(isEdit: Boolean, optFields: AnalyticsOptFields) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = if (isEdit) "edit_ad" else "posting",
                component = "post",
                section = "skip",
                element = "button",
                action = "tap",
                optFields = optFields
            )
        )
    }

    /**
     * Screen-view counterpart of trackPostingScreen for the edit flow.
     */
    fun trackEditAdScreen() {
        analyticsProvider.trackScreen("edit_ad")
    }
}

/**
 * Default label for successful outcomes, shared by trackAddItemTap, trackPriceApply and publishAd.
 */
private const val SUCCESS_LABEL = "success"
