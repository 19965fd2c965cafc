/*
 * Conductor animator change handler that slides a view by 15% of its width while fading it, over
 * 150 ms by default, with an accelerate-decelerate curve. On push only the incoming view gets an
 * animator. On pop only the outgoing view does.
 */
package classifieds.yalla.shared.conductor.screens

import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.bluelinelabs.conductor.ControllerChangeHandler

/**
 * On push, the new view slides in from the right and fades in.
 * On pop, the old view slides to the right and fades out.
 *
 */
class SlideFadeTransition : AnimatorChangeHandler {
    constructor() : super(150L)
    constructor(animationDuration: Long) : super(animationDuration)
    constructor(animationDuration: Long, fromRootTransaction: Boolean) : super(animationDuration, fromRootTransaction)

    /**
     * The copy passes the current duration and removesFromViewOnPush() into the two-argument
     * constructor.
     */
    override fun copy(): ControllerChangeHandler = SlideFadeTransition(animationDuration, removesFromViewOnPush())

    override fun getAnimator(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        toAddedToContainer: Boolean
    ): Animator {
        val animatorSet = AnimatorSet()
        val animators = mutableListOf<Animator>()
        if (isPush) {
            if (to != null) {
                // Example: for a 400 px wide view, translationX runs from 60 to 0 while alpha runs
                // from 0 to 1.
                animators.add(
                    ObjectAnimator.ofPropertyValuesHolder(
                        to,
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, to.width * 0.15f, 0f),
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
                    )
                )
            }
        } else {
            // This mirrors push: the 400 px example moves from 0 to 60 while alpha drops from 1 to
            // 0.
            if (from != null) {
                animators.add(
                    ObjectAnimator.ofPropertyValuesHolder(
                        from,
                        PropertyValuesHolder.ofFloat(
                            View.TRANSLATION_X,
                            0f,
                            from.width * 0.15f
                        ),
                        PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
                    )
                )
            }
        }
        // When the needed view is null, the list is empty and the set has no child animators.
        animatorSet.playTogether(animators)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        return animatorSet
    }

    /**
     * Puts the outgoing view back at zero offset and full opacity, the values pop animates away
     * from.
     */
    override fun resetFromView(from: View) {
        from.translationX = 0f
        from.setAlpha(1f)
    }
}
