/*
 * Provides a ViewGroup that stacks a title text above a subtitle text, both spanning the width
 * inside the padding. onMeasure gives each child the exact inner width and an unbounded height,
 * then adds their heights to the vertical padding. onLayout places the children from those
 * measured sizes, so it depends on measure having run first.
 */
package classifieds.yalla.features.freedom.widget

import android.content.Context
import android.view.ViewGroup
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.textTypeface
import classifieds.yalla.shared.titleTypeface
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.color as ColorIds

class TitleSubtitleView(context: Context) : ViewGroup(context) {
    val title = MaterialTextView(context).apply {
        val typeface = titleTypeface(context)
        setTextSize(20f)
        setLineHeight(sp(30))
        setTextColor(resolveColor(context, ColorIds.primary_text))
        setTypeface(typeface)
        // The 8 dp bottom padding counts in the title's measured height, so it becomes the gap
        // above the subtitle.
        setPadding(0, 0, 0, 8.dp)
    }

    val subTitle = MaterialTextView(context).apply {
        val typeface = textTypeface(context)
        setTextSize(14f)
        setLineHeight(sp(21))
        setTextColor(resolveColor(context, ColorIds.secondary_text))
        setTypeface(typeface)
    }

    init {
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    // Subtitle is placed directly below the title
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val padTop = paddingTop
        var position = paddingLeft
        title.layout(position, padTop, position + title.measuredWidth, padTop + title.measuredHeight)
        // From here position holds a y-coordinate, not an x: the subtitle's top is the top padding
        // plus the title's height.
        position = padTop + title.measuredHeight
        subTitle.layout(paddingLeft, position, paddingLeft + subTitle.measuredWidth, position + subTitle.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val childWidth = widthSize - paddingLeft - paddingRight
        // The total starts from both vertical paddings so the final height includes them. For
        // example, with 12 top, 12 bottom, a 38 title and a 21 subtitle, the height is 83.
        var childTop = paddingTop + paddingBottom
        title.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        childTop += title.measuredHeight
        subTitle.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        childTop += subTitle.measuredHeight
        // The width is always the spec's size, and the height is always the summed content,
        // whatever modes the parent passed.
        setMeasuredDimension(widthSize, childTop)
    }
}
