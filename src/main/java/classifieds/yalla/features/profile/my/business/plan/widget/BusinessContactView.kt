/*
 * Shows a rounded card with a sales-department caption, a phone number supplied by the caller, and
 * a call label with a phone icon. All of it is built in code, with strings from
 * LocalizedResources. onMeasure gives the view the full width from its spec, and a height equal to
 * the padding plus the two stacked text heights. onLayout places the texts on the left and centers
 * the icon and call label on the right. It also sets the bounds of the background drawable that
 * onDraw paints.
 */
package classifieds.yalla.features.profile.my.business.plan.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import com.google.android.material.textview.MaterialTextView

/**
 * The constructor needs a LocalizedResources argument, so the view has no (Context, AttributeSet)
 * constructor and can only be created in code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class BusinessContactView(
    context: Context,
    private val resStorage: LocalizedResources
) : ViewGroup(context) {

    private val smallGap: Int = DimensionUtils.dpToPxInt(8)
    /**
     * Sets the inset of the texts and the call label from the card edges, the space between icon
     * and label, and how far the card extends below the content area.
     */
    private val gap: Int = DimensionUtils.dpToPxInt(12)

    private val salesDepartmentView = MaterialTextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textSize = 12f
        setLineHeight(DimensionUtils.spToPxInt(18))
        setTextColor(context.resolveColor(ColorIds.secondary_text))
        typeface = context.getUbuntuRegularTypeface()
        text = resStorage.getString(StringResources.business__business_profile_sales_department)
    }

    val phoneView = MaterialTextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textSize = 17f
        setLineHeight(DimensionUtils.spToPxInt(24))
        setTextColor(context.resolveColor(ColorIds.primary_text))
        typeface = context.getUbuntuRegularTypeface()
    }

    private val callButtonView = MaterialTextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textSize = 17f
        setLineHeight(DimensionUtils.spToPxInt(24))
        setTextColor(context.resolveColor(ColorIds.accent))
        typeface = context.getUbuntuMediumTypeface()
        text = resStorage.getString(StringResources.ad_page_call_button)
    }

    private val phoneIconView = ImageView(context).apply {
        layoutParams = ViewGroup.LayoutParams(DimensionUtils.dpToPxInt(24), DimensionUtils.dpToPxInt(24))
        setImageDrawable(context.loadTintedDrawable(DrawableIds.ic_phone_call, context.resolveColor(ColorIds.accent)))
    }

    /**
     * The card fill drawn in onDraw; its bounds stay empty, and nothing shows, until onLayout sets
     * them.
     */
    private val backgroundDrawable: GradientDrawable = GradientDrawable().apply {
        cornerRadius = DimensionUtils.dpToPxFloat(8f)
        setColor(context.resolveColor(ColorIds.buy_bp_az_sales_office_number_banner))
    }

    init {
        // ViewGroups skip onDraw by default; clearing this flag lets the card be painted, and
        // children are drawn afterwards, on top of it.
        setWillNotDraw(false)
        addView(salesDepartmentView)
        addView(phoneView)
        addView(callButtonView)
        addView(phoneIconView)
        // The 28dp top padding leaves 12dp between the card top, placed at 16dp in onLayout, and
        // the caption.
        setPadding(
            DimensionUtils.dpToPxInt(16),
            DimensionUtils.dpToPxInt(28),
            DimensionUtils.dpToPxInt(16),
            DimensionUtils.dpToPxInt(16)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backgroundDrawable.draw(canvas)
    }

    // Texts are stacked on the left; the call button and its icon are vertically centered on the right.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childLeft = paddingLeft
        val childTop = paddingTop
        // Edges are converted to this view's own coordinates, because children are laid out
        // relative to it.
        val childBottom = bottom - top - paddingBottom
        val childRight = right - left - paddingRight

        // Example at density 1 with a 100px-tall view: childBottom is 84, so the card spans y
        // 16..96, ending 12px below the content area and 4px above the view's bottom.
        backgroundDrawable.setBounds(paddingLeft, DimensionUtils.dpToPxInt(16), childRight, childBottom + gap)

        // Texts start one gap inside the card's left edge, 28dp from the view's left.
        val textLeft = childLeft + gap
        salesDepartmentView.layout(
            textLeft, childTop,
            textLeft + salesDepartmentView.measuredWidth, childTop + salesDepartmentView.measuredHeight
        )

        // The 2dp spacing is added only here; onMeasure counts just the two text heights.
        val phoneTop = childTop + salesDepartmentView.measuredHeight + DimensionUtils.dpToPxInt(2)
        phoneView.layout(
            textLeft,
            phoneTop,
            textLeft + phoneView.measuredWidth,
            phoneTop + phoneView.measuredHeight
        )

        val contentHeight = childBottom - childTop
        val callButtonLeft = childRight - (callButtonView.measuredWidth + gap)
        // Centers the label in the padded area: with contentHeight 60 and a 24px label, it starts
        // 18px below childTop.
        val callButtonTop = (contentHeight - callButtonView.measuredHeight) / 2 + childTop
        callButtonView.layout(
            callButtonLeft,
            callButtonTop,
            callButtonLeft + callButtonView.measuredWidth,
            callButtonTop + callButtonView.measuredHeight
        )

        // The icon sits one gap left of the label and is centered the same way, so both share a
        // vertical center up to integer rounding.
        val iconLeft = callButtonLeft - (phoneIconView.measuredWidth + gap)
        val iconTop = childTop + (contentHeight - phoneIconView.measuredHeight) / 2
        phoneIconView.layout(
            iconLeft,
            iconTop,
            iconLeft + phoneIconView.measuredWidth,
            iconTop + phoneIconView.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        var neededHeight = paddingTop + paddingBottom

        // measureChild subtracts this view's padding from the parent specs, and each WRAP_CONTENT
        // child sizes itself within that space.
        measureChild(salesDepartmentView, widthMeasureSpec, heightMeasureSpec)
        neededHeight += salesDepartmentView.measuredHeight

        measureChild(phoneView, widthMeasureSpec, heightMeasureSpec)
        neededHeight += phoneView.measuredHeight

        // These two are measured only so onLayout has their sizes; their heights do not add to
        // neededHeight.
        measureChild(phoneIconView, widthMeasureSpec, heightMeasureSpec)
        measureChild(callButtonView, widthMeasureSpec, heightMeasureSpec)

        setMeasuredDimension(widthSize, neededHeight)
    }

    /**
     * Replaces the phone number shown under the caption.
     */
    fun setText(text: CharSequence) {
        phoneView.text = text
    }

}
