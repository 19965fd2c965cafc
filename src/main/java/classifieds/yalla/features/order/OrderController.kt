/*
 * Shows an intro screen. It builds an OrderLayout, sends toolbar back taps and next-button panel
 * clicks to the presenter, and shows the presenter's titles through an item adapter whose rows are
 * OrderIntroItem views. The adapter is created in onContextAvailable and attached in onBindView,
 * so a context must be available before binding. onDestroyView detaches it from the list again.
 */
package classifieds.yalla.features.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.DefaultItemProvider
import adapter.ItemAdapter
import classifieds.yalla.features.order.intro.OrderIntroItem
import classifieds.yalla.features.order.intro.OrderIntroTitle
import classifieds.yalla.shared.conductor.BaseController

class OrderController(presenter: OrderPresenter) : BaseController<OrderPresenter, OrderView>(presenter), OrderView {
    private lateinit var layout: OrderLayout
    private lateinit var adapter: ItemAdapter<OrderIntroTitle>

    /**
     * Takes a View only so it fits the click-listener shape used by the method reference in
     * onBindView; the view itself is ignored.
     */
    private fun handleBackPressed(view: View) {
        presenter.onBackPressed()
    }

    private fun handleNextClick(view: View) {
        presenter.onNextClicked()
    }

    override fun showTitles(titles: MutableList<OrderIntroTitle>) {
        adapter.set(titles)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        layout = OrderLayout(container.context)
        return layout
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        with(layout) {
            toolbar.setOnNavigationClickListener(::handleBackPressed)

            nextBtnPanel.setOnClickListener(::handleNextClick)
            list.setAdapter(adapter)
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Must run before onBindView, which reads this lateinit adapter when it attaches it to the
        // list.
        adapter = ItemAdapter(DefaultItemProvider { OrderIntroItem() })
    }

    override fun onDestroyView(view: View) {
        layout.list.setAdapter(null)
        super.onDestroyView(view)
    }

}
