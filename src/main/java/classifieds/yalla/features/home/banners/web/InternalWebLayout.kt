/*
 * Hosts a WebView that fills the view, a 44dp radial progress indicator centred over it, and an
 * error view that is built on the first showError. Callers toggle these with showProgress,
 * hideProgress, showError and hideEmptyView. onMeasure gives each visible child an exact size, and
 * onLayout then places them. Children whose visibility is GONE are neither measured nor laid out.
 */
package classifieds.yalla.features.home.banners.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class InternalWebLayout(context: Context, private val resStorage: ResourceStorage) : ViewGroup(context) {
    var webView: WebView = WebView(context)
    var emptyView: EmptyView? = null
    private val progressView = RadialProgressView(context)

    /**
     * Returning false tells the framework that no offscreen layer is needed when this view is
     * drawn with alpha.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    init {
        webView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(webView)
        // onMeasure reads these 44dp layout params back as the indicator's exact size.
        addView(progressView, LayoutParams(44.dp, 44.dp))
    }

    private fun createEmptyView() {
        val emptyView = EmptyView(context)
        emptyView.setVisible(false)
        emptyView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        emptyView.setBackgroundCompat(ColorDrawable(ContextCompat.getColor(emptyView.context, ColorRes.themed_controller_background)))
        this.emptyView = emptyView
        // Because it is added last, the error view draws above the WebView and the progress
        // indicator.
        addView(emptyView)
    }

    fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    fun hideProgress() {
        progressView.visibility = View.GONE
    }

    fun showProgress() {
        progressView.visibility = View.VISIBLE
    }

    fun showError() {
        // The error view is created once and reused by later calls.
        if (emptyView == null) {
            createEmptyView()
        }
        emptyView?.apply {
            title = resStorage.getString(StringRes.all_Ooops)
            message = resStorage.getString(StringRes.all_error_something_happened)
            icon = DrawableRes.ic_warning
            actionButtonText = resStorage.getString(StringRes.all_retry)
            setVisible(true)
        }
    }

    /**
     * This does nothing while emptyView is null, that is, before the first showError.
     */
    fun setOnRetryClickListener(listener: OnClickListener?) {
        emptyView?.setOnClickListener(listener)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val top1 = paddingTop
        // height runs from the top edge to the bottom padding. For example, with bottom - top =
        // 800 and paddingBottom = 20, height is 780.
        val height = bottom - top - paddingBottom
        // Children are placed at x = 0.
        val right1 = 0
        webView.layout(right1, top1, right1 + webView.measuredWidth,
                top1 + webView.measuredHeight)

        if (progressView.visibility != View.GONE) {
            // Centres the indicator horizontally. For example, (400 - 44) / 2 = 178.
            val left = (width - progressView.measuredWidth) / 2
            // Centres the indicator within the padded height. With height 780, paddingTop 20 and a
            // 44px indicator, top = (780 - 20 - 44) / 2 + 20 = 378.
            val top = (height - top1 - progressView.measuredHeight) / 2 + top1
            progressView.layout(left, top, left + progressView.measuredWidth,
                    top + progressView.measuredHeight)
        }

        emptyView?.let {
            if (it.visibility != View.GONE) {
                val right = right1
                it.layout(right, top1, right + it.measuredWidth,
                        top1 + it.measuredHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // The WebView and the error view get the height minus the vertical padding. For example,
        // 800 - 20 - 20 = 760.
        val webHeight = height - paddingTop - paddingBottom

        if (progressView.visibility != View.GONE) {
            progressView.measure(
                    View.MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
        }

        webView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(webHeight, View.MeasureSpec.EXACTLY)
        )

        emptyView?.let {
            if (it.visibility != View.GONE) {
                it.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(webHeight, View.MeasureSpec.EXACTLY))
            }
        }

        // This view always takes the full sizes from the specs, whatever their mode.
        setMeasuredDimension(width, height)
    }
}
