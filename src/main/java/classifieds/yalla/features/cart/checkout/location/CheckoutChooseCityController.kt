package classifieds.yalla.features.cart.checkout.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.renderer.BaseRVAdapter
import app.renderer.ProviderRendererBuilder
import classifieds.yalla.features.cart.checkout.renderer.CheckoutCityRenderer
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.shared.conductor.MvpController
import kotlinx.coroutines.flow.Flow

/**
 * The checkout city list with a search field; a tapped city goes to the presenter, which sends it
 * back and closes the screen.
 */
class CheckoutChooseCityController(
    private val bundle: CheckoutChooseCityBundle,
    presenter: CheckoutChooseCityPresenter
) : MvpController<CheckoutChooseCityPresenter>(presenter, bundle), CheckoutChooseCityView {

    private lateinit var layout: CheckoutChooseCityLayout
    private val citiesAdapter = BaseRVAdapter(ProviderRendererBuilder { CheckoutCityRenderer(presenter, presenter.checkedParams) })

    override fun setupPresenter() {
        // The presenter reads the bundle when the view attaches.
        presenter.initBundle(bundle)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        layout = CheckoutChooseCityLayout(container.context)
        return layout
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        layout.citiesList.adapter = citiesAdapter
    }

    override fun onDestroyView(view: View) {
        // The adapter outlives the view, so it is detached here and does not keep the destroyed
        // list.
        layout.citiesList.adapter = null
        super.onDestroyView(view)
    }

    override fun showCities(cities: List<FilterParamValueModel>) {
        citiesAdapter.set(cities)
    }

    override fun observeSearchText(): Flow<String> = layout.observeSearchText()
}
