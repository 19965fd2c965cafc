/*
 * Draws a SubscriptionButton over a staggered-grid RecyclerView as a decoration instead of a child
 * view. onDrawOver finds the first visible holder whose Epoxy model is a FeedItemRenderer or
 * RecommendationRenderer. It draws the button centred just below that item's top and stores the
 * touchable area in shadowRectF. The touch listener from init reads that same rectangle, so hit
 * tests use the area from the most recent draw. attachAppBarLayout supplies the app bar offset
 * used for the vertical position.
 */
package classifieds.yalla.features.subscriptions

import android.content.Context
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import classifieds.yalla.app.SpanConfig
import classifieds.yalla.features.feed.renderer.FeedItemRenderer
import classifieds.yalla.features.search.recommendation.renderers.RecommendationRenderer
import classifieds.yalla.features.subscriptions.widgets.SubscriptionButton
import classifieds.yalla.shared.dpToPx
import com.airbnb.epoxy.EpoxyViewHolder
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import com.lalafo.R.color as ColorIds

internal class SubscriptionButtonItemDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    /**
     * Each animation update of the button invalidates the decorations, so onDrawOver repaints it.
     */
    val button by lazy(LazyThreadSafetyMode.NONE) {
        SubscriptionButton(recyclerView.context).apply { setAnimationUpdateListener { recyclerView.invalidateItemDecorations() } }
    }

    /**
     * Each array is sized to the span count, because the StaggeredGridLayoutManager find calls
     * fill one position per span.
     */
    private val firstVisibleItems by lazy(LazyThreadSafetyMode.NONE) { IntArray(SpanConfig.instance.spanCount()) }
    private val firstCompletelyVisibleItems by lazy(LazyThreadSafetyMode.NONE) { IntArray(SpanConfig.instance.spanCount()) }
    private val lastVisibleItems by lazy(LazyThreadSafetyMode.NONE) { IntArray(SpanConfig.instance.spanCount()) }

    private val viewRect by lazy(LazyThreadSafetyMode.NONE) { Rect() }
    private val shadowRectF by lazy(LazyThreadSafetyMode.NONE) { RectF() }

    private val cornerRadius = 100f
    private val blurRadius = 10f
    private val shadowMargin = dpToPx(4)

    private var appBarLayout: AppBarLayout? = null
    private var appBarOffset: Int = 0

    /**
     * A gesture is claimed when its ACTION_DOWN lands inside shadowRectF, and onTouchEvent clicks
     * the button only for events that pass the same check.
     */
    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return isTouchOnButton(e)
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                val isTouchOnButton = isTouchOnButton(e)
                if (isTouchOnButton) {
                    button.performClick()
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                // we don't need to handle
            }
        })
    }

    private fun drawShadow(canvas: Canvas, context: Context) {
        val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.color = ResourcesCompat.getColor(context.resources, ColorIds.dark_indigo, null)
        shadowPaint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        canvas.drawRoundRect(shadowRectF, cornerRadius, cornerRadius, shadowPaint)
    }

    private fun getStatusBarHeight(r: Resources): Int {
        // Looks up the platform status bar dimension by name and gives 0 when it is not found.
        val resourceId = r.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            r.getDimensionPixelSize(resourceId)
        } else 0
    }

    private fun isTouchOnButton(e: MotionEvent): Boolean {
        // Only down events count. After a hidden or skipped draw the rectangle is empty, so it
        // contains no point.
        return e.action == MotionEvent.ACTION_DOWN &&
                shadowRectF.contains(e.x, e.y)
    }

    /**
     * Lays the button out at a fixed 230 by 40 dp from the origin, and onDrawOver translates the
     * canvas to its real place.
     */
    private fun measureButton() {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(dpToPx(230), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(dpToPx(40), View.MeasureSpec.EXACTLY)
        button.measure(widthSpec, heightSpec)
        button.layout(0, 0, button.measuredWidth, button.measuredHeight)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Cleared first so that a hidden or skipped button leaves no touchable area.
        shadowRectF.setEmpty()
        if (button.visibility != View.VISIBLE)
            return

        // The button is measured again only when its text cell asks for it.
        if (button.textViewCell.needsMeasure()) measureButton()

        val layoutManager = parent.layoutManager as StaggeredGridLayoutManager

        layoutManager.findFirstVisibleItemPositions(firstVisibleItems)
        layoutManager.findFirstCompletelyVisibleItemPositions(firstCompletelyVisibleItems)
        layoutManager.findLastVisibleItemPositions(lastVisibleItems)

        // Spans from the first span's first position to the last span's last position. For
        // example, [4, 5] and [9, 10] give 4..10.
        val visiblePositions = firstVisibleItems.first()..lastVisibleItems.last()
        visiblePositions
            .map { parent.findViewHolderForAdapterPosition(it) }
            .firstOrNull { it is EpoxyViewHolder && (it.model is FeedItemRenderer || it.model is RecommendationRenderer) }
            ?.let { holder ->
                holder.itemView?.let { view ->
                    view.getGlobalVisibleRect(viewRect)
                    // The button is drawn only when the item's top on screen lies below the status
                    // bar height.
                    if (viewRect.top > getStatusBarHeight(parent.context.resources)) {
                        // Centres the button horizontally. A canvas 1080 wide and a button 600
                        // wide give a left of 240.
                        val saveLeft = c.width / 2f - button.measuredWidth / 2f
                        // The button sits shadowMargin below the item's top, moved up by the app
                        // bar amount. An item top of 500, a margin of 12 and an appBarOffset of
                        // 200 give 312.
                        val saveTop = shadowMargin.toFloat() + viewRect.top - abs(appBarOffset)
                        // Inset by blurRadius on every side, so the blur spreads out from a
                        // rectangle smaller than the button. The same rectangle is the touch area.
                        shadowRectF.set(
                            saveLeft + blurRadius,
                            saveTop + blurRadius,
                            saveLeft + button.measuredWidth - blurRadius,
                            saveTop + button.measuredHeight - blurRadius
                        )
                        // save and restore undo the translate so that later drawing is not
                        // shifted.
                        c.save()
                        drawShadow(c, parent.context)
                        c.translate(saveLeft, saveTop)
                        button.draw(c)
                        c.restore()
                    }
                }
            }
    }

    fun attachAppBarLayout(appBarLayout: AppBarLayout?) {
        this.appBarLayout = appBarLayout
        // Stores the offset plus the bar height. For a 168 px bar, fully collapsed (-168) gives 0
        // and fully expanded gives 168.
        this.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, offset -> appBarOffset = offset + appBar.height })
    }
}
