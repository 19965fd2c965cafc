/*
 * Runs one shimmer sweep shared by many targets. A single ValueAnimator, whose range comes from
 * the provider's width, sends each animated gradient x to every registered ShimmerTarget. The
 * first target added starts the animation if autoStart is set, and removing the last target
 * cancels it.
 */
package app.shimmer

import android.animation.ValueAnimator

abstract class ShimmerEffect(cellInfo: WidthProvider) {

    var duration: Long = 1000
    var repeatCount = ValueAnimator.INFINITE
    var direction = LEFT_TO_RIGHT
    /**
     * Whether the shimmering effect should start when it's attached.
     */
    var autoStart: Boolean = true
    var startDelay: Long = 0
    /**
     * The range is fixed here from a single read of the width. With the default direction and a
     * width of 300, it runs from 0 to 600; changing direction later does not rebuild the animator.
     */
    private val animator: ValueAnimator = run {
        val width = cellInfo.width
        val fromGradientX = when (direction) {
            RIGHT_TO_LEFT -> width.toFloat() * 2
            else -> 0f
        }

        val toGradientX = when (direction) {
            RIGHT_TO_LEFT -> 0f
            else -> width.toFloat() * 2
        }

        ValueAnimator.ofFloat(fromGradientX, toGradientX)
    }

    private val listeners: HashSet<ShimmerTarget> = HashSet()

    /**
     * Copies repeatCount, duration and startDelay once, so assigning them after construction
     * leaves the animator unchanged.
     */
    init {
        configureAnimator()
        animator.addUpdateListener { updateGradient(this, it) }
    }

    private fun configureAnimator() {
        animator.repeatCount = repeatCount
        animator.duration = duration
        animator.startDelay = startDelay
    }

    fun addListener(listener: ShimmerTarget) {
        listener.setShimmering(true)
        if (listeners.size == 0) { // When we have the first element we should start the animation as well.
            listeners.add(listener)
            if (autoStart) {
                animator.start()
            }
        } else {
            listeners.add(listener)
        }
    }

    fun stop() {
        animator.cancel()
    }

    /**
     * The removed target is switched off and redrawn, and the animation stops only when no targets
     * remain.
     */
    fun removeListener(listener: ShimmerTarget) {
        listeners.remove(listener)
        listener.setShimmering(false)
        listener.postInvalidate()
        if (listeners.size == 0) {
            stop()
        }
    }

    companion object {
        /**
         * Called on every animation frame. The cast holds because the animator was created with
         * ofFloat.
         */
        private fun updateGradient(shimmer: ShimmerEffect, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            for (listener in shimmer.listeners) {
                listener.setGradientX(value)
            }
        }

        const val LEFT_TO_RIGHT = 0
        const val RIGHT_TO_LEFT = 1
    }
}
