/*
 * Hand-laid-out edit screen: a toolbar on top, a scroll view of form content below it, and a
 * publish panel pinned to the bottom. onMeasure sizes the scroll view so the panel overlaps it by
 * the panel's shadow height, and onLayout places the views to match. Window insets become top and
 * bottom padding, which both passes subtract. setProgress hides the form while a centred spinner
 * shows.
 */
package classifieds.yalla.features.ad.postingv2.edit

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton
import com.lalafo.R.id as ViewIds
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources

@SuppressLint("ViewConstructor")
internal class EditPostingLayout(context: Context,
                                 private val resStorage: LocalizedResources) : ViewGroup(context) {

  val toolbar = Toolbar(context)
  val scrollViewContent = EditPostingScrollViewContainer(context, resStorage)
  /**
   * Reporting no overlapping rendering lets the framework skip an offscreen buffer when the scroll
   * view is drawn with alpha.
   */
  val scrollView: ScrollView = object : ScrollView(context) {
    override fun hasOverlappingRendering(): Boolean = false
  }.apply {
    id = ViewIds.scroll_view
    overScrollMode = View.OVER_SCROLL_NEVER
    // Stretches the content to the viewport height even when the form is shorter than the screen.
    isFillViewport = true
    addView(scrollViewContent, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
  }
  val publishBtnPanel = SubmitButtonWithPanelView(context).apply {
    button.setText(resStorage.getString(StringResources.posting_publish))
  }
  /**
   * A toolbar button showing the same publish text as the bottom panel; setPublishButtonText keeps
   * both titles in step.
   */
  val continueBtn = ToolbarTextButton(context).apply {
    setButtonColor(context.resolveColor(ColorIds.accent))
    setTitle(resStorage.getString(StringResources.posting_publish))
  }
  /**
   * Starts GONE, so onMeasure and onLayout skip it until setProgress(true).
   */
  private val progressBar = RadialProgressView(context).apply {
    visibility = View.GONE
  }

  init {
    setBackgroundColorRes(ColorIds.themed_controller_background)
    addView(scrollView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    toolbar.setTitle(resStorage.getString(StringResources.posting_your_ad))
    toolbar.setNavigationButton(DrawableIds.ic_close)
    toolbar.addButton(continueBtn)
    toolbar.setBackgroundCompat(null)
    addView(toolbar)
    addView(publishBtnPanel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    addView(progressBar, ViewGroup.LayoutParams(dpToPxInt(60), dpToPxInt(60)))

    fitsSystemWindows = true
    requestApplyInsetsWhenAttached()

    // The top and bottom system insets become this view's padding, which onMeasure and onLayout
    // subtract from the usable area.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
      setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
      insets
    }
  }

  /**
   * Stacks the children from the top padding: toolbar, then scroll view, then the panel over the
   * bottom of the scroll view.
   */
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val parentTop = paddingTop
    val parentLeft = paddingLeft
    val parentBottom = b - t - paddingBottom
    val parentRight = r - l - paddingRight
    toolbar.apply {
      layout(parentLeft, parentTop, parentLeft + measuredWidth, parentTop + measuredHeight)
    }
    val contentY = parentTop + toolbar.measuredHeight
    scrollView.apply {
      layout(parentLeft, contentY, parentLeft + measuredWidth, contentY + measuredHeight)
    }
    // the panel's shadow overlaps the bottom of the scroll view
    publishBtnPanel.apply {
      // Panel top is the scroll view bottom minus the shadow; e.g. a 600px scroll view and an 8px
      // shadow put the panel top 592px below contentY.
      layout(parentLeft,
          contentY + (scrollView.measuredHeight - publishBtnPanel.shadowHeight),
          parentRight,
          contentY + (scrollView.measuredHeight - publishBtnPanel.shadowHeight) + measuredHeight)
    }
    if (progressBar.visibility != View.GONE) {
      // Centres the spinner inside the padded area; e.g. width 1080 with a 165px spinner gives
      // left (1080 - 165) / 2 = 457.
      val progressBarLeft = parentLeft + (parentRight - parentLeft - progressBar.measuredWidth) / 2
      val progressBarTop = parentTop + (parentBottom - parentTop - progressBar.measuredHeight) / 2
      progressBar.layout(
          progressBarLeft,
          progressBarTop,
          progressBarLeft + progressBar.measuredWidth,
          progressBarTop + progressBar.measuredHeight
      )
    }
  }

  /**
   * Sizes the children from the full spec size minus the inset padding; the layout itself always
   * takes the full spec size.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)
    val contentHeight = height - paddingTop - paddingBottom
    toolbar.apply {
      measure(
          MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY)
      )
    }
    // Height left for the scroll view and panel together; e.g. height 800 with padding 24 and 48
    // gives 728, and a 56px toolbar leaves 672.
    val scrollViewHeight = contentHeight - toolbar.measuredHeight
    publishBtnPanel.apply {
      measure(
          MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY)
      )
    }
    // The scroll view loses the panel height except its shadow; e.g. an 80px panel with an 8px
    // shadow leaves 672 - 72 = 600. The panel then ends exactly at the bottom padding.
    scrollView.apply {
      measure(
          MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(
              scrollViewHeight - (publishBtnPanel.measuredHeight - publishBtnPanel.shadowHeight),
              MeasureSpec.EXACTLY)
      )
    }
    if (progressBar.visibility != View.GONE) {
      progressBar.apply {
        measure(
            MeasureSpec.makeMeasureSpec(progressBar.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(progressBar.layoutParams.height, MeasureSpec.EXACTLY)
        )
      }
    }
    setMeasuredDimension(width, height)
  }

  /**
   * Shows the spinner and hides the toolbar, form and panel, or the reverse.
   */
  fun setProgress(show: Boolean) {
    setVisibleOrGoneDefaults(progressBar, show)
    setVisibleOrGoneDefaults(toolbar, !show)
    setVisibleOrGoneDefaults(scrollView, !show)
    setVisibleOrGoneDefaults(publishBtnPanel, !show)
  }

  fun setPublishButtonText(text: String) {
    continueBtn.setTitle(text)
    publishBtnPanel.button.setText(text)
  }
}
