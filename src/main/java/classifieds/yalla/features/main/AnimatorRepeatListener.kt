/*
 * Gives animation listeners an empty repeat callback, leaving start, end and cancel to subclasses.
 */
package classifieds.yalla.features.main

import android.animation.Animator

abstract class AnimatorRepeatListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) = Unit
}
