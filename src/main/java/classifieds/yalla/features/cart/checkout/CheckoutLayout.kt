/*
 * Builds the checkout personal-info screen with the same toolbar, list, spinner and bottom-panel
 * arrangement and the same inset-driven padding as CartLayout. The message view is not created up
 * front. getRetryView builds it on the first error or info message, stores it in emptyView and
 * adds it as the last child. onMeasure and onLayout skip it while it is null.
 */
package classifieds.yalla.features.cart.checkout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import classifieds.yalla.features.cart.widgets.CartBottomPanelView
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.lalafo.R
import recycler.setChangeAnimations

class CheckoutLayout(context: Context) : ViewGroup(context) {

  /**
   * Stays null until the first showErrorMessage or showInfoMessage call.
   */
  var emptyView: EmptyView? = null

  val toolbar: Toolbar
  val list: RecyclerListView
  val progressView: RadialProgressView
  val bottomPanel: CartBottomPanelView

  init {
    toolbar = Toolbar(context).apply {
      setNavigationButton(R.drawable.ic_arrow_back)
      setTitle(R.string.buy_now__personal_info)
      setBackgroundCompat(null)
    }
    list = RecyclerListView(context).apply {
      id = R.id.list
      setChangeAnimations()
      setHasFixedSize(true)
    }
    progressView = RadialProgressView(context).apply { visibility = View.GONE }
    bottomPanel = CartBottomPanelView(context).apply {
      submitBtn.setText(R.string.cart__make_an_order)
    }
    setBackgroundColorRes(R.color.themed_controller_background)
    addView(toolbar)
    addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    addView(progressView, ViewGroup.LayoutParams(44.dp, 44.dp))
    addView(bottomPanel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 90.dp))
    requestApplyInsetsWhenAttached()
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
      clipToPadding = false
      setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
      insets
    }
  }

  override fun hasOverlappingRendering() = false

  /**
   * Returns the stored view, or creates one hidden, stores it and adds it last so it draws over
   * the other children. Later calls reuse the stored view, so it is added only once.
   */
  private fun getRetryView() =
    emptyView ?: EmptyView(context).apply {
      visibility = View.GONE
      setActionButtonText(R.string.all_retry)
      this@CheckoutLayout.emptyView = this
      this@CheckoutLayout.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

  /**
   * Sets the title and icon and reveals the view. The action button keeps the retry text it got
   * when the view was created.
   */
  fun showErrorMessage(message: String) {
    getRetryView().apply {
      setTitle(message)
      // drawable resource id
      setIcon(2131231096)
      visibility = View.VISIBLE
    }
  }

  /**
   * Same as showErrorMessage apart from the icon.
   */
  fun showInfoMessage(message: String) {
    getRetryView().apply {
      setTitle(message)
      // drawable resource id
      setIcon(2131231198)
      visibility = View.VISIBLE
    }
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val pt = paddingTop
    val pb = b - t - paddingBottom
    val pr = r - l - paddingRight
    toolbar.layout(0, pt, toolbar.measuredWidth, pt + toolbar.measuredHeight)
    var bh = pt + toolbar.measuredHeight
    if (progressView.visibility != View.GONE) {
      // With no padding, toolbar 100, height 800 and a 100 px spinner, bh is 100 and top is 100 +
      // (800 - 100 - 100) / 2 = 400.
      val top = bh + (pb - bh - progressView.measuredHeight) / 2
      val left = (pr - progressView.measuredWidth) / 2
      progressView.layout(left, top, left + progressView.measuredWidth, top + progressView.measuredHeight)
    }
    emptyView?.also { emptyView ->
      if (emptyView.visibility != View.GONE) {
        emptyView.layout(0, bh, emptyView.measuredWidth, bh + emptyView.measuredHeight)
      }
    }
    if (bottomPanel.visibility != View.GONE) {
      bh = pb - bottomPanel.measuredHeight
      bottomPanel.layout(0, bh, bottomPanel.measuredWidth, bh + bottomPanel.measuredHeight)
    }
    // bh is reset because the panel branch moved it to the panel's top.
    if (list.visibility != View.GONE) {
      bh = pt + toolbar.measuredHeight
      list.layout(0, bh, list.measuredWidth, bh + list.measuredHeight)
    }
  }

  override fun onMeasure(wSpec: Int, hSpec: Int) {
    val w = MeasureSpec.getSize(wSpec)
    val h = MeasureSpec.getSize(hSpec)
    // The toolbar is measured first because the retry view and list heights subtract its measured
    // height.
    toolbar.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))
    emptyView?.also { emptyView ->
      if (emptyView.visibility != View.GONE) {
        emptyView.measure(
          MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(h - (toolbar.measuredHeight + paddingTop + paddingBottom),
            MeasureSpec.EXACTLY))
      }
    }
    if (bottomPanel.visibility != View.GONE) {
      bottomPanel.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(bottomPanel.layoutParams.height, MeasureSpec.EXACTLY))
    }
    if (list.visibility != View.GONE) {
      // With height 800, toolbar 100, no padding and a panel backgroundHeight of 60, the list is
      // measured at 640 px.
      list.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(
          h - (toolbar.measuredHeight + paddingTop + paddingBottom + bottomPanel.backgroundHeight), MeasureSpec.EXACTLY))
    }
    if (progressView.visibility != View.GONE) {
      progressView.measure(
        MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, MeasureSpec.EXACTLY)
      )
    }
    setMeasuredDimension(w, h)
  }
}
