/*
 * Base controller for the posting parameter screens. inflateView creates a ParamsLayout and keeps
 * it in layout, and each ParamsView call then shows or hides parts of it, such as the toolbar,
 * search field, submit buttons, progress and the strip of selected values. The selected-values
 * adapter is built in onContextAvailable, attached in onBindView and detached together with the
 * other lists in onDestroyView. Subclasses attach the main list adapter after calling
 * super.onBindView.
 */
package classifieds.yalla.features.ad.postingv2.params

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.renderer.BaseRVAdapter
import app.renderer.ProviderRendererBuilder
import app.resources2.DrawableIds
import toast.Toaster
import classifieds.yalla.features.ad.postingv2.PostingController
import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import classifieds.yalla.features.ad.postingv2.params.renders.SelectedValueRender
import classifieds.yalla.shared.animateTransition
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.endTransitions
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.textChangesFlow
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.coroutines.flow.Flow
import systembar.applyActivityBarStyle

abstract class ParamsController<P : ParamsPresenter<V>, V : ParamsView>(presenter: P, bundle: ControllerArgs, toaster: Toaster, private val resStorage: LocalizedResources)
    : PostingController<P, V>(presenter, bundle, toaster), ParamsView {

    private lateinit var selectedParamsAdapter: BaseRVAdapter
    protected lateinit var layout: ParamsLayout

    /**
     * Touches only the toolbar submit button, which serves as the skip button.
     */
    private fun toggleSkipBtnVisibility(visible: Boolean) {
        layout.submitBtnToolbar.setVisibleOrGone(visible)
    }

    override fun clearSearch() {
        layout.searchView.setText("")
        // hideKeyboard is left to subclasses, and ChooseParamController hides it from the layout.
        hideKeyboard()
    }

    override fun hideBackButton() {
        layout.toolbar.hideNavigationButton()
    }

    override fun hideSearch() {
        layout.searchView.visibility = View.GONE
    }

    override fun hideSelectedParams() {
        layout.selectedParamsList.visibility = View.GONE
    }

    override fun hideSkipButton() {
        toggleSkipBtnVisibility(false)
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        // Every other method reads layout, so they all assume inflateView has already run.
        // Otherwise the lateinit access throws.
        layout = ParamsLayout(parent.context, resStorage)
        return layout
    }

    override fun onApplyWindowTheme(view: View?) {
        super.onApplyWindowTheme(view)

        activity?.run {
            applyActivityBarStyle(0, 0)
            // Keeps the soft keyboard hidden when the screen opens, and stops the window from
            // resizing when the keyboard appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        // Uses the adapter made in onContextAvailable, which outlives any single view.
        layout.selectedParamsList.adapter = selectedParamsAdapter
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        selectedParamsAdapter = BaseRVAdapter(ProviderRendererBuilder { SelectedValueRender() })
    }

    override fun onDestroyView(view: View) {
        // The adapters are held by the controller across view recreation. Clearing them here
        // detaches them from the destroyed lists before super tears the view down.
        layout.selectedParamsList.adapter = null
        layout.paramsList.adapter = null
        layout.searchList.adapter = null
        layout.endTransitions()
        super.onDestroyView(view)
    }

    override fun searchTextChanges(): Flow<String> = layout.searchView.editText.textChangesFlow()

    override fun setProgress(visibility: Boolean) {
        // The transition starts before the change, so the switch between progress and content is
        // animated.
        layout.animateTransition()
        layout.setProgress(visibility)
    }

    override fun setSubmitBtnStyle(skipState: Boolean) {
        layout.setSubmitBtnStyle(skipState)
    }

    override fun setSubmitVisibility(visible: Boolean) {
        // Sets both submit buttons together, unlike the skip toggle, which changes only the
        // toolbar one.
        layout.submitBtn.setVisibleOrGone(visible)
        layout.submitBtnToolbar.setVisibleOrGone(visible)
    }

    override fun setTitle(title: String) {
        layout.toolbar.setTitle(title)
    }

    override fun showBackButton() {
        // The first call installs the back icon and its listener. Later calls only show again a
        // button hidden by hideBackButton, so no second listener is added.
        if (!layout.toolbar.hasNavigationButton()) {
            layout.toolbar.setNavigationButton(DrawableIds.ic_back_arrow)
            layout.toolbar.setOnNavigationClickListener { presenter.onBackPressed() }
        } else {
            layout.toolbar.showNavigationButton()
        }
    }

    override fun showSearch() {
        layout.searchView.visibility = View.VISIBLE
    }

    override fun showSelectedItems(items: Collection<SelectedValue>) {
        layout.selectedParamsList.visibility = View.VISIBLE
        selectedParamsAdapter.set(items)
        // Scrolls to the last selected value, so the newest choice is in view.
        layout.selectedParamsList.scrollToPosition(selectedParamsAdapter.itemCount - 1)
    }

    override fun showSkipButton() {
        toggleSkipBtnVisibility(true)
    }
}
