/*
 * Holds one public ImageView that always fills the whole group, and gives the group a fixed
 * background colour. Every constructor applies the background and adds the image.
 */
package classifieds.yalla.features.ad.page.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import app.resources2.ColorIds
import classifieds.yalla.shared.setBackgroundResource

class PageImageView : ViewGroup {

  /**
   * Secondary constructor bodies run after the property initializers, so image already exists here
   * even though it is declared further down.
   */
  constructor(context: Context) : super(context) {
    setBackgroundResource(ColorIds.ad_page_image_background)
    addView(image, ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    setBackgroundResource(ColorIds.ad_page_image_background)
    addView(image, ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    setBackgroundResource(ColorIds.ad_page_image_background)
    addView(image, ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
  }

  val image = ImageView(this.context)

  /**
   * The parent's spec sizes are used as-is for both this group and the image in any measure mode,
   * so the image is always measured to exactly the group's size.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)
    image.measure(
      MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    )
    setMeasuredDimension(width, height)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    image.layout(0, 0, image.measuredWidth, image.measuredHeight)
  }

  override fun hasOverlappingRendering() = false
}
