/*
 * Draws one gallery photo with the state of its upload over it. setData stores the image size,
 * upload status and main flag, then asks for layout and redraw. onMeasure sizes the view to the
 * given width and the stored image height. onLayout places the dimming overlay, spinner, error
 * icon and retry label for the current status, and onDraw paints them over the image, adding an
 * accent border when the photo is main. The image drawable repaints the view through its callback,
 * which verifyDrawable accepts.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.app.App
import classifieds.yalla.features.profile.photogallery.image_upload.ImageUploadStatus
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.lazyNone
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.glide.GlideImageDrawable
import classifieds.yalla.shared.widgets.LabelDrawable
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RoundBorderDrawable
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources

class EditPhotogalleryImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Set only through setData. imageHeight fixes the view's height, and both values fix the main
     * border and the retry label's centre.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    private val iconSize: Int = dpToPx(context, 24f)
    private val inset = dpToPx(context, 4f)
    private val cornerRadius = dpToPxFloat(context, 8f)
    private val rect = RectF()
    private val paint = Paint()
    private var isMain = false
    /**
     * Public; its bounds are reset to the measured width and imageHeight on each layout.
     */
    val image = GlideImageDrawable()
    private var status = ImageUploadStatus.COMPLETE
    private val progressView: RadialProgressView = RadialProgressView(context)
    /**
     * The overlay drawables are built on first use. Only a view that reaches LOADING or ERROR
     * creates the dimming overlay, and only ERROR creates the error icon and retry label.
     */
    private val retryImageSendDrawable by lazyNone {
        val drawable = LabelDrawable(context)
        drawable.setIcon(DrawableIds.ic_retry_send_image, dpToPx(context, 20f))
        drawable.setText(App.get().appComponent().localizationStorage().getString(StringResources.all_retry), 16)
        drawable.setBackgroundColor(resolveColor(context, ColorIds.transparent))
        drawable
    }
    private val errorDrawable by lazyNone {
        loadDrawable(context, DrawableIds.ic_loading_image_error)
    }
    private val dimImageProgressDrawable by lazyNone {
        val drawable = RoundBorderDrawable()
        drawable.setFillColor(resolveColor(context, ColorIds.outer_window_bkg))
        drawable.setRadius(cornerRadius)
        drawable
    }

    init {
        paint.color = resolveColor(context, ColorIds.accent)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpToPxInt(2).toFloat()
        // ViewGroups skip onDraw by default, so without this neither the image nor the overlays
        // would paint.
        setWillNotDraw(false)
        addView(progressView, LayoutParams(iconSize, iconSize))
        // Lets the drawable's invalidation reach this view, and verifyDrawable must then accept
        // it.
        image.callback = this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        image.draw(canvas)
        when (status) {
            ImageUploadStatus.LOADING -> dimImageProgressDrawable.draw(canvas)
            ImageUploadStatus.COMPLETE -> { }
            ImageUploadStatus.ERROR -> {
                dimImageProgressDrawable.draw(canvas)
                errorDrawable.draw(canvas)
                retryImageSendDrawable.draw(canvas)
            }
        }
        // The border is stroked on the image rectangle, not the measured width, so it matches the
        // size passed to setData.
        if (isMain) {
            rect.left = 0f
            rect.top = 0f
            rect.right = imageWidth.toFloat()
            rect.bottom = imageHeight.toFloat()
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val mWidth = measuredWidth
        // The height comes from imageHeight, the same value that onMeasure reported.
        val mHeight = imageHeight
        image.setBounds(0, 0, mWidth, mHeight)
        when(status) {
            ImageUploadStatus.LOADING -> {
                dimImageProgressDrawable.setBounds(0, 0, mWidth, mHeight)
                // Centres the spinner. With a 300 px width and a 72 px spinner, x = (300 - 72) / 2
                // = 114.
                val x = (mWidth - progressView.measuredWidth)/2
                val y = (mHeight - progressView.measuredHeight)/2
                progressView.layout(x, y, x + progressView.measuredWidth, y + progressView.measuredHeight)
            }
            ImageUploadStatus.COMPLETE -> { }
            ImageUploadStatus.ERROR -> {
                // The error icon sits at the bottom-left at its intrinsic size and is inset from
                // the left edge only.
                val left = inset
                val top = mHeight - errorDrawable.intrinsicHeight
                dimImageProgressDrawable.setBounds(0, 0, mWidth, mHeight)
                val right = left + errorDrawable.intrinsicWidth
                val bottom = mHeight
                errorDrawable.setBounds(left, top, right, bottom)
                // The retry label is centred on imageWidth and imageHeight, so it lines up with
                // the border rather than with the measured width.
                val retryLeft = imageWidth/2 - retryImageSendDrawable.intrinsicWidth/2
                val retryTop = imageHeight/2 - retryImageSendDrawable.intrinsicHeight/2
                val retryRight = retryLeft + retryImageSendDrawable.intrinsicWidth
                val retryBottom = retryTop + retryImageSendDrawable.intrinsicHeight
                retryImageSendDrawable.setBounds(retryLeft, retryTop, retryRight, retryBottom)
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored, so the view is always exactly imageHeight tall.
        val mHeight = imageHeight
        // The spinner is measured to exactly its fixed icon size, which onLayout reads back as
        // measuredWidth and measuredHeight.
        progressView.measure(MeasureSpec.makeMeasureSpec(progressView.layoutParams.width,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, MeasureSpec.EXACTLY))
        setMeasuredDimension(mWidth, mHeight)
    }

    fun setData(imageWidth : Int, imageHeight: Int, sendStatus: ImageUploadStatus, isMain: Boolean) {
        // Repeated calls with identical values do nothing, so rebinding the same item causes no
        // relayout.
        if (this.imageWidth != imageWidth || this.imageHeight != imageHeight || status != sendStatus || this.isMain !=isMain) {
            this.isMain = isMain
            this.imageWidth = imageWidth
            this.imageHeight = imageHeight
            status = sendStatus
            if (status == ImageUploadStatus.LOADING) {
                progressView.visibility = View.VISIBLE
            } else {
                progressView.visibility = View.GONE
            }
            // Layout must rerun so the overlays for the new status get bounds before onDraw paints
            // them.
            requestLayout()
            invalidate()
        }
    }

    override fun verifyDrawable(drawable: Drawable): Boolean {
        return image === drawable || super.verifyDrawable(drawable)
    }
}
