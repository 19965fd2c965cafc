/*
 * Shows one title line above one subtitle line, both wrapping over several lines, inside a
 * ViewGroup with custom measurement. onMeasure gives each text cell the inner width exactly and
 * lets its height grow freely. It then reports the full width and the sum of both heights, the 8dp
 * gap and the vertical padding. onLayout stacks the cells from the top-left padding using those
 * measured sizes, so it relies on a measure pass having run first. The renderer in this package
 * fills both cells with text.
 */
package classifieds.yalla.features.ad.page.statistics.info

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.subtitleTypeface
import classifieds.yalla.shared.titleTypeface
import com.google.android.material.textview.MaterialTextView

internal class InfoTitleSubtitleView(context: Context) : ViewGroup(context) {
  val titleCell: MaterialTextView = MaterialTextView(context).apply {
    textSize = 17f
    lineHeight = sp(25)
    typeface = context.titleTypeface()
    ellipsize = TextUtils.TruncateAt.END
    isSingleLine = false
  }

  val subtitleCell: MaterialTextView = MaterialTextView(context).apply {
    textSize = 17f
    lineHeight = sp(25)
    typeface = context.subtitleTypeface()
    ellipsize = TextUtils.TruncateAt.END
    isSingleLine = false
  }

  private val dimen8dp = dp(8)
  private val dimen16dp = dp(16)

  init {
    // Left and right padding are 16dp, top is 8dp and bottom is 16dp; onMeasure and onLayout both
    // read these back through the padding getters.
    setPadding(dimen16dp, dimen8dp, dimen16dp, dimen16dp)
    addView(titleCell)
    addView(subtitleCell)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    val paddingLeft = paddingLeft
    val paddingTop = paddingTop

    var x = paddingLeft
    var y = paddingTop

    titleCell.layout(x, y, x + titleCell.measuredWidth, y + titleCell.measuredHeight)
    // This gap must match the dimen8dp added in onMeasure, or the subtitle would be cut off or
    // followed by empty space.
    y += titleCell.measuredHeight + dimen8dp

    subtitleCell.layout(x, y, x + subtitleCell.measuredWidth, y + subtitleCell.measuredHeight)
  }

  @SuppressLint("DrawAllocation")
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val specWidthSize = View.MeasureSpec.getSize(widthMeasureSpec)
    val height = paddingTop + paddingBottom
    val width = specWidthSize - paddingLeft - paddingRight

    // At a density where dp(16) is 32px, a 360px spec gives both cells 360 - 32 - 32 = 296px.
    val titleSpecs = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
    val subtitleSpecs = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
    // With an UNSPECIFIED height, each cell measures to all of its lines, and the parent's
    // heightMeasureSpec is never read.
    val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    titleCell.measure(titleSpecs, unspecified)
    subtitleCell.measure(subtitleSpecs, unspecified)

    // With 16px top and 32px bottom padding, a 50px title and a 100px subtitle at a 16px gap, the
    // height is 48 + 50 + 16 + 100 = 214.
    setMeasuredDimension(
        specWidthSize,
        height + titleCell.measuredHeight + dimen8dp + subtitleCell.measuredHeight
    )
  }
}
