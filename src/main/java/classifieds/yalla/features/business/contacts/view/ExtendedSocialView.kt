/*
 * Hosts a side-padded RecyclerListView as its only child and sizes itself around it. onMeasure
 * lets the list take at most the inner width, and onLayout centres the list at whatever width it
 * ends up with.
 */
package classifieds.yalla.features.business.contacts.view

import android.content.Context
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.business.view.BaseBusinessProfileInfoView
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.widgets.RecyclerListView

class ExtendedSocialView(context: Context) : BaseBusinessProfileInfoView(context) {
  val recyclerView: RecyclerListView = RecyclerListView(context).apply {
    layoutParams = ViewGroup.LayoutParams(-1, -2)
    dpToPx(16).let { setPadding(it, 0, it, 0) }
    // Turning off clipping lets items draw into the 16dp side padding while they scroll.
    clipToPadding = false
  }

  init {
    addView(recyclerView)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)

    val currentLeft = paddingLeft
    val parendRight = r - l - paddingRight
    val currentTop = paddingTop
    val parendBottom = b - t - paddingBottom

    // Centring example: with 16px padding on a 360px view and a 200px list, left = (16 + 344 -
    // 200) / 2 = 80.
    val left = (currentLeft + parendRight - recyclerView.measuredWidth) / 2
    recyclerView.layout(left, currentTop, left + recyclerView.measuredWidth, parendBottom)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
    val parentHeight = MeasureSpec.getSize(widthMeasureSpec)
    val measuredWidth = parentWidth - paddingRight - paddingLeft

    // AT_MOST lets a short list take less than the inner width, and onLayout then centres it.
    recyclerView.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST), heightMeasureSpec)
    // The height follows the list's measured height, plus the padding and the base class's extra
    // space.
    val finalHeight = paddingTop + recyclerView.measuredHeight + paddingBottom + additionalSpaceRequired
    setMeasuredDimension(parentHeight, finalHeight)
  }

}
