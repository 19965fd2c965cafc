/*
 * Acts as the view half of the ad edit screen, building its widgets and sending user input on to
 * AdEditPresenter. The code depends on call order: inflateView creates the layout,
 * onContextAvailable builds the adapters, and onBindView attaches the outer adapter and wires the
 * buttons. The outer adapter shows three nested adapters as rows: images, the selected category
 * and the editable params. The param renderers push edits into private shared flows. The view
 * interface exposes these flows as read-only Flow so the presenter can collect them, and the
 * presenter pushes state back through the set and notify methods.
 */
package classifieds.yalla.features.ad.page.my.edit

import callbacks.ClickListener
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage
import classifieds.yalla.features.ad.page.my.edit.models.DescriptionVm
import classifieds.yalla.features.ad.page.my.edit.renderer.AdEditImagesAdapter
import classifieds.yalla.features.ad.page.my.edit.widget.AdEditLayout
import classifieds.yalla.features.ad.page.renderer.AdEditImageRenderer
import classifieds.yalla.features.ad.postingv2.FillAdController
import classifieds.yalla.features.ad.postingv2.PostingValidator
import classifieds.yalla.features.ad.postingv2.edit.EditParamsRendererBuilder
import classifieds.yalla.features.ad.postingv2.edit.SelectedCategoryRendererBuilder
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import classifieds.yalla.features.auth.AuthValidator
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.shared.animateTransition
import classifieds.yalla.shared.createSharedFlow
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setVisibleOrGone
import ad.renderer.FeedUiDataHolder
import kotlinx.coroutines.flow.Flow
import common.model.Identifiable
import app.renderer.BaseRVAdapter
import app.renderer.ProviderRendererBuilder
import app.resources2.ColorIds
import toast.Toaster

class AdEditController(
    presenter: AdEditPresenter,
    private val bundle: AdPageBundle,
    toaster: Toaster,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val postingValidator: PostingValidator,
    private val authValidator: AuthValidator,
    private val adRejectedInfoLinkStorage: AdRejectedInfoLinkStorage,
    private val resStorage: LocalizedResources,
    eventBus: EventBus
) : FillAdController<AdEditPresenter, AdEditView>(presenter, bundle, toaster, eventBus), AdEditView {

    /**
     * Assigned only in inflateView. Any call that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layout: AdEditLayout
    private lateinit var imagesAdapter: AdEditImagesAdapter
    private lateinit var selectedCategoryAdapter: BaseRVAdapter
    private lateinit var editParamsAdapter: BaseRVAdapter
    /**
     * Outer list adapter. The other three adapters are passed into its renderer builder, so they
     * are rendered inside its rows rather than attached directly to a list.
     */
    private lateinit var adapter: BaseRVAdapter
    /**
     * The params builder receives priceChanges and inputParamChanges. The outer builder receives
     * phoneChanges, nameChanges and descriptionChanges. Both write to the same flow instances that
     * the getters below return.
     */
    private val priceChanges = createSharedFlow<PostingPriceParamVM>()
    private val inputParamChanges = createSharedFlow<PostingInputParamVM>()
    private val phoneChanges = createSharedFlow<MobileInputVM>()
    private val descriptionChanges = createSharedFlow<DescriptionVm>()
    private val nameChanges = createSharedFlow<String>()

    override fun descriptionChanges(): Flow<DescriptionVm> = descriptionChanges

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    /**
     * Does the reverse of showProgress on the same three views: the list and bottom panel return
     * and the progress view hides.
     */
    override fun hideProgress() {
        layout.run {
            animateTransition()
            progressView.isVisible = false
            list.isVisible = true
            bottomPanel.isVisible = true
        }
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        layout = AdEditLayout(parent.context, resStorage)
        return layout
    }

    override fun inputParamChanges(): Flow<PostingInputParamVM> = inputParamChanges

    override fun nameChanges(): Flow<String> = nameChanges

    /**
     * Rebinds every row of the outer list, nested adapters included.
     */
    override fun notifyAdapterChanges() = adapter.notifyDataSetChanged()

    /**
     * Posting defers the notification to a later turn of the UI thread, so it does not run during
     * whatever list pass is active when the presenter calls it.
     */
    override fun notifyItemChanged(position: Int, payload: Int?) {
        layout.list.post { adapter.notifyItemChanged(position, payload) }
    }

    /**
     * Refreshes only the nested params list, not the outer rows.
     */
    override fun notifyParamsChanged() = editParamsAdapter.notifyDataSetChanged()

    /**
     * Uses the adapter built in onContextAvailable. It is attached again on every bind because
     * onDestroyView detaches it.
     */
    override fun onBindView(view: View, savedViewState: Bundle?) {
        layout.list.adapter = adapter
        layout.toolbar.setOnNavigationClickListener { presenter.onBackPressed() }
        layout.shareBtn.setOnClickListener { presenter.onShareClick() }
        layout.changeBtn.setOnClickListener { presenter.onPublishAd() }
        layout.bottomPanel.run {
            deactivateButton.setOnClickListener { presenter.onDeactivateClick() }
            promotionButton.setOnClickListener { presenter.onPromotionClick() }
            deleteButton.setOnClickListener { presenter.onDeleteClick() }
            activateButton.setOnClickListener { presenter.onActivateClick() }
        }
    }

    /**
     * The inner adapters are created first because the outer adapter's builder takes them as
     * arguments. Reversing this order would read uninitialized lateinit fields.
     */
    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        imagesAdapter = AdEditImagesAdapter(
            ProviderRendererBuilder {
                AdEditImageRenderer(
                    feedUiDataHolder,
                    ClickListener { presenter.onImageClick(it as Int) },
                    this
                )
            }
        )
        selectedCategoryAdapter = BaseRVAdapter(SelectedCategoryRendererBuilder { category -> presenter.onCategoryClick(category) })
        editParamsAdapter = BaseRVAdapter(
            EditParamsRendererBuilder(
                postingValidator,
                inputParamChanges,
                priceChanges,
                onPriceFieldClickListener = { presenter.onPriceFieldClick() },
                onDropdownParamClickListener = { param -> presenter.onParamClick(param as PostingParam) },
                showRequiredParamIds = presenter.showRequiredParamIds,
                resStorage = resStorage
            )
        )
        // The same presenter fills four separate listener parameters of the builder.
        // lifecycleScope ties the renderers' coroutines to this controller's lifecycle.
        adapter = BaseRVAdapter(
            AdEditRendererBuilder<Identifiable>(
                { presenter.recommendationsClick(it) },
                feedUiDataHolder,
                imagesAdapter,
                selectedCategoryAdapter,
                editParamsAdapter,
                this,
                authValidator,
                phoneChanges,
                nameChanges,
                descriptionChanges,
                presenter,
                presenter,
                presenter,
                presenter,
                adRejectedInfoLinkStorage,
                lifecycleScope,
                resStorage
            )
        )
    }

    /**
     * Detaching first stops the destroyed list from holding the adapter. The adapter itself is
     * kept and reattached in onBindView.
     */
    override fun onDestroyView(view: View) {
        layout.list.adapter = null
        super.onDestroyView(view)
    }

    override fun phoneChanges(): Flow<MobileInputVM> = phoneChanges

    override fun priceChanges(): Flow<PostingPriceParamVM> = priceChanges

    /**
     * Enables the button and switches it to the accent color.
     */
    override fun setActionButtonActive() {
        layout.changeBtn.run {
            isEnabled = true
            setButtonColor(context.resolveColor(ColorIds.accent))
        }
    }

    override fun setActionButtonTitle(title: String) = layout.changeBtn.setTitle(title)
    /**
     * Each can-flag shows or hides exactly one button. The style comes from the PPV state and the
     * experiment flag together.
     */
    override fun setBottomPanel(
        canDeactivate: Boolean,
        canSell: Boolean,
        canDelete: Boolean,
        canActivate: Boolean,
        isPpvActive: Boolean,
        isActiveButton11Experiment: Boolean,
    ) {
        layout.bottomPanel.apply {
            deactivateButton.setVisibleOrGone(canDeactivate)
            promotionButton.setVisibleOrGone(canSell)
            deleteButton.setVisibleOrGone(canDelete)
            activateButton.setVisibleOrGone(canActivate)
            setButtonStyle(
                isPpvActive,
                isActiveButton11Experiment,
            )
        }

    }

    override fun setModel(model: List<Identifiable>) = adapter.set(model)

    override fun setShareVisibility(visible: Boolean) {
        layout.shareBtn.setVisibleOrGone(visible)
    }

    override fun setSilently(model: List<Identifiable>) = adapter.setSilently(model)

    /**
     * The presenter reads its bundle from this property, so it must be set before the presenter
     * uses it.
     */
    override fun setupPresenter() {
        presenter.bundle = bundle
    }

    /**
     * Hides the list and bottom panel while loading, so they cannot be interacted with until
     * hideProgress.
     */
    override fun showProgress() {
        layout.run {
            animateTransition()
            bottomPanel.isVisible = false
            list.isVisible = false
            progressView.isVisible = true
        }
    }
}
