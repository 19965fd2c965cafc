/*
 * Hosts an in-app web page inside a web view that fills the padded content area, with a centred
 * 44dp progress spinner and an error view that is created on the first error and covers the same
 * area. Callers switch these parts on and off through the show and hide methods. Measuring and
 * layout skip any child whose visibility is GONE, so hidden views take no space.
 */
package classifieds.yalla.features.home.banners.web.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.core.content.ContextCompat

import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources

import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView

@SuppressLint("ViewConstructor")
class InternalWebLayout(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {

  var webView: WebView = WebView(context)
  var emptyView: EmptyView? = null
  /**
   * Added after the web view, so it draws on top of the page.
   */
  private val progressView = RadialProgressView(context)


  init {
    webView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    addView(webView)
    addView(progressView, LayoutParams(dpToPxInt(44), dpToPxInt(44)))

  }

  /**
   * Added last, so it draws above both the web view and the spinner; it starts hidden and gets an
   * opaque themed background so the page does not show through.
   */
  private fun createEmptyView() {
    val view = EmptyView(context)
    view.setVisibleOrGoneDefaults(false)
    view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    view.setBackgroundCompat(ColorDrawable(ContextCompat.getColor(view.context, ColorIds.themed_controller_background)))
    emptyView = view
    addView(view)
  }


  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val w = r - l
    val h = b - t

    val contentTop = paddingTop
    val contentBottom = h - paddingBottom

    webView.layout(0, contentTop, webView.measuredWidth, contentTop + webView.measuredHeight)

    if (progressView.visibility != GONE) {
      val progressLeft = (w - progressView.measuredWidth) / 2
      // Centres the spinner in the content area; for example w=1080, h=1920, no padding and a
      // 132px spinner give left (1080-132)/2=474 and top (1920-132)/2=894.
      val progressTop = (contentBottom - contentTop - progressView.measuredHeight) / 2 + contentTop
      progressView.layout(
        progressLeft,
        progressTop,
        progressLeft + progressView.measuredWidth,
        progressTop + progressView.measuredHeight
      )
    }

    val retryView = emptyView
    if (retryView != null && retryView.visibility != GONE) {
      retryView.layout(
        0,
        contentTop,
        retryView.measuredWidth,
        contentTop + retryView.measuredHeight
      )
    }
  }

  fun hideEmptyView() {
    emptyView?.visibility = GONE
  }

  fun hideProgress() {
    progressView.visibility = GONE
  }

  fun showProgress() {
    progressView.visibility = VISIBLE
  }

  /**
   * Creates the error view on first use, then fills it with a localized title, message, warning
   * icon and retry label and shows it; the spinner's visibility is left unchanged.
   */
  fun showError() {
    if (emptyView == null) {
      createEmptyView()
    }
    emptyView?.let {
      it.setTitle(resStorage.getString(StringResources.all_Ooops))
      it.setMessage(resStorage.getString(StringResources.all_error_something_happened))
      it.setIcon(DrawableIds.ic_warning)
      it.setActionButtonText(resStorage.getString(StringResources.all_retry))
      it.setVisibleOrGoneDefaults(true)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widthSize = MeasureSpec.getSize(widthMeasureSpec)

    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)

    // Padding is excluded, so the web view and the error view both fit between the top and bottom
    // padding.
    val contentHeight = height - paddingTop - paddingBottom

    if (progressView.visibility != GONE) {
      // The spinner ignores the parent's specs and is measured at exactly its fixed 44dp layout
      // size.
      progressView.measure(
        MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, MeasureSpec.EXACTLY)
      )
    }

    webView.measure(
      MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
    )

    emptyView?.let {
        if (it.visibility != GONE) {
            it.measure(
              MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
            )
        }
    }

    setMeasuredDimension(width, height)
  }

  /**
   * Sets the listener only if the error view already exists, so calling this before the first
   * showError has no effect.
   */
  fun setOnRetryClickListener(listener: View.OnClickListener?) {
    emptyView?.setOnClickListener(listener)
  }

  override fun hasOverlappingRendering(): Boolean {
    return false
  }
}
