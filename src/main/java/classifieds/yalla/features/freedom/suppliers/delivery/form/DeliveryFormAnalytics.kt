/*
 * Sends supplier delivery-form analytics events through CompositeAnalytics for button taps, back
 * taps and form views. Each method maps the form type id to a screen name with
 * DeliveryFormType.fromId and builds an AnalyticsEvent under the "supplier" component. Only
 * onButtonClick suspends: it builds its parameters on the background dispatcher and, for submit
 * actions, also records a lead through AdjustAnalytics. trackBackClick and trackFormView run on
 * the caller's thread.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form

import analytics.CompositeAnalytics
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryFormType
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics
import dispatchers.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import kotlinx.coroutines.withContext

class DeliveryFormAnalytics(
    private val analyticsProvider: CompositeAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val adjustAnalytics: AdjustAnalytics
) {

  suspend fun onButtonClick(
      formType: String,
      blockKind: BlockKind,
      trackingInfo: List<AnalyticsTrackingInfo>? = null,
      link: DeepLink? = null,
      url: String? = null,
      eventId: String? = null,
      action: String? = null,
      error: String = "",
      isSubmitAction: Boolean
  ) {
    withContext(coroutineDispatchers.background()) {
      val eventParams = hashMapOf<String, String>()
      eventId?.let { eventParams[EVENT_ID_PARAM] = it }
      action?.let { eventParams[ACTION_PARAM] = it }
      // An empty error counts as success: error "" gives status "success", while any other text,
      // such as "timeout", is sent as the status itself.
      eventParams[STATUS_PARAM] = error.ifEmpty { STATUS_SUCCESS }
      // Entries go into the map in this order, so a tracking item named "status" or deep-link
      // event details with the same key replace earlier values, and url, put last, wins over all
      // of them.
      trackingInfo?.forEach { eventParams[it.name] = it.value }
      link?.let {
        // A link with no type still sends the key, with an empty string as its value.
        eventParams[APP_ACTION_TYPE_PARAM] = it.type ?: ""
        it.eventDetails?.let(eventParams::putAll)
      }
      url?.let { eventParams[URL_PARAM] = it }
      // The Information form uses its own id as the screen, while the other two types get fixed
      // names; the same mapping is repeated in all three methods and has to be kept in step.
      val categoryId = when (val type = DeliveryFormType.fromId(formType)) {
        DeliveryFormType.Information -> type.id
        DeliveryFormType.SendForm -> "send_form"
        DeliveryFormType.ThankYou -> "thank_you"
      }
      analyticsProvider.trackEvent2(
          AnalyticsEvent(
              screen = categoryId,
              component = SUPPLIER_CATALOG,
              section = BUTTON_LABEL,
              element = if (blockKind == BlockKind.Button) BUTTON_ACTION else blockKind.id,
              action = ACTION_TYPE,
              eventDetails = eventParams
          ))

      // This runs after trackEvent2 in the same background context, so the lead is recorded only
      // once that call returns without throwing.
      if (isSubmitAction) adjustAnalytics.trackLead()
    }
  }

  /**
   * No event details are attached; the event uses section "back" and element "button".
   */
  fun trackBackClick(formType: String) {
    val categoryId = when (val type = DeliveryFormType.fromId(formType)) {
      DeliveryFormType.Information -> type.id
      DeliveryFormType.SendForm -> "send_form"
      DeliveryFormType.ThankYou -> "thank_you"
    }
    analyticsProvider.trackEvent2(
        AnalyticsEvent(
            screen = categoryId,
            component = SUPPLIER_CATALOG,
            section = BACK_LABEL,
            element = BUTTON_LABEL,
            action = ACTION_TYPE,
        ))
  }

  fun trackFormView(formType: String, trackingInfo: List<AnalyticsTrackingInfo>) {
    // If two tracking items share a name, the later one's value is kept.
    val eventParams = trackingInfo.associateTo(HashMap()) { it.name to it.value }
    val categoryId = when (val type = DeliveryFormType.fromId(formType)) {
      DeliveryFormType.Information -> type.id
      DeliveryFormType.SendForm -> "send_form"
      DeliveryFormType.ThankYou -> "thank_you"
    }
    analyticsProvider.trackEvent2(
        AnalyticsEvent(
            screen = categoryId,
            component = SUPPLIER_CATALOG,
            section = FORM_LABEL,
            element = FORM_LABEL,
            action = FORM_TYPE,
            eventDetails = eventParams,
        ))
  }

  private companion object {
    const val EVENT_ID_PARAM = "event_id"
    const val STATUS_SUCCESS = "success"
    const val STATUS_PARAM = "status"
    const val ACTION_PARAM = "action"
    const val APP_ACTION_TYPE_PARAM = "app_action_type"
    const val URL_PARAM = "url"

    const val SUPPLIER_CATALOG = "supplier"
    const val BACK_LABEL = "back"
    const val FORM_LABEL = "form"
    const val FORM_TYPE = "view"
    const val BUTTON_LABEL = "button"
    const val BUTTON_ACTION = "button_action"
    const val ACTION_TYPE = "tap"
  }
}
