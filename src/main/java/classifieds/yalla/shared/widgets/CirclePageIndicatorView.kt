/*
 * Draws a row of page dots for a ViewPager2: unselected dots use defaultColor, and the current
 * page is a larger filled pill that stretches toward its neighbour while the user scrolls.
 * setViewPager binds the pager, whose callback is registered only while the view is attached. The
 * callback stores the scroll position and offset, then invalidates. onMeasure reads the adapter's
 * item count and onDraw loops over it. Sizes start at zero, so setCircleSize must be called before
 * layout for anything visible to be drawn.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import classifieds.yalla.shared.ResourceDimensions
import classifieds.yalla.shared.resolveColor

import com.lalafo.R.color as ColorIds

class CirclePageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG);
  private val rect = RectF();

  /**
   * Gap between dots, 10dp in pixels; it is also the furthest the selected pill stretches during a
   * scroll.
   */
  private val spacing = resources.let { ResourceDimensions.dpToPx(it, 10f) }
  private var fillColor = context.resolveColor(ColorIds.accent)
  private var defaultColor = context.resolveColor(ColorIds.grey_light)

  private var circleSize = 0f
  private var selectedCircleSize = 0f
  private var circleRadius = 0f
  private var selectedCircleRadius = 0f
  private var pageOffset = 0f
  private var currentPage = 0
  private var itemCount = 0

  private var offsetPosition = 0

  private var viewPager : ViewPager2? = null;

  /**
   * Stores the scroll state and redraws; NO_POSITION selections are ignored.
   */
  private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      if (position == RecyclerView.NO_POSITION) return
      setCurrentPage(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      setPageOffset(position, positionOffset)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Registers only if a pager was already set; setViewPager registers directly when the pager
    // arrives after attach.
    viewPager?.registerOnPageChangeCallback(pageChangeListener)
  }

  override fun onDetachedFromWindow() {
    viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
    super.onDetachedFromWindow()
  }

  override fun onDraw(canvas: Canvas) {
    paint.color = defaultColor

    // The page comes from the pager's currentItem on every draw (0 with no pager), replacing any
    // value setCurrentPage stored.
    currentPage = viewPager?.currentItem ?: 0
    for (i in 0 until itemCount) {
      if (i != currentPage) {
        // Centres the smaller dots within the selected height: sizes 8 and 12 give a top of 2.
        val top = (selectedCircleSize - circleSize) / 2
        val left = ((spacing + circleSize.toInt()) * i).toFloat()
        rect.set(left, top, left + circleSize, top + circleSize)
        canvas.drawRoundRect(rect, circleRadius, circleRadius, paint)
      }
    }
    paint.color = fillColor

    val page = currentPage
    val startX = (spacing + circleSize.toInt()) * page
    if (pageOffset == 0f) {
      rect.set(startX.toFloat(), 0f, startX + selectedCircleSize, selectedCircleSize)
    } else {
      // onPageScrolled reports the left-hand page, so position >= page means dragging forward:
      // offset 0.3 with spacing 10 grows the right edge by 3 px. Otherwise the left edge reaches
      // back by spacing*(1-offset).
      if (offsetPosition >= page) {
        rect.set(startX.toFloat(), 0f, startX + selectedCircleSize + pageOffset * spacing, selectedCircleSize)
      } else {
        rect.set(startX - spacing * (1 - pageOffset), 0f, startX + selectedCircleSize, selectedCircleSize)
      }
    }
    canvas.drawRoundRect(rect, selectedCircleRadius, selectedCircleRadius, paint)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val height = selectedCircleSize.toInt()
    // The item count is refreshed only here, so onDraw uses the count from the last measure.
    itemCount = viewPager?.adapter?.itemCount ?: 0
    // Example: 3 items, size 8, selected size 12, spacing 10 give 24 + 20 + 4 = 48.
    val width = itemCount * circleSize + ((if (itemCount > 0) itemCount - 1 else 0) * spacing + (selectedCircleSize - circleSize))

    setMeasuredDimension(width.toInt(), height)
  }

  fun setViewPager(viewPager: ViewPager2?) {
    // Unregisters from the previous pager first so its scrolls no longer reach this view.
    this.viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
    this.viewPager = viewPager;
    if (isAttachedToWindow) viewPager?.registerOnPageChangeCallback(pageChangeListener)
  }

  fun setCircleSize(size: Float) {
    this.circleSize = size
    this.circleRadius = size / 2
    // The selected size defaults to the normal size unless it was set earlier; call
    // setSelectedCircleSize afterwards to make them differ. Neither setter requests a layout.
    if (selectedCircleSize == 0f) {
      setSelectedCircleSize(size)
    }
  }

  fun setSelectedCircleSize(size: Float) {
    this.selectedCircleSize = size
    this.selectedCircleRadius = size / 2
  }

  fun setCurrentPage(page: Int) {
    this.currentPage = page
    invalidate()
  }

  fun setPageOffset(position: Int, offset: Float) {
    this.pageOffset = offset
    this.offsetPosition = position
    invalidate()
  }

  /**
   * New colours show on the next draw, since these setters don't invalidate.
   */
  fun setDefaultColor(defaultColor: Int) {
    this.defaultColor = defaultColor
  }

  fun setFillColor(fillColor: Int) {
    this.fillColor = fillColor
  }
}
