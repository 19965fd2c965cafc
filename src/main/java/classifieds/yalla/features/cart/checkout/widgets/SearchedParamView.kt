/*
 * Renders a checkable list row with a single-line title, a subtitle below it and a check mark on
 * the right, drawn over the theme's selectable item background. A click goes through performClick,
 * which calls toggle. setChecked syncs the check drawable, notifies the listener and redraws only
 * when the state actually changes. The background drawable is handled by hand: it gets this view
 * as callback and receives state, hotspot and jump updates. It is also accepted by verifyDrawable
 * and is sized to the whole view in onSizeChanged.
 */
package classifieds.yalla.features.cart.checkout.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.DrawableUtils
import classifieds.yalla.shared.color
import classifieds.yalla.shared.primaryTypeface
import classifieds.yalla.shared.secondaryTypeface
import classifieds.yalla.shared.themeDrawable
import classifieds.yalla.shared.widgets.CheckDrawable
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.color as ColorIds

class SearchedParamView(context: Context) : ViewGroup(context), Checkable {
    /**
     * Public so callers can set the text. It is measured at the full content width and laid out at
     * the top of the padded area.
     */
    val titleView = MaterialTextView(context).apply {
        setTextColor(context.color(ColorIds.primary_text))
        typeface = context.primaryTypeface()
        textSize = 17f
        setLineHeight(DimensionUtils.sp(25))
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
    }
    val subtitleView = MaterialTextView(context).apply {
        setTextColor(context.color(ColorIds.secondary_text))
        typeface = context.secondaryTypeface()
        textSize = 14f
        setLineHeight(DimensionUtils.sp(21))
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
    }
    /**
     * This is drawn manually rather than set as the view background, so each drawable hook below
     * forwards to it.
     */
    private val background = context.themeDrawable(androidx.appcompat.R.attr.selectableItemBackground)
    private val titleSubtitleGap = DimensionUtils.dp(6)
    private val verticalPadding = DimensionUtils.dp(12)
    private val horizontalPadding = DimensionUtils.dp(16)
    private val checkSize = DimensionUtils.dp(28)
    /**
     * onMeasure always reports this height and ignores the height spec.
     */
    private val fixedHeight = DimensionUtils.dp(64)
    /**
     * Public, and kept in step with checked by setChecked. Its intrinsic size drives the centring
     * in onLayout.
     */
    val checkDrawable = CheckDrawable(context).apply {
        isCheckable = true
        intrinsicWidth = checkSize
        intrinsicHeight = checkSize
    }
    private var checked = false
    private var checkedChangeListener: OnCheckedChangeListener? = null

    init {
        // Bottom padding is zero, so the content area reaches the bottom edge of the view.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, 0)
        // With this view as callback, state and ripple animations in the background can invalidate
        // it.
        background.callback = this
        setWillNotDraw(false)
        // Registering a listener, even one that does nothing, makes super.performClick return
        // true.
        setOnClickListener {
            onViewClicked(it)
        }
        addView(titleView)
        addView(subtitleView)
    }

    private fun onViewClicked(view: View) {
        // do nothing. Really.
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        DrawableUtils.setHotspot(background, x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val drawableState = drawableState
        // Redraws only when the background is stateful and its appearance changed for the new
        // state, such as pressed.
        if (background.isStateful && background.setState(drawableState)) {
            invalidate()
        }
    }

    override fun isChecked() = checked

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        background.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        // The background is painted first and the check mark after it. The title and subtitle
        // children are drawn after onDraw returns, on top of both.
        background.draw(canvas)
        super.onDraw(canvas)
        checkDrawable.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val contentLeft = paddingLeft
        val contentTop = paddingTop
        val contentBottom = bottom - top - paddingBottom
        val contentRight = right - left - paddingRight

        titleView.layout(contentLeft, contentTop, contentLeft + titleView.measuredWidth,
            contentTop + titleView.measuredHeight)

        // The subtitle starts 6dp below the title's measured bottom.
        var t = contentTop + titleView.measuredHeight + titleSubtitleGap
        subtitleView.layout(contentLeft, t, contentLeft + subtitleView.measuredWidth,
            t + subtitleView.measuredHeight)

        // Centres the check vertically and right-aligns it. With the 64dp height, 12dp top padding
        // and 28dp check, t = 12 + (64 - 12 - 28) / 2 = 24dp, and its right edge sits 16dp in from
        // the view's right.
        t = contentTop + (contentBottom - contentTop - checkDrawable.intrinsicHeight) / 2
        var l = contentRight - checkDrawable.intrinsicWidth
        checkDrawable.setBounds(l, t, l + checkDrawable.intrinsicWidth,
                t + checkDrawable.intrinsicHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)

        val contentWidth = width - paddingLeft - paddingRight

        // Both texts get the whole content width exactly and any height they need. Single-line
        // mode keeps each to one line, ending in an ellipsis.
        titleView.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        subtitleView.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        setMeasuredDimension(width, fixedHeight)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // The background covers the whole view, padding included.
        background.setBounds(0, 0, width, height)
    }

    override fun hasOverlappingRendering() = false

    override fun performClick(): Boolean {
        // Toggling before super.performClick means the click listener already sees the new state.
        toggle()
        val handled = super.performClick()
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(SoundEffectConstants.CLICK)
        }
        return handled
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            checkDrawable.isChecked = checked
            // The listener runs after both the field and the drawable are updated, so it reads the
            // new state.
            checkedChangeListener?.onCheckedChanged(this, isChecked)
            invalidate()
        }
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener?) {
        checkedChangeListener = onCheckedChangeListener
    }

    override fun toggle() {
        // Only an unchecked row changes here, and it becomes checked. A checked row stays checked,
        // so unchecking needs setChecked(false).
        if (!isChecked) {
            isChecked = !checked
        }
    }

    /**
     * Returning true for the background and check drawables lets View accept invalidation requests
     * coming from them.
     */
    override fun verifyDrawable(dr: Drawable) =
        checkDrawable == dr || background == dr || super.verifyDrawable(dr)

    /**
     * Wraps the lambda in the adapter so both overloads share one listener slot. Passing null
     * clears it.
     */
    fun setOnCheckedChangeListener(onCheckedChangeListener: ((View, Boolean) -> Unit)?) {
        checkedChangeListener =
            if (onCheckedChangeListener == null) null else CheckedChangeListenerAdapter(
                onCheckedChangeListener
            )
    }

    /**
     * Forwards each callback to the stored lambda with the same view and state.
     */
    private class CheckedChangeListenerAdapter(private val listener: ((View, Boolean) -> Unit)) :
        OnCheckedChangeListener {
        override fun onCheckedChanged(view: View, checked: Boolean) {
            listener(view, checked)
        }
    }

    interface OnCheckedChangeListener {
        /**
         * Called when the checked state of the view has changed.
         *
         * @param view    The view whose checked state has changed.
         * @param checked The new checked state of the view.
         */
        fun onCheckedChanged(view: View, checked: Boolean)
    }
}
