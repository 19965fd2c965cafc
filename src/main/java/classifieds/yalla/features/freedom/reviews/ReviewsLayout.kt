/*
 * Hand-measured screen container: a toolbar at the top, and below it a list with an empty-state
 * view covering the same area, plus a 60dp spinner centred over that area. Window insets become
 * the top and bottom padding, and the list region gets what is left of the height after that
 * padding and the toolbar. The empty view and the spinner start hidden and are shown from outside.
 * The spinner is measured and placed only while it is not GONE.
 */
package classifieds.yalla.features.freedom.reviews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.lalafo.R

class ReviewsLayout constructor(context: Context) : ViewGroup(context) {

    val toolbar = Toolbar(context).apply {
        setTitle(R.string.freedom_reviews)
        setNavigationButton(R.drawable.ic_back_arrow)
    }

    val list = RecyclerListView(context).apply {
        id = R.id.list
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutManager = LinearLayoutManager(context)
        itemAnimator = null
    }

    val emptyView = EmptyView(context).apply {
        setIcon(R.drawable.ic_notification)
        setTitle(R.string.freedom_reviews_empty)
        ViewUtils.setupView(this, null)
        visibility = View.GONE
    }

    val progressBar = RadialProgressView(context).apply {
        visibility = View.GONE
    }

    init {
        ViewUtils.setBackgroundColorRes(this, R.color.themed_controller_background)
        addView(toolbar)
        addView(list)
        addView(emptyView)
        addView(progressBar, LayoutParams(dp(60), dp(60)))
        ViewUtils.enableEdgeToEdge(this)
        // Horizontal padding is forced to zero and vertical padding comes from the insets;
        // onLayout then starts the toolbar at paddingTop.
        ViewCompat.setOnApplyWindowInsetsListener(this, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                setPadding(0, insets.l(), 0, insets.i())
                return insets
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Example: spec height 800, padding 24 top and 48 bottom, toolbar 56 gives 800 - 24 - 48 -
        // 56 = 672 for the list area.
        var actualHeight = height - paddingTop - paddingBottom
        toolbar.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        actualHeight -= toolbar.measuredHeight
        list.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY)
        )
        // Gets the same exact height as the list so that, when shown, it covers the whole list
        // area.
        emptyView.measure(
                width,
                MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY)
        )
        // A GONE spinner keeps whatever size it last had; onLayout checks the same condition, so
        // that stale size is never used.
        if (progressBar.visibility != View.GONE) {
            progressBar.measure(
                    MeasureSpec.makeMeasureSpec(progressBar.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(progressBar.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var topMargin = paddingTop
        val leftMargin = paddingLeft
        toolbar.layout(leftMargin, topMargin, leftMargin + toolbar.measuredWidth, topMargin + toolbar.measuredHeight)
        topMargin += toolbar.measuredHeight
        list.layout(leftMargin, topMargin, leftMargin + list.measuredWidth, topMargin + list.measuredHeight)
        // Placed with the list's measured size so it lies over the list; it was added after the
        // list, so it is drawn on top.
        emptyView.layout(leftMargin, topMargin, leftMargin + list.measuredWidth, topMargin + list.measuredHeight)
        if (progressBar.visibility != View.GONE) {
            // Example: topMargin 80, list 672, spinner 60 → y = 386. With width 1080, x = 510.
            val y = topMargin + (list.measuredHeight - progressBar.measuredHeight) / 2
            // The horizontal centre uses the full view width, not the width inside the padding.
            val x = (right - left - progressBar.measuredWidth) / 2
            progressBar.layout(x, y, x + progressBar.measuredWidth, y + progressBar.measuredHeight)
        }
    }

}
