/*
 * Shows an image message as a Glide-loaded drawable sized from the message's dimensions, with a
 * date badge over its bottom-right corner and send-state decoration. Sent own messages get a seen
 * or delivered tick. In-progress states get a dimmed overlay with a centred RadialProgressView
 * child, and a failed send gets the overlay plus an error icon and a retry label. setData converts
 * the dp size to pixels, records the state and toggles the progress view; onMeasure reports the
 * image height. onLayout then places the image 24dp from the left or right edge depending on
 * ownership and sets bounds for the drawables the current status paints.
 */
package classifieds.yalla.features.messenger.messages.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import analytics.events.Ids
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.features.messenger.messages.viewmodels.SendStatus
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.lazyNone
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.glide.GlideDrawableViewTarget
import classifieds.yalla.shared.glide.GlideImageDrawable
import classifieds.yalla.shared.widgets.LabelDrawable
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RoundBorderDrawable

@SuppressLint("ViewConstructor")
class ImageMessageView(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {
    private var msgDate: String? = null
    private var imageWidthPx = 0
    /**
     * Both sizes hold pixels once setData has run; until then they stay 0, so the view measures 0
     * tall.
     */
    private var imageHeightPx = 0
    private var isMyMessage = false
    private var sendStatus: SendStatus = SendStatus.SENT
    private var seen: Boolean = false

    /**
     * 24dp, used both as the side margin beside the image and as the progress view's square size.
     */
    private val inset = dpToPx(context, 24f)
    private val badgeBottomMargin = dpToPx(context, 6f)
    private val statusStartGap = dpToPx(context, 4f)
    private val badgeEndMargin = dpToPx(context, 12f)

    private val imageDrawable = GlideImageDrawable()

    private val dateLabel = LabelDrawable(context).apply {
        setBackgroundColor(context.resolveColor(ColorIds.outer_window_bkg))
    }

    private val progressView = RadialProgressView(context)


    /**
     * Glide target built on first access from imageDrawable, this view and a request id from Ids;
     * image loads are aimed at it.
     */
    val messageImageTarget: GlideDrawableViewTarget by lazyNone { createMessageImageTarget(this) }

    private val retryDrawable: LabelDrawable by lazyNone { createRetryDrawable(context, this) }
    private val errorDrawable: Drawable by lazyNone { errorIcon(context) }
    private val deliveredDrawable: Drawable by lazyNone { deliveredIcon(context) }
    private val seenDrawable: Drawable by lazyNone { seenIcon(context) }

    /**
     * Rounded fill laid over the whole image while sending and after a failure.
     */
    private val dimProgressDrawable: RoundBorderDrawable by lazyNone { createDimProgressDrawable(context) }

    companion object {
        private fun errorIcon(context: Context) = context.loadDrawable(DrawableIds.ic_loading_image_error)
        private fun deliveredIcon(context: Context) = context.loadDrawable(DrawableIds.ic_chat_msg_delivered)
        private fun seenIcon(context: Context) = context.loadDrawable(DrawableIds.ic_chat_msg_seen)

        private fun createDimProgressDrawable(context: Context) = RoundBorderDrawable().apply {
            setFillColor(context.resolveColor(ColorIds.outer_window_bkg))
            setRadius(dpToPxFloat(context, 16f))
        }

        private fun createMessageImageTarget(view: ImageMessageView) = GlideDrawableViewTarget(view.imageDrawable, view, Ids.glide_user_image_request)

        /**
         * Retry label with a 20dp retry icon and the localized retry text at size 18 on a
         * transparent background, centred on the image when sending failed.
         */
        private fun createRetryDrawable(context: Context, view: ImageMessageView): LabelDrawable {
            return LabelDrawable(context).also { drawable ->
                drawable.setIcon(DrawableIds.ic_retry_send_image, dpToPx(context, 20f))
                val text = view.resStorage.getString(StringResources.all_retry)
                drawable.setText(text, 18)
                drawable.setBackgroundColor(context.resolveColor(ColorIds.transparent))
            }
        }
    }

    init {
        setWillNotDraw(false)
        addView(progressView, ViewGroup.LayoutParams(inset, inset))
        // Lets the drawable's invalidation requests reach this view; together with verifyDrawable,
        // this makes the view repaint when the image drawable invalidates itself.
        imageDrawable.callback = this
    }

    override fun onDraw(canvas: Canvas) {
        imageDrawable.draw(canvas)
        // Only SENT own messages show a tick. In-progress states paint just the overlay here,
        // because the spinner is a child drawn after onDraw.
        when (sendStatus) {
            SendStatus.SENT -> {
                if (isMyMessage) {
                    if (seen) {
                        seenDrawable.draw(canvas)
                    } else {
                        deliveredDrawable.draw(canvas)
                    }
                }
            }
            SendStatus.UPLOADING, SendStatus.UPLOADED, SendStatus.SENDING -> {
                dimProgressDrawable.draw(canvas)
            }
            SendStatus.FAILED -> {
                dimProgressDrawable.draw(canvas)
                errorDrawable.draw(canvas)
                retryDrawable.draw(canvas)
            }
        }
        // The badge is painted last among the drawables, so it sits above the overlay and icons.
        dateLabel.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val imageRegionHeight = imageHeightPx
        val imageLeft: Int
        val imageRight: Int

        // Example at density 1 with a 200x150px image in a 400px row: incoming images span 24..224
        // and own ones 176..376, leaving the 24dp on the outer side free for the status icon.
        if (!isMyMessage) {
            imageLeft = inset
            imageRight = imageLeft + imageWidthPx
        } else {
            imageRight = measuredWidth - inset
            imageLeft = imageRight - imageWidthPx
        }

        imageDrawable.setBounds(imageLeft, 0, imageRight, imageRegionHeight)

        // This holds the badge's left edge. Its right edge sits 12dp inside the image's right edge
        // and its bottom 6dp above the image bottom, so a 60x20 badge on an image ending at x=224
        // with height 150 spans 152..212 by 124..144.
        val dateRight = imageRight - dateLabel.intrinsicWidth - badgeEndMargin
        val datePt = imageRegionHeight - dateLabel.intrinsicHeight - badgeBottomMargin

        dateLabel.setBounds(dateRight, datePt, dateRight + dateLabel.intrinsicWidth, datePt + dateLabel.intrinsicHeight)

        // Every status icon takes the error icon's intrinsic size and sits bottom-aligned with the
        // image, 4dp past its right edge.
        val statusLeft = imageRight + statusStartGap
        val statusTop = imageRegionHeight - errorDrawable.intrinsicHeight

        when (sendStatus) {
            SendStatus.SENT -> {
                if (seen) {
                    seenDrawable.setBounds(statusLeft, statusTop, statusLeft + errorDrawable.intrinsicWidth, imageRegionHeight)
                } else {
                    deliveredDrawable.setBounds(statusLeft, statusTop, statusLeft + errorDrawable.intrinsicWidth, imageRegionHeight)
                }
            }
            // The progress view is centred in the image using the 24dp size onMeasure gave it.
            SendStatus.UPLOADING, SendStatus.UPLOADED, SendStatus.SENDING -> {
                dimProgressDrawable.setBounds(imageLeft, 0, imageRight, imageRegionHeight)
                val progressLeft = imageLeft + (imageRight - imageLeft - progressView.measuredWidth) / 2
                val progressTop = (imageRegionHeight - progressView.measuredHeight) / 2
                progressView.layout(progressLeft, progressTop, progressLeft + progressView.measuredWidth, progressTop + progressView.measuredHeight)
            }
            SendStatus.FAILED -> {
                dimProgressDrawable.setBounds(imageLeft, 0, imageRight, imageRegionHeight)
                errorDrawable.setBounds(statusLeft, statusTop, statusLeft + errorDrawable.intrinsicWidth, imageRegionHeight)
                // The retry label is centred on the image both ways.
                val retryLeft = imageLeft + imageWidthPx / 2 - retryDrawable.intrinsicWidth / 2
                val retryTop = imageHeightPx / 2 - retryDrawable.intrinsicHeight / 2
                retryDrawable.setBounds(retryLeft, retryTop, retryLeft + retryDrawable.intrinsicWidth, retryTop + retryDrawable.intrinsicHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // The view is exactly as tall as the image, and the progress view is measured at its fixed
        // 24dp layout size.
        val totalHeightPx = imageHeightPx

        progressView.measure(
            View.MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, View.MeasureSpec.EXACTLY)
        )

        setMeasuredDimension(width, totalHeightPx)
    }

    fun setData(imageWidth: Int, imageHeight: Int, msgDate: String, isMyMessage: Boolean, sendStatus: SendStatus, seen: Boolean) {
        // Two in-progress statuses count as unchanged, so moving between in-progress states does
        // not relayout.
        if (imageWidthPx == imageWidth && imageHeightPx == imageHeight && this.msgDate == msgDate && this.isMyMessage == isMyMessage
            && (this.sendStatus == sendStatus || (this.sendStatus.isInProgress() && sendStatus.isInProgress())) && this.seen == seen
        ) return

        // Sizes arrive in dp and are stored in pixels; for example, 200x150 at density 2 becomes
        // 400x300px.
        imageWidthPx = dpToPxInt(imageWidth)
        imageHeightPx = dpToPxInt(imageHeight)
        this.msgDate = msgDate
        this.isMyMessage = isMyMessage
        this.sendStatus = sendStatus
        this.seen = seen

        dateLabel.setText(msgDate, 12, getUbuntuRegularTypeface(context))
        // The progress child is visible only while the status counts as in progress and is GONE
        // otherwise, so it takes no space or drawing.
        if (sendStatus.isInProgress()) {
            progressView.visibility = View.VISIBLE
        } else {
            progressView.visibility = View.GONE
        }
        // Size, side and status all change positions and drawn pieces, so both a relayout and a
        // redraw are requested.
        requestLayout()
        invalidate()
    }

    /**
     * Only imageDrawable is claimed here beyond the base check, matching the single drawable whose
     * callback init set to this view.
     */
    override fun verifyDrawable(drawable: Drawable): Boolean = imageDrawable == drawable || super.verifyDrawable(drawable)
}
