/*
 * Shows a call-back request panel: a title drawn straight onto the canvas, then a phone input and
 * a send button stacked below it, over a filled rectangle background. onMeasure adds up the fixed
 * paddings, the spacing and the child heights. onLayout then places the background and the
 * children top to bottom in that same order. The space above the content is either a fixed extra
 * height or, after setAlignBottom, whatever makes the measured height equal the given offset.
 * onLayout reads contentHeight, which onMeasure stores, so it depends on a measure pass having run
 * first.
 */
package classifieds.yalla.features.payment.ppv.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.PhoneView
import classifieds.yalla.shared.widgets.TextBlock
import com.google.android.material.button.MaterialButton
import com.lalafo.R

class CallBackView : ViewGroup {

    /**
     * The title is never passed to addView, so this group measures, lays out and draws it itself.
     */
    private val titleView = TextBlock(this)
        .setTextSize(sp(17))
        .setLineHeight(dpFloat(25f))
        .setTextColorRes(R.color.primary_text)
        .setTypeface(getUbuntuBoldFont(context))
        .setEllipsize(TextUtils.TruncateAt.END)

    val phoneView: PhoneView
    val sendButton: MaterialButton

    private val spacing: Int
    private val backgroundDrawable: GradientDrawable

    private val sidePadding: Int
    private val topPadding: Int

    private var alignBottom = false
    /**
     * Blank space above the background when the panel is not bottom-aligned; it starts at 60dp.
     */
    private var extraTopHeight: Int
    /**
     * Target measured height when bottom-aligned; onLayout starts the background at topPadding
     * plus this offset minus contentHeight.
     */
    private var alignBottomOffset: Int
    /**
     * Cached by onMeasure for onLayout, and only updated while alignBottom is true.
     */
    private var contentHeight = 0


    /**
     * Reporting overlap makes alpha on this group go through an offscreen layer, so the
     * overlapping background and children blend correctly; the button overrides this with false
     * for itself.
     */
    override fun hasOverlappingRendering() = true

    constructor(context: Context) : super(context) {

        phoneView = PhoneView(context).apply {
            editTextHint = resources.getString(R.string.phone_num)
            imeOptions = EditorInfo.IME_ACTION_DONE
            inputType = InputType.TYPE_CLASS_PHONE
            // This 50dp height is read back in onMeasure and used as the phone view's exact
            // height.
            layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, dp(50))
        }

        sendButton = object : MaterialButton(context, null, R.attr.submitButtonStyle) {
            override fun hasOverlappingRendering() = false
        }.apply {
            layoutParams = ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, dp(40))
            setText(R.string.ppv__call_me_back)
            setPadding(dp(16), dp(8), dp(16), dp(8))
            typeface = getUbuntuMediumFont(context)

            ViewUtils.setStateListAnimator(this, null)
        }

        val backgroundColor = getColorCompat(context, R.color.themed_message_background)

        backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
        }

        sidePadding = dp(16)
        topPadding = dp(32)
        spacing = dp(24)
        extraTopHeight = dp(60)
        alignBottomOffset = dp(0)

        // ViewGroups skip onDraw by default; without this line neither the background nor the
        // title would be drawn.
        setWillNotDraw(false)

        addView(sendButton)
        addView(phoneView)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // onDraw runs before the children are dispatched, so the background and title end up
        // beneath the phone view and the button.
        backgroundDrawable.draw(canvas)
        titleView.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val maxWidth = right - left
        val maxHeight = bottom - top
        var y = topPadding
        val pPaddingRight = paddingRight
        val pPaddingBottom = paddingBottom


        val rightPart = maxWidth - pPaddingRight
        val bottomPart = maxHeight - pPaddingBottom

        // When aligned to the bottom, onMeasure has already stored the content height in
        // contentHeight. The content then ends at the offset.
        val addTop = y + if (alignBottom) alignBottomOffset - (contentHeight) else extraTopHeight

        // For example, with topPadding 32 and extraTopHeight 60 the background starts at 92.
        // Bottom-aligned with offset 400 and contentHeight 300, it starts at 32 + 400 - 300 = 132.
        // It spans from x 0 to the width minus paddingRight.
        backgroundDrawable.setBounds(0, addTop, rightPart, bottomPart)

        y = addTop + spacing

        // Each item sits one spacing below the previous one, which mirrors the sum built in
        // onMeasure.
        titleView.layout(changed, sidePadding, y, sidePadding + titleView.measuredWidth, y + titleView.measuredHeight)

        y += titleView.measuredHeight + spacing

        phoneView.layout(sidePadding, y, sidePadding + phoneView.measuredWidth, y + phoneView.measuredHeight)

        y += phoneView.measuredHeight + spacing

        sendButton.layout(sidePadding, y, sidePadding + sendButton.measuredWidth, y + sendButton.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + paddingBottom

        // This matches the spacing onLayout leaves between the top of the background and the
        // title.
        height += spacing

        val width = maxWidth - topPadding

        titleView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY))

        height += titleView.measuredHeight + spacing

        phoneView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(phoneView.layoutParams.height, View.MeasureSpec.EXACTLY))

        height += phoneView.measuredHeight + spacing

        // measureChild passes this view's own specs, so the button's WRAP_CONTENT width and 40dp
        // height come from its layout params.
        measureChild(sendButton, widthMeasureSpec, heightMeasureSpec)

        height += sendButton.measuredHeight + spacing + spacing

        var additionalHeight = extraTopHeight

        // When aligned to the bottom, the space above the content fills up the given offset
        if (alignBottom) {
            contentHeight = height
            additionalHeight = alignBottomOffset - height
        }

        // When bottom-aligned the result is height + (offset - height) = offset, so an offset of
        // 400 gives a measured height of 400 whatever the content is. Otherwise it is the content
        // height plus extraTopHeight.
        setMeasuredDimension(maxWidth, height + additionalHeight)
    }

    fun setAddTopExtraHeight(add: Boolean) {
        // Passing false sets the extra space to 0; passing true keeps whatever value it already
        // has.
        extraTopHeight = if (add) extraTopHeight else 0
    }

    fun setAlignBottom(align: Boolean, offset: Int) {
        alignBottom = align
        alignBottomOffset = offset

        // requestLayout reruns onMeasure and onLayout, which recompute contentHeight and the
        // background bounds; invalidate redraws the view.
        requestLayout()
        invalidate()
    }

    fun setTitle(text: String) {
        titleView.setText(text)
    }
}
