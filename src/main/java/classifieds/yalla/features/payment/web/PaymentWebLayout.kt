/*
 * A ViewGroup that stacks a WebView, a centred 44dp progress spinner and a lazily created
 * full-size error view, measuring and placing them by hand. The WebView spans the full width and
 * the height between top and bottom padding. The spinner and the error view are skipped in measure
 * and layout while GONE. showError and showNoInternetError create the error view on first use and
 * fill it with localized texts from ResourceStorage. setOnRetryClickListener only reaches an error
 * view that already exists, so it must be called after one of those methods.
 */
package classifieds.yalla.features.payment.web

import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView
import androidx.core.content.ContextCompat
import classifieds.yalla.shared.ResourceDimensions
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView

@SuppressLint("ViewConstructor")
class PaymentWebLayout(context: Context, private val resStorage: ResourceStorage) : ViewGroup(context) {
    /**
     * The WebView is added first, so the spinner and error view draw above it.
     */
    var webView: WebView = WebView(context)
    var emptyView: EmptyView? = null
    private val progressView = RadialProgressView(context)
    /**
     * This is 44dp converted to pixels. It serves as both the spinner's width and height, and
     * onMeasure uses it as an exact size.
     */
    private val size = ResourceDimensions.dpToPx(resources, 44F)

    init {
        val layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        webView.layoutParams = layoutParams
        addView(webView as View)
        addView(progressView, ViewGroup.LayoutParams(size, size))
    }

    /**
     * The error view is added last, so it covers both the WebView and the spinner. It stays GONE
     * until a show call makes it visible.
     */
    private fun addEmptyView() {
        val v = EmptyView(context)
        emptyView = v
        setVisibleOrGoneDefaults(v, visible = false)
        emptyView?.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        emptyView?.setBackgroundCompat(
                ColorDrawable(ContextCompat.getColor(context, ColorIds.themed_controller_background))
        )
        addView(emptyView)
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        webView.alpha = alpha
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Child heights exclude vertical padding, but widths use the full spec size; horizontal
        // padding is never subtracted.
        val contentHeight = height - paddingTop - paddingBottom

        if (progressView.visibility != View.GONE) {
            progressView.measure(View.MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, View.MeasureSpec.EXACTLY))
        }

        webView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.EXACTLY))

        // When emptyView is null, this check still passes, and the safe call then does nothing.
        if (emptyView?.visibility != View.GONE) {
            emptyView?.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.EXACTLY))
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val top = paddingTop
        val bottom = b - t - paddingBottom

        webView.layout(0, top, webView.measuredWidth, top + webView.measuredHeight)

        if (progressView.visibility != View.GONE) {
            val left = (width - progressView.measuredWidth) / 2
            // This centres the spinner within the padded area. For example, with height 1000,
            // paddingTop 100, paddingBottom 0 and a 132px spinner, the top is (1000 - 100 - 132) /
            // 2 + 100 = 484.
            val progressViewTop = ((bottom - top - progressView.measuredHeight) / 2) + top
            progressView.layout(left, progressViewTop, left + progressView.measuredWidth,
                    progressViewTop + progressView.measuredHeight)
        }

        if (emptyView?.visibility != View.GONE) {
            emptyView?.layout(0, top, emptyView!!.measuredWidth, top + emptyView!!.measuredHeight)
        }
    }

    fun hideProgress() {
        if (progressView.visibility == View.VISIBLE) progressView.visibility = View.GONE
    }


    fun showProgress() {
        if (progressView.visibility != View.VISIBLE) progressView.visibility = View.VISIBLE
    }


    /**
     * Both error variants reuse the same view and overwrite its title, message, icon and button
     * text.
     */
    fun showError() {
        if (emptyView == null) addEmptyView()
        emptyView?.let { view ->
            view.setTitle(resStorage.getString(StringResources.all_Ooops))
            view.setMessage(resStorage.getString(StringResources.all_error_something_happened))
            view.setIcon(DrawableIds.ic_warning)
            view.setActionButtonText(resStorage.getString(StringResources.all_retry))
            setVisibleOrGoneDefaults(view, visible = true)
        }
    }


    fun showNoInternetError() {
        if (emptyView == null) addEmptyView()
        emptyView?.let { view ->
            view.setTitle(resStorage.getString(StringResources.all_no_internet_connection))
            view.setMessage(resStorage.getString(StringResources.error_internet_connection))
            view.setIcon(DrawableIds.ic_no_internet)
            view.setActionButtonText(resStorage.getString(StringResources.all_retry))
            setVisibleOrGoneDefaults(view, visible = true)
        }
    }

    /**
     * The listener is set on the whole error view. Nothing happens if no error has been shown yet.
     */
    fun setOnRetryClickListener(listener: View.OnClickListener?) {
        emptyView?.setOnClickListener(listener)
    }

    /**
     * The view is kept for reuse, and the next show call makes it visible again.
     */
    fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

}
