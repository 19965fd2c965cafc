/*
 * Shows the order intro screen. It builds an OrderIntroLayout as its view, puts presenter-supplied
 * titles into a list adapter and forwards back and next clicks to the presenter. The adapter is
 * created once the context is available and outlives each view, so it is attached in onBindView
 * and detached in onDestroyView.
 */
package classifieds.yalla.features.order.intro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.conductor.BaseController
import recycler.DefaultItemProvider
import recycler.ItemAdapter

class OrderIntroController(
        presenter: OrderIntroPresenter
) : BaseController<OrderIntroPresenter, OrderIntroView>(presenter), OrderIntroView {

    private lateinit var layout: OrderIntroLayout
    private lateinit var adapter: ItemAdapter<OrderIntroTitle>

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        layout = OrderIntroLayout(parent.context)
        return layout
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        adapter = ItemAdapter(DefaultItemProvider {
            OrderIntroItem()
        })
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        layout.toolbar.setOnNavigationClickListener { onBackClicked(it) }
        layout.nextBtnPanel.setOnClickListener { onNextClicked(it) }
        layout.list.adapter = adapter
    }

    private fun onBackClicked(view: View) {
        presenter.onBackPressed()
    }

    private fun onNextClicked(view: View) {
        presenter.onNextClick()
    }

    override fun onDestroyView(view: View) {
        // Detaching the adapter stops it, since it lives on after this view, from holding the
        // destroyed RecyclerView.
        layout.list.adapter = null
        super.onDestroyView(view)
    }

    /**
     * The lateinit adapter exists only after onContextAvailable, so titles can be shown only after
     * that point.
     */
    override fun showTitles(list: ArrayList<OrderIntroTitle>) {
        adapter.set(list)
    }
}
