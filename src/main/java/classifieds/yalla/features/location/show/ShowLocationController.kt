/*
 * Shows one fixed location on a Google map under a toolbar titled from the bundle. The controller
 * passes its Conductor view lifecycle on to the layout's MapView: create on bind, resume on
 * attach, pause on detach, save with the view state, and destroy before the view is torn down. The
 * map loads asynchronously. When it is ready, onMapReady centres the map, draws a circle and
 * applies a style.
 */
package classifieds.yalla.features.location.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import classifieds.yalla.shared.circleOptions
import classifieds.yalla.shared.conductor.BaseConductorController
import classifieds.yalla.shared.conductor.TabMenuHidingListener
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventType
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.requestInsets
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import kotlinx.coroutines.launch
import logging.Logger
import com.lalafo.R.raw as RawRes

class ShowLocationController(
    private val bundle: ShowLocationBundle,
    private val router: AppRouter,
    private val eventBus: EventBus,
    private val resStorage: ResourceStorage
) : BaseConductorController(bundle), OnMapReadyCallback {

    private lateinit var layout: ShowLocationLayout
    private var map: GoogleMap? = null

    init {
        addLifecycleListener(TabMenuHidingListener())
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Inflation only builds the view. Map setup waits for onBindView, which relies on this
        // lateinit layout already being set.
        layout = ShowLocationLayout(container.context, resStorage)
        return layout
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        layout.mapView.onResume()
    }

    override fun onBackPressed(): Boolean {
        router.back()
        // Returning true marks the back press as handled once the router has navigated back.
        return true
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        layout.toolbar.setOnNavigationClickListener {
            onBackPressed()
        }
        // Replaces the default title the layout sets in its init block.
        layout.toolbar.setTitle(bundle.title)
        // The MapView must be created before getMapAsync below. savedViewState carries what
        // onSaveViewState wrote.
        layout.mapView.create(savedViewState)
        // Collection runs in viewScope, so low-memory events reach the MapView only while this
        // view exists.
        viewScope.launch {
            eventBus.getFlow(EventType.lowMemory()).collect {
                layout.mapView.onLowMemory()
            }
        }
        // This controller is the callback, so onMapReady receives the map once it has loaded.
        layout.mapView.getMapAsync(this)
    }

    override fun onDestroyView(view: View) {
        // The map is destroyed only here and not on detach, so a view that is detached but kept
        // can resume later.
        layout.mapView.onDestroy()
        super.onDestroyView(view)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        layout.mapView.onPause()
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        val latLon = LatLng(bundle.lat, bundle.lng)
        with(map) {
            uiSettings.isMyLocationButtonEnabled = false
            // Zoom level 14, centred on the bundle coordinates.
            moveCamera(CameraUpdateFactory.newLatLngZoom(latLon, 14f))
            addCircle(circleOptions(layout.context, latLon, 400, 3))
            // A style that fails to load is only logged, and the map still shows with its default
            // style.
            try {
                setMapStyle(MapStyleOptions.loadRawResourceStyle(layout.context, RawRes.map_style))
            } catch (t: Throwable) {
                Logger.error(t, "Error on setting style")
            }
        }

        layout.requestInsets()
        // ViewCompat keeps one insets listener per view, so this one takes the place of the one
        // the layout set in its init block. The map's bottom padding follows the bottom system
        // window inset.
        ViewCompat.setOnApplyWindowInsetsListener(layout) { _, insets ->
            map.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        super.onSaveViewState(view, outState)
        // Map state goes into the controller's saved view state, which mapView.create reads back
        // in onBindView.
        layout.mapView.saveState(outState)
    }
}
