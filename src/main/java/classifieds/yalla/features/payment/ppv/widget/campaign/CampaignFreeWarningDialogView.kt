/*
 * Builds a centered dialog body with an optional close button at the top right, an optional icon
 * drawable, a title and description painted as TextLayoutDrawables, and then a vertical stack of
 * buttons. Callers set the texts and icon through setters, style and wire the three public buttons
 * directly, and toggle the close button with setCloseButton, which creates it on first use.
 * onMeasure sizes the text and buttons to the view width minus 32 dp on each side and sums the
 * height. onLayout then centers every block horizontally, skipping the close button and the middle
 * button when they are GONE.
 */
package classifieds.yalla.features.payment.ppv.widget.campaign

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import analytics.events.AttrIds
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import com.google.android.material.button.MaterialButton

class CampaignFreeWarningDialogView(context: Context) : ViewGroup(context) {

    /**
     * Painted in onDraw rather than held as a child; setDrawable manages its callback and
     * verifyDrawable recognizes it.
     */
    private var icon: Drawable? = null

    /**
     * Created lazily by addCloseButton, so it stays null until the first setCloseButton(true).
     */
    private var closeButton: ToolbarButton ? = null

    private val titleView = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuBoldTypeface())
            .setTextColorResource(ColorIds.primary_text)
            .setTextSize(DimensionUtils.spToPxInt(20))
            .setLetterSpacing(DimensionUtils.spToPxFloat(30f))
            .setSingleLine(true)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)

    private val descriptionView = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextColorResource(ColorIds.secondary_text)
            .setTextSize(DimensionUtils.spToPxInt(17))
            .setLetterSpacing(DimensionUtils.spToPxFloat(24f))
            .setSingleLine(false)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)

    /**
     * The buttons are children added in init. Their 48 dp layout height becomes the exact height
     * spec in onMeasure.
     */
    val topPositiveButton: MaterialButton = object : MaterialButton(context, null, AttrIds.submitButtonStyle) {
        override fun hasOverlappingRendering() = false
    }.apply {
        layoutParams = ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(48))
        typeface = context.getUbuntuMediumTypeface()
    }

    val middlePositiveButton: MaterialButton = object : MaterialButton(context, null, AttrIds.submitButtonStyle) {
        override fun hasOverlappingRendering() = false
    }.apply {
        layoutParams = ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(48))
        typeface = context.getUbuntuMediumTypeface()
    }

    val negativeButton: MaterialButton = object : MaterialButton(context, null, AttrIds.lalafoRoundGreenCornerButtonStyle) {
        override fun hasOverlappingRendering() = false
    }.apply {
        layoutParams = ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(48))
        typeface = context.getUbuntuMediumTypeface()
    }

    private val smallSpacing = DimensionUtils.dpToPxInt(8)
    private val mediumSpacing = DimensionUtils.dpToPxInt(16)
    private val largeSpacing = DimensionUtils.dpToPxInt(32)
    private val buttonHeight = DimensionUtils.dpToPxInt(48)

    init {
        // Needed so the ViewGroup calls onDraw, where the icon and texts are painted.
        setWillNotDraw(false)
        addView(topPositiveButton)
        addView(middlePositiveButton)
        addView(negativeButton)
    }

    private fun addCloseButton() {
        // Makes the call idempotent, so repeated shows never add a second close button.
        if (closeButton != null) {
            return
        }

        closeButton = ToolbarButton(context).apply {
            layoutParams = ViewGroup.LayoutParams(buttonHeight, buttonHeight)
            setIcon(context.loadDrawable(DrawableIds.ic_close))
            // Added after the other buttons, so it is last in drawing order and sits above them.
            this@CampaignFreeWarningDialogView.addView(this)
        }
    }

    /**
     * Hiding before the button exists does nothing; showing creates it if needed, then sets the
     * listener and makes it visible.
     */
    fun setCloseButton(isShow: Boolean, onClickListener: OnClickListener?) {
        when {
            isShow -> {
                addCloseButton()
                closeButton?.setOnClickListener(onClickListener)
                closeButton?.visibility = View.VISIBLE
            }
            else -> closeButton?.visibility = View.GONE
        }
    }

    override fun hasOverlappingRendering() = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The buttons are drawn by the child dispatch after this method, so they appear over these
        // drawables.
        icon?.draw(canvas)
        titleView.onDraw(canvas)
        descriptionView.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val startLeft = paddingLeft
        var startTop = paddingTop
        // maxWidth is the right content edge, so (startLeft + maxWidth − w) / 2 centers a block: a
        // 1080 px view with no padding and an 888 px button gets left = (0 + 1080 − 888) / 2 = 96.
        val maxWidth = r - l - paddingRight

        // Pinned to the top right at paddingTop. startTop is not advanced here, so the blocks
        // below start from the same top plus spacing.
        if (closeButton != null && closeButton?.visibility != View.GONE) {
            val closeLeft = maxWidth - closeButton!!.measuredWidth
            closeButton!!.layout(closeLeft, startTop, closeLeft + closeButton!!.measuredWidth, startTop + closeButton!!.measuredHeight)
        }

        startTop += mediumSpacing

        // The bounds set here are the ones draw uses, and the icon moves later blocks down by its
        // intrinsic height plus spacing.
        icon?.apply {
            val left = (startLeft + maxWidth - intrinsicWidth) / 2
            setBounds(left, startTop, left + intrinsicWidth, startTop + intrinsicHeight)
            startTop += intrinsicHeight + mediumSpacing
        }

        val left = (startLeft + maxWidth - titleView.width) / 2
        titleView.onLayout(changed, left, startTop,
                left + titleView.width, startTop + titleView.height)
        startTop += titleView.height + smallSpacing

        val descLeft = (startLeft + maxWidth - descriptionView.width) / 2
        descriptionView.onLayout(changed, descLeft, startTop,
                descLeft + descriptionView.width, startTop + descriptionView.height)
        startTop += descriptionView.height + largeSpacing

        // The top and negative buttons are always placed; only the middle one is skipped when
        // GONE.
        val topLeft = (startLeft + maxWidth - topPositiveButton.measuredWidth) / 2
        topPositiveButton.layout(topLeft, startTop, topLeft + topPositiveButton.measuredWidth, startTop + topPositiveButton.measuredHeight)
        startTop += topPositiveButton.measuredHeight + mediumSpacing

        if (middlePositiveButton.visibility != View.GONE) {
            val middleLeft = (startLeft + maxWidth - middlePositiveButton.measuredWidth) / 2
            middlePositiveButton.layout(middleLeft, startTop, middleLeft + middlePositiveButton.measuredWidth, startTop + middlePositiveButton.measuredHeight)
            startTop += middlePositiveButton.measuredHeight + mediumSpacing
        }

        val negativeLeft = (startLeft + maxWidth - negativeButton.measuredWidth) / 2
        negativeButton.layout(negativeLeft, startTop, negativeLeft + negativeButton.measuredWidth, startTop + negativeButton.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var resT = paddingTop
        // Text and buttons get the full spec width minus 32 dp on each side, independent of
        // padding; 1080 px at 3x density gives 1080 − 192 = 888.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - largeSpacing * 2
        resT += mediumSpacing

        // Measured at its fixed 48 dp size, and its height is not added to resT.
        closeButton?.takeIf { it.visibility != View.GONE }?.apply {
            measure(MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY))
        }

        icon?.let {
            resT += it.intrinsicHeight + mediumSpacing
        }

        // Each text drawable is measured to the exact width, and its resulting height is then read
        // back.
        titleView.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY))
        resT += titleView.height + smallSpacing

        descriptionView.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY))
        resT += descriptionView.height + largeSpacing

        topPositiveButton.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(topPositiveButton.layoutParams.height, MeasureSpec.EXACTLY))
        resT += topPositiveButton.measuredHeight + mediumSpacing

        // takeIf skips both measuring and the height for a GONE middle button, matching onLayout.
        middlePositiveButton.takeIf { it.visibility != View.GONE }?.apply {
            measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(middlePositiveButton.layoutParams.height, MeasureSpec.EXACTLY))
            resT += middlePositiveButton.measuredHeight + mediumSpacing
        }

        negativeButton.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(negativeButton.layoutParams.height, MeasureSpec.EXACTLY))
        // A 32 dp bottom gap plus the bottom padding closes the total.
        resT += negativeButton.measuredHeight + largeSpacing + paddingBottom

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resT)
    }

    fun setDescription(description: CharSequence) {
        descriptionView.setText(description)
    }

    /**
     * The identity check avoids relayout when the same drawable is set again. The old icon's
     * callback is cleared so it stops invalidating this view, and the new one points here.
     * requestLayout follows because the icon height is part of the measured height.
     */
    fun setDrawable(drawable: Drawable?) {
        if (icon === drawable) {
            return
        }
        icon?.callback = null
        icon = drawable
        icon?.callback = this
        requestLayout()
        invalidate()
    }

    /**
     * Lets the view accept invalidation and scheduling requests from the icon, which is neither a
     * background nor a foreground drawable.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return who === icon || super.verifyDrawable(who)
    }

    fun setTitle(title: CharSequence) {
        titleView.setText(title)
    }
}
