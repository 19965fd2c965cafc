/*
 * Screen entry that opens CommentingController with the given CommentingBundle.
 */
package classifieds.yalla.features.freedom.comment

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class CommentingScreen(bundle: CommentingBundle) :
    ControllerScreen(CommentingController::class, bundle)
