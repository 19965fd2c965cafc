/*
 * Handles a call button press by tracking a call event for the chat's ad and then opening the
 * phone dialer when the ad has a number.
 */
package classifieds.yalla.features.messenger.messages

import io.reactivex.Observable
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.model3.UserStatus
import classifieds.yalla.shared.navigation.bundles.PhoneCallBundle
import app.screens.PhoneCallCommand

suspend fun ChatStateMachine.callActionClickSideEffect(state: () -> MessagesLceState) =
    state().let { currentState ->
        currentState.chatVM.chatAd?.let { chatAd ->
            val screenNameParam = if (chatVM != null) "notification" else "chat"
            chatAnalytics.trackCall(
                currentState.screenName,
                screenNameParam,
                AnalyticsOptFields(
                    itemId = chatAd.id,
                    categoryId = chatAd.categoryId.id
                ),
                null,
                null,
                UserStatus(
                    userFromId = currentState.chatVM.userFromId,
                    online = currentState.chatVM.online,
                    lastVisit = currentState.chatVM.lastVisit
                ),
                true
            )

            // The call event is tracked even when the ad has no mobile number; only the navigation
            // is skipped.
            chatAd.mobile?.let { mobileNumber ->
                appRouter.navigate(PhoneCallCommand(PhoneCallBundle(mobileNumber)))
            }
        }
        // The result is an empty Observable in every case, so the stream completes without
        // emitting.
        Observable.empty()
    }
