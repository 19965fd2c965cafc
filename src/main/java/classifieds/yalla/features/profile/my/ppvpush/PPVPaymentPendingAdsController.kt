/*
 * A dialog controller that lists ads and shows the wallet balance passed in through
 * PPVPaymentPendingAdsBundle. The controller builds its view from PPVPaymentPendingAdsLayout in
 * inflateDialogView and hands the bundle to the presenter in setupPresenter. The presenter then
 * drives the view through setWalletBalance, setContentText and showEmptyState. The ad list uses an
 * ItemAdapter whose renderers report ad edit clicks back to the presenter. Closing goes through
 * dismiss, both from the toolbar and from back.
 */
package classifieds.yalla.features.profile.my.ppvpush

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import experiments.ExperimentsResolver
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.feed.SizeResolver
import classifieds.yalla.features.feed.renderer.AdSkeletonRendererBuddy
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.location.CountryManager
import toast.Toaster
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.glide.GlideControllerSupport
import com.lalafo.R
import recycler.setupViewTypes
import renderers.ItemAdapter
import shimmer.Shimmer
import skeleton.ShimmerConfig

class PPVPaymentPendingAdsController(
    private val bundle: PPVPaymentPendingAdsBundle,
    presenter: PPVPaymentPendingAdsPresenter,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val adSkeletonRendererBuddy: AdSkeletonRendererBuddy,
    private val sizeResolver: SizeResolver,
    private val countryManager: CountryManager,
    private val experimentsResolver: ExperimentsResolver,
    private val shimmer: Shimmer,
    toaster: Toaster
) : BasePresenterDialogController<PPVPaymentPendingAdsPresenter, PPVPaymentPendingAdsView>(
        presenter, bundle, toaster
    ), PPVPaymentPendingAdsView {

    /**
     * Assigned only in inflateDialogView, so any view setter called before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layout: PPVPaymentPendingAdsLayout

    override val glideControllerSupport = GlideControllerSupport(this)

    /**
     * Loads the image model and transformation from feedUiDataHolder into stepImage at the view's
     * current measured size, with a placeholder drawable if loading fails.
     */
    private fun bindStepImage() {
        glide.asDrawable()
            .load(feedUiDataHolder.getImageModel())
            .transform(feedUiDataHolder.getImageTransformation())
            .override(layout.stepImage.measuredWidth, layout.stepImage.measuredHeight)
            .error(R.drawable.placeholder_monkey)
            .into(layout.stepImage)
    }

    override fun setWalletBalance(charSequence: CharSequence) {
        layout.walletBalanceView.text = charSequence
    }

    /**
     * The ad option flag falls back to false when there is no current country. Edit clicks from a
     * rendered ad are routed to presenter.openAdDetailsForEdit.
     */
    override fun createAdapter() = ItemAdapter<FeedItem>(
        AdRendererBuilder(
            shimmer, adSkeletonRendererBuddy, feedUiDataHolder,
            this, presenter, countryManager.getCountry()?.isAdOptionEnabled() ?: false,
            { presenter.openAdDetailsForEdit(it) },
            sizeResolver
        )
    )

    override fun setContentText(charSequence: CharSequence) {
        layout.contentView.text = charSequence
    }

    override fun inflateDialogView(inflater: LayoutInflater, container: Bundle?): View {
        layout = PPVPaymentPendingAdsLayout(inflater.context)
        return layout
    }

    override fun configureRecycledViewPool() {
        with(list) {
            // Only types 213 and 46 are registered here, although three pools are sized below.
            setupViewTypes(listOf(213, 46))
            // Pool sizes per feed view type
            with(recycledViewPool) {
                setMaxRecycledViews(213, ShimmerConfig.adPoolSize())
                setMaxRecycledViews(46, ShimmerConfig.placeholderPoolSize())
                // At most one recycled view of type 74 is kept.
                setMaxRecycledViews(74, 1)
            }
        }
    }

    override fun showEmptyState() {
        // A null resources object leaves the title and button text null.
        emptyView.title = resources?.getString(R.string.my_active_ads__place_ads_get_great_deals)
        emptyView.setIcon(R.drawable.icon_empty_list_ads)
        // Replaces the all_retry text that the layout set on this view at construction.
        emptyView.actionButtonText = resources?.getString(R.string.sell_your_stuff)
        // Despite the sell label, the action button asks the presenter to retry loading.
        emptyView.setOnActionClickListener({ presenter.retryLoading() })
        emptyView.visibility = View.VISIBLE
    }

    /**
     * Returning true marks back as handled, so it only dismisses this dialog and goes no further.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    override fun onBindDialogView(view: View, savedInstanceState: Bundle?) {
        super.onBindDialogView(view, savedInstanceState)
        // The close button reuses the back path so both exits behave the same.
        layout.toolbar.setOnNavigationClickListener { onBackPressed() }
        ViewCompat.setOnApplyWindowInsetsListener(layout, { _, insets ->
            layout.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        })
        bindStepImage()
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        isFocusable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hides any soft keyboard still tied to this dialog's views once it closes.
        ViewUtils.hideKeyboard(layout)
    }

    override fun setupPresenter() {
        super.setupPresenter()
        // Runs after the base setup so the presenter already exists when it receives the bundle.
        presenter.setBundle(bundle)
    }
}
