/*
 * Draws one payment package card: an icon at the top left, a single-line bold title beside it, a
 * wrapped description below, and a pay button near the bottom. Title and description are not child
 * views. They are text Layouts that TextLayoutBuilder builds in onMeasure, that onLayout
 * positions, and that onDraw paints by translating the canvas, so these three passes must run in
 * that order. Height is summed from the content, and width comes from the parent spec. setTitle
 * and setDesc drop the cached Layout and ask for a new measure and redraw only when the text
 * actually changes.
 */
package classifieds.yalla.features.payment.packages.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.ContextCompat

import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

import com.lalafo.R

import kotlin.math.min

import density.DensityUtils

class PackageItemView(context: Context) : ViewGroup(context) {

    private val featureIcon: ImageView
    private val payButton: Button
    private val titleLayoutBuilder: TextLayoutBuilder
    private val descLayoutBuilder: TextLayoutBuilder
    private var titleLayout: Layout? = null
    private var descLayout: Layout? = null
    /**
     * These are text origins in view coordinates, written by onLayout and read by onDraw.
     */
    private var titleX: Int = 0
    private var titleY: Int = 0
    private var descX: Int = 0
    private var descY: Int = 0
    private var title: String? = null
    private var desc: String? = null
    private val edgeMargin = resources.getDimensionPixelSize(R.dimen.dimen16dp)
    private val sectionSpacing = resources.getDimensionPixelSize(R.dimen.dimen24dp)
    private val iconTextGap = resources.getDimensionPixelSize(R.dimen.dimen32dp)

    init {
        // A ViewGroup skips onDraw by default; without this call the title and description would
        // never be painted.
        setWillNotDraw(false)
        payButton = Button(context, null, R.attr.submitButtonStyle).apply {
            typeface = getUbuntuMediumFont(context)
            setPadding(0, 0, 0, 0)
            // The preferred size is 340×48 dp, and onMeasure caps the width to fit narrow screens.
            layoutParams = MarginLayoutParams(DensityUtils.dpToPx(resources, 340f), DensityUtils.dpToPx(resources, 48f))
            ViewUtils.setupButton(this, null)
        }
        addView(payButton)
        featureIcon = ImageView(context).apply {
            val iconSize = DensityUtils.dpToPx(resources, 44f)
            layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
        }
        addView(featureIcon)

        // Each builder is reused, and onMeasure sets its text and width again on every pass.
        titleLayoutBuilder = TextLayoutBuilder().setTypeface(getUbuntuBoldFont(context)).setTextColor(ContextCompat.getColor(context, R.color.primary_text)).setTextSize(DensityUtils.spToPx(resources,  26f).toInt()).setSingleLine(true)
        descLayoutBuilder = TextLayoutBuilder().setTypeface(getUbuntuRegularFont(context)).setTextColor(ContextCompat.getColor(context, R.color.secondary_text)).setTextSize(DensityUtils.spToPx(resources,  16f).toInt())
    }

    fun getFeatureIcon(): ImageView {
        return featureIcon
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(titleX.toFloat(), titleY.toFloat())
        titleLayout?.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(descX.toFloat(), descY.toFloat())
        descLayout?.draw(canvas)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var current = sectionSpacing
        featureIcon.run {
            layout(edgeMargin, current, edgeMargin + measuredWidth, current + measuredHeight)
        }
        // Title is vertically centred next to the icon
        titleLayout?.let {
            // This centres the title on the icon. Example: icon top 24, bottom 68, title height 34
            // gives titleY = 24 + (68 − 24 − 34) / 2 = 29.
            titleY = current + (getFeatureIcon().bottom - current - it.height) / 2
            titleX = getFeatureIcon().measuredWidth + iconTextGap
        }
        // The description starts edgeMargin below the icon, which matches the height added in
        // onMeasure.
        current = sectionSpacing + (featureIcon.measuredHeight + edgeMargin)
        descLayout?.let {
            descY = current
            descX = edgeMargin
            current += it.height + sectionSpacing
        }
        // Pay button is centred in the space left below the description
        payButton.run {
            // The button is centred in the space below current. At the measured height that space
            // is the button plus one sectionSpacing, so the button gets half of sectionSpacing
            // above and half below.
            val left = (r - l - measuredWidth) / 2
            val top = current + (b - t - current - measuredHeight) / 2
            layout(left, top, left + measuredWidth, top + measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        var totalHeight = sectionSpacing

        featureIcon.measure(
            MeasureSpec.makeMeasureSpec(featureIcon.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(featureIcon.layoutParams.height, MeasureSpec.EXACTLY)
        )
        totalHeight += featureIcon.measuredHeight + edgeMargin
        // Both Layouts are rebuilt on every measure, so a change in width reflows the text. The
        // title is narrower by sectionSpacing plus iconTextGap, and the description only by
        // iconTextGap.
        titleLayout = titleLayoutBuilder.setText(title).setWidth(measuredWidth - sectionSpacing - iconTextGap).build()
        descLayout = descLayoutBuilder.setText(desc).setWidth(measuredWidth - iconTextGap).build()
        totalHeight += if (descLayout == null) 0 else descLayout!!.height

        // Example at density 1: a width of 360 gives min(360 − 32, 340) = 328.
        val buttonWidth = min(measuredWidth - iconTextGap, payButton.layoutParams.width)
        payButton.measure(MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(payButton.layoutParams.height, MeasureSpec.EXACTLY))
        // The two sectionSpacing values make up the gap above the button and the margin below it.
        totalHeight += payButton.measuredHeight + sectionSpacing + sectionSpacing
        setMeasuredDimension(measuredWidth, totalHeight)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    fun setDesc(desc: String) {
        // String?.equals handles null, so setting the same text returns early and skips a
        // relayout.
        if (this.desc.equals(desc, ignoreCase = false)) {
            return
        }
        // Clearing the Layout means no stale text is drawn before onMeasure builds a new one.
        descLayout = null
        this.desc = desc
        requestLayout()
        invalidate()
    }

    /**
     * A null listener removes any click handler from the button.
     */
    fun setOnPayButtonClickListener(l: View.OnClickListener?) {
        payButton.setOnClickListener(l)
    }

    fun setPayButtonTitle(title: String) {
        payButton.text = title
    }

    fun setTitle(title: String?) {
        if (this.title.equals(title, ignoreCase = false)) {
            return
        }
        titleLayout = null
        this.title = title
        requestLayout()
        invalidate()
    }
}
