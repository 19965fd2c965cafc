/*
 * Fits the ad-posting address-map screen onto the generic set-location controller. It swaps in its
 * own layout and wires the my-location button, the set-location button and taps on address-list
 * rows to the presenter. Each handler hides the keyboard before calling the presenter. It also
 * hands the bundle to the presenter. The inherited layout and presenter fields are cast to the
 * address-map types, so they must hold those types or the casts throw.
 */
package classifieds.yalla.features.ad.postingv2.params.location

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.postingv2.params.location.renderers.AddressMapParamRenderer
import classifieds.yalla.features.location.set.SetLocationController
import toast.Toaster
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.adapter.ItemAdapter
import classifieds.yalla.shared.adapter.AdapterItemFactory
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.translations.data.local.ResourceStorage

class AddressMapParamController(
    private val bundle: AddressMapParamBundle,
    presenter: AddressMapParamPresenter,
    appRouter: AppRouter,
    eventBus: EventBus,
    toaster: Toaster,
    private val resStorage: ResourceStorage
) : SetLocationController(bundle, presenter, appRouter, eventBus, toaster), AddressMapParamView {

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        // Stored in the inherited layout field, which onBindView and setSubmitButtonProgress later
        // cast back to AddressMapParamLayout.
        layout = AddressMapParamLayout(parent.context, resStorage)
        return layout!!
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super<SetLocationController>.onBindView(view, savedViewState)
        (layout as AddressMapParamLayout).myLocationButton.setOnClickListener {
            view.hideKeyboard()
            (presenter as AddressMapParamPresenter).onCurrentLocationClicked()
        }
        (layout as AddressMapParamLayout).setLocationBtn.setOnClickListener {
            view.hideKeyboard()
            (presenter as AddressMapParamPresenter).onSetLocation(fromMap = true)
        }
    }

    override fun onContextAvailable(context: Context) {
        super<SetLocationController>.onContextAvailable(context)
        // A tapped search-result row goes to onAddressClicked with false as its second argument.
        // The set-location button instead calls onSetLocation with fromMap = true.
        adapter = ItemAdapter(AdapterItemFactory {
            AddressMapParamRenderer({
                view?.hideKeyboard()
                (presenter as AddressMapParamPresenter).onAddressClicked(it, false)
            })
        })
    }


    /**
     * Passes the bundle so the presenter knows the posting mode; its onSetLocation reads a
     * lateinit bundle and would throw if this had not run first.
     */
    override fun setupPresenter() {
        (presenter as AddressMapParamPresenter).setBundle(bundle)
    }

    /**
     * While progress shows, the button ignores taps, so repeated clicks cannot start onSetLocation
     * again.
     */
    override fun setSubmitButtonProgress(show: Boolean) {
        (layout as AddressMapParamLayout).setLocationBtn.setProgress(show)
        (layout as AddressMapParamLayout).setLocationBtn.setClickable(!show)
    }
}
