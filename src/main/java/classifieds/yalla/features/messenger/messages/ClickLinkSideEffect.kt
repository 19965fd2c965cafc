/*
 * Passes the clicked URL to the deep-link handler and returns whatever it yields.
 */
package classifieds.yalla.features.messenger.messages

suspend fun ChatStateMachine.clickLinkSideEffect(action: MessagesAction.UrlClicked) =
    deepLinkOperations.handleDeepLink(action.url)
