/*
 * Image tile for an ad being posted: an image view with an upload progress ring and a status icon
 * laid over it. Each constructor inflates the same layout and binds the three views. Callers drive
 * the state through setProgress, showDone, showRetry and hideIndicators. The private helpers keep
 * the ring and the icon from showing together, since showing either one hides the other.
 */
package classifieds.yalla.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import classifieds.yalla.shared.dpToPx
import com.bumptech.glide.RequestManager
import com.github.lzyzsd.circleprogress.DonutProgress
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.resources2.DrawableIds
import analytics.events.Ids
import analytics.events.Layouts

class PostAdImage : FrameLayout {

    private val transitionOptions = CenterCrop()
    /**
     * 6dp corner radius, converted to pixels once per view.
     */
    private val roundedCorners = RoundedCorners(context.dpToPx(6f))
    private val progressBar: DonutProgress
    private val statusIcon: ImageView
    private val image: ImageView

    constructor(context: Context) : super(context) {
        inflate(getContext(), Layouts.layout_ad_image, this)
        progressBar = findViewById(Ids.progress_bar)
        statusIcon = findViewById(Ids.status)
        image = findViewById(Ids.image)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), Layouts.layout_ad_image, this)
        progressBar = findViewById(Ids.progress_bar)
        statusIcon = findViewById(Ids.status)
        image = findViewById(Ids.image)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), Layouts.layout_ad_image, this)
        progressBar = findViewById(Ids.progress_bar)
        statusIcon = findViewById(Ids.status)
        image = findViewById(Ids.image)
    }

    private fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    private fun hideStatus() {
        statusIcon.visibility = View.GONE
    }

    private fun isProgressVisible(): Boolean {
        return progressBar.visibility == View.VISIBLE
    }

    private fun showRetryIcon() {
        hideProgress()
        statusIcon.setImageResource(DrawableIds.ic_refresh_green_24dp)
        statusIcon.visibility = View.VISIBLE
    }

    private fun showProgress() {
        hideStatus()
        progressBar.visibility = View.VISIBLE
        progressBar.setProgress(0)
    }

    private fun showDoneIcon() {
        hideProgress()
        statusIcon.setImageResource(DrawableIds.ic_done_green_24dp)
        statusIcon.visibility = View.VISIBLE
    }

    /**
     * Glide applies the center crop before the rounded corners, so the corners are cut on the
     * cropped bitmap. The request is sized to the image view's current measured size.
     */
    fun loadImage(uri: String, glide: RequestManager) {
        glide.load(uri)
            .transform(transitionOptions, this.roundedCorners)
            .override(image.measuredWidth, image.measuredHeight)
            .into(image)
    }

    fun showDone() {
        showDoneIcon()
    }

    fun showRetry() {
        showRetryIcon()
    }

    fun hideIndicators() {
        hideProgress()
        hideStatus()
    }

    /**
     * The first update after the ring was hidden shows it, reset to 0 and with the status icon
     * hidden, before the new value is applied.
     */
    fun setProgress(progress: Int) {
        if (!isProgressVisible()) showProgress()
        progressBar.setProgress(progress)
    }
}
