/*
 * Draws one selectable row over a themed touch-feedback background. It holds a translated "other
 * sum" text on the left, an optional recommendation label just after it, and a radio button pinned
 * to the right edge. onMeasure sizes the radio button first so the text and the label share
 * whatever width is left, and onLayout centres each child vertically in the fixed height. The
 * checked field holds the state, and setChecked pushes it to the radio button and the registered
 * listener. Taps reach setChecked through performClick and toggle, and so do changes from the
 * radio button's own listener.
 */
package classifieds.yalla.features.wallet.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.RadioGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.typeface
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.setHotspotCompat
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.ProductLabelView
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import androidx.appcompat.R
import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class CheckableInputButtonView(context: Context, private val resStorage: ResourceStorage) :
    ViewGroup(context),
    Checkable {

    /**
     * This drawable is painted by onDraw rather than set as the View background. The callback,
     * verifyDrawable, state, hotspot and bounds overrides below keep its pressed feedback
     * animating and sized to the whole row.
     */
    private val background: Drawable = context.loadThemeDrawable(R.attr.selectableItemBackground)

    private val spacing = dp(8)

    private val innerPadding = dp(12)

    private val horizontalPadding = dp(16)

    private val checkSize = dp(28)

    private val viewHeight = dp(56)

    private val sumView = MaterialTextView(context).apply {
        val text = resStorage.getString(StringRes.wallet_other_sum)
        setText(text)
        setTextColor(getColorCompat(context, ColorRes.primary_text))
        typeface = context.typeface()
        textSize = 16f
        setLineHeight(sp(24))
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.END
    }

    private val recommendLabel = ProductLabelView(context).apply {
        setBackgroundColor(getColorCompat(context, ColorRes.transparent))
        setVisible(false)
        useIconPadding = false
    }

    private val checkButton = MaterialRadioButton(context).apply {
        gravity = Gravity.CENTER
        minHeight = context.dpToPx(28f)
    }

    /**
     * Holds the state that isChecked reports; the inner radio button only mirrors it.
     */
    private var checked: Boolean = false

    private var checkedChangeListener: CheckedChangeListener? = null

    init {
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        // Together with verifyDrawable, this lets the drawable's own invalidations redraw this
        // view while its animation runs.
        background.callback = this
        // ViewGroup skips onDraw by default, so without this the background would never be
        // painted.
        setWillNotDraw(false)

        // A no-op listener still marks the view clickable, so taps reach performClick, and it
        // makes super.performClick report the click as handled.
        setOnClickListener { ignoreClick(it) }

        // The nested call stops itself: setChecked assigns the field before touching checkButton,
        // so the call coming back from this listener sees no change and returns.
        checkButton.setOnCheckedChangeListener { _, isChecked ->
            setChecked(isChecked)
        }

        addView(sumView)
        addView(recommendLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(checkButton, RadioGroup.LayoutParams(checkSize, checkSize))
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        background.setHotspotCompat(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val drawableState = drawableState
        if (background.isStateful && background.setState(drawableState)) {
            invalidate()
        }
    }

    fun getCheckDrawable() = checkButton

    override fun isChecked(): Boolean {
        return checked
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        background.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        // The background is painted before the children so the text, label and radio button appear
        // on top of the feedback.
        background.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val top = paddingTop
        val bottom = b - t - paddingBottom
        val right = r - l - paddingRight

        val contentHeight = bottom - top

        // Centres the text vertically. For example, a contentHeight of 168 and a measured height
        // of 72 give sumTop = (168 - 72) / 2 + 0 = 48 with the zero top padding set in init.
        val sumTop = (contentHeight - sumView.measuredHeight) / 2 + top
        sumView.layout(
            left,
            sumTop,
            left + sumView.measuredWidth,
            sumTop + sumView.measuredHeight
        )

        if (recommendLabel.isVisible) {
            // The label starts spacing px after the text's measured width and shares its top edge,
            // so it follows however much text fitted.
            val labelLeft = left + sumView.measuredWidth + spacing

            recommendLabel.layout(
                labelLeft,
                sumTop,
                labelLeft + recommendLabel.measuredWidth,
                sumTop + recommendLabel.measuredHeight
            )
        }

        // Pinned to the right padding edge and centred on its own height, independently of the
        // text row.
        val checkLeft = right - checkButton.measuredWidth
        val checkTop = top + (contentHeight - checkButton.measuredHeight) / 2
        checkButton.layout(
            checkLeft,
            checkTop,
            checkLeft + checkButton.measuredWidth,
            checkTop + checkButton.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // Measured first at its fixed checkSize layout params, so its width can be subtracted from
        // the space the text may use.
        checkButton.measure(
            MeasureSpec.makeMeasureSpec(checkButton.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(checkButton.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // For example, a width of 1000 with paddings of 40 each and a radio button of 70 leaves a
        // remainingSpace of 850.
        val remainingSpace = widthSize - paddingLeft - paddingRight - checkButton.measuredWidth

        // While the label is not gone, three checkSize widths are held back for it. With a
        // checkSize of 70, the text then gets at most 850 - 210 = 640.
        val textPadding = if (!recommendLabel.isGone) {
            checkSize * 3
        } else {
            0
        }
        val sumRemainingSpace = remainingSpace - textPadding
        sumView.measure(
            MeasureSpec.makeMeasureSpec(sumRemainingSpace, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        if (recommendLabel.isVisible) {
            recommendLabel.measure(widthSize, MeasureSpec.getSize(heightMeasureSpec))

            // The label may use whatever the text left, minus one more checkSize; for example, 850
            // - 300 - 70 = 480 becomes the label's upper bound.
            val labelSpace =
                remainingSpace - sumView.measuredWidth - checkSize
            recommendLabel.measure(
                MeasureSpec.makeMeasureSpec(labelSpace, MeasureSpec.AT_MOST),
                MeasureSpec.getSize(heightMeasureSpec)
            )
        }

        // The height is always viewHeight whatever heightMeasureSpec says, while the width takes
        // the spec's size in any mode.
        setMeasuredDimension(widthSize, viewHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the feedback drawable covering the full view, padding included.
        background.setBounds(0, 0, w, h)
    }

    private fun ignoreClick(view: View) { /* do nothing */
    }

    /**
     * Lets the framework apply alpha to this row without an offscreen layer.
     */
    override fun hasOverlappingRendering() = false

    override fun performClick(): Boolean {
        // The row is checked before super.performClick runs, so any OnClickListener already sees
        // the new state.
        toggle()
        val handled = super.performClick()
        if (!handled) {
            // A click sound is played here only when no listener ran, because View plays it itself
            // when one does.
            playSoundEffect(SoundEffectConstants.CLICK)
        }

        return handled
    }

    override fun setChecked(checked: Boolean) {
        // Repeated calls with the same value are ignored, so neither the radio button nor the
        // listener is notified twice.
        if (this.checked != checked) {
            this.checked = checked
            checkButton.isChecked = checked
            // Reports this row, not the inner radio button, as the source.
            checkedChangeListener?.onCheckedChanged(this, isChecked)
            // Invalidate the view so the selector Drawables get a chance to update if necessary
            invalidate()
        }
    }

    // Behaves like a radio button: toggling only checks, never unchecks
    override fun toggle() {
        if (!isChecked) {
            setChecked(!checked)
        }
    }

    fun setRecommendData(cashback: String) {
        // Making the label visible also turns on its measuring in onMeasure and its placement in
        // onLayout.
        recommendLabel.setVisible(true)
        recommendLabel.setText(cashback, false)
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        // Accepts the background as one of this view's drawables, so its scheduled and invalidated
        // frames are honoured.
        return background === dr || super.verifyDrawable(dr)
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: CheckedChangeListener?) {
        checkedChangeListener = onCheckedChangeListener
    }

    fun setOnCheckedChangeListener(
        onCheckedChangeListener: ((View, Boolean) -> Unit)?
    ) {
        // A null lambda clears the listener; otherwise the lambda is wrapped in
        // CheckedChangeAdapter.
        setOnCheckedChangeListener(
            if (onCheckedChangeListener == null)
                null else
                CheckedChangeAdapter(
                    onCheckedChangeListener
                )
        )
    }

    /**
     * Called from setChecked only when the state actually changes.
     */
    interface CheckedChangeListener {
        fun onCheckedChanged(button: View, checked: Boolean)
    }

    class CheckedChangeAdapter(private val listener: (View, Boolean) -> Unit) :
        CheckedChangeListener {

        override fun onCheckedChanged(button: View, checked: Boolean) {
            listener.invoke(button, checked)
        }
    }
}
