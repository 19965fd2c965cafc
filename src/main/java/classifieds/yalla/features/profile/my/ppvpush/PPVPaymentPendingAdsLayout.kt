/*
 * Builds the dialog's view tree in code. A CoordinatorLayout holds an AppBarLayout whose
 * collapsing header (image, title, wallet balance, content text) scrolls away above a pinned
 * toolbar. Beneath it, a content container holds the ad list and an empty view. The controller
 * reaches the public views directly to bind text, images and listeners. onMeasure shortens the
 * whole layout by the toolbar's height.
 */
package classifieds.yalla.features.profile.my.ppvpush

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxF
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R

class PPVPaymentPendingAdsLayout(context: Context) : CoordinatorLayout(context) {

    val toolbar = Toolbar(context).apply {
        setNavigationButton(R.drawable.ic_close)
        ViewUtils.applyStyle(this, null)
    }
    val stepImage = object : AppCompatImageView(context) {

        // Returning false tells the framework the view has no overlapping content, so alpha
        // changes can skip an offscreen buffer. The same holds for the other overrides below.
        override fun hasOverlappingRendering() = false
    }
    val headerView = object : MaterialTextView(context) {

        override fun hasOverlappingRendering() = false
    }.apply {
        typeface = getUbuntuBoldFont(context)
        setTextColor(getColorCompat(context, R.color.primary_text))
        textSize = 20f
        lineHeight = spToPx(30f)
        setText(R.string.my_ppv_ads_push__run_promotion_so_that_customers_can_see_your_ads)
        setPadding(dpToPx(16), dpToPx(16), dpToPx(16), 0)
    }
    val walletBalanceView = object : MaterialTextView(context) {

        override fun hasOverlappingRendering() = false
    }.apply {
        typeface = getUbuntuRegularFont(context)
        setTextColor(getColorCompat(context, R.color.primary_text))
        textSize = 14f
        lineHeight = spToPx(21f)
        setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(8))
    }
    val contentView = object : MaterialTextView(context) {

        override fun hasOverlappingRendering() = false
    }.apply {
        typeface = getUbuntuRegularFont(context)
        setTextColor(getColorCompat(context, R.color.primary_text))
        textSize = 14f
        lineHeight = spToPx(21f)
        setPadding(dpToPx(16), 0, dpToPx(16), 0)
    }
    val collapsingToolbarLayout = CollapsingToolbarLayout(context).apply {
        // Uses the id as it stands.
        id = R.id.cart__remove_all
        ViewUtils.applyStyle(this, null)
        val headerContent = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(stepImage, CoordinatorLayout.LayoutParams(MATCH_PARENT, dpToPx(124)))
            addView(headerView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(walletBalanceView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(contentView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
        addView(headerContent,
            CollapsingToolbarLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        )
        // The params created by addView are cast back and updated so the header moves with
        // parallax while collapsing.
        headerContent.layoutParams = (headerContent.layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
            collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX
        }
        addView(toolbar)
    }
    /**
     * Starts hidden; showEmptyState in the controller makes it visible and replaces its texts.
     */
    private val emptyView = EmptyView(context).apply {
        id = R.id.empty_view
        visibility = View.GONE
        setActionButtonText(R.string.all_retry)
    }
    val appBarLayout = AppBarLayout(context).apply {
        id = R.id.app_bar_layout
        elevation = dpToPxF(4f)
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up, the shadow from the 4dp elevation follows the background shape.
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }
        ViewUtils.applyStyle(this, null)
        addView(collapsingToolbarLayout)
        collapsingToolbarLayout.layoutParams = (collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams).apply {
            // The header scrolls off with the list until only the collapsed height, the toolbar,
            // remains.
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }
    }
    private val contentContainer = FrameLayout(context).apply {
        id = R.id.content_container
        layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            // Places the container below the app bar and links the list's scrolling to the app
            // bar's collapse.
            behavior = AppBarLayout.ScrollingViewBehavior()
        }
    }
    val list = RecyclerListView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        id = R.id.list
        // Lets items draw into any padding area instead of being clipped at it.
        clipToPadding = false
        setHasFixedSize(true)
    }

    override fun hasOverlappingRendering() = false

    init {
        // The background drawable gives the whole dialog its header shape.
        ViewUtils.setBackgroundDrawable(this, R.drawable.dialog_header_bkg)
        addView(appBarLayout, CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(contentContainer.apply {
            addView(list, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(emptyView, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the spec sizes regardless of mode and subtracts the toolbar. For example, a 1920px
        // height spec and a 168px toolbar give a measured height of 1752px.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec) - toolbar.measuredHeight
        )
    }
}
