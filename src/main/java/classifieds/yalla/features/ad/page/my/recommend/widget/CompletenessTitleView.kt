/*
 * Lays out a two-line header with an accent-coloured title above a grey description, both as
 * children of a hand-measured ViewGroup. The description text is read once from ResourceStorage
 * when the view is built, while the title text is left for callers to set through the public
 * property. onMeasure sizes both children and sums the heights with fixed gaps, and onLayout
 * stacks them from the measured sizes, so measure must run before layout.
 */
package classifieds.yalla.features.ad.page.my.recommend.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import classifieds.yalla.shared.color
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.typeface
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class CompletenessTitleView(
    context: Context,
    private val resStorage: ResourceStorage
) : ViewGroup(context) {

    /**
     * Public so callers can set the title text. Returning false from hasOverlappingRendering lets
     * alpha changes draw directly instead of through an offscreen layer.
     */
    val title = object : MaterialTextView(context) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }.apply {
        setTextColor(color(context, ColorRes.accent))
        typeface = typeface(context)
        textSize = 17f
        lineHeight = sp(21)
    }

    private val subTitle = object : MaterialTextView(context) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }.apply {
        setTextColor(color(context, ColorRes.secondary_text))
        typeface = typeface(context)
        textSize = 14f
        lineHeight = sp(21)
        text = resStorage.getString(StringRes.ad_edit_completeness_description)
    }

    private val dimen8dp = dp(8)
    private val dimen12dp = dp(12)

    init {
        setWillNotDraw(false)
        addView(title, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(subTitle, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var startY = paddingTop
        val startX = paddingLeft
        title.layout(startX, startY, startX + title.measuredWidth, startY + title.measuredHeight)

        // The subtitle starts 8dp below the title's bottom edge, the same gap that onMeasure adds.
        // At density 1 with a 21px title, it starts at paddingTop + 29.
        startY += title.measuredHeight + dimen8dp
        subTitle.layout(startX, startY, startX + subTitle.measuredWidth, startY + subTitle.measuredHeight)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = width - paddingLeft - paddingRight

        // The height count starts from a 12dp top gap instead of paddingTop, and it ends with
        // another 12dp.
        var startY = dimen12dp

        // Each child is forced to the content width with EXACTLY, so long text wraps instead of
        // widening the view. The parent's height spec is passed through unchanged.
        title.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
        startY += title.measuredHeight + dimen8dp

        subTitle.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
        startY += subTitle.measuredHeight + dimen12dp

        // Example at density 1 with a 21px title and 42px subtitle: 12 + 21 + 8 + 42 + 12 = 95.
        // The width is taken straight from the spec, whatever its mode.
        setMeasuredDimension(width, startY)
    }
}
