/*
 * Runs a map-based ad search screen: a Google MapView sits behind a bottom sheet that holds the
 * results list, and the controller passes its own lifecycle on to the MapView. When the map is
 * ready, it sets up map UI and listens for camera idle. Each idle either applies a queued camera
 * update or reports the visible region to the presenter. The presenter answers through the
 * overrides (showClusters, moveCamera, setSheetState, showMapError). The shared fields
 * targetSheetState, firstRender and cameraMoveRequested link camera events to the sheet state and
 * to whether the search chrome is shown.
 */
package classifieds.yalla.features.search.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import classifieds.yalla.features.feed.FeedSizeResolver
import classifieds.yalla.features.feed.renderer.AdSkeletonRenderer
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.main.TabMenuHost
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.features.search.BaseSearchSubcategoryController
import classifieds.yalla.features.search.SearchBundle
import classifieds.yalla.features.subscriptions.widgets.SubscriptionButton
import classifieds.yalla.model3.pin.AdPin
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.removeOnGlobalLayoutListener
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.setupContentInsets
import classifieds.yalla.shared.conductor.ui.ActivationListener
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.presentation.model.MapBox
import classifieds.yalla.shared.widgets.EmptyView
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import h2.RefreshSubscriptionsEvent
import com.lalafo.R.id as AppResourceIds
import com.lalafo.R.layout as LayoutIds
import kotlinx.coroutines.launch
import experiments.ExperimentsResolver
import toast.Toaster
import com.lalafo.R.drawable as DrawableIds
import com.lalafo.R.raw as RawIds
import shimmer.Shimmer
import logging.Logger
import com.lalafo.R.string as StringIds

class MapSearchController(
    presenter: MapSearchPresenter,
    bundle: SearchBundle,
    toaster: Toaster,
    shimmer: Shimmer,
    adSkeletonRendererBuddy: AdSkeletonRenderer,
    feedUiDataHolder: FeedUiDataHolder,
    sizeResolver: FeedSizeResolver,
    countryManager: CountryManager,
    experimentsResolver: ExperimentsResolver,
    private val eventBus: EventBus,
    tabMenuCartHandler: TabMenuCartHandler,
    bbUtils: BBUtils,
    flagResolver: CompositeFlagStateResolver,
    private val resStorage: ResStorage,
) : BaseSearchSubcategoryController(
    presenter,
    bundle,
    toaster,
    shimmer,
    adSkeletonRendererBuddy,
    feedUiDataHolder,
    sizeResolver,
    countryManager,
    experimentsResolver,
    tabMenuCartHandler,
    bbUtils,
    flagResolver,
    resStorage
),
        ProfileParamsState, ActivationListener {

    /**
     * Error view shown in place of the map; once laid out, its height also sets the bottom sheet's
     * height.
     */
    private lateinit var mapErrorView: EmptyView
    private lateinit var tvShowResults: TextView

    private lateinit var sliderUpPointer: TextView
    private lateinit var sliderDownPointer: TextView
    private lateinit var onboardingMapSearch: TextView
    private lateinit var onboardingView: View

    private lateinit var sheetButton: BottomSheetButtonView
    private lateinit var bottomSheet: ConstraintLayout
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    private lateinit var mapRenderer: MapRenderer
    private lateinit var scrollListener: MapScrollListener

    /**
     * Last state requested through setSheetState; onSheetStateSettled and onCameraMoved read it
     * back.
     */
    private var targetSheetState: Int = BottomSheetBehavior.STATE_HALF_EXPANDED
    /**
     * True when the next idle follows a move made in code; it is passed into MapBox and then
     * reset.
     */
    private var cameraMoveRequested: Boolean = false
    /**
     * Null until onMapReady runs; while null, moveCamera and animateToCamera do nothing.
     */
    private var googleMap: GoogleMap? = null
    private var pendingCameraUpdate: CameraUpdate? = null
    /**
     * While true, the next camera settle keeps the requested sheet state instead of collapsing the
     * sheet; moveCamera and each later map delivery set it, and onCameraMoved clears it.
     */
    private var firstRender: Boolean = true

    private lateinit var mapContent: MapContentView

    // Sizes the bottom sheet to the error view once it has been laid out.
    private val sizeAdjustListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Removes itself first, so it sizes the sheet once per registration; e.g. a 300px error
        // view plus 10dp at density 2 (20px) gives a 320px sheet.
        override fun onGlobalLayout() {
            mapErrorView.apply {
                removeOnGlobalLayoutListener(this@MapSearchController.sizeAdjustListener)
                val addition = context.dpToPx(10f)
                (bottomSheet.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = mapErrorView.height + addition
                }.also {
                    bottomSheet.layoutParams = it
                }
            }
        }
    }

    /**
     * Chrome for the collapsed sheet: shows the results button, hides the subscription button, and
     * shows the tab menu only when the parent is a TabMenuHost.
     */
    private val showSearchChrome: () -> Unit = {
        setResultsVisible(true)
        setSubscriptionVisible(false)
        (parentController as? TabMenuHost)?.getTabMenuContainerView()?.show()
    }

    /**
     * Chrome for an open sheet: hides the results button, asks the presenter to refresh the
     * search, and hides the tab menu.
     */
    private val hideSearchChrome: () -> Unit = {
        setResultsVisible(false)
        requestSearchRefresh()
        (parentController as? TabMenuHost)?.getTabMenuContainerView()?.hide()
    }

    /**
     * Runs on every getMapAsync callback from onAttach; firstMap tells the first delivery apart
     * from deliveries after a reattach.
     */
    private val onMapReady: (googleMap: GoogleMap) -> Unit = { map ->
        val firstMap = googleMap == null
        googleMap = map
        googleMap?.uiSettings?.isZoomControlsEnabled = false
        googleMap?.uiSettings?.isCompassEnabled = false
        googleMap?.uiSettings?.isZoomGesturesEnabled = true
        mapContent.myLocationBtn.isEnabled = true
        mapContent.myLocationBtn.visibility = VISIBLE
        try {
            // A failure to load the style is only logged, and the map keeps its default look.
            googleMap?.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            mapContent.context, RawIds.map_style
                    )
            )
        }catch (Ex: Throwable){
            Logger.logError(Ex, "Error on setting style")
        }
        googleMap?.setOnCameraIdleListener {
            onCameraIdle(map)
        }
        if (firstMap) {
            // The first delivery sends the starting camera target to the presenter and creates the
            // renderer; highlightPin, updatePinState and showClusters need this to have run,
            // because mapRenderer is lateinit.
            presenter.mapInitFlow.tryEmit(googleMap?.cameraPosition!!.target)
            mapRenderer = MapRenderer(mapContent.context, map, presenter)
        }else{
            // Later deliveries rebind the existing renderer to the new map and redraw it;
            // firstRender is set again so the next settle does not collapse the sheet.
            firstRender = true
            mapRenderer.setMap(googleMap)
            mapRenderer.draw()
        }
    }

    private val onCameraIdle: (GoogleMap) -> Unit = { map ->
        if (googleMap != null) {
            val update = pendingCameraUpdate
            // A queued update half-expands the sheet and is applied as a move made in code, so the
            // idle that follows reports cameraMoveRequested as true.
            if (update != null) {
                setSheetState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                cameraMoveRequested = true
                moveCamera(update)
                pendingCameraUpdate = null
            } else {
                // Reports bounds, zoom, target and whether the move came from code, then clears
                // the flag so later user drags report false.
                presenter.mapDragFlow.tryEmit(
                        MapBox(
                                map.projection.visibleRegion.latLngBounds,
                                map.cameraPosition.zoom,
                                map.cameraPosition.target,
                                cameraMoveRequested
                        )
                )
                cameraMoveRequested = false
                onCameraMoved()
            }
        }
    }

    private val onMyLocationClick: (View) -> Unit = {
        presenter.emitMapVisible()
    }

    /**
     * Collapsed goes to half expanded; any other state, expanded included, goes to collapsed.
     */
    private val toggleBottomSheet: () -> Unit = {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            setSheetState(BottomSheetBehavior.STATE_HALF_EXPANDED)
        } else {
            setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    // After the first camera settle, a user-driven move collapses the sheet.
    private val onCameraMoved: () -> Unit = {
        if (!firstRender) {
            // Once the first settle has passed, a camera move forces the collapsed state and shows
            // the chrome at once.
            targetSheetState = BottomSheetBehavior.STATE_COLLAPSED
            showSearchChrome()
        }
        setSheetState(targetSheetState)
        hideKeyboard()
        firstRender = false
    }

    /**
     * Needs the views found in onBindView, which calls this last.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.isHideable = false
        bottomSheetBehavior.isFitToContents = true
        bottomSheetBehavior.peekHeight = bottomSheet.context.dpToPx(66f)
        // The mapContent bottom margin (54dp) and the peek height (66dp) both grow by insets.j();
        // e.g. at density 2 with a value of 48, they become 156px and 180px.
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet) { _, insets ->
            (mapContent.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    DimensionUtils.dpToPx(54) + insets.j()
            bottomSheetBehavior.peekHeight = DimensionUtils.dpToPx(66) + insets.j()
            insets
        }
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                // Dragging, settling and hidden states leave the chrome unchanged; every state
                // change still hides the keyboard.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        hideSearchChrome()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        showSearchChrome()
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        hideSearchChrome()
                    }
                }
                hideKeyboard()
            }

            override fun onSlide(view: View, slideOffset: Float) {
                hideKeyboard()
            }
        })
        // The sheet button and the results text both toggle the sheet.
        sheetButton.setOnClickListener(onSheetButtonClick)
        tvShowResults.setOnClickListener(onShowResultsClick)
        // Registered once per view bind; the listener removes itself after its first layout pass.
        mapErrorView.viewTreeObserver.addOnGlobalLayoutListener(sizeAdjustListener)
    }

    private val onSheetButtonClick: (View) -> Unit = {
        toggleBottomSheet()
    }

    private val onShowResultsClick: (View) -> Unit = {
        toggleBottomSheet()
    }

    private val onOnboardingViewClick: (View) -> Unit = {
        onboardingView.visibility = GONE
    }

    private val setResultsVisible: (Boolean) -> Unit = { visible ->
        tvShowResults.setVisible(visible)
    }

    /**
     * Replaces the list with the empty view; showClusters and onActivated do not restore the list
     * here.
     */
    override fun showNoResults() {
        emptyView.setTitle(resStorage.getString(StringIds.sorry_nothing_found))
        emptyView.setMessage(resStorage.getString(StringIds.ad_list_empty_state_description_part_2))
        emptyView.visibility = VISIBLE
        recyclerView.visibility = GONE
    }

    override fun showOnboarding() {
        onboardingView.visibility = VISIBLE
        onboardingView.setOnClickListener(onOnboardingViewClick)
    }

    /**
     * Setting firstRender stops the idle after this jump from collapsing the sheet; the flag is
     * set even while googleMap is still null.
     */
    override fun moveCamera(cameraUpdate: CameraUpdate) {
        firstRender = true
        googleMap?.moveCamera(cameraUpdate)
    }

    override fun setResultsCount(count: String) {
        tvShowResults.text = count
    }

    /**
     * Looks up the button each call, so nothing happens before the view exists; when a change goes
     * through, enabled follows visibility.
     */
    override fun setSubscriptionVisible(visible: Boolean) {
        getSubscriptionButton()?.also {
            // While the sheet is collapsed, settling or half expanded the button is only ever hidden.
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.STATE_SETTLING,
                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    if (visible) return
                }
            }
            (it).apply {
                setVisible(visible)
                isEnabled = visible
            }
        }
    }

    override fun highlightPin(pin: AdPin, focus: Boolean) {
        mapRenderer.highlight(pin, focus)
    }

    override fun updatePinState(pin: AdPin, selected: Boolean) {
        mapRenderer.updatePin(pin, selected)
    }

    /**
     * Unlike moveCamera, this leaves firstRender as it is, so once the first settle has passed,
     * the idle after the animation takes the user-move path and collapses the sheet.
     */
    override fun animateToCamera(cameraUpdate: CameraUpdate) {
        googleMap?.animateCamera(cameraUpdate)
    }

    override fun requestSearchRefresh() {
        presenter.refreshSearch()
    }

    /**
     * Makes the list visible again before the base class does its activation work.
     */
    override fun onActivated() {
        recyclerView.visibility = View.VISIBLE
        super.onActivated()
    }

    /**
     * Reached through setSheetState when the sheet is already in the requested state, because the
     * behavior then fires no state change.
     */
    override fun onSheetStateSettled() {
        if (BottomSheetBehavior.STATE_COLLAPSED == targetSheetState) {
            showSearchChrome()
        }
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(LayoutIds.controller_map_search, parent, false)
    }

    /**
     * Brings the map back over any earlier error view before drawing clusters.
     */
    override fun showClusters(clusters: List<AdClusterItem>) {
        if (mapContent.visibility != VISIBLE) mapContent.visibility = VISIBLE
        if (mapErrorView.visibility == VISIBLE) mapErrorView.visibility = GONE
        mapRenderer.render(clusters)
    }

    /**
     * MapView start and resume follow attach; the map is requested on every attach, so onMapReady
     * can run more than once per view.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        mapContent.mapView.onStart()
        mapContent.mapView.onResume()
        mapContent.mapView.getMapAsync(onMapReady)
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)
        mapErrorView = view.findViewById(AppResourceIds.error_view_map)
        mapContent = view.findViewById(AppResourceIds.map_content)
        sheetButton = view.findViewById(AppResourceIds.btnMapFeed)
        bottomSheet = view.findViewById(AppResourceIds.content_container)
        tvShowResults = view.findViewById(AppResourceIds.tvShowResults)
        onboardingView = view.findViewById(AppResourceIds.onboarding_view)
        sliderUpPointer = view.findViewById(AppResourceIds.slider_up_pointer)
        sliderUpPointer.text = resStorage.getString(StringIds.onboarding_map_search_swipe_up)
        onboardingMapSearch = view.findViewById(AppResourceIds.onboarding_map_search)
        onboardingMapSearch.text = resStorage.getString(StringIds.onboarding_map_search_refine)
        sliderDownPointer = view.findViewById(AppResourceIds.slider_down_pointer)
        sliderDownPointer.text = resStorage.getString(StringIds.onboarding_map_search_swipe_down)
        // MapView onCreate must come before the start/resume calls in onAttach; it receives the
        // saved view state.
        mapContent.mapView.onCreate(savedViewState)
        // Kept disabled until onMapReady enables and shows it.
        mapContent.myLocationBtn.isEnabled = false
        mapContent.myLocationBtn.setOnClickListener(onMyLocationClick)

        scrollListener = MapScrollListener(this)
        recyclerView.addOnScrollListener(scrollListener)
        // While the view scope lives, each LOW_MEMORY_EVENT on the event bus is passed to the
        // MapView's onLowMemory.
        viewScope.launch {
            eventBus.observe(
                    EventFactory.create(
                            "LOW_MEMORY_EVENT",
                            RefreshSubscriptionsEvent::class.java
                    )
            ).collect {
                mapContent.mapView.onLowMemory()
            }
        }

        view.setupContentInsets()
        setupBottomSheet()
    }

    /**
     * The sheet callback and the idle listener are cleared before the MapView is destroyed, so
     * neither fires after teardown.
     */
    override fun onDestroyView(view: View) {
        bottomSheetBehavior.setBottomSheetCallback(null)
        googleMap?.setOnCameraIdleListener(null)
        mapContent.mapView.onDestroy()
        super.onDestroyView(view)
    }

    /**
     * Undoes onAttach in reverse order: pause, then stop.
     */
    override fun onDetach(view: View) {
        super.onDetach(view)
        mapContent.mapView.onPause()
        mapContent.mapView.onStop()
    }

    /**
     * Adds the MapView's own state to the bundle that onBindView later passes to onCreate.
     */
    override fun onSaveViewState(view: View, outState: Bundle) {
        super.onSaveViewState(view, outState)
        mapContent.mapView.onSaveInstanceState(outState)
    }

    /**
     * Hides the map; the error view's height then sizes the sheet through sizeAdjustListener.
     */
    override fun showMapError() {
        mapErrorView.setIcon(DrawableIds.ic_warning)
        mapErrorView.setTitle(resStorage.getString(StringIds.all_Ooops))
        mapErrorView.setMessage(resStorage.getString(StringIds.all_error_something_happened))
        mapErrorView.visibility = VISIBLE
        mapContent.visibility = GONE
    }

    /**
     * Stores the target first so callbacks can read it; e.g. asking for COLLAPSED while already
     * collapsed calls onSheetStateSettled directly, which shows the chrome.
     */
    override fun setSheetState(state: Int) {
        targetSheetState = state
        if (bottomSheetBehavior.state != state) {
            bottomSheetBehavior.state = state
        } else {
            onSheetStateSettled()
        }
    }

    /**
     * Returns null while the controller has no view or the layout has no such button.
     */
    override fun getSubscriptionButton(): SubscriptionButton? {
        return this.view?.findViewById(AppResourceIds.subscriptions_button)
    }
}
