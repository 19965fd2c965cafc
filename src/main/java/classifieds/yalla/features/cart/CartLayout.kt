/*
 * Builds the cart screen as one hand-measured ViewGroup. The toolbar sits at the top, the list
 * fills the space under it, and a 90 dp bottom panel is pinned to the bottom. A 44 dp spinner is
 * centred below the toolbar, and an empty view covers everything under the toolbar. onMeasure
 * sizes each visible child and onLayout places it, both working inside the top and bottom padding
 * that the insets listener copies from the system bars. The show methods fill in and reveal the
 * empty view, and no method here sets it back to GONE.
 */
package classifieds.yalla.features.cart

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
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import com.lalafo.R
import recycler.setChangeAnimations

class CartLayout(context: Context) : ViewGroup(context) {

  val toolbar: Toolbar
  val optionButton: ToolbarButton
  val list: RecyclerListView
  val progressView: RadialProgressView
  val emptyView: EmptyView
  val bottomPanel: CartBottomPanelView

  init {
    toolbar = Toolbar(context).apply {
      setNavigationButton(R.drawable.ic_close)
      setTitle(R.string.cart__cart)
      setBackgroundCompat(null)
    }
    // The button is square, with each side equal to the toolbar's height, and it is added to the
    // toolbar rather than to this layout.
    optionButton = ToolbarButton(context).apply {
      setIcon(R.drawable.ic_options_menu2)
      layoutParams = ViewGroup.LayoutParams(toolbar.toolbarHeight, toolbar.toolbarHeight)
    }
    list = RecyclerListView(context).apply {
      id = R.id.list
      setChangeAnimations()
      setHasFixedSize(true)
    }
    progressView = RadialProgressView(context).apply { visibility = View.GONE }
    emptyView = EmptyView(context).apply {
      visibility = View.GONE
      setActionButtonText(R.string.all_retry)
    }
    bottomPanel = CartBottomPanelView(context).apply {
      submitBtn.setText(R.string.cart__make_an_order)
    }
    setBackgroundColorRes(R.color.themed_controller_background)
    toolbar.addButton(optionButton)
    // Child order is drawing order, so the empty view, added last, is drawn over the list, spinner
    // and bottom panel when visible.
    addView(toolbar)
    addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    addView(progressView, ViewGroup.LayoutParams(44.dp, 44.dp))
    addView(bottomPanel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 90.dp))
    addView(emptyView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    requestApplyInsetsWhenAttached()
    // The system-bar insets become the top and bottom padding that onMeasure and onLayout
    // subtract. Turning clipToPadding off lets children draw into that strip. The insets are
    // returned unchanged.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
      clipToPadding = false
      setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
      insets
    }
  }

  /**
   * Fading this layout applies alpha to each child directly instead of through an offscreen layer.
   */
  override fun hasOverlappingRendering() = false

  /**
   * Both action buttons are shown, and the first one's text replaces the retry text set in init.
   */
  fun showEmptyCart() {
    emptyView.apply {
      setTitle(R.string.cart__your_cart_is_empty)
      setMessage(R.string.cart__to_make_an_order_add_items_to_the_cart)
      // drawable resource id
      setIcon(2131231039)
      setActionButtonVisibility(true)
      setAction2ButtonVisibility(true)
      setActionButtonText(R.string.cart__view_favorites)
      setAction2ButtonText(R.string.cart__check_cool_items)
      visibility = View.VISIBLE
    }
  }

  /**
   * Only the second action button is hidden, so the first keeps whatever visibility and text it
   * was last given.
   */
  fun showErrorMessage(message: String) {
    emptyView.apply {
      setTitle(message)
      // drawable resource id
      setIcon(2131231096)
      setAction2ButtonVisibility(false)
      visibility = View.VISIBLE
    }
  }

  /**
   * Same as showErrorMessage apart from the icon.
   */
  fun showInfoMessage(message: String) {
    emptyView.apply {
      setTitle(message)
      // drawable resource id
      setIcon(2131231198)
      setAction2ButtonVisibility(false)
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
      // The spinner is centred between the toolbar and the bottom padding. With paddingTop 50,
      // toolbar 112, height 1000, paddingBottom 30 and an 88 px spinner, bh is 162, pb is 970 and
      // top is 162 + (970 - 162 - 88) / 2 = 522. At width 720, left is (720 - 88) / 2 = 316.
      val top = bh + (pb - bh - progressView.measuredHeight) / 2
      val left = (pr - progressView.measuredWidth) / 2
      progressView.layout(left, top, left + progressView.measuredWidth, top + progressView.measuredHeight)
    }
    if (emptyView.visibility != View.GONE) {
      emptyView.layout(0, bh, emptyView.measuredWidth, bh + emptyView.measuredHeight)
    }
    if (bottomPanel.visibility != View.GONE) {
      bh = pb - bottomPanel.measuredHeight
      bottomPanel.layout(0, bh, bottomPanel.measuredWidth, bh + bottomPanel.measuredHeight)
    }
    // bh is reset because the panel branch moved it to the panel's top. The list's bottom edge
    // comes from the height onMeasure gave it, not from the panel's position.
    if (list.visibility != View.GONE) {
      bh = pt + toolbar.measuredHeight
      list.layout(0, bh, list.measuredWidth, bh + list.measuredHeight)
    }
  }

  override fun onMeasure(wSpec: Int, hSpec: Int) {
    val w = MeasureSpec.getSize(wSpec)
    val h = MeasureSpec.getSize(hSpec)
    // The toolbar is measured first because the empty view and list heights subtract its measured
    // height.
    toolbar.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))
    // The empty view fills the height under the toolbar inside the padding. With height 1000,
    // toolbar 112 and padding 50 and 30, it gets 808.
    if (emptyView.visibility != View.GONE) {
      emptyView.measure(
          MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(h - (toolbar.measuredHeight + paddingTop + paddingBottom),
              MeasureSpec.EXACTLY))
    }
    if (bottomPanel.visibility != View.GONE) {
      bottomPanel.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(bottomPanel.layoutParams.height, MeasureSpec.EXACTLY))
    }
    // The list leaves room for bottomPanel.backgroundHeight, not for the panel's measured height.
    if (list.visibility != View.GONE) {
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
