/*
 * Draws a red status card for a rejected ad: a bold title and an info icon are painted straight
 * onto the canvas, and a reason text view and an optional button sit below them as real child
 * views. onMeasure must run first. It sizes the title and both children and adds up their heights.
 * onLayout then places everything top-down from those measured sizes and skips the button when it
 * is GONE. The icon sits on the right, level with the top of the reason text, and the reason's
 * width is reduced to leave room for it.
 */
package classifieds.yalla.features.ad.page.my.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import analytics.events.AttrIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.setStateListAnimatorCompat
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources

/**
 * The constructor takes a LocalizedResources, so this view can only be built in code, never inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
class RejectedStatusView(
    context: Context,
    resStorage: LocalizedResources
) : ViewGroup(context) {

    /**
     * Public, unlike the drawn title and icon, so code outside the view can reach it; its width is
     * reduced in onMeasure to keep clear of the icon.
     */
    val reasonView: MaterialTextView
    val button: MaterialButton

    private val dimen4dp = DimensionUtils.dpToPxInt(4)
    private val dimen8dp = DimensionUtils.dpToPxInt(8)
    private val dimen16dp = DimensionUtils.dpToPxInt(16)

    /**
     * The title is not a child view: onMeasure, onLayout and onDraw measure, place and paint it by
     * hand, and its text is fixed at construction.
     */
    private val titleTextCell = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuBoldTypeface())
            .setTextSize(DimensionUtils.spToPxInt(18))
            .setTextColorResource(ColorIds.white)
            .setLetterSpacing(DimensionUtils.spToPxFloat(21f))
            .setSingleLine(true)
            .setText(resStorage.getString(StringResources.my_ad_page__ad_rejected))

    /**
     * Tinted white once here; onLayout sets its bounds on each pass and onDraw paints it.
     */
    private val drawable = context.loadTintedDrawable(
        DrawableIds.ic_info_3,
        context.resolveColor(ColorIds.white)
    )

    init {
        reasonView = MaterialTextView(context).apply {
            textSize = 14f
            lineHeight = DimensionUtils.spToPxInt(21)
            gravity = Gravity.START
                setTextColor(context.resolveColor(ColorIds.white))
                typeface = context.getUbuntuBoldTypeface()
        }
        // An anonymous subclass, so the button also reports no overlapping rendering, as this view
        // does.
        button = object : MaterialButton(context, null, AttrIds.lalafoWhiteButtonStyle) {
            override fun hasOverlappingRendering() = false
        }.apply {
            minWidth = DimensionUtils.dpToPxInt(220)
            setPadding(
                DimensionUtils.dpToPxInt(12),
                DimensionUtils.dpToPxInt(8),
                DimensionUtils.dpToPxInt(12),
                DimensionUtils.dpToPxInt(8)
            )
            typeface = context.getUbuntuMediumTypeface()
            // Passing null clears the button's state list animator.
            setStateListAnimatorCompat(null)
            text = resStorage.getString(StringResources.my_ad_page__post_new_ad)
        }

        setBackgroundColorRes(ColorIds.red)
        setPadding(dimen16dp, dimen16dp, dimen16dp, dimen16dp)

        // These must be MarginLayoutParams: onMeasure uses measureChildWithMargins, which casts
        // the child's params to that type and throws on plain LayoutParams.
        addView(reasonView, MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // onMeasure reads the 40dp height back as the button's exact height; the button is
        // measured directly, so plain LayoutParams are enough.
        addView(button, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(40)))
    }

    override fun hasOverlappingRendering() = false

    /**
     * The title and icon are painted after super.onDraw, and the view group draws its children
     * after onDraw, so the reason text and button end up on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        titleTextCell.onDraw(canvas)
        drawable.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val l = paddingLeft
        var t = paddingTop

        titleTextCell.onLayout(changed, l, t, l + titleTextCell.width, t + titleTextCell.height)
        t += titleTextCell.height + dimen4dp

        // The offset is measured from the view's right edge: 16dp matching the right padding plus
        // an 8dp gap. With a 360dp width and a 24dp icon, left = 360 - 24 - 8 - 16 = 312dp, so the
        // icon spans 312 to 336dp.
        var drawableLeft = right - left - drawable.intrinsicWidth - dimen8dp - dimen16dp
        // The icon's top equals the reason's top, so the icon lines up with the start of the
        // reason text.
        drawable.setBounds(drawableLeft, t, drawableLeft + drawable.intrinsicWidth, t + drawable.intrinsicHeight)

        reasonView.layout(l, t, l + reasonView.measuredWidth, t + reasonView.measuredHeight)
        t += reasonView.measuredHeight

        // A GONE button adds neither the 16dp gap nor its own height, matching onMeasure.
        if (button.visibility != View.GONE) {
            t += dimen16dp
            button.layout(l, t, l + button.measuredWidth, t + button.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the size of the spec is used, so the view always takes the full offered width
        // whatever the spec mode.
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        var widthUsed = width - paddingLeft - paddingRight
        var heightUsed = paddingTop + paddingBottom

        // The title gets the content width less 8dp.
        titleTextCell.onMeasure(
            View.MeasureSpec.makeMeasureSpec(widthUsed - dimen8dp, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        )

        heightUsed += titleTextCell.height + dimen4dp

        // With MATCH_PARENT, the reason width is the offered width minus both paddings (32dp)
        // minus this reserve of icon + 8dp + 32dp. With 360dp offered and a 24dp icon: 360 - 32 -
        // 24 - 8 - 32 = 264dp. The 8dp heightUsed only shrinks a bounded height spec.
        measureChildWithMargins(
            reasonView,
            widthMeasureSpec,
            drawable.intrinsicWidth + dimen8dp + dimen16dp + dimen16dp,
            heightMeasureSpec,
            dimen8dp
        )

        heightUsed += reasonView.measuredHeight

        if (button.visibility != GONE) {
            heightUsed += dimen16dp
            // The button gets the exact content width and the exact 40dp height from its layout
            // params.
            button.measure(
                View.MeasureSpec.makeMeasureSpec(widthUsed, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(button.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
            heightUsed += button.measuredHeight
        }

        // The height ignores heightMeasureSpec: 32dp of padding + title + 4dp + reason, plus 16dp
        // + 40dp when the button is shown.
        setMeasuredDimension(width, heightUsed)
    }
}
