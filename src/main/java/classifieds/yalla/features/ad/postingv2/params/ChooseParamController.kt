/*
 * Shows the list of parameter choices for posting. The controller builds a renderer-backed adapter
 * once a context exists, attaches it when the view binds, and sends row events and submit taps to
 * the presenter. onContextAvailable must run before onBindView, because adapter is lateinit and
 * reading it earlier throws.
 */
package classifieds.yalla.features.ad.postingv2.params

import android.content.Context
import android.os.Bundle
import android.view.View
import toast.Toaster
import app.renderer.BaseRVAdapter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.hideKeyboard
import common.model.Identifiable
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM

class ChooseParamController
(
        presenter: ChooseParamPresenter,
        private val bundle: ChooseParamBundle,
        toaster: Toaster,
        private val resStorage: LocalizedResources

) : ParamsController<ChooseParamPresenter, ChooseParamView>(presenter, bundle, toaster, resStorage), ChooseParamView {

    private lateinit var adapter: BaseRVAdapter

    override fun hideKeyboard() {
        layout.hideKeyboard()
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        // The super call attaches the selected-values adapter first, and then this screen's own
        // list is attached.
        super.onBindView(view, savedViewState)

        layout.paramsList.adapter = adapter
        // The toolbar button and the bottom submit button both go to the same presenter handler.
        layout.submitBtnToolbar.setOnClickListener { presenter.onSubmitClick() }
        layout.submitBtn.setOnClickListener { presenter.onSubmitClick() }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Each row callback only forwards to the presenter, so the presenter owns all selection
        // logic. The multi-choice callback casts its value, so any value that is not a
        // PostingParamValueVM throws ClassCastException.
        val rendererBuilder = ParamsRendererBuilder(
                { presenter.onSubmitClick() },
                { presenter.inputParamChanges(it) },
                { presenter.onParamSingleChoiceClick(it) },
                { presenter.onSubmitClick() },
                { presenter.priceChanges(it) },
                { id, isChecked, value -> presenter.onParamMultiChoiceClick(id, isChecked, value as PostingParamValueVM) },

                presenter.checkedParams,
                resStorage)

        adapter = BaseRVAdapter(rendererBuilder)
    }

    override fun setParams(params: List<Identifiable>) {
        // Replaces the rows shown with the list the presenter supplies.
        adapter.set(params)
    }

    override fun setupPresenter() {
        // Gives the presenter the screen arguments, so it can read the mode and the edit id.
        presenter.bundle = bundle
    }
}
