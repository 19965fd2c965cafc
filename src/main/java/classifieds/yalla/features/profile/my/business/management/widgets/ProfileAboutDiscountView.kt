/*
 * Lays out a padded vertical stack of an optional title block, an optional description block and a
 * discount row made of a red percent icon followed by a text child. Measuring and layout walk the
 * same order and add each spacing only before a block that takes space, so the height summed in
 * onMeasure matches the offsets onLayout produces. The two text blocks and the icon are painted
 * straight onto the canvas in onDraw, while the discount text is a real child view. setData fills
 * all three parts and hides the discount row when its text is null or empty.
 */
package classifieds.yalla.features.profile.my.business.management.widgets

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.spPrecise
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.widgets.ButtonColorsBuilder
import classifieds.yalla.shared.widgets.TextBlock
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R

class ProfileAboutDiscountView(context: Context) : ViewGroup(context) {

    private val titleView = TextBlock(this)
            .setTextSize(sp(17))
            .setLineHeight(spPrecise(25F))
            .setTextColorRes(R.color.primary_text)
            .setTypeface(context.getUbuntuRegularFont())
            .setMaxLines(2)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)

    private val descriptionView = TextBlock(this)
            .setTextSize(sp(17))
            .setLineHeight(spPrecise(25F))
            .setTextColorRes(R.color.primary_text)
            .setTypeface(context.getUbuntuRegularFont())
            .setMaxLines(2)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)

    /**
     * Vertical gaps added above the title, the discount row and the description;
     * descriptionSpacing also separates the icon from the discount text horizontally.
     */
    private val titleSpacing = dp(4)
    private val discountSpacing = dp(12)
    private val descriptionSpacing = dp(8)


    /**
     * The only real child view; its color list switches between red and red_pressed by state, and
     * its visibility alone decides whether the icon row is measured, laid out and drawn.
     */
    private val noMoreDiscountText: MaterialTextView = MaterialTextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val textColor = ButtonColorsBuilder().apply {
            setPressedColor(context.getColorCompat(R.color.red_pressed))
            setNormalColor(context.getColorCompat(R.color.red))
        }
        setTextColor(textColor.build())
        setTextSize(14f)
        setLineHeight(sp(21))
        setTypeface(context.getUbuntuRegularFont())
    }
    private var icon = context.getDrawableCompat(R.drawable.ic_red_percent)
    private var iconSize: Int = dp(24)

    init {
        // A ViewGroup skips onDraw by default; without this the title, description and icon, which
        // are not child views, would never be painted.
        setWillNotDraw(false)
        val padding = dp(16)
        setPadding(padding, padding, padding, padding)
        addView(noMoreDiscountText)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        titleView.draw(canvas)
        descriptionView.draw(canvas)
        if (noMoreDiscountText.visibility != View.GONE) {
            icon.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var top = paddingTop
        val right = right - left - paddingRight
        val left = paddingLeft
        // A zero measured height means the block is left out along with the spacing above it,
        // mirroring the same checks in onMeasure.
        if (titleView.measuredHeight != 0) {
            top += titleSpacing
            titleView.layout(changed, left, top, right, top + titleView.measuredHeight)
            top += titleView.measuredHeight
        }
        if (descriptionView.measuredHeight != 0) {
            top += descriptionSpacing
            descriptionView.layout(changed, left, top, right, top + descriptionView.measuredHeight)
            top += descriptionView.measuredHeight
        }
        if (noMoreDiscountText.visibility != View.GONE) {
            top += discountSpacing
            // The icon and the text share the same top, so a text taller than the icon extends
            // below it.
            icon.setBounds(left, top, left + iconSize, top + iconSize)
            // The text sits to the right of the icon and stretches to the right edge
            val textLeft = left + iconSize + descriptionSpacing
            noMoreDiscountText.layout(textLeft, top, right, top + noMoreDiscountText.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = paddingTop + paddingBottom
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val textWidth = width - paddingLeft - paddingRight

        titleView.measure(textWidth, 0)
        if (titleView.measuredHeight != 0) {
            height += titleSpacing + titleView.measuredHeight
        }
        descriptionView.measure(textWidth, 0)
        if (descriptionView.measuredHeight != 0) {
            height += descriptionSpacing + descriptionView.measuredHeight
        }
        if (noMoreDiscountText.visibility != View.GONE) {
            // Width is exact so the text fills the space beside the icon: at density 1 with a 360
            // wide spec, textWidth is 360 - 32 = 328 and the text gets 328 - 24 - 8 = 296.
            noMoreDiscountText.measure(MeasureSpec.makeMeasureSpec(textWidth - iconSize - descriptionSpacing, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height += discountSpacing + noMoreDiscountText.measuredHeight
        }

        // Width is the spec size whatever its mode, and height is the padding plus the blocks that
        // took space.
        setMeasuredDimension(width, height)
    }

    fun setData(title: CharSequence?, description: CharSequence?, discount: CharSequence?) {
        titleView.text = title
        descriptionView.text = description
        // Null and empty discounts both hide the row; the text is still assigned, so a hidden row
        // keeps the given value.
        setVisibleOrGone(noMoreDiscountText, !discount.isNullOrEmpty())
        noMoreDiscountText.text = discount
    }

    fun getNoMoreDiscountTextView(): MaterialTextView {
        return noMoreDiscountText
    }

    /**
     * Tells the framework the drawn parts do not overlap, so alpha can be applied without an
     * offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean = false

}
