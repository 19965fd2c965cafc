/*
 * Draws a single row of ad counters: the shows text sits at the left padding, and the likes and
 * views counts are placed leftwards from the right padding, each with its 16dp icon before it.
 * setData stores the three strings and drops the cached layout of any string that changed.
 * onMeasure rebuilds the missing layouts. onLayout then computes the x offsets and icon bounds,
 * and onDraw translates the canvas to those offsets. The calls must run in that order, because
 * each step reads the fields the previous step wrote.
 */
package classifieds.yalla.features.ad.page.widget

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.view.View
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPixels
import classifieds.yalla.shared.toDensityPixelsFloat

class AdPageViewsView(context: Context) : View(context) {

  /**
   * These are the strings last passed to setData; each one is paired below with a cached Layout
   * that is set to null whenever its string changes.
   */
  private var shows: String? = null
  private var views: String? = null
  private var likes: String? = null
  private var showsLayout: Layout? = null
  private var viewsLayout: Layout? = null
  private var likesLayout: Layout? = null
  /**
   * These horizontal offsets are written by onLayout and read by onDraw to translate the canvas
   * before it draws each text layout.
   */
  private var viewsLeft = 0f
  private var showsLeft = 0f
  private var likesLeft = 0f

  private val viewsDrawable = context.loadDrawable(DrawableIds.ic_views_grey)
  private val likesDrawable = context.loadDrawable(DrawableIds.ic_favorites_like)
  private val dimen16dp = resources.dpToPixels(16f)
  private val dimen4dp = resources.dpToPixels(4f)
  /**
   * This one value sets both the line height of every builder and the row height in onMeasure.
   */
  private val dimen21sp = context.toDensityPixelsFloat(21f)

  private val showsTextLayoutBuilder =
    TextLayoutBuilder().
      setTypeface(context.getUbuntuRegularTypeface()).
      setLineHeight(dimen21sp).
      setTextColor(context.resolveColor(ColorIds.secondary_text)).
      setTextSize(resources.spToPixels(14f).toInt()).
      setSingleLine(true)

  private val viewsTextLayoutBuilder =
    TextLayoutBuilder().
      setTypeface(context.getUbuntuRegularTypeface()).
      setLineHeight(dimen21sp).
      setTextColor(context.resolveColor(ColorIds.secondary_text)).
      setTextSize(resources.spToPixels(14f).toInt()).
      setSingleLine(true)

  private val likesTextLayoutBuilder =
    TextLayoutBuilder().
      setTypeface(context.getUbuntuRegularTypeface()).
      setLineHeight(dimen21sp).
      setTextColor(context.resolveColor(ColorIds.secondary_text)).
      setTextSize(resources.spToPixels(14f).toInt()).
      setSingleLine(true)

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    // The height is one text line plus vertical padding, and the width is the spec's size whatever
    // its mode.
    val height = paddingTop + dimen21sp.toInt() + paddingBottom
    // A null layout is built, and a cached one is rebuilt only when its text no longer matches the
    // string, so unchanged counts skip text layout work.
    showsLayout?.let { if (it.text != shows) showsLayout = showsTextLayoutBuilder.setText(shows).build() }
      ?: run { showsLayout = showsTextLayoutBuilder.setText(shows).build() }
    viewsLayout?.let { if (it.text != views) viewsLayout = viewsTextLayoutBuilder.setText(views).build() }
      ?: run { viewsLayout = viewsTextLayoutBuilder.setText(views).build() }
    likesLayout?.let { if (it.text != likes) likesLayout = likesTextLayoutBuilder.setText(likes).build() }
      ?: run { likesLayout = likesTextLayoutBuilder.setText(likes).build() }
    setMeasuredDimension(width, height)
  }

  @Suppress("ReplaceCallWithBinaryOperator")
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    // Worked example at density 1: width 360 and paddingRight 16 give x = 344. A likes text 20px
    // wide puts likesLeft at 324 and its icon at 304..320, and x then drops to 288. A views text
    // 30px wide gives viewsLeft 258 and an icon at 238..254.
    var x = right - left - paddingRight
    // Shows is the only label anchored to the left; it is not checked against the right-hand
    // labels for overlap.
    showsLayout?.let {
      showsLeft = paddingLeft.toFloat()
    }
    likesLayout?.let {
      x -= it.width
      likesLeft = x.toFloat()
      x -= dimen4dp + dimen16dp
      likesDrawable.setBounds(x, paddingTop, x + dimen16dp, paddingTop + dimen16dp)
      // This extra 16dp is the gap between the likes icon and the views text.
      x -= dimen16dp
    }
    viewsLayout?.let {
      x -= it.width
      viewsLeft = x.toFloat()
      x -= dimen4dp + dimen16dp
      viewsDrawable.setBounds(x, paddingTop, x + dimen16dp, paddingTop + dimen16dp)
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    showsLayout?.let {
      canvas.save()
      canvas.translate(showsLeft, paddingTop.toFloat())
      it.draw(canvas)
      canvas.restore()
    }
    viewsLayout?.let {
      viewsDrawable.draw(canvas)
      canvas.save()
      canvas.translate(viewsLeft, paddingTop.toFloat())
      it.draw(canvas)
      canvas.restore()
    }
    likesLayout?.let {
      likesDrawable.draw(canvas)
      canvas.save()
      canvas.translate(likesLeft, paddingTop.toFloat())
      it.draw(canvas)
      canvas.restore()
    }
  }

  /**
   * Returning false lets the framework apply alpha to this view without an offscreen layer.
   */
  override fun hasOverlappingRendering() = false

  fun setData(shows: String?, views: String?, likes: String?) {
    // The comparison is null-safe and case-sensitive, and only a label whose text changed loses
    // its cached layout.
    if (!this.shows.equals(shows, false)) {
      showsLayout = null
      this.shows = shows
    }
    if (!this.views.equals(views, false)) {
      viewsLayout = null
      this.views = views
    }
    if (!this.likes.equals(likes, false)) {
      likesLayout = null
      this.likes = likes
    }
    // requestLayout leads to onMeasure, which rebuilds the nulled layouts, and to onLayout, which
    // sets new positions; invalidate then schedules onDraw.
    requestLayout()
    invalidate()
  }
}
