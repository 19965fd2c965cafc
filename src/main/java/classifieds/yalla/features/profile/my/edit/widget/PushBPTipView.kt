/*
 * Shows a promotional tip card: a rounded, themed yellow background with a line of text above an
 * upgrade-profile button. onMeasure measures both children and adds up their heights with spacing.
 * onLayout then stacks them using those measurements and sets the background's bounds. onDraw
 * paints the background before the children are drawn over it.
 */
package classifieds.yalla.features.profile.my.edit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import analytics.events.AttrIds
import classifieds.yalla.app.App
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setStateListAnimatorCompat
import app.resources2.ColorIds
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.resources4.StringResources

class PushBPTipView(context: Context) : ViewGroup(context) {
    private val verticalSpacing = DimensionUtils.dpToPxInt(8)
    private val horizontalPadding = DimensionUtils.dpToPxInt(16)
    private val background = GradientDrawable().apply {
        cornerRadius = DimensionUtils.dpToPxFloat(6f)
        setColor(context.resolveColor(ColorIds.themed_yellow_info_banner))
    }
    val title: MaterialTextView = object : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }.apply {
        setTextColor(context.resolveColor(ColorIds.primary_text))
        typeface = getUbuntuMediumTypeface(context)
        textSize = 14f
        setLineHeight(DimensionUtils.spToPxInt(21))
        text = App.instance.appComponent().resourceProvider()
                .getString(StringResources.bp_push__get_more_opportunities_for_business_with_an_upgraded_profile)

        // The title is placed at paddingLeft, so this inner padding is what insets its text by
        // 16dp, lining it up with the button's left edge.
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }
    val actionBtn: Button = object : MaterialButton(context, null, AttrIds.submitButtonStyle) {
        override fun hasOverlappingRendering() = false
    }.apply {
        text = App.instance.appComponent().resourceProvider()
                .getString(StringResources.ppv__upgrade_profile)
        typeface = getUbuntuMediumTypeface(context)
        setStateListAnimatorCompat(null)
        minWidth = DimensionUtils.dpToPxInt(167)
        textSize = 14f
    }

    init {
        // ViewGroups skip onDraw by default; without this call the rounded background would never
        // be painted.
        setWillNotDraw(false)
        addView(title, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(actionBtn, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(32)))
    }

    override fun hasOverlappingRendering() = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This runs before the children are dispatched for drawing, so the title and button render
        // on top of the background.
        background.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var topWithPadding = paddingTop + verticalSpacing
        val leftWithPadding = paddingLeft + horizontalPadding
        val rightWithPadding = r - l - paddingRight
        // The background stops 8dp above the bottom edge (less paddingBottom), leaving that strip
        // outside the card.
        val bottomWithPadding = b - t - verticalSpacing - paddingBottom

        background.setBounds(paddingLeft, paddingTop, rightWithPadding, bottomWithPadding)
        title.layout(paddingLeft, topWithPadding, paddingLeft + title.measuredWidth, topWithPadding + title.measuredHeight)
        topWithPadding += title.measuredHeight + verticalSpacing
        actionBtn.layout(leftWithPadding, topWithPadding, leftWithPadding + actionBtn.measuredWidth, topWithPadding + actionBtn.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        // The height starts at 16dp plus the vertical padding. For example, a 42dp title and a
        // 32dp button with no padding give 16+42+8+32+8 = 106dp, and the card then ends at 98dp.
        var h = horizontalPadding + paddingBottom + paddingTop

        // Passing the parent's specs lets the MATCH_PARENT title take the full width, while its
        // height follows from its wrapped text.
        measureChild(title, widthMeasureSpec, heightMeasureSpec)
        h += title.measuredHeight + verticalSpacing
        measureChild(actionBtn, widthMeasureSpec, heightMeasureSpec)
        h += actionBtn.measuredHeight + verticalSpacing
        setMeasuredDimension(w, h)
    }

}
