/*
 * Builds a vertical form of a toolbar with a close icon, a title, a phone number field and a
 * call-back button. The title is a TextBlock drawn onto this group's canvas, not a child view, so
 * onDraw must paint it. onMeasure adds up each row's height plus fixed gaps, and onLayout stacks
 * the rows with the same gaps. Both must add the same offsets in the same order, or the measured
 * height will not match the placed content. Callers reach the toolbar, phone field and button
 * through public fields and set the title text through setTitle.
 */
package classifieds.yalla.features.profile.bppush

import android.content.Context
import android.graphics.Canvas
import android.text.InputType
import android.text.TextUtils
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.setStateListAnimatorCompat
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.PhoneView
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.google.android.material.button.MaterialButton
import com.lalafo.R

class BPPushLayout(context: Context) : ViewGroup(context) {

    /**
     * Also used as an extra vertical gap below the toolbar, in both measure and layout.
     */
    private val horizontalPadding = dpToPx(16)
    private val verticalSpacing = dpToPx(24)
    /**
     * Subtracted once from the full width, giving the 16dp side margin on each side of the title
     * and phone field.
     */
    private val horizontalInset = dpToPx(32)
    val toolbar = Toolbar(context).apply {
        setNavigationButton(R.drawable.ic_close)
    }
    /**
     * Never added with addView, so it is measured, laid out and drawn by hand below.
     */
    private val titleView = TextBlock(this).setTextSize(spToPx(17)).setLineHeight(dpToPxFloat(25f))
            .setTextColorRes(R.color.primary_text).setTypeface(getUbuntuBoldFont(context)).setEllipsize(TextUtils.TruncateAt.END)
    val phoneView: PhoneView = PhoneView(context).apply {
        setEditTextHint(resources.getString(R.string.phone_num))
        setImeOptions(EditorInfo.IME_ACTION_DONE)
        setInputType(InputType.TYPE_CLASS_PHONE)
        // This fixed 50dp height is read back in onMeasure as an exact spec.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(50))
    }
    /**
     * An anonymous subclass is used only to override hasOverlappingRendering.
     */
    val sendButton: MaterialButton = object : MaterialButton(context, null, R.attr.submitButtonStyle) {
        override fun hasOverlappingRendering(): Boolean = false
    }.apply {
        setText(R.string.ppv__call_me_back)
        setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8))
        typeface = getUbuntuMediumFont(context)
        setStateListAnimatorCompat(this, null)
    }

    init {
        // ViewGroups skip onDraw by default, and without this the title would never be painted.
        setWillNotDraw(false)
        ViewUtils.setBackgroundRes(this, R.drawable.dialog_header_bkg)
        addView(toolbar)
        addView(phoneView)
        // measureChild turns these fixed 340x48dp params into exact specs, so the button stays
        // 340dp wide even when the parent is narrower.
        addView(sendButton, ViewGroup.LayoutParams(dpToPx(340), dpToPx(48)))
    }

    override fun hasOverlappingRendering() = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        titleView.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Bottom padding is counted in the height, but layout uses only the top padding.
        var heightSize = paddingBottom + paddingTop
        val parentContentWidth = widthSize - horizontalInset

        var childWidthMeasureSpec: Int
        var childHeightMeasureSpec: Int

        val parentWidth = widthSize

        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY)
        childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        toolbar.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        // Matches the same extra gap in onLayout.
        heightSize += toolbar.measuredHeight + horizontalPadding
        heightSize += verticalSpacing
        // the title cell takes the raw content width and height, not measure specs
        titleView.measure(parentContentWidth, 0)
        heightSize += titleView.measuredHeight + verticalSpacing
        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(parentContentWidth, MeasureSpec.EXACTLY)
        childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(phoneView.layoutParams.height, MeasureSpec.EXACTLY)
        phoneView.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        heightSize += phoneView.measuredHeight + verticalSpacing
        measureChild(sendButton, widthMeasureSpec, heightMeasureSpec)
        heightSize += sendButton.measuredHeight + verticalSpacing
        // At density 2 with a toolbar of height H, the total is padding + H + 32 + 48 + title + 48
        // + 100 + 48 + 96 + 48.
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var childLeft: Int
        var childTop: Int

        val parentLeft = 0
        val parentRight = r - l
        var parentTop = paddingTop
        var childBottom: Int
        var childRight: Int

        childLeft = parentLeft
        childTop = parentTop
        childRight = childLeft + toolbar.measuredWidth
        childBottom = childTop + toolbar.measuredHeight
        toolbar.layout(childLeft, childTop, childRight, childBottom)

        // Must equal the offset added in onMeasure after the toolbar.
        parentTop += toolbar.measuredHeight + horizontalPadding + verticalSpacing
        childLeft = parentLeft + horizontalPadding
        childTop = parentTop
        childRight = childLeft + titleView.measuredWidth
        childBottom = childTop + titleView.measuredHeight
        titleView.layout(changed, childLeft, childTop, childRight, childBottom)
        parentTop = childBottom + verticalSpacing
        childLeft = parentLeft + horizontalPadding
        childTop = parentTop
        childRight = childLeft + phoneView.measuredWidth
        childBottom = childTop + phoneView.measuredHeight
        phoneView.layout(childLeft, childTop, childRight, childBottom)
        parentTop = childBottom + verticalSpacing
        // The two paddings cancel, so this is (width - button) / 2. A 720px parent and 680px
        // button give (720 - 32 - 32 - 680) / 2 + 32 = 20.
        childLeft = (parentRight - parentLeft - horizontalPadding - horizontalPadding - sendButton.measuredWidth) / 2 + parentLeft + horizontalPadding
        childTop = parentTop
        childRight = childLeft + sendButton.measuredWidth
        childBottom = childTop + sendButton.measuredHeight
        sendButton.layout(childLeft, childTop, childRight, childBottom)
    }

    /**
     * The title height feeds into onMeasure, so longer text changes the layout's total height.
     */
    fun setTitle(text: String) {
        titleView.setText(text)
    }
}
