/*
 * Lays out the chat screen in one frame: the message list and an empty-state view fill the top
 * area, while the send-message bar and an image panel are pinned to the bottom. The empty view and
 * image panel start out GONE, and every child is measured and placed only while it is not GONE.
 * onMeasure shrinks the list and empty view by the bars' backgroundHeight values instead of by
 * their measured heights. onLayout then stacks the top views under paddingTop and aligns each
 * bottom view to the inner bottom edge.
 */
package classifieds.yalla.features.messenger.messages.widgets

import analytics.events.Ids
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import classifieds.yalla.features.messenger.send_message.SendMessageView
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RecyclerListView

class ChatContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val list = RecyclerListView(context).apply { id = Ids.list }
    val sendMessageView = SendMessageView(context)
    var emptyView = EmptyView(context).apply {
        id = Ids.empty_view
        visibility = View.GONE
    }
    val sendImagePanelView = SendImagePanelView(context).apply {
        visibility = View.GONE
    }

    init {
        // Adding order sets the drawing order. The empty view, added last, draws over the list,
        // and the image panel draws over the send bar.
        addView(list, FrameLayout.LayoutParams(-1, -1))
        addView(sendMessageView, FrameLayout.LayoutParams(-1, -2))
        addView(sendImagePanelView, FrameLayout.LayoutParams(-1, -2))
        addView(emptyView, FrameLayout.LayoutParams(-1, -1))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingTop = paddingTop
        // This height is the inner bottom edge, so both bottom views stop above paddingBottom and
        // end up sharing the same bottom line.
        val height = bottom - top - paddingBottom

        if (emptyView.visibility != View.GONE) {
            // The empty view and the list share the same top-aligned area, so whichever is visible
            // fills the space above the bars.
            emptyView.layout(0, paddingTop, emptyView.measuredWidth, paddingTop + emptyView.measuredHeight)
        }
        if (list.visibility != View.GONE) {
            list.layout(0, paddingTop, list.measuredWidth, paddingTop + list.measuredHeight)
        }

        if (sendImagePanelView.visibility != View.GONE) {
            val top = height - sendImagePanelView.measuredHeight
            sendImagePanelView.layout(0, top, sendImagePanelView.measuredWidth, top + sendImagePanelView.measuredHeight)
        }

        if (sendMessageView.visibility != View.GONE) {
            val sendMessageHeight = sendMessageView.measuredHeight
            val top = height - sendMessageHeight
            sendMessageView.layout(0, top, sendMessageView.measuredWidth, top + sendMessageHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        var contentHeight: Int
        if (sendMessageView.visibility != View.GONE) {
            // The send bar gets the parent's own specs, but only its backgroundHeight is taken
            // from the content area. Any part of its measured height beyond that overlaps the
            // list.
            measureChild(sendMessageView, widthMeasureSpec, heightMeasureSpec)
            // For example, a height of 800 with a 56 backgroundHeight leaves 744 for the list when
            // the image panel is GONE.
            contentHeight = height - sendMessageView.backgroundHeight
        } else {
            contentHeight = height
        }

        if (sendImagePanelView.visibility != View.GONE) {
            sendImagePanelView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(sendImagePanelView.layoutParams.height, MeasureSpec.EXACTLY)
            )
            // When both bars are visible, both backgroundHeight values are subtracted. Both bars
            // are still laid out from the same bottom edge.
            contentHeight -= sendImagePanelView.backgroundHeight
        }

        if (list.visibility != View.GONE) {
            list.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
            )
        }

        if (emptyView.visibility != View.GONE) {
            emptyView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
            )
        }

        // The container always takes the full size it is given, whatever its children need.
        setMeasuredDimension(width, height)
    }

    override fun hasOverlappingRendering(): Boolean = false
}
