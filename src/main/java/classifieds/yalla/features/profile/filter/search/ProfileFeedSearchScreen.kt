/*
 * Opens ProfileFeedSearchController as a screen and passes the ProfileFeedSearchBundle to it as
 * its arguments.
 */
package classifieds.yalla.features.profile.filter.search

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class ProfileFeedSearchScreen(
        args: ProfileFeedSearchBundle
) : ControllerScreen(ProfileFeedSearchController::class, args)
