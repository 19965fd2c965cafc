/*
 * Screen controller for the address step of ad posting. It also acts as the view that its
 * presenter drives. onContextAvailable creates two lateinit adapters, and onBindView attaches them
 * to the main and selected-values lists, so the adapters must exist before binding. The presenter
 * pushes rows through setParams and the notify methods, and switches the progress, error,
 * selected-values and completeness states. Clicks in the rows go back to presenter methods through
 * the callbacks handed to AddressParamRendererBuilder.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import classifieds.yalla.features.ad.postingv2.PostingController
import classifieds.yalla.features.ad.postingv2.params.location.address.models.AddressParamVM
import classifieds.yalla.features.ad.postingv2.params.location.address.models.HideHouseNumberSwitchVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import classifieds.yalla.features.ad.postingv2.params.renders.SelectedValueRender
import classifieds.yalla.features.feed.FeedItem
import toast.Toaster
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.adapter.ItemAdapter
import classifieds.yalla.shared.adapter.RecyclerAdapter
import classifieds.yalla.shared.adapter.AdapterItemFactory
import classifieds.yalla.translations.data.local.ResourceStorage

import e5.a_2

class AddressParamController(
    presenter: AddressParamPresenter,
    private val bundle: AddressParamBundle,
    toaster: Toaster,
    private val resStorage: ResourceStorage
) : PostingController<AddressParamPresenter, AddressParamView>(presenter, bundle, toaster),
    AddressParamView {

    /**
     * This is set in onContextAvailable. Reading it earlier throws, because it is lateinit.
     */
    private lateinit var adapter: RecyclerAdapter

    private lateinit var selectedParamsAdapter: ItemAdapter

    private lateinit var layout: AddressParamLayout

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // The layout is kept in a field so that every view method below can reach its toolbar,
        // lists, progress bars and empty view.
        layout = AddressParamLayout(parent.context, resStorage)
        return layout
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        layout.toolbar.setOnNavigationClickListener {
            presenter.onBackPressed()
        }
        layout.list.adapter = adapter
        layout.selectedParamsList.adapter = selectedParamsAdapter
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The builder takes the presenter's two change sources plus one lambda per row action.
        // Each lambda only forwards to a presenter method, so the rows hold no posting logic of
        // their own.
        adapter = RecyclerAdapter(AddressParamRendererBuilder(
            presenter.paramChanges,
            presenter.addressParamChanges,
            { presenter.clickDropdownSingleChoiceListener(it) },
            { presenter.clickDropdownMultiChoiceListener(it) },
            { presenter.onAddressClick(it) },
            {
                // view is null when the controller has no view. In that case only the presenter
                // call runs.
                view?.hideKeyboard()
                presenter.onOkButtonClick()
            },
            { presenter.onHidePhoneSwitch(it) },
            resStorage))

        // This adapter fills the second list, where each chosen value is drawn by a new
        // SelectedValueRender.
        selectedParamsAdapter = ItemAdapter(AdapterItemFactory { SelectedValueRender() })
    }

    override fun onDestroyView(view: View) {
        // The adapters are created per context and reattached in onBindView, so they outlive the
        // views. Clearing them here stops the lists from keeping adapter references after the
        // views are destroyed.
        layout.list.adapter = null
        layout.selectedParamsList.adapter = null
        super.onDestroyView(view)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        layout.hideKeyboard()
    }

    override fun setParams(params: Collection<FeedItem>) {
        adapter.setItems(params)
    }

    override fun setupPresenter() {
        presenter.setBundle(bundle)
    }

    override fun showProgress() {
        // The empty view may be absent, hence the safe call. The list is hidden as well, so only
        // the progress view shows.
        layout.emptyView?.visibility = View.GONE
        layout.list.visibility = View.GONE
        layout.progressView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        layout.progressView.visibility = View.GONE
        // The empty view is not restored here. After an error, it stays as the error methods left
        // it.
        layout.list.visibility = View.VISIBLE
    }

    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun notifyItemChanged(position: Int, payload: Int?) {
        // post delays the adapter update until after the list's current UI pass, instead of
        // changing the list in the middle of it.
        layout.list.post {
            adapter.notifyItemChanged(position, payload)
        }
    }

    override fun showNetworkErrorMessage() {
        // The progress view is hidden first so the error message and the spinner never show
        // together.
        layout.progressView.visibility = View.GONE
        layout.showNetworkErrorMessage(resStorage.networkErrorMessage())
        // The retry listener is set again each time an error is shown, so the action button calls
        // onRetry.
        layout.emptyView?.setOnActionClickListener {
            presenter.onRetry()
        }
    }

    override fun showUnknownErrorMessage() {
        layout.progressView.visibility = View.GONE
        layout.showUnknownErrorMessage(resStorage.unknownErrorMessage())
        layout.emptyView?.setOnActionClickListener {
            presenter.onRetry()
        }
    }

    override fun hideKeyboard() {
        layout.hideKeyboard()
    }

    override fun onApplyWindowTheme(view: View) {
        super.onApplyWindowTheme(view)
        activity?.let {
            // Pan mode shifts the window rather than resizing it when the keyboard opens, and the
            // keyboard stays hidden when the screen first appears.
            it.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            a_2.g(it, 0, 0)
        }
    }

    override fun showSelectedItems(items: Collection<SelectedValue>) {
        layout.selectedParamsList.visibility = View.VISIBLE
        selectedParamsAdapter.set(items)
        // This scrolls to the newest, last value so it stays in view. For example, three items
        // scroll to position 2.
        layout.selectedParamsList.scrollToPosition(selectedParamsAdapter.itemCount - 1)
    }

    override fun hideSelectedParams() {
        layout.selectedParamsList.visibility = View.GONE
    }

    override fun showCompletenessProgress() {
        layout.adCompletenessProgressBar.visibility = View.VISIBLE
    }

    override fun hideCompletenessProgress() {
        layout.adCompletenessProgressBar.visibility = View.GONE
    }

    override fun setProgress(value: Int) {
        // The value comes straight from the presenter and is applied to the completeness bar that
        // showCompletenessProgress makes visible.
        layout.adCompletenessProgressBar. progress = value
    }
}
