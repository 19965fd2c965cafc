/*
 * Draws a selectable amount row over a themed touch-feedback background. It holds a price line
 * with a smaller description under it, a recommendation label to the right of the price, and a
 * radio button at the right edge. onMeasure sizes the radio button first and splits the remaining
 * width between the price, the description and the label. onLayout centres the
 * price-and-description block vertically in the fixed height. Check state is kept in checked and
 * flows through setChecked to the radio button and the listener, whether it starts from a tap
 * (performClick, toggle) or from the radio button itself.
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
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.typeface
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.setHotspotCompat
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.LabelView
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import androidx.appcompat.R
import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes
import java.util.Locale

@SuppressLint("ViewConstructor")
class CheckableSumView(context: Context, private val resStorage: ResourceStorage) :
    ViewGroup(context),
    Checkable {

    /**
     * Painted by onDraw rather than set as the View background. The callback, verifyDrawable,
     * state, hotspot and bounds overrides keep its feedback animating and sized to the row.
     */
    private val background: Drawable = context.loadThemeDrawable(R.attr.selectableItemBackground)

    /**
     * The vertical gap between the price and the description, also used to shift the label up.
     */
    private val spacing = dp(2)

    /**
     * The horizontal gap between the price text and the label.
     */
    private val labelGap = dp(8)

    private val checkSize = dp(28)

    private val viewHeight = dp(56)

    /**
     * Public, and no text is set here, so the amount comes from outside.
     */
    val priceView = MaterialTextView(context).apply {
        setTextColor(getColorCompat(context, ColorRes.primary_text))
        typeface = context.typeface()
        textSize = 16f
        setLineHeight(sp(24))
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Public and empty by default; when it is gone it is neither measured nor laid out.
     */
    val descriptionView = MaterialTextView(context).apply {
        setTextColor(getColorCompat(context, ColorRes.themed_pink))
        typeface = context.typeface()
        textSize = 10f
        setLineHeight(sp(15))
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Starts with a cyan background and the translated suggested text in upper case; only
     * setRecommended changes its visibility.
     */
    private val recommendLabel = LabelView(context).apply {
        setBackgroundColor(getColorCompat(context, ColorRes.cyan_light))
        val text = resStorage.getString(StringRes.suggested)
        setText(text.uppercase(Locale.getDefault()), true)
    }

    private val checkButton = MaterialRadioButton(context).apply {
        gravity = Gravity.CENTER
        minHeight = context.dpToPx(28f)
    }

    private var checked: Boolean = false

    private var checkedChangeListener: CheckedChangeListener? = null

    init {
        background.callback = this
        // Needed for onDraw to run in a ViewGroup.
        setWillNotDraw(false)

        // Makes the row clickable so taps reach performClick, and makes super.performClick report
        // them as handled.
        setOnClickListener { ignoreClick(it) }

        // The nested setChecked triggered by this listener finds the field already updated and
        // stops there.
        checkButton.setOnCheckedChangeListener { _, isChecked ->
            setChecked(isChecked)
        }

        addView(priceView)
        addView(descriptionView)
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
        background.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val top = paddingTop
        val bottom = b - t - paddingBottom
        val right = r - l - paddingRight

        val contentHeight = bottom - top

        // Centres the price, the spacing and the description as one block. For example, a
        // contentHeight of 168, a price of 72, a description of 45 and a spacing of 6 give (168 -
        // 72 - 45 - 6) / 2 = 22.
        val priceViewTop = (
            contentHeight - priceView.measuredHeight - descriptionView.measuredHeight -
                spacing
            ) / 2 + top
        priceView.layout(
            left,
            priceViewTop,
            left + priceView.measuredWidth,
            priceViewTop + priceView.measuredHeight
        )

        // The label follows the price's measured width plus labelGap, so it moves with the length
        // of the amount.
        val labelLeft = left + priceView.measuredWidth + labelGap
        // Centred on the full height and shifted up by half of spacing; for example, (168 - 48 -
        // 6) / 2 = 57 for a 48 px label.
        val labelTop = (contentHeight - recommendLabel.measuredHeight - spacing) / 2 + top
        // Laid out whatever its visibility, since setRecommended decides whether it shows.
        recommendLabel.layout(
            labelLeft,
            labelTop,
            labelLeft + recommendLabel.measuredWidth,
            labelTop + recommendLabel.measuredHeight
        )

        if (!descriptionView.isGone) {
            // Continuing the example, 22 + 72 + 6 = 100, so the description spans from 100 to 145.
            val descriptionTop = priceViewTop + priceView.measuredHeight + spacing
            // Stretched to the right padding edge rather than to its measured width.
            descriptionView.layout(
                left,
                descriptionTop,
                right,
                descriptionTop + descriptionView.measuredHeight
            )
        }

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

        // A fixed checkSize square, measured first so its width is known for the rest.
        checkButton.measure(
            MeasureSpec.makeMeasureSpec(checkButton.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(checkButton.layoutParams.height, MeasureSpec.EXACTLY)
        )

        val remainingSpace = widthSize - paddingLeft - paddingRight - checkButton.measuredWidth

        // While the label is not gone, three checkSize widths beside the price are held for it.
        // For example, a remainingSpace of 850 and a checkSize of 70 cap the price at 640.
        val textPadding = if (!recommendLabel.isGone) {
            checkSize * 3
        } else {
            0
        }
        val sumRemainingSpace = remainingSpace - textPadding
        priceView.measure(
            MeasureSpec.makeMeasureSpec(sumRemainingSpace, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        if (!descriptionView.isGone) {
            // Uses the full remainingSpace, because the label only shares the price's line.
            descriptionView.measure(
                MeasureSpec.makeMeasureSpec(remainingSpace, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }

        // The label gets what the price left, minus one checkSize; for example, 850 - 300 - 70 =
        // 480.
        val labelSpace =
            remainingSpace - priceView.measuredWidth - checkSize
        recommendLabel.measure(
            MeasureSpec.makeMeasureSpec(labelSpace, MeasureSpec.AT_MOST),
            MeasureSpec.getSize(heightMeasureSpec)
        )

        // The height ignores heightMeasureSpec and is always viewHeight.
        setMeasuredDimension(widthSize, viewHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        background.setBounds(0, 0, w, h)
    }

    private fun ignoreClick(view: View) { /* do nothing */
    }

    /**
     * Lets alpha be applied without an offscreen layer.
     */
    override fun hasOverlappingRendering() = false

    override fun performClick(): Boolean {
        // The row is checked before super.performClick runs, so click listeners see the new state.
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
        // Same-value calls are ignored, so the listener never hears a repeat.
        if (this.checked != checked) {
            this.checked = checked
            checkButton.isChecked = checked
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

    fun setRecommendData(text: String, isEnabled: Boolean) {
        // Drops the initial cyan background to transparent before showing the given text, and
        // passes the isEnabled flag straight to LabelView.setText.
        recommendLabel.setBackgroundColor(getColorCompat(context, ColorRes.transparent))
        recommendLabel.setText(text, isEnabled)
    }

    fun setRecommended(isVisible: Boolean) {
        recommendLabel.setVisible(isVisible)
    }

    /**
     * Replaces only the text, in upper case under the default locale; the current background and
     * visibility stay as they are.
     */
    fun setWeekRecommend() {
        val text = resStorage.getString(StringRes.auto_refill_week_recommend)
        recommendLabel.setText(text.uppercase(Locale.getDefault()), true)
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        // Accepts the feedback drawable so its own invalidations repaint this view.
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
