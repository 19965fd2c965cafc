/*
 * Routing entry that shows the invite-friends UI through InviteFriendsController.
 */
package app.invite

import classifieds.yalla.features.settings.invitefriends.InviteFriendsController
import classifieds.yalla.shared.conductor.screens.ControllerScreen

class InviteFriendsScreen : ControllerScreen(InviteFriendsController::class)
