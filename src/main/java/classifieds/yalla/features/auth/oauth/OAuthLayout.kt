/*
 * Custom ViewGroup that lays out up to four social-login buttons in one horizontal row. Each add
 * method builds a button whose default look is a tinted logo and whose pressed look is the plain
 * logo. Its clicks go through a private handler to the lambda stored by the matching setter. The
 * handler reads the stored lambda at click time, so listeners may be set before or after the
 * button is added. onMeasure gives the row a fixed height, and onLayout spaces the present buttons
 * with equal gaps, always in the order Facebook, Google, VK, OK.
 */
package classifieds.yalla.features.auth.oauth

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setStateListAnimatorResource
import classifieds.yalla.shared.setTint
import classifieds.yalla.shared.setTintMode
import classifieds.yalla.shared.widgets.StateListDrawableBuilder
import com.lalafo.R

class OAuthLayout(context: Context) : ViewGroup(context) {

    /**
     * Side length in pixels of every button; measureChild turns these exact layout params into a
     * measured size of buttonSize by buttonSize.
     */
    private val buttonSize = dpToPx(54)
    /**
     * Vertical space above and below the buttons, used as a coordinate offset in onLayout rather
     * than as the view's real padding.
     */
    private val padding = dpToPx(44)

    /**
     * Null means the button was never added; measure and layout skip null buttons, and onLayout
     * counts gaps from these fields.
     */
    private var okButton: Button? = null
    private var vkButton: Button? = null
    private var googleButton: Button? = null
    private var facebookButton: ImageButton? = null

    /**
     * Nullable click lambdas; a click with no lambda set does nothing.
     */
    private var onOkClick: (() -> Unit)? = null
    private var onVkClick: (() -> Unit)? = null
    private var onGoogleClick: (() -> Unit)? = null
    private var onFacebookClick: (() -> Unit)? = null

    init {
        // Lets children draw into this view's padding area instead of being clipped at it.
        clipToPadding = false
    }

    /**
     * Returning false tells the framework it need not use an offscreen buffer when alpha is
     * applied to this view.
     */
    override fun hasOverlappingRendering() = false

    private fun onOkButtonClick(view: View) {
        onOkClick?.invoke()
    }

    private fun onVkButtonClick(view: View) {
        onVkClick?.invoke()
    }

    private fun onGoogleButtonClick(view: View) {
        onGoogleClick?.invoke()
    }

    private fun onFacebookButtonClick(view: View) {
        onFacebookClick?.invoke()
    }

    fun setOnOkClickListener(listener: (() -> Unit)?) {
        onOkClick = listener
    }

    fun setOnVkClickListener(listener: (() -> Unit)?) {
        onVkClick = listener
    }

    fun setOnGoogleClickListener(listener: (() -> Unit)?) {
        onGoogleClick = listener
    }

    fun setOnFacebookClickListener(listener: (() -> Unit)?) {
        onFacebookClick = listener
    }

    fun addOkButton() {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. SRC_ATOP paints the colour only over the logo's
        // existing pixels.
        val drawable = context.loadDrawable(R.drawable.ic_odnoklassniki).mutate().apply {
            setTintMode(this, PorterDuff.Mode.SRC_ATOP)
            setTint(this, context.getColorCompat(R.color.black_20_alpha))
        }
        val stateListDrawable = StateListDrawableBuilder().apply {
            setDefault(drawable)
            // A freshly loaded, untinted copy, so the pressed state shows the logo without the
            // overlay.
            setPressed(context.loadDrawable(R.drawable.ic_odnoklassniki))
        }.build()
        val params = MarginLayoutParams(buttonSize, buttonSize)
        okButton = object : Button(context) {
            override fun hasOverlappingRendering() = false
        }.apply {
            layoutParams = params
            setBackgroundCompat(this, stateListDrawable)
            setStateListAnimatorResource(R.drawable.button_state_list_anim_material)
            // The click is routed through the private handler, which looks up onOkClick each time
            // rather than capturing it now.
            setOnClickListener(this@OAuthLayout::onOkButtonClick)
        }
        // The button's position among the children does not matter; onLayout places buttons by
        // field, not by child index.
        addView(okButton)
    }

    fun addVkButton() {
        // Same tinted default and untinted pressed scheme as the OK button, using the VK logo.
        val drawable = context.loadDrawable(R.drawable.ic_vk_logo).mutate().apply {
            setTintMode(this, PorterDuff.Mode.SRC_ATOP)
            setTint(this, context.getColorCompat(R.color.black_20_alpha))
        }
        val stateListDrawable = StateListDrawableBuilder().apply {
            setDefault(drawable)
            setPressed(context.loadDrawable(R.drawable.ic_vk_logo))
        }.build()
        val params = MarginLayoutParams(buttonSize, buttonSize)
        vkButton = object : Button(context) {
            override fun hasOverlappingRendering() = false
        }.apply {
            layoutParams = params
            setBackgroundCompat(this, stateListDrawable)
            setStateListAnimatorResource(R.drawable.button_state_list_anim_material)
            setOnClickListener(this@OAuthLayout::onVkButtonClick)
        }
        addView(vkButton)
    }

    fun addGoogleButton() {
        // Same scheme with the Google logo; the mutate call is what keeps the tint off the pressed
        // copy.
        val drawable = context.loadDrawable(R.drawable.ic_google_logo).mutate().apply {
            setTintMode(this, PorterDuff.Mode.SRC_ATOP)
            setTint(this, context.getColorCompat(R.color.black_20_alpha))
        }
        val stateListDrawable = StateListDrawableBuilder().apply {
            setDefault(drawable)
            setPressed(context.loadDrawable(R.drawable.ic_google_logo))
        }.build()
        googleButton = object : Button(context) {
            override fun hasOverlappingRendering() = false
        }.apply {
            layoutParams = MarginLayoutParams(buttonSize, buttonSize)
            setBackgroundCompat(this, stateListDrawable)
            setStateListAnimatorResource(R.drawable.button_state_list_anim_material)
            setOnClickListener(this@OAuthLayout::onGoogleButtonClick)
        }
        addView(googleButton)
    }

    fun addFacebookButton() {
        // The Facebook button is an ImageButton rather than a Button, but it gets the same
        // background and animator setup.
        val drawable = context.loadDrawable(R.drawable.ic_facebook).mutate().apply {
            setTintMode(this, PorterDuff.Mode.SRC_ATOP)
            setTint(this, context.getColorCompat(R.color.black_20_alpha))
        }
        val stateListDrawable = StateListDrawableBuilder().apply {
            setDefault(drawable)
            setPressed(context.loadDrawable(R.drawable.ic_facebook))
        }.build()
        facebookButton = object : ImageButton(context) {
            override fun hasOverlappingRendering() = false
        }.apply {
            layoutParams = MarginLayoutParams(buttonSize, buttonSize)
            setBackgroundCompat(this, stateListDrawable)
            setStateListAnimatorResource(R.drawable.button_state_list_anim_material)
            setOnClickListener(this@OAuthLayout::onFacebookButtonClick)
        }
        addView(facebookButton)
    }

    // Measure the view and its content to determine the measured width and the measured height.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is taken from the spec size whatever its mode; in UNSPECIFIED mode that size can
        // be 0.
        val specWidthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val measuredWidth = specWidthSize
        // Height ignores heightMeasureSpec and is always 44 + 54 + 44 = 142 dp converted to
        // pixels.
        val measuredHeight = padding + buttonSize + padding

        facebookButton?.let { measureChild(it, widthMeasureSpec, heightMeasureSpec) }
        googleButton?.let { measureChild(it, widthMeasureSpec, heightMeasureSpec) }
        vkButton?.let { measureChild(it, widthMeasureSpec, heightMeasureSpec) }
        okButton?.let { measureChild(it, widthMeasureSpec, heightMeasureSpec) }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    // Position all children within this layout.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Counts gaps, not buttons: n buttons leave n + 1 gaps, including one at each end. The + 1
        // also keeps the divisor at least 1 when no button exists.
        val buttonsCount = 1 + (facebookButton?.let { 1 } ?: 0) +
                (googleButton?.let { 1 } ?: 0) +
                (vkButton?.let { 1 } ?: 0) + (okButton?.let { 1 } ?: 0)
        val actualLayoutWidth = right - left
        // Free horizontal space once all present buttons' widths are subtracted; it goes negative
        // if the buttons are wider than the view.
        val actualRightHandArea = actualLayoutWidth -
                (facebookButton?.let { it.measuredWidth } ?: 0) -
                (googleButton?.let { it.measuredWidth } ?: 0) -
                (vkButton?.let { it.measuredWidth } ?: 0) -
                (okButton?.let { it.measuredWidth } ?: 0)

        // Integer division, so any remainder pixels end up after the last button. For example,
        // width 1080 with four 150 px buttons gives (1080 - 600) / 5 = 96, putting lefts at 96,
        // 342, 588 and 834.
        val margin = actualRightHandArea / buttonsCount

        // Starts one gap in from the left edge and advances by a button width plus a gap after
        // each placed button.
        var accumulatedLeft = margin

        facebookButton?.let {
            // Each button's top sits at padding, so it is centred vertically within the height
            // fixed in onMeasure.
            it.layout(
                accumulatedLeft, padding,
                accumulatedLeft + it.measuredWidth, padding + it.measuredHeight
            )
            accumulatedLeft += it.measuredWidth + margin
        }

        googleButton?.let {
            it.layout(
                accumulatedLeft, padding,
                accumulatedLeft + it.measuredWidth, padding + it.measuredHeight
            )
            accumulatedLeft += it.measuredWidth + margin
        }

        vkButton?.let {
            it.layout(
                accumulatedLeft, padding,
                accumulatedLeft + it.measuredWidth, padding + it.measuredHeight
            )
            accumulatedLeft += it.measuredWidth + margin
        }

        okButton?.let {
            // The OK button is always last, so accumulatedLeft is not advanced after it.
            it.layout(
                accumulatedLeft, padding,
                accumulatedLeft + it.measuredWidth, padding + it.measuredHeight
            )
        }
    }
}
