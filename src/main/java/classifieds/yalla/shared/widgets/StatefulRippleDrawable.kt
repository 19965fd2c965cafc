/*
 * Wraps a drawable for touch handling and tints it with a colour filter chosen from the
 * click-enabled, pressed and selected states, optionally drawing a RippleDrawable on top. Touch
 * callbacks from the base class update the ripple's pressed state and hotspot, reapply the tint
 * and invalidate the wrapped drawable. The ripple exists only after attachCallback runs while the
 * ripple is enabled, so setClickEnabled(true) and setMask must come before it. Colours set later
 * change the tint but not the ripple colour.
 */
package classifieds.yalla.shared.widgets

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.StateSet
import android.view.MotionEvent

import androidx.annotation.ColorInt

import classifieds.yalla.shared.utils.scaleBrightness

class StatefulRippleDrawable(src: Drawable) : DrawableTouchDelegate(src) {

    private var rippleDrawable: Drawable? = null
    private var maskDrawable: Drawable? = null
    var isSelected: Boolean = false
        set(value) {
            field = value
            applyColorState()
        }
    private var rippleEnabled: Boolean = false
    private var normalColor = Color.TRANSPARENT
    private var checkedColor = Color.TRANSPARENT
    private var disabledColor = Color.TRANSPARENT
    private val pressedStates = intArrayOf(
        android.R.attr.state_enabled,
        android.R.attr.state_pressed
    )
    private var colorFilterEnabled = true
    /**
     * The pressed tints are the base colours passed through scaleBrightness with 0.7, and they are
     * recomputed whenever setNormalColor or setCheckedColor runs.
     */
    private var normalRippleColor = normalColor.scaleBrightness(0.7f)
    private var checkedRippleColor = checkedColor.scaleBrightness(0.7f)

    fun setCheckedColor(@ColorInt color: Int) {
        checkedColor = color
        checkedRippleColor = color.scaleBrightness(0.7f)
    }

    fun setDisabledColor(@ColorInt color: Int) {
        disabledColor = color
    }

    fun setRippleEnabled(enabled: Boolean) {
        rippleEnabled = enabled
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        rippleDrawable?.draw(canvas)
    }

    override fun onDown(event: MotionEvent) {
        applyColorState()
        if (isClickEnabled) {
            val ripple = rippleDrawable
            // The ripple is pressed only when the touch lands inside its bounds, which
            // setDrawableBounds keeps equal to the wrapped drawable's bounds.
            if (ripple != null && ripple.bounds.contains(event.x.toInt(), event.y.toInt())) {
                ripple.state = pressedStates
                ripple.setHotspot(event.x, event.y)
            }
        }
        drawable.invalidateSelf()
    }

    override fun onMove(inside: Boolean, event: MotionEvent) {
        if (isClickEnabled) {
            rippleDrawable?.setHotspot(event.x, event.y)
        }
        // Leaving the area reapplies the tint from the current pressed and selected state.
        if (!inside) {
            applyColorState()
        }
        drawable.invalidateSelf()
    }

    override fun onCancel() {
        rippleDrawable?.state = StateSet.NOTHING
        applyColorState()
        drawable.invalidateSelf()
    }

    override fun onUp() {
        if (isClickEnabled) {
            rippleDrawable?.state = StateSet.NOTHING
        }
        applyColorState()
        drawable.invalidateSelf()
    }

    override fun setDrawableBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setDrawableBounds(left, top, right, bottom)
        rippleDrawable?.setBounds(left, top, right, bottom)
    }

    /**
     * Enabling clicks also enables the ripple, and disabling them switches the tint to the
     * disabled colour.
     */
    override fun setClickEnabled(enabled: Boolean) {
        super.setClickEnabled(enabled)
        setRippleEnabled(enabled)
        applyColorState()
    }

    /**
     * Treats the ripple as owned, in addition to whatever the base class owns.
     */
    override fun ownsDrawable(who: Drawable): Boolean {
        return who === rippleDrawable || super.ownsDrawable(who)
    }

    /**
     * Chooses one tint. When clicks are off, it uses the disabled colour. Otherwise, pressed and
     * selected gives the darkened checked colour, pressed alone gives the darkened normal colour,
     * selected alone gives the checked colour, and anything else gives the normal colour. The
     * normal, checked and disabled colours start transparent, which under SRC_ATOP leaves the
     * drawable looking unchanged.
     */
    private fun applyColorState() {
        if (!colorFilterEnabled) {
            return
        }
        if (isClickEnabled) {
            when {
                isPressed && isSelected -> {
                    drawable.colorFilter = createColorFilter(checkedRippleColor)
                }
                isPressed -> {
                    drawable.colorFilter = createColorFilter(normalRippleColor)
                }
                isSelected -> {
                    drawable.colorFilter = createColorFilter(checkedColor)
                }
                else -> {
                    drawable.colorFilter = createColorFilter(normalColor)
                }
            }
        } else {
            drawable.colorFilter = createColorFilter(disabledColor)
        }
    }

    private fun createColorFilter(color: Int): ColorFilter {
        // SRC_ATOP keeps the drawable's alpha and lays the filter colour over its pixels.
        // BlendModeColorFilter is used from Android 10 (Q), and PorterDuffColorFilter before that.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION")
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    fun setMask(mask: Drawable) {
        maskDrawable = mask
    }

    fun setNormalColor(@ColorInt color: Int) {
        normalColor = color
        normalRippleColor = color.scaleBrightness(0.7f)
    }

    /**
     * The ripple is built only once. It uses the normal ripple colour for every state and is
     * masked by the mask or, if none is set, by the wrapped drawable; it starts with no state. It
     * is hidden on each attach without restarting.
     */
    fun attachCallback(callback: Drawable.Callback) {
        drawable.callback = callback
        if (rippleEnabled) {
            if (rippleDrawable == null) {
                val colorList = ColorStateList(
                    arrayOf(StateSet.WILD_CARD),
                    intArrayOf(normalRippleColor)
                )
                rippleDrawable = RippleDrawable(
                    colorList,
                    null,
                    maskDrawable ?: drawable
                ).apply {
                    this.callback = callback
                    state = StateSet.NOTHING
                }
            }
            rippleDrawable?.setVisible(false, false)
        }
    }
}
