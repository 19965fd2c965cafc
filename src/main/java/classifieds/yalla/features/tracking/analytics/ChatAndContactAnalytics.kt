/*
 * Builds and sends analytics events for the chat list, chats, contact calls, sent messages and
 * images, user reports and job-apply taps. Each event method collects string key/value pairs from
 * AnalyticsOptFields, an optional FilterModel and its own flags, then wraps them as eventDetails
 * in an AnalyticsEvent passed to the composite provider's trackEvent2. The call and sendMessage
 * paths also notify the Firebase and Adjust trackers, and Adjust is skipped when the contact came
 * from a chat. Most suspend methods switch to the IO dispatcher before tracking, but trackContact
 * and trackChatList run on the caller's context. No state is kept between calls beyond the
 * injected trackers.
 */
package classifieds.yalla.features.tracking.analytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.messenger.chats.viewmodels.ChatSort
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.model3.UserStatus
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

/**
 * coroutineDispatchers is used only to pick the IO dispatcher; the three trackers are held
 * unchanged for the object's lifetime.
 */
class ChatAndContactAnalytics(
  private val analyticsProvider: CompositeAnalytics,
  private val firebaseAnalytics: FirebaseEvents,
  private val adjustAnalytics: AdjustAnalytics,
  private val coroutineDispatchers: CoroutineDispatchers,
) {
  fun trackChatListScreen() {
    analyticsProvider.trackScreen("chat_list")
  }

  /**
   * Same kind of screen view as trackChatListScreen, but it is sent from the IO dispatcher, so it
   * must be called from a coroutine.
   */
  suspend fun trackPurchaseChatScreen() {
    withContext(coroutineDispatchers.io()) {
      analyticsProvider.trackScreen("purchase_chat")
    }
  }

  suspend fun trackSaleChat() {
    withContext(coroutineDispatchers.io()) {
      analyticsProvider.trackScreen("sale_chat")
    }
  }

  fun trackNotificationsScreen() {
    analyticsProvider.trackScreen("notifications")
  }

  fun trackNotificationTap() {
    analyticsProvider.trackEvent2(
      AnalyticsEvent(
        screen = "chat_list",
        section = "chat",
        element = "chat_list",
        component = "notification",
        action = "tap"
      )
    )
  }

  /**
   * Only ByDate maps to sort_by_data; every other ChatSort value is reported as sort_by_unread.
   */
  fun trackChatSort(chatSort: ChatSort) {
    analyticsProvider.trackEvent2(
      AnalyticsEvent(
        screen = "chat_list",
        section = "chat",
        element = "chat_list",
        component = if (chatSort == ChatSort.ByDate) "sort_by_data" else "sort_by_unread",
        action = "tap",
      )
    )
  }

  /**
   * The caller supplies the screen name, and the url is sent unchanged under the url key.
   */
  fun trackLinkClick(screen: String, url: String) {
    analyticsProvider.trackEvent2(
      AnalyticsEvent(
        screen = screen,
        section = "chat",
        element = "chat",
        component = "link",
        action = "tap",
        eventDetails = hashMapOf("url" to url)
      )
    )
  }

  suspend fun trackContact(
    query: FilterModel?,
    optFields: AnalyticsOptFields
  ) {
    // is_identity is written first and never removed, so the map always has at least one entry and
    // eventDetails below is never null.
    val kv = hashMapOf<String, String>(
      "is_identity" to optFields.isIdentity.toString()
    )
    optFields.event24h?.let {
      kv["event24h"] = optFields.event24h.toString()
    }
    // Later writes replace earlier keys. For example, if a tracking info is named category_id and
    // categoryId is set, the value written further down wins.
    optFields.trackingInfos?.forEach {
      kv[it.name] = it.value
    }
    optFields.responseRate?.let { kv["response_rate"] = it }

    if (query != null) {
      // Filter query entries replace same-named keys from tracking infos, and city_id and
      // category_id below replace them in turn.
      kv.putAll(query.toQueryMap())
    }

    // old_price is reported only for a discount. Price 80 with oldPrice 100 adds old_price 100,
    // while price 100 with oldPrice 80, or either value null, adds nothing.
    if (optFields.price != null && optFields.oldPrice != null && optFields.price!! < optFields.oldPrice!!) {
      kv["old_price"] = optFields.oldPrice.toString()
    }

    optFields.cityId?.let {
      kv["city_id"] = it.toString()
    }
    optFields.categoryId?.let {
      kv["category_id"] = it.toString()
    }

    analyticsProvider.trackEvent2(
      AnalyticsEvent(
        screen = "ad",
        section = "contact",
        element = "write",
        component = "button",
        action = "tap",
        optFields = optFields,
        eventDetails = if (kv.isEmpty()) null else kv
      )
    )
  }

  /**
   * Unlike trackContact, this writes is_identity after the tracking infos, so it overrides one of
   * the same name, and it also adds response_time, last_screen and lister_status.
   */
  suspend fun call(
    screen: String,
    section: String,
    optFields: AnalyticsOptFields,
    fromScreen: String? = null,
    filter: FilterModel? = null,
    userStatus: UserStatus? = null,
    fromChat: Boolean
  ) {
    withContext(coroutineDispatchers.io()) {
      val kv = hashMapOf<String, String>()
      optFields.event24h?.let {
        kv["event24h"] = it.toString()
      }

      // last_screen is added only when the call starts on the ad screen and a previous screen was
      // given.
      if (screen == "ad") {
        fromScreen?.let { kv["last_screen"] = it }
      }
      optFields.trackingInfos?.forEach {
        kv[it.name] = it.value
      }

      if (optFields.price != null && optFields.oldPrice != null && optFields.price!! < optFields.oldPrice!!) {
        kv["old_price"] = optFields.oldPrice.toString()
      }

      kv["is_identity"] = optFields.isIdentity.toString()
      optFields.responseRate?.let { kv["response_rate"] = it }
      optFields.responseTime?.let { kv["response_time"] = it }
      if (filter != null) {
        kv.putAll(filter.toQueryMap())
      }

      optFields.cityId?.let {
        kv["city_id"] = it.toString()
      }
      optFields.categoryId?.let {
        kv["category_id"] = it.toString()
      }

      // An online user gives online. An offline user with lastVisitTime 5999 gives 5, because
      // integer division truncates. An offline user with no time adds no lister_status key.
      if (userStatus != null) {
        val time = userStatus.lastVisitTime
        // last visit time is reported in seconds
        val status: String? = if (userStatus.online) {
          "online"
        } else if (time != null) {
          (time / 1000).toString()
        } else null
        status?.let {
          kv["lister_status"] = it
        }
      }

      analyticsProvider.trackEvent2(
        AnalyticsEvent(
          screen = screen,
          section = "contact",
          element = section,
          component = "button",
          action = "call",
          optFields = optFields,
          eventDetails = if (kv.isNotEmpty()) kv else null
        )
      )

      // Firebase counts every call, whereas sendMessage counts only first messages.
      firebaseAnalytics.trackContactsAll()

      if (!fromChat) {
        // A missing categoryId is sent as -1 and a missing title as an empty string.
        adjustAnalytics.trackContact(
          advertisementId = optFields.adId.toString(),
          categoryId = optFields.categoryId ?: -1,
          advertisementName = optFields.title ?: "",
          advertisementPrice = optFields.price,
          currencyCode = optFields.currency,
          isCall = true
        )
      }
    }
  }

  /**
   * The first/each label is stored both in eventDetails and in the event's own label field. action
   * depends on isPrepared.
   */
  suspend fun sendMessage(
    screen: String,
    section: String,
    isPrepared: Boolean,
    isFirstMsg: Boolean,
    optFields: AnalyticsOptFields,
    fromScreen: String? = null,
    filter: FilterModel? = null,
    userStatus: UserStatus? = null,
    messageType: String? = null,
    isPreFilledInformation: Boolean? = null,
    fromChat: Boolean
  ) {
    withContext(coroutineDispatchers.io()) {
      val kv = hashMapOf<String, String>()
      messageType?.let {
        kv["message_type"] = it
      }
      isPreFilledInformation?.let {
        kv["pre_filled_information"] = it.toString()
      }
      // event24h and last_screen describe the opening of a conversation, so they are sent only
      // with the first message.
      if (isFirstMsg) {
        optFields.event24h?.let { kv["event24h"] = it.toString() }
      }
      if (isFirstMsg && screen == "ad") {
        fromScreen?.let { kv["last_screen"] = it }
      }
      optFields.trackingInfos?.forEach {
        kv[it.name] = it.value
      }
      if (optFields.price != null && optFields.oldPrice != null && optFields.price!! < optFields.oldPrice!!) {
        kv["old_price"] = optFields.oldPrice.toString()
      }
      optFields.cityId?.let {
        kv["city_id"] = it.toString()
      }
      optFields.categoryId?.let {
        kv["category_id"] = it.toString()
      }

      kv["is_identity"] = optFields.isIdentity.toString()
      optFields.responseRate?.let { kv["response_rate"] = it }
      optFields.responseTime?.let { kv["response_time"] = it }

      kv["label"] =
        if (isFirstMsg) {
          "first_message"
        } else {
          "each_message"
        }

      // Filter entries are added after label, so a filter key named label would replace it.
      if (filter != null) {
        kv.putAll(filter.toQueryMap())
      }

      if (userStatus != null) {
        val time = userStatus.lastVisitTime
        // last visit time is reported in seconds
        val status: String? = if (userStatus.online) {
          "online"
        } else if (time != null) {
          (time / 1000).toString()
        } else null
        status?.let {
          kv["lister_status"] = it
        }
      }

      analyticsProvider.trackEvent2(
        AnalyticsEvent(
          screen = screen,
          section = "contact",
          element = section,
          component = "button",
          action = if (isPrepared) "send_prepared_message" else "send_message",
          label = if (isFirstMsg) "first_message" else "each_message",
          optFields = optFields,
          eventDetails = if (kv.isNotEmpty()) kv else null
        )
      )

      // Firebase and Adjust are notified only for the first message, and Adjust is skipped when
      // fromChat is true.
      if (isFirstMsg) {
        firebaseAnalytics.trackContactsAll()
        if (!fromChat) {
          adjustAnalytics.trackContact(
            advertisementId = optFields.adId.toString(),
            categoryId = optFields.categoryId ?: -1,
            advertisementName = optFields.title ?: "",
            advertisementPrice = optFields.price,
            currencyCode = optFields.currency,
            isCall = false
          )
        }
      }
    }
  }

  /**
   * Sends fewer details than sendMessage, with no is_identity, response fields, old_price or
   * lister status. The label is each_message even when isFirstMsg is true.
   */
  suspend fun sendImage(
    screen: String,
    retry: Boolean,
    isNotification: Boolean,
    isFirstMsg: Boolean,
    optFields: AnalyticsOptFields,
    fromScreen: String? = null,
    filter: FilterModel? = null
  ) {
    withContext(coroutineDispatchers.io()) {
      val kv = hashMapOf<String, String>()
      // As in sendMessage, event24h and last_screen are added only for a first message, and
      // last_screen only on the ad screen.
      if (isFirstMsg && optFields.event24h != null) {
        kv["event24h"] = optFields.event24h.toString()
      }
      if (isFirstMsg && screen == "ad") {
        fromScreen?.let { kv["last_screen"] = it }
      }
      optFields.trackingInfos?.forEach {
        kv[it.name] = it.value
      }
      kv["label"] = "each_message"

      if (filter != null) {
        kv.putAll(filter.toQueryMap())
      }

      optFields.cityId?.let {
        kv["city_id"] = it.toString()
      }
      optFields.categoryId?.let {
        kv["category_id"] = it.toString()
      }

      analyticsProvider.trackEvent2(
        AnalyticsEvent(
          screen = screen,
          section = "contact",
          element = if (isNotification) "notification" else "chat",
          component = "button",
          action = if (retry) "retry_send_image" else "send_image",
          label = "each_message",
          optFields = optFields,
          eventDetails = if (kv.isEmpty()) null else kv
        )
      )
    }
  }

  /**
   * Any reason code outside the listed ones yields an empty label. kv always holds label and
   * opponent_id, so eventDetails is never null.
   */
  suspend fun reportUser(screen: String, reportReason: Int, opponentId: Long) {
    withContext(coroutineDispatchers.io()) {
      // report reason codes: 1 spam, 6 fraud, 7 other
      val reasonValue = when (reportReason) {
        1 -> "spam"
        6 -> "fraud"
        7 -> "other"
        else -> ""
      }
      val kv = mutableMapOf<String, String>(
        "label" to reasonValue
      )
      kv["opponent_id"] = opponentId.toString()

      analyticsProvider.trackEvent2(
        AnalyticsEvent(
          screen = screen,
          section = "report",
          element = "list",
          component = "reason",
          action = "select",
          label = reasonValue,
          eventDetails = kv
        )
      )
    }
  }

  suspend fun trackChatList(needOpen: Boolean, kind: Int, category: CategoryIdModel?, itemId: Long?) {
    // kind 2 is a system notification, kind 3 a chat with a user
    val isSystem = kind == 2
    // Kinds other than 2 and 3 are reported on the chat_list screen with component chat.
    val isChatUser = kind == 3

    // This map is passed as eventDetails even when empty, rather than being replaced by null as in
    // the other methods.
    val kv = mutableMapOf<String, String>()
    category?.let {
      kv["category_id"] = it.id.toString()
    }
    itemId?.let {
      kv["ad_id"] = it.toString()
    }

    analyticsProvider.trackEvent2(
      AnalyticsEvent(
        screen = if (isSystem) "notifications" else "chat_list",
        section = "chat",
        element = "chat_list",
        component = if (isChatUser) "chat_user" else "chat",
        action = if (needOpen) "open" else "delete",
        eventDetails = kv
      )
    )
  }

  /**
   * The resume flag is sent as the capitalised strings Yes or No, not as true or false.
   */
  fun trackPurchaseApply(hasResume: Boolean) {
    val resume = if (hasResume) {
      "Yes"
    } else {
      "No"
    }
    analyticsProvider.trackEvent2(
      AnalyticsEvent(
        screen = "purchase_chat",
        section = "apply_job",
        element = "chat",
        component = "button",
        action = "tap",
        eventDetails = mapOf("has_resume" to resume)
      )
    )
  }

  fun trackChatAction(screen: String, query: Map<String, String>?) {
    // A null or empty query both send null eventDetails; otherwise the caller's map is passed
    // through as is.
    val kv = if (query.isNullOrEmpty()) {
      null
    } else {
      query
    }

    analyticsProvider.trackEvent2(
      AnalyticsEvent(
        screen = screen,
        section = "chat",
        element = "chat",
        component = "button_action",
        action = "tap",
        eventDetails = kv
      )
    )
  }
}
