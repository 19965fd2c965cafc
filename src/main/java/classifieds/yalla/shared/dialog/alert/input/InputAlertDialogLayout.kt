/*
 * Builds the input alert dialog as a hand-laid-out ViewGroup with a close button, a centred title
 * and optional message, a text field with a divider under it, a submit button, and a spinner that
 * takes no space until shown. onMeasure sizes each part and sums one column height, and onLayout
 * stacks the parts in the same order. onDraw paints the text blocks and divider, which are not
 * child views. A text watcher enables submit only while the field has text, unless forced, and
 * showProgressTransition fades the form out and the spinner in.
 */
package classifieds.yalla.shared.dialog.alert.input

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.text.Editable
import android.text.Layout
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.StringChecks
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.widget.SimpleTextWatcher
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import com.lalafo.R

class InputAlertDialogLayout(context: Context) : ViewGroup(context) {
    /**
     * Title and message are TextBlock helpers bound to this layout rather than child views, so
     * this class's own measure, layout and draw overrides handle them.
     */
    val messageTextViewCell: TextBlock = TextBlock(this).apply {
        setTypeface(getUbuntuRegularFont(context))
        setTextColor(getColorCompat(context, R.color.secondary_text))
        setTextSize(DimensionUtils.dpToPixelsFloat(resources, 16f).toInt())
        setLineHeight(dpToPixelsPrecise(context, 24f))
        setAlignment(Layout.Alignment.ALIGN_CENTER)
    }
    val titleTextViewCell: TextBlock = TextBlock(this).apply {
        setTypeface(getUbuntuBoldFont(context))
        setTextColor(getColorCompat(context, R.color.primary_text))
        setTextSize(DimensionUtils.dpToPixelsFloat(resources, 20f).toInt())
        setLineHeight(dpToPixelsPrecise(context, 30f))
        setAlignment(Layout.Alignment.ALIGN_CENTER)
    }
    /**
     * Returning false from hasOverlappingRendering lets alpha fades on this field be applied
     * without an offscreen layer; the button and the layout itself use the same override.
     */
    val editText: EditText = object : EditText(context) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }.apply {
        setHintTextColor(getColorCompat(context, R.color.secondary_text))
        setTextColor(getColorCompat(context, R.color.primary_text))
        textSize = 17f
        typeface = getUbuntuRegularFont(context)
        maxLines = 1
        imeOptions = EditorInfo.IME_ACTION_DONE
        isFocusableInTouchMode = true
        isSingleLine = true
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }
    val submitBtn = object : Button(context, null, R.attr.submitButtonStyle) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }
    val closeBtn = ToolbarButton(context)
    private var progressView = RadialProgressView(context)
    /**
     * True only while onMeasure runs; requestLayout checks it.
     */
    private var measuring = false
    private val iconSize = DimensionUtils.dpToPixelsInt(resources, 48f)
    /**
     * Used twice in onMeasure as the horizontal inset, once per side, and as the vertical gap
     * above and below the text field.
     */
    private val verticalSpacing = DimensionUtils.dpToPixelsInt(resources, 32f)
    private val smallSpacing = DimensionUtils.dpToPixelsInt(resources, 8f)
    /**
     * Holds the current progress transition so that a later call can cancel it.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * When true, submit stays enabled even with an empty field; the text watcher and
     * setForceEnableSubmitButton both read it.
     */
    private var forceEnableSubmit = false
    private val dividerView = DividerView(this)

    init {
        // ViewGroup skips onDraw by default, and the title, message and divider are painted only
        // there.
        setWillNotDraw(false)
        val drawable = getDrawableCompat(context, R.drawable.ic_close)
        closeBtn.setIcon(drawable)
        addView(closeBtn, LayoutParams(iconSize, iconSize))

        // These settings run after the editText property initializer, so a text size of 16 and up
        // to 5 lines replace the 17 and 1 set there.
        editText.id = R.id.edit_text
        editText.typeface = getUbuntuRegularFont(context)
        ViewUtils.applyTextStyle(editText, null)
        editText.setHintTextColor(ContextCompat.d(context, R.color.blue_grey))
        editText.setTextColor(ContextCompat.d(context, R.color.primary_text))
        editText.textSize = 16f
        editText.maxLines = 5
        // MarginLayoutParams is required because onMeasure sizes this field with
        // measureChildWithMargins, which casts to it.
        addView(editText, MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        submitBtn.setPadding(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
        submitBtn.typeface = getUbuntuMediumFont(context)
        ViewUtils.applyButtonStyle(submitBtn, null)
        val buttonWidth = DimensionUtils.dpToPixelsInt(resources, 165f)
        val buttonHeight = DimensionUtils.dpToPixelsInt(resources, 48f)
        addView(submitBtn, MarginLayoutParams(buttonWidth, buttonHeight))

        // While the spinner is GONE, onMeasure and onLayout skip it.
        progressView.visibility = View.GONE
        addView(progressView, LayoutParams(iconSize, iconSize))

        dividerView.color = getColorCompat(context, R.color.grey_light)

        // Sets the starting state, because the watcher below fires only when the text changes.
        submitBtn.isEnabled = forceEnableSubmit || StringChecks.hasText(editText.text)
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                if (forceEnableSubmit) {
                    submitBtn.isEnabled = true
                } else {
                    submitBtn.isEnabled = StringChecks.hasText(editable)
                }
            }
        })
    }

    fun showProgressTransition() {
        // Cancelling a set that is still running fires its cancel listener, which restores full
        // opacity and hides the spinner before the new set starts.
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        val animatorList = ArrayList<Animator>()
        animatorList.add(ObjectAnimator.ofFloat(progressView, "alpha", 0f, 1f))
        // Title, message and divider take an int alpha from 255 down to 0 and are painted in
        // onDraw. Each value therefore goes through updateFadeAlpha, which also invalidates, while
        // the child views animate float alpha from 1 to 0 directly.
        animatorList.add(ValueAnimator.ofInt(255, 0).apply { addUpdateListener({ v -> updateFadeAlpha(this@InputAlertDialogLayout, v) }) })
        animatorList.add(ObjectAnimator.ofFloat(editText, "alpha", 1f, 0f))
        animatorList.add(ObjectAnimator.ofFloat(submitBtn, "alpha", 1f, 0f))
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            // Only cancellation restores the form; a transition that runs to the end leaves the
            // field and button invisible and the spinner showing.
            override fun onAnimationCancel(animation: Animator) {
                titleTextViewCell.alpha = 255
                messageTextViewCell.alpha = 255
                dividerView.alpha = 255
                editText.alpha = 1f
                submitBtn.alpha = 1f
                progressView.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator) {
                // Switching from GONE to VISIBLE is what lets onMeasure and onLayout size and
                // centre the spinner.
                progressView.visibility = View.VISIBLE
            }
        })
        animatorSet?.playTogether(animatorList)
        animatorSet?.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        titleTextViewCell.draw(canvas)
        messageTextViewCell.draw(canvas)
        dividerView.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // These are the right and bottom content edges in local coordinates, not sizes; left and
        // top padding are subtracted separately when centring.
        val width = r - l - paddingRight
        val height = b - t - paddingBottom
        if (progressView.visibility != View.GONE) {
            // For example, r - l of 1000 with no padding and a 144 px spinner gives x = (1000 -
            // 144) / 2 = 428.
            val x = (width - paddingLeft - progressView.measuredWidth) / 2 + paddingLeft
            val y = (height - paddingTop - progressView.measuredHeight) / 2 + paddingTop
            progressView.layout(x, y, x + progressView.measuredWidth, y + progressView.measuredHeight)
        }
        // The close button sits flush with the right content edge at the top, and the column
        // starts one icon size lower so the title clears it.
        var x = width - closeBtn.measuredWidth
        closeBtn.layout(x, paddingTop, x + closeBtn.measuredWidth, paddingTop + closeBtn.measuredHeight)
        var startTopPad = paddingTop + iconSize

        x = paddingLeft + (width - paddingLeft - titleTextViewCell.measuredWidth) / 2
        titleTextViewCell.layout(changed, x, startTopPad, x + titleTextViewCell.measuredWidth, startTopPad + titleTextViewCell.measuredHeight)
        startTopPad += titleTextViewCell.measuredHeight
        val text = messageTextViewCell.text
        // With an empty message, neither the small gap nor the block is placed, so the vertical
        // spacing follows the title directly.
        if (!text.isNullOrEmpty()) {
            startTopPad += smallSpacing
            x = paddingLeft + (width - paddingLeft - messageTextViewCell.measuredWidth) / 2
            messageTextViewCell.layout(changed, x, startTopPad, x + messageTextViewCell.measuredWidth, startTopPad + messageTextViewCell.measuredHeight)
            startTopPad += messageTextViewCell.measuredHeight
        }

        startTopPad += verticalSpacing
        x = (width - paddingLeft - editText.measuredWidth) / 2 + paddingLeft
        editText.layout(x, startTopPad, x + editText.measuredWidth, startTopPad + editText.measuredHeight)

        startTopPad += editText.measuredHeight + verticalSpacing
        // The divider is pinned to the field's left and bottom edges and does not move
        // startTopPad, so it sits inside the gap above the button.
        dividerView.layout(changed, editText.left, editText.bottom, editText.left + dividerView.measuredWidth, editText.bottom + dividerView.measuredHeight)

        x = paddingLeft + (width - paddingLeft - submitBtn.measuredWidth) / 2
        submitBtn.layout(x, startTopPad, x + submitBtn.measuredWidth, startTopPad + submitBtn.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuring = true
        // For example, a 1080 px spec with 32 dp at density 3 (96 px) leaves 1080 - 192 = 888 px
        // for the text blocks.
        val width = View.MeasureSpec.getSize(widthMeasureSpec) - 2 * verticalSpacing
        if (progressView.visibility != View.GONE) {
            // Spinner and close button are measured at exactly their fixed layout-params size.
            progressView.measure(View.MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, View.MeasureSpec.EXACTLY))
        }
        closeBtn.measure(View.MeasureSpec.makeMeasureSpec(closeBtn.layoutParams.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(closeBtn.layoutParams.height, View.MeasureSpec.EXACTLY))
        titleTextViewCell.measure(width, iconSize)
        var maxHeight = iconSize + titleTextViewCell.measuredHeight
        val text = messageTextViewCell.text
        if (!text.isNullOrEmpty()) {
            maxHeight += smallSpacing
            messageTextViewCell.measure(width, maxHeight)
        }
        maxHeight += messageTextViewCell.measuredHeight

        // Passing 2 * verticalSpacing as used width makes the MATCH_PARENT field as narrow as the
        // text blocks, less any padding and margins.
        measureChildWithMargins(editText, widthMeasureSpec, 2 * verticalSpacing, heightMeasureSpec, 0)
        maxHeight += editText.measuredHeight + verticalSpacing
        maxHeight += verticalSpacing
        dividerView.measure(editText.measuredWidth, maxHeight)
        maxHeight += dividerView.measuredHeight

        submitBtn.measure(View.MeasureSpec.makeMeasureSpec(submitBtn.layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(submitBtn.layoutParams.height, View.MeasureSpec.EXACTLY))
        maxHeight += submitBtn.measuredHeight
        // The height adds up the icon size, title, optional gap and message, field, two vertical
        // spacings, divider, button, another icon size and bottom padding. The height spec's limit
        // is not applied.
        maxHeight += iconSize + paddingBottom
        maxHeight.also { setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), it) }
        measuring = false
    }

    // Layout requests raised while children are being measured are ignored
    override fun requestLayout() {
        if (measuring) {
            return
        }
        super.requestLayout()
    }

    /**
     * Applies the flag immediately, because the text watcher re-evaluates only on text changes.
     */
    fun setForceEnableSubmitButton(forceEnable: Boolean) {
        forceEnableSubmit = forceEnable
        val enabled = if (forceEnable) true else StringChecks.hasText(editText.text)
        submitBtn.isEnabled = enabled
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    companion object {
        /**
         * Receives the layout explicitly; the animated value is an Int because the animator was
         * built with ofInt.
         */
        private fun updateFadeAlpha(v: InputAlertDialogLayout, animation: ValueAnimator) {
            val value = animation.animatedValue as Int
            v.apply {
                titleTextViewCell.alpha = value
                messageTextViewCell.alpha = value
                dividerView.alpha = value
                invalidate()
            }
        }
    }

}
