/*
 * Shows a map screen for choosing a location, plus a search mode in which typed text produces
 * address suggestions. User actions go to a SetLocationPresenter, and map state goes out as RxJava
 * streams. The presenter is built from the fragment arguments. getLocationObservable yields the
 * current camera target once the map has loaded and been cached. getCameraChanges uses that first
 * value as its trigger, and after it emits the camera target every time the map stops moving. View
 * methods switch between the map container and the autocomplete container, manage the progress bar
 * and empty state, and move the camera only once the map exists.
 */
package classifieds.yalla.features.location.set_location;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import classifieds.yalla.app.App;
import classifieds.yalla.shared.fragments.FragmentPlacer;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.ti_base.BaseMvpFragment;
import classifieds.yalla.shared.utils.KeyboardUtils;
import classifieds.yalla.shared.utils.MessageDisplayer;
import classifieds.yalla.shared.utils.ToolbarUtils;
import classifieds.yalla.shared.widget.AutoCompleteTextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.lalafo.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Observable;
import rx.Emitter;

public class SetLocationFragment extends BaseMvpFragment implements SetLocationView {

    @BindView(R.id.iv_marker)
    ImageView ivMarker;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_geocode)
    TextView tvSearch;
    @BindView(R.id.autocomplete)
    AutoCompleteTextView autocompleteView;
    @BindView(R.id.autocomplete_container)
    LinearLayout autocompleteContainer;
    @BindView(R.id.root_map_container)
    RelativeLayout rootMapContainer;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.empty)
    ViewGroup emptyContainer;

    @Inject
    Provider<SetLocationPresenter> presenterProvider;
    @Inject
    MessageDisplayer messageDisplayer;
    @Inject
    ActivityHelper addressFormatter;

    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    private GeocodingAdapter adapter;
    private RxPermissions permissions;

    /**
     * share() lets subscribers that are active at the same time use a single lookup. The source
     * completes after one value, so a subscriber that arrives later starts a fresh run of
     * emitCameraLocation.
     */
    private final Observable<LatLng> locationObservable = Observable.create(this::emitCameraLocation, Emitter.BackpressureMode.LATEST).share();

    // Emits the current camera target once, waiting for the map to load if needed.
    void emitCameraLocation(Emitter<LatLng> emitter) {
        if (googleMap != null) {
            LatLng location = googleMap.getCameraPosition().target;
            emitter.onNext(location);
            emitter.onCompleted();
        } else {
            // mapFragment must already exist here, which holds because initViews calls setupMap.
            // Until the map loads, the value is delayed rather than dropped.
            mapFragment.getMapAsync(googleMap -> onMapReady(emitter, googleMap));
        }
    }

    void onMapReady(Emitter<LatLng> emitter, GoogleMap googleMap) {
        // Caching the map here is what lets moveCamera act and lets subscribeCameraIdle reach the
        // map. Both do nothing useful until this method has run.
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(true);
        this.googleMap.getUiSettings().setZoomGesturesEnabled(true);

        LatLng location = googleMap.getCameraPosition().target;
        emitter.onNext(location);
        emitter.onCompleted();
    }

    /**
     * The keys "type" and "LAT_LNG_KEY" must match the ones read in createPresenter. location may
     * be null, in which case no initial location is passed on.
     */
    public static SetLocationFragment newInstance(LocationType type, LatLng location) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putParcelable("LAT_LNG_KEY", location);
        SetLocationFragment fragment = new SetLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialiseInjector(Context context) {
        App.getComponent(context).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_location;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The RxPermissions instance is bound to the host activity and handed to the presenter
        // through getPermissions.
        permissions = new RxPermissions(getActivity());

        ToolbarUtils.setupToolbar(getActivity(), toolbar, R.string.set_location_location);
        setupMap();

        adapter = new GeocodingAdapter(new RendererBuilder<>(new GeocodingAdapter.GeocodeRenderer()));
        autocompleteView.setAdapter(adapter);
        // The clicked position indexes into the adapter's current items, which are the ones last
        // given to showSuggestions.
        autocompleteView.setOnItemClickListener((parent, view, position, id) -> {
            Address address = adapter.getItem(position);
            ((SetLocationPresenter) getPresenter()).onAddressSelected(address);
        });
    }

    private void setupMap() {
        mapFragment = SupportMapFragment.newInstance();
        FragmentPlacer.place(R.id.map_container, this, mapFragment);
    }

    /**
     * Returns whatever the presenter's back handling reports.
     */
    public boolean handleDeepLink() {
        return ((SetLocationPresenter) getPresenter()).onBackPressed();
    }

    @OnClick(R.id.btn_set_location)
    void setLocation() {
        ((SetLocationPresenter) getPresenter()).onSetLocationClick();
    }

    @OnClick(R.id.tv_geocode)
    void geocode() {
        ((SetLocationPresenter) getPresenter()).onGeocodeClick();
    }

    @OnClick(R.id.ib_current_location)
    void curLocation() {
        ((SetLocationPresenter) getPresenter()).onCurrentLocationClick();
    }

    @OnClick(R.id.iv_clear)
    void clear() {
        // Empties only the search field; the suggestions in the adapter stay as they are.
        autocompleteView.setText("");
    }

    @Override
    public SetLocationPresenter createPresenter() {
        SetLocationPresenter presenter = presenterProvider.get();
        // The type is read without a null check, so the fragment must be created through
        // newInstance or given a "type" argument.
        presenter.setType((LocationType) getArguments().getSerializable("type"));
        LatLng location = getArguments().getParcelable("LAT_LNG_KEY");
        if (location != null) {
            presenter.setInitialLocation(location);
        }
        return presenter;
    }

    @Override
    public void showErrorDialog(ConnectionResult result) {
        // Lets Google Play services show its own resolution dialog for the failed connection's
        // error code.
        GoogleApiAvailability.getInstance().showErrorDialogFragment(getActivity(), result.getErrorCode(), 2323);
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void moveCamera(CameraUpdate cameraUpdate) {
        // Camera moves requested before the map has loaded are dropped, not queued.
        if (googleMap != null) {
            googleMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public Observable<LatLng> getLocationObservable() {
        return locationObservable;
    }

    @Override
    public Observable<LatLng> getCameraChanges() {
        // Each location from getLocationObservable starts a camera-idle stream. That first
        // location is emitted only after onMapReady stores the map, so googleMap is set by the
        // time subscribeCameraIdle runs.
        return getLocationObservable().flatMap(this::reverseGeocode);
    }

    // Emits the camera target each time the map stops moving.
    Observable reverseGeocode(LatLng latLng) {
        return Observable.create(this::subscribeCameraIdle, Emitter.BackpressureMode.LATEST);
    }

    void subscribeCameraIdle(Emitter emitter) {
        // The map holds a single idle listener. A newer subscription therefore replaces an older
        // one's listener, and cancelling any subscription removes whichever listener is set.
        googleMap.setOnCameraIdleListener(() -> emitCameraPosition(emitter));
        emitter.setCancellation(this::clearCameraListener);
    }

    void emitCameraPosition(Emitter emitter) {
        // The stream never completes on its own; it ends only through the cancellation set in
        // subscribeCameraIdle.
        emitter.onNext(googleMap.getCameraPosition().target);
    }

    void clearCameraListener() throws Exception {
        googleMap.setOnCameraIdleListener(null);
    }

    @Override
    public Observable<String> getSearchText() {
        return autocompleteView.textChanges();
    }

    @Override
    public void showSearchText(String address) {
        tvSearch.setText(address);
    }

    @Override
    public void showSuggestions(List<Address> addresses) {
        // The adapter's filter does nothing, so the dropdown is opened explicitly after the items
        // are replaced.
        adapter.setItems(addresses);
        autocompleteView.showDropDown();
    }

    @Override
    public void showSearchMode() {
        rootMapContainer.setVisibility(View.GONE);
        autocompleteContainer.setVisibility(View.VISIBLE);
        KeyboardUtils.showKeyboard(autocompleteView);
        // While searching, toolbar navigation goes to the presenter's back handling instead of the
        // default set in initViews.
        ToolbarUtils.setNavigationListener(getActivity(), toolbar, v -> ((SetLocationPresenter) getPresenter()).onBackPressed());
    }

    @Override
    public void showMapMode() {
        // Calling hideProgress also hides the empty state, so returning to the map leaves neither
        // one visible.
        hideProgress();
        autocompleteView.setText("");
        rootMapContainer.setVisibility(View.VISIBLE);
        autocompleteContainer.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(autocompleteView);
        // Applies the same toolbar setup as initViews, which replaces the search-mode navigation
        // listener.
        ToolbarUtils.setupToolbar(getActivity(), toolbar, R.string.set_location_location);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        // Hides the empty state together with the spinner, so a new result or a mode switch never
        // leaves a stale "nothing found" view.
        emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public RxPermissions getPermissions() {
        return permissions;
    }

    @Override
    public void closeScreen() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }
}
