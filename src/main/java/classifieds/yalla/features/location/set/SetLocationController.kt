/*
 * A base screen for picking a location on a Google map with an address search list; it relays map
 * and list events to SetLocationPresenter and draws whatever the presenter sends back through the
 * show methods. The MapView is driven by hand from the controller lifecycle: it is created in
 * onBindView, started and resumed on attach, stopped and paused on detach, destroyed in
 * onDestroyView, and its state is saved together with the view state. The GoogleMap arrives
 * asynchronously and is kept in map until the view is destroyed, so camera updates sent before it
 * arrives or after teardown are dropped. layout is lateinit and must be assigned before the view
 * is bound.
 */
package classifieds.yalla.features.location.set

import android.content.Context
import android.location.Address
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import toast.Toaster
import classifieds.yalla.shared.adapter.AdapterItemFactory
import classifieds.yalla.shared.adapter.ItemAdapter
import classifieds.yalla.shared.conductor.BaseController2
import classifieds.yalla.shared.conductor.TabMenuHidingListener
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventType
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.navigation.AppRouter
import com.bluelinelabs.conductor.ControllerArgs
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.lalafo.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class SetLocationController(
  args: ControllerArgs,
  presenter: SetLocationPresenter,
  private val appRouter: AppRouter,
  private val eventBus: EventBus,
  private val toaster: Toaster
) : BaseController2(presenter, args),
    SetLocationView {

  init {
    addLifecycleListener(TabMenuHidingListener())
  }

  protected lateinit var adapter: ItemAdapter

  protected lateinit var layout: SetLocationLayout

  protected var map: GoogleMap? = null

  override fun geocodeTextChanges(): Flow<String> = layout.geocodeTextChanges()

  /**
   * Makes the window pan for the soft keyboard instead of resizing, and does nothing when no
   * activity is attached.
   */
  override fun onApplyWindowTheme() {
    super.onApplyWindowTheme()
    val activity = activity ?: return
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
  }

  override fun onAttach(view: View) {
    super.onAttach(view)
    layout.mapView.onStart()
    layout.mapView.onResume()
    layout.mapView.getMapAsync { map ->
      setupMap(map)
    }
  }

  /**
   * An open search is closed first and the press is consumed; only when no search is open does the
   * presenter decide.
   */
  override fun onBackPressed(): Boolean = when {
    layout.isSearchActivated -> {
      layout.hideSearch()
      presenter.onHideSearch()
      true
    }

    else -> presenter.onBackPressed()
  }

  override fun onBindView(view: View, savedViewState: Bundle?) {
    // The button stays disabled until setupMap enables it, so a current-location request cannot
    // arrive before the map is ready.
    layout.myLocationBtn.isEnabled = false
    layout.myLocationBtn.setOnClickListener {
      view.hideKeyboard()
      presenter.onCurrentLocationClicked()
    }
    layout.mapView.onCreate(savedViewState)
    layout.showPin = false
    layout.setOnBackClickListener { onBackPressed() }
    lifecycleScope.launch {
      // Every low memory event is forwarded to the map view
      eventBus.observe(EventType.LowMemoryEventType).collect {
        layout.mapView.onLowMemory()
      }
    }
    layout.list.adapter = adapter
  }

  override fun onContextAvailable(context: Context) {
    super.onContextAvailable(context)
    // The adapter is built here, before onBindView attaches it to the list, and tapping an address
    // hides the keyboard and passes that address to the presenter with false.
    adapter = ItemAdapter(AdapterItemFactory {
      AddressRenderer {
        view?.hideKeyboard()
        presenter.onAddressClicked(it, false)
      }
    })
  }

  override fun onDestroyView(view: View) {
    // Detaches the list adapter and the camera idle listener and drops the map before the MapView
    // is destroyed, so no map events reach the presenter after teardown.
    layout.list.adapter = null
    map?.setOnCameraIdleListener(null)
    map = null
    layout.mapView.onDestroy()
    super.onDestroyView(view)
  }

  override fun onDetach(view: View) {
    super.onDetach(view)
    layout.mapView.onStop()
    layout.mapView.onPause()
  }

  override fun onSaveViewState(view: View, outState: Bundle) {
    super.onSaveViewState(view, outState)
    layout.mapView.onSaveInstanceState(outState)
  }

  override fun showAddress(address: String?) {
    layout.address = address
  }

  /**
   * latLng is not used here, and the update is dropped while map is still null.
   */
  override fun showCameraUpdate(cameraUpdate: CameraUpdate, latLng: LatLng?) {
    map?.moveCamera(cameraUpdate)
  }

  override fun showEmptyState() {
    layout.showEmptyState()
  }

  override fun showErrorMsg(message: String) {
    toaster.show(message)
  }

  override fun showGeocodeData(addresses: List<Address>) {
    adapter.set(addresses)
  }

  override fun showHint() {
    layout.showHint()
  }

  override fun hideProgressAndEmptyState() {
    layout.hideProgressAndEmptyState()
  }

  override fun showProgress() {
    layout.showProgress()
  }

  private fun setupMap(googleMap: GoogleMap) {
    map = googleMap

    try {
      googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(layout.context, R.raw.map_style))
    } catch(e:Throwable) {
      // Error on loading style - use default
      V4.a_2.a.g(e,"Error on setting style")
    }


    googleMap.uiSettings.isZoomControlsEnabled = false
    googleMap.uiSettings.isCompassEnabled = false
    googleMap.uiSettings.isRotateGesturesEnabled = true
    googleMap.uiSettings.isZoomGesturesEnabled = true
    layout.myLocationBtn.isEnabled = true
    // Each time the camera stops moving, its centre is sent to the presenter as a drag result.
    googleMap.setOnCameraIdleListener {
      presenter.mapDragsChanges.tryEmit(googleMap.cameraPosition.target)
    }

    // The starting camera centre is sent once through a separate flow, so the presenter has a
    // position before any drag happens.
    val latLng: LatLng = googleMap.cameraPosition.target
    presenter.mapInitChanges.tryEmit(latLng)
  }
}
