/*
 * Screen entry that opens GreetingMessageController through the shared controller-screen base.
 */
package classifieds.yalla.features.profile.my.business.management.greeting_message

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class GreetingMessageScreen : ControllerScreen(GreetingMessageController::class)
