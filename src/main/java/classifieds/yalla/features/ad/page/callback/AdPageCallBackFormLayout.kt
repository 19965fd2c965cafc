/*
 * Custom ViewGroup that stacks a toolbar, a company title, name, phone and question fields, and a
 * centered submit button in one column. The title and optional pro badge are not child views. This
 * view measures them in onMeasure, places them in onLayout and paints them in onDraw. onMeasure
 * sums heights with fixed gaps and onLayout walks the same order with the same gaps, so the two
 * must be changed together.
 */
package classifieds.yalla.features.ad.page.callback

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.TextUtils
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import analytics.events.AttrIds
import classifieds.yalla.features.profile.my.edit.widget.EditUserPropertyView
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.shared.setStateListAnimatorCompat
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.widgets.PhoneOrEmailView
import classifieds.yalla.shared.widgets.PhoneView
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.google.android.material.button.MaterialButton

@SuppressLint("ViewConstructor")
class AdPageCallBackFormLayout(
    context: Context,
    resStorage: ResourceStorage
) : ViewGroup(context) {
    /**
     * Converted once at construction. These serve as the vertical gaps and the horizontal padding.
     */
    private val dimen8dp = 8.dpToPxInt()
    private val dimen16dp = 16.dpToPxInt()
    private val dimen20dp = 20.dpToPxInt()
    /**
     * Used both as a gap and as the width inset (width − 32dp), matching the 16dp left plus 16dp
     * right padding set in init.
     */
    private val dimen32dp = 32.dpToPxInt()

    /**
     * Its bounds are set in onLayout only when showProLabel is true.
     */
    private val userProDrawable: Drawable = loadDrawable(context, DrawableIds.ic_pro)

    val toolbar: Toolbar = Toolbar(context).apply {
        titleViewCell.setTypeface(getUbuntuBoldTypeface(context))
        setNavigationButton(DrawableIds.ic_close)
    }

    /**
     * Painted directly on this view's canvas. It holds at most three lines, ending in an ellipsis.
     */
    val titleCell: TextLayoutDrawable = TextLayoutDrawable(this)
        .setTextSize(20.spToPxInt())
        .setLetterSpacing(30f.spToPxFloat())
        .setMaxLines(3)
        .setEllipsize(TextUtils.TruncateAt.END)
        .setTextColorResource(ColorIds.primary_text)
        .setTypeface(getUbuntuBoldTypeface(context))

    val nameView = PhoneOrEmailView(context).apply {
        setEditTextHint(resStorage.getString(StringResources.edit_profile_your_name))
        setImeOptions(EditorInfo.IME_ACTION_NEXT)
        setInputType(InputType.TYPE_CLASS_TEXT)
        contentDescription = "email_phone_field"
    }

    val phoneView = PhoneView(context).apply {
        setEditTextHint(resStorage.getString(StringResources.phone_num))
        setImeOptions(EditorInfo.IME_ACTION_NEXT)
        setInputType(InputType.TYPE_CLASS_PHONE)
    }

    val questionView = EditUserPropertyView(context).apply {
        setHint(resStorage.getString(StringResources.ad_page_call_back_form__ask_your_questions))
    }

    /**
     * An anonymous subclass so the button reports no overlapping rendering, which lets alpha
     * changes skip an offscreen buffer.
     */
    val submitBtn: MaterialButton = object : MaterialButton(context, null, AttrIds.submitButtonStyle) {
        override fun hasOverlappingRendering() = false
    }.apply {
        setText(StringResources.cv_selection_primary_button)
        val vert = 0
        val horiz = 0
        // Replaces the padding that comes from the button style with zero on all sides.
        setPadding(horiz, vert, horiz, vert)
        // A null animator removes the press elevation animation.
        setStateListAnimatorCompat(null)
        typeface = getUbuntuMediumTypeface(context)
    }

    var showProLabel: Boolean = false
        set(value) {
            // Acts only on a real change. The badge narrows the title in onMeasure and needs
            // bounds from onLayout, so both a relayout and a redraw are requested.
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    init {
        // A ViewGroup skips onDraw by default. Without this call the title and badge would never
        // paint.
        setWillNotDraw(false)
        setBackgroundRes(DrawableIds.dialog_header_bkg)
        setPadding(dimen16dp, 0, dimen16dp, 0)
        addView(toolbar)
        addView(nameView, LayoutParams(LayoutParams.MATCH_PARENT, 50.dpToPxInt()))
        addView(phoneView, LayoutParams(LayoutParams.MATCH_PARENT, 50.dpToPxInt()))
        addView(questionView, LayoutParams(LayoutParams.MATCH_PARENT, 50.dpToPxInt()))
        // 340dp is a preferred width; onMeasure shrinks it to the available width.
        addView(submitBtn, LayoutParams(340.dpToPxInt(), 48.dpToPxInt()))
    }

    override fun onDraw(canvas: Canvas) {
        // The background draws first, then the title and badge. Children are drawn after this
        // method, so they appear on top.
        super.onDraw(canvas)
        titleCell.onDraw(canvas)
        if (showProLabel) userProDrawable.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken from the spec whatever its mode. Height ignores heightMeasureSpec and
        // is the sum of the rows plus the gaps.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + paddingBottom
        val controlWidth = width - dimen32dp
        // The toolbar gets the full width, ignoring padding, and onLayout places it at x = 0.
        toolbar.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        height += toolbar.measuredHeight + dimen8dp
        // The badge and its 16dp gap come out of the title width. For example, at density 1 and a
        // width of 360, controlWidth is 328, and a 24px badge leaves 288 for the title.
        val titleControlWidth = if (showProLabel) controlWidth - userProDrawable.intrinsicWidth - dimen16dp else controlWidth
        titleCell.measureContent(titleControlWidth, 0)
        height += titleCell.height + dimen8dp
        nameView.measure(
            MeasureSpec.makeMeasureSpec(controlWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(nameView.layoutParams.height, MeasureSpec.EXACTLY)
        )
        height += nameView.measuredHeight + dimen8dp
        phoneView.measure(
            MeasureSpec.makeMeasureSpec(controlWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(phoneView.layoutParams.height, MeasureSpec.EXACTLY)
        )
        height += phoneView.measuredHeight + dimen20dp
        // measureChild subtracts this view's padding from the MATCH_PARENT width. That gives width
        // − 32dp, and the fixed 50dp height becomes an exact spec.
        measureChild(questionView, widthMeasureSpec, heightMeasureSpec)
        height += questionView.measuredHeight + dimen32dp
        // A gone button adds no height and is not laid out.
        if (!submitBtn.isGone) {
            // For example, on a 300dp-wide view controlWidth is 268dp, so the 340dp button is
            // clamped to 268dp.
            val w = if (controlWidth >= submitBtn.layoutParams.width) submitBtn.layoutParams.width else controlWidth
            submitBtn.measure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(submitBtn.layoutParams.height, MeasureSpec.EXACTLY)
            )
            height += submitBtn.measuredHeight + dimen32dp
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        // Converted to local coordinates, because children are positioned relative to this view.
        val right = r - l - paddingRight
        var top = paddingTop
        toolbar.layout(0, top, toolbar.measuredWidth, top + toolbar.measuredHeight)
        top += toolbar.measuredHeight + dimen8dp
        titleCell.onLayout(changed, left, top, left + titleCell.width, top + titleCell.height)
        if (showProLabel) {
            val controlLeft = left + titleCell.width + dimen16dp
            // The badge top is offset by the descent of the title's last line.
            val controlTop = top + titleCell.getLineDescent(titleCell.getLineCount() - 1)
            userProDrawable.setBounds(controlLeft, controlTop, controlLeft + userProDrawable.intrinsicWidth, controlTop + userProDrawable.intrinsicHeight)
        }
        top += titleCell.height + dimen8dp
        nameView.layout(left, top, left + nameView.measuredWidth, top + nameView.measuredHeight)
        top += nameView.measuredHeight + dimen8dp
        phoneView.layout(left, top, left + phoneView.measuredWidth, top + phoneView.measuredHeight)
        top += phoneView.measuredHeight + dimen20dp
        questionView.layout(left, top, left + questionView.measuredWidth, top + questionView.measuredHeight)
        top += questionView.measuredHeight + dimen32dp
        if (!submitBtn.isGone) {
            // Centers the button horizontally between the paddings
            val submitLeft = left + (right - left - submitBtn.measuredWidth) / 2
            submitBtn.layout(submitLeft, top, submitLeft + submitBtn.measuredWidth, top + submitBtn.measuredHeight)
        }
    }

    /**
     * The layout as a whole also reports no overlapping rendering, like the submit button.
     */
    override fun hasOverlappingRendering() = false
}
