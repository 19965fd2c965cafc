/*
 * Runs the ad creation and editing form: it fills the inputs from the PostAdBody held by the
 * host's AdCreator, loads currencies, categories and the parameter fields for the chosen category,
 * and shows a small map of the ad's location. Edits stay in the views until saveFields writes them
 * back into the PostAdBody, which happens on pause and after validateFields passes. The host
 * activity must implement AdCreatorProvider, checked in onAttach, and almost every method reaches
 * the AdCreator through it. A category change comes either from the picker result or from the
 * repository's selected-category stream, and each one reloads the parameter fields. Rx
 * subscriptions are kept in fields and released in onDestroyView.
 */
package classifieds.yalla.features.ad.posting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import classifieds.yalla.api.ApiCallback;
import classifieds.yalla.data.remote.response.CategoriesResponse;
import classifieds.yalla.features.category.CategoryRepository;
import classifieds.yalla.features.location.CurrencyRepository;
import classifieds.yalla.features.location.set_location.LocationPermissionRequester;
import classifieds.yalla.features.location.set_location.LocationProvider;
import classifieds.yalla.features.location.set_location.LocationType;
import classifieds.yalla.model.PostField;
import classifieds.yalla.model.ads.getpostfields.Field;
import classifieds.yalla.model.ads.getpostfields.GetPostFieldsData;
import classifieds.yalla.model.ads.getpostfields.GetPostFieldsResponse;
import classifieds.yalla.model.ads.getpostfields.UserInfoField;
import classifieds.yalla.model.ads.postad.PostAdBody;
import classifieds.yalla.categories.domain.model.Category;
import classifieds.yalla.model.filter.getparams.Currency;
import classifieds.yalla.shared.common.Pair;
import classifieds.yalla.shared.exception.NetworkException;
import classifieds.yalla.shared.exception.RequiredFieldException;
import classifieds.yalla.shared.fragment.BaseUIEventFragment;
import classifieds.yalla.shared.location.PickedLocation;
import classifieds.yalla.shared.rx.ErrorLogger;
import classifieds.yalla.shared.rx.ErrorReportConfig;
import classifieds.yalla.shared.rx.SubscriptionUtils;
import classifieds.yalla.shared.rx.bus.ActivityResultEmitter;
import classifieds.yalla.shared.rx.bus.AnalyticsEvent;
import classifieds.yalla.shared.ui.FragmentPlacer;
import classifieds.yalla.shared.util.EditTextUtils;
import classifieds.yalla.shared.util.MessageDisplayer;
import classifieds.yalla.shared.utils.StringUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.lalafo.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * validateFields is the AdFieldsView entry point; a true result means the PostAdBody has just been
 * rebuilt from the form.
 */
public class CreateAdFieldsFragment extends BaseUIEventFragment implements AdFieldsView {
    @BindView(R.id.category)
    TextView categoryTv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.price_container)
    View priceContainer;
    @BindView(R.id.desc)
    EditText description;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.category_title)
    TextView categoryTitle;
    @BindView(R.id.currencies)
    Spinner currencies;
    @BindView(R.id.phone_codes)
    Spinner phoneCodes;
    @BindView(R.id.params_container)
    LinearLayout paramsContainer;
    @BindView(R.id.map_container)
    FrameLayout mapContainer;
    /**
     * Carries the location chosen on the location picker under AnalyticsEvent.LOCATION_SELECTED;
     * this fragment reads it and then publishes null to clear it.
     */
    @Inject
    ActivityResultEmitter stateStore;
    @Inject
    MessageDisplayer preferences;
    @Inject
    LocationProvider locationProvider;
    @Inject
    CurrencyRepository currencyRepository;
    @Inject
    CategoryRepository categoryRepository;
    @Inject
    LocationPermissionRequester locationPermissions;
    /**
     * Set in onAttach from the host activity; getAdCreator returns null while it is unset.
     */
    private AdCreatorProvider adCreatorProvider;
    /**
     * Created in initializeViews over the same PostAdBody, then destroyed and nulled in
     * onDestroyView. It renders, validates and saves the category's parameter fields.
     */
    private PostFieldsController paramsController;
    private Subscription locationSubscription;
    private Subscription mapSubscription;
    private Subscription currenciesSubscription;
    private Subscription categorySubscription;
    private Subscription postFieldsSubscription;
    private RxPermissions permissions;
    /**
     * Sent as lat and lng on save. It stays null until a location is shown or received, and while
     * it is null no location fields are added.
     */
    private LatLng selectedLocation;
    /**
     * Set when the category came from the repository stream and cleared when it came from the
     * picker result; needsCategory reads it.
     */
    private boolean categoryPicked;
    /**
     * Passed to the location settings request and cleared once that stage runs. It survives
     * recreation through the saved instance state.
     */
    private boolean shouldAskForLocation = true;

    /**
     * Requires an attached host, since getAdCreator returns null before onAttach.
     */
    private PostAdBody getPostAdBody() {
        return getAdCreator().getPostAdBody();
    }

    public AdCreator getAdCreator() {
        return adCreatorProvider != null ? adCreatorProvider.getAdCreator() : null;
    }

    @Override
    protected boolean performInjection() {
        getComponent().inject(this);
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Any activity that does not provide an AdCreator makes attachment fail with a
            // ClassCastException.
            adCreatorProvider = (AdCreatorProvider) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IGetAdCreator");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_ad_fields;
    }

    @Override
    protected void initializeViews(Bundle savedInstance) {
        // Restoring the flag keeps a recreated screen from offering the location settings prompt
        // again.
        if (savedInstance != null) {
            shouldAskForLocation = savedInstance.getBoolean("shouldAskForLocation");
        }

        permissions = new RxPermissions(getActivity());
        // Must exist before loadParams, whose success callback renders fields through it.
        paramsController = new PostFieldsController(getActivity(), getPostAdBody());

        // Currencies load asynchronously; setupCurrencies later reselects the saved currency.
        loadCurrencies();
        // Without a logged-in user, restoreFields opens login and leaves the inputs empty, but the
        // rest of setup still runs.
        restoreFields();

        markCategoryRequired();

        // For a category already chosen (id other than -1), its name is shown, after loading the
        // category list if needed, and its parameter fields are fetched.
        if (hasCategorySelected()) {
            if (categoryRepository.isLoaded()) {
                showCategoryName();
            } else {
                loadCategories();
            }
            loadParams();
        }

        requestLocation();
        loadPostFields();
    }

    /**
     * Subscribes to the repository's selected-category id, passing needsCategory for the
     * repository to query. Each id delivered goes to selectCategoryById, and errors are only
     * logged.
     */
    private void loadPostFields() {
        postFieldsSubscription = categoryRepository.observeSelectedCategoryId(this::needsCategory)
                .a(AndroidSchedulers.mainThread())
                .subscribe(this::selectCategoryById,
                        e -> ErrorLogger.logInfo(e, ErrorReportConfig.defaultConfig()));
    }

    /**
     * False only when a category is set and it did not come from the stream, for example after a
     * picker result.
     */
    Boolean needsCategory() {
        return categoryPicked || getAdCreator().getCategory() == null;
    }

    /**
     * Marks the category as coming from the stream before applying it, so needsCategory keeps
     * answering true.
     */
    void selectCategoryById(Long categoryId) {
        categoryPicked = true;
        applyCategory(categoryId);
    }

    /**
     * An earlier location chain is dropped first, so only the newest chain can move the map.
     */
    private void requestLocation() {
        SubscriptionUtils.unsubscribe(locationSubscription);

        // an edited ad that already has a location shows it instead of asking for the current one
        if (isEditingAd() && getAdCreator().getAd().isLocationAvailable()) {
            showMap(getAdCreator().getAd().getLatLng());
        } else {
            // Receives both the permission result and the settings result; a false value puts the
            // default location on the map.
            Action1<Boolean> permissionCheck = this::useDefaultLocation;
            Observable<Boolean> permissionObservable = locationPermissions.requestPermission(permissions)
                    .b(permissionCheck)
                    .e(granted -> granted);
            // 201 is the request code given to the settings request. markLocationAsked, attached
            // to this stage, clears shouldAskForLocation.
            Observable<Boolean> locationObservable = locationPermissions.requestLocationSettings(
                    LocationProvider.DEFAULT_REQUEST, getActivity(), 201, shouldAskForLocation)
                    .b(this::markLocationAsked)
                    .b(permissionCheck)
                    .e(enabled -> enabled);
            Observable<Pair<Boolean, LatLng>> locationPairs =
                    locationProvider.observeLocation(LocationProvider.DEFAULT_REQUEST);

            // Permission, then location settings, then location updates are chained in that order.
            // Results reach onLocationLoaded, and any error falls back to the default location.
            locationSubscription = permissionObservable.b(granted -> locationObservable)
                    .b(enabled -> locationPairs)
                    .a(AndroidSchedulers.mainThread())
                    .subscribe(this::onLocationLoaded, this::onLocationError);
        }
    }

    /**
     * A true result does nothing; false shows the provider's default location, so a denial still
     * leaves a map on screen.
     */
    void useDefaultLocation(Boolean locationResult) {
        if (locationResult) {
            return;
        }

        showMap(locationProvider.getDefaultLocation());
    }

    /**
     * Ignores its argument: reaching this stage at all is enough to stop asking again.
     */
    void markLocationAsked(Boolean permissionResult) {
        shouldAskForLocation = false;
    }

    /**
     * The pair holds a flag and a LatLng. A flag of true only records the point as
     * selectedLocation without redrawing, while false shows a map centred on it.
     */
    void onLocationLoaded(Pair pair) {
        boolean isNewLocation = (Boolean) pair.first;

        if (isNewLocation) {
            selectedLocation = (LatLng) pair.second;
            return;
        }

        showMap((LatLng) pair.second);
    }

    /**
     * Errors are logged as warnings, and the default location is shown in place of the user's.
     */
    void onLocationError(Throwable e) {
        ErrorLogger.logWarning(e, ErrorReportConfig.defaultConfig());
        showMap(locationProvider.getDefaultLocation());
    }

    /**
     * Makes the container visible and records the point as selectedLocation, then places a
     * lite-mode map (no toolbar, zoom 13.5) centred on it as a child fragment, replacing any map
     * shown before.
     */
    private void showMap(LatLng defaultLocation) {
        mapContainer.setVisibility(View.VISIBLE);
        selectedLocation = defaultLocation;

        GoogleMapOptions options = new GoogleMapOptions().liteMode(true)
                .mapToolbarEnabled(false)
                .camera(new CameraPosition.Builder()
                        .target(defaultLocation)
                        .zoom(13.5f)
                        .build());

        SupportMapFragment fragment = SupportMapFragment.newInstance(options);
        // The circle and click handling are set up only once the map is ready.
        fragment.getMapAsync(map -> onMapReady(defaultLocation, map));

        FragmentPlacer.replaceChild(R.id.map_container, this, fragment);
    }

    void onMapReady(LatLng defaultLocation, GoogleMap map) {
        // A tap anywhere opens the location picker seeded with selectedLocation; the tapped point
        // itself is ignored.
        map.setOnMapClickListener(this::pickLocation);
        map.addCircle(CircleOptionsFactory.create(getContext(), defaultLocation));
        observeMapState(map);
    }

    void pickLocation(LatLng location) {
        navigator.openLocationPicker(getActivity(), LocationType.POSTING, selectedLocation);
    }

    private void observeMapState(GoogleMap map) {
        // Each new map replaces the previous subscription, so a picked location only updates the
        // map shown last. Events pass a non-null check before onLocationUpdated casts them to
        // PickedLocation.
        SubscriptionUtils.unsubscribe(mapSubscription);
        mapSubscription = stateStore.observe(AnalyticsEvent.LOCATION_SELECTED)
                .e(event -> event != null)
                .subscribe(event -> onLocationUpdated(map, (PickedLocation) event));
    }

    /**
     * Replaces the map contents with one circle at the picked point and moves the camera there at
     * the same zoom as showMap.
     */
    void onLocationUpdated(GoogleMap map, PickedLocation eventData) {
        selectedLocation = eventData.getLatLng();
        map.clear();

        map.moveCamera(locationPermissions.newCameraUpdate(selectedLocation, 13.5f));
        map.addCircle(CircleOptionsFactory.create(getContext(), selectedLocation));
        // the picked location is consumed, so it is cleared
        stateStore.publish(AnalyticsEvent.LOCATION_SELECTED, null);
    }

    /**
     * Progress show and hide hooks are attached. On success the current category's name is shown;
     * on failure the error message appears with an empty dismiss handler.
     */
    private void loadCategories() {
        categorySubscription = categoryRepository.loadCategories()
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .a(this::showCategoriesProgress)
                .b(this::hideCategoriesProgress)
                .subscribe(this::onCategorySelected, this::showRetryError);
    }

    void showCategoriesProgress() {
        stateView.showProgress(false);
    }

    void hideCategoriesProgress() {
        stateView.hideProgress();
    }

    /**
     * The response is not read; showCategoryName takes the name from the AdCreator or the
     * repository.
     */
    void onCategorySelected(CategoriesResponse categoryEvent) {
        showCategoryName();
    }

    void showRetryError(Throwable e) {
        stateView.showError(e.getMessage(), dialog -> {
        });
    }

    /**
     * Copies saved values from the PostAdBody into the inputs and adds the required marker " *" to
     * hints. With no user, the login screen opens and no field is restored.
     */
    private void restoreFields() {
        if (userStorage.getUser() == null) {
            navigator.openLogin(getActivity());
            return;
        }

        setupDescription();
        setupEmail();
        setupName();
        setupPrice();
        // Phone codes must be set up before the number, because setupPhoneNum strips the selected
        // code from the saved value.
        setupPhoneCodes();
        setupPhoneNum();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("shouldAskForLocation", shouldAskForLocation);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writing the form back on pause keeps the PostAdBody current whenever the screen is left.
        saveFields();
    }

    /**
     * Rebuilds the body from scratch, so values removed from the form leave nothing stale. The id
     * goes in only when editing, parameter fields come from the controller, and price only while
     * its container is shown.
     */
    private void saveFields() {
        getPostAdBody().clearAllFields();

        if (isEditingAd()) {
            addIdField();
        }

        paramsController.fillPostBody();

        addCategoryField();
        addTypeField();
        if (!isPriceHidden()) {
            addPriceField();
        }
        addDescriptionField();
        addTitleField();
        addMobileField();
        addEmailField();
        addUsernameField();
        addLocationField();
    }

    /**
     * Both coordinates are written as decimal strings, or neither when no location is known.
     */
    private void addLocationField() {
        if (selectedLocation != null) {
            getPostAdBody().addField(new PostField("lat", String.valueOf(selectedLocation.latitude)));
            getPostAdBody().addField(new PostField("lng", String.valueOf(selectedLocation.longitude)));
        }
    }

    private void addCategoryField() {
        getPostAdBody().addField(new PostField("category_id", String.valueOf(getAdCreator().getCategoryId())));
    }

    private void addTypeField() {
        getPostAdBody().addField(new PostField("type", "private"));
    }

    /**
     * An empty price marks the ad negotiable (is_negotiable set to 1) with no price or currency.
     * Otherwise the text is sent as typed, plus the selected currency key when the spinner has a
     * selection.
     */
    private void addPriceField() {
        String priceString = price.getText().toString();

        if (StringUtils.isEmpty(priceString)) {
            getPostAdBody().addField(new PostField("is_negotiable", String.valueOf(1)));
        } else {
            Currency currency = (Currency) currencies.getSelectedItem();

            if (currency != null) {
                getPostAdBody().addField(new PostField("currency", currency.getKey()));
            }

            getPostAdBody().addField(new PostField("price", priceString));
        }
    }

    /**
     * Hidden only when the container is GONE; a missing container counts as shown.
     */
    private boolean isPriceHidden() {
        return priceContainer != null && priceContainer.getVisibility() == View.GONE;
    }

    private void addDescriptionField() {
        String description = this.description.getText().toString();
        getPostAdBody().addField(new PostField("description", description));
    }

    private void addTitleField() {
        // the title is the start of the description
        String title = description.getText().toString();

        // Descriptions over 70 characters are cut, so a 100-character text gives its first 70 as
        // the title.
        if (title.length() > 70) {
            title = title.substring(0, 70);
        }

        getPostAdBody().addField(new PostField("title", title));
    }

    /**
     * Stored as code, hyphen, number: with code "+12" and number "555123" the value is
     * "+12-555123", the form that setupPhoneNum strips back.
     */
    private void addMobileField() {
        String phoneCode = (String) phoneCodes.getSelectedItem();

        String mobileNumber = phoneNum.getText().toString();
        getPostAdBody().addUserInfoField(new PostField("mobile", phoneCode + "-" + mobileNumber));
    }

    /**
     * Email, username and mobile go through addUserInfoField, kept apart from the ad's own fields.
     */
    private void addEmailField() {
        String email = this.email.getText().toString();
        getPostAdBody().addUserInfoField(new PostField("email", email));
    }

    private void addUsernameField() {
        String username = name.getText().toString();
        getPostAdBody().addUserInfoField(new PostField("username", username));
    }

    /**
     * Returns false rather than failing when no AdCreator is available.
     */
    private boolean isEditingAd() {
        return getAdCreator() != null && getAdCreator().isEditing();
    }

    private void addIdField() {
        getPostAdBody().addField(new PostField("id", String.valueOf(getAdCreator().getAd().getId())));
    }

    /**
     * -1 is the id that means no category.
     */
    private boolean hasCategorySelected() {
        return getAdCreator().getCategoryId() != -1L;
    }

    /**
     * Fetches the parameter definitions for the current category and does nothing for -1. Each
     * callback checks stateView for null before touching progress or errors.
     */
    private void loadParams() {
        final long categoryId = getAdCreator().getCategoryId();

        if (categoryId != -1L) {
            apiClient.getPostFields(categoryId, new ApiCallback<GetPostFieldsResponse>() {
                @Override
                public void onStart() {
                    if (stateView != null) {
                        stateView.showProgress(false);
                    }
                }

                @Override
                public void onSuccess(GetPostFieldsResponse response) {
                    // Fields are rendered before progress is hidden.
                    applyPostFields(response);

                    if (stateView != null) {
                        stateView.hideProgress();
                    }
                }

                @Override
                public void onError(String message) {
                    if (stateView != null) {
                        stateView.showError(message, dialog -> {
                        });
                    }
                }
            });
        }
    }

    /**
     * Price visibility is set from the response before the controller draws the fields. Once the
     * controller is destroyed, nothing happens.
     */
    private void applyPostFields(GetPostFieldsResponse response) {
        if (paramsController != null) {
            updatePriceVisibility(response != null ? response.getData() : null);

            paramsController.showFields(paramsContainer, response);
        }
    }

    /**
     * Price is shown only when the category defines a field with id "price"; null data hides it.
     */
    private void updatePriceVisibility(GetPostFieldsData data) {
        if (priceContainer != null) {
            priceContainer.setVisibility(hasPriceField(data) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Matches ids in any letter case and skips null entries.
     */
    private boolean hasPriceField(GetPostFieldsData data) {
        List<Field> fields = data != null ? data.getFieldList() : null;

        if (fields != null) {
            for (Field field : fields) {
                if (field != null && field.getId().equalsIgnoreCase("price")) {
                    return true;
                }
            }
        }

        return false;
    }

    @OnClick(R.id.select_category)
    public void selectCategory() {
        // onActivityResult applies a category from a result with request code 114.
        navigator.openCategorySelection(getParentFragment());
    }

    /**
     * Called with the loaded currency list; it installs a new adapter each time.
     */
    private void setupCurrencies(ArrayList<Currency> currency) {
        CurrencyAdapter currencyAdapter = new CurrencyAdapter(getContext(), R.layout.layout_spinner_item, currency);
        currencies.setAdapter(currencyAdapter);
        // Restores the currency from an earlier save by comparing its value with currency keys.
        // With no match, the spinner keeps its first entry.
        PostField savedCurrency = getPostAdBody().getPostField(new Field("currency"));
        Currency defCurrency = findCurrency(currency, savedCurrency != null ? savedCurrency.getValue() : null);
        if (defCurrency != null) {
            int position = currencyAdapter.getPosition(defCurrency);
            // A position of -1 leaves the spinner on its current entry.
            if (position != -1) {
                currencies.setSelection(position);
            }
        }

    }

    private Currency findCurrency(ArrayList<Currency> currencies, String currencyName) {
        // A null or empty name matches nothing. Otherwise the first currency whose key matches,
        // in any letter case, is returned.
        if (StringUtils.isEmpty(currencyName)) {
            return null;
        }

        for (Currency currency : currencies) {
            if (currency != null && currencyName.equalsIgnoreCase(currency.getKey())) {
                return currency;
            }
        }

        return null;
    }

    /**
     * Offers a single entry, the user's own code. A trailing hyphen is dropped, so "+12-" becomes
     * "+12", matching the separator that addMobileField adds back.
     */
    private void setupPhoneCodes() {
        String userCountryCode = userStorage.getPhoneCode();
        List<String> spinnerArray =  Collections.singletonList(userCountryCode.endsWith("-") ? userCountryCode.substring(0, userCountryCode.length() - 1) : userCountryCode);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getContext(), R.layout.layout_spinner_item, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        phoneCodes.setAdapter(spinnerArrayAdapter);
    }

    private void setupPhoneNum() {
        // Caps input at the user's phone number length, the same length used below to trim a saved
        // number.
        EditTextUtils.setMaxLength(phoneNum, userStorage.getPhoneNumberLength());

        PostField savedField = getPostAdBody().getPostField(new UserInfoField("mobile"));
        String savedPhoneNum = savedField != null ? savedField.getValue() : null;

        if (!StringUtils.isEmpty(savedPhoneNum)) {
            int phoneNumLenght = userStorage.getPhoneNumberLength();
            // the saved value starts with the phone code, only the local number is kept
            String phoneCodePrefix = phoneCodes.getSelectedItem() + "-";
            if (savedPhoneNum.startsWith(phoneCodePrefix)) {
                savedPhoneNum = savedPhoneNum.substring(phoneCodePrefix.length());
                phoneNum.setText(savedPhoneNum);
            } else if (savedPhoneNum.length() >= phoneNumLenght) {
                // With length 6, "+12-555123" becomes "555123". Without the current code in front,
                // only the last characters up to the length are kept.
                savedPhoneNum = savedPhoneNum.substring(savedPhoneNum.length() - phoneNumLenght, savedPhoneNum.length());
                phoneNum.setText(savedPhoneNum);
            }

        }
        // Appends " *" to mark the field required, as the other required hints do.
        phoneNum.setHint(phoneNum.getHint() + " *");
    }

    private void markCategoryRequired() {
        categoryTitle.setText(categoryTitle.getText() + " *");
    }

    /**
     * Progress is shown before the load and hideProgress is attached afterwards. Success fills the
     * spinner; failure goes to onLoadError.
     */
    private void loadCurrencies() {
        Observable<ArrayList<Currency>> currenciesObservable = currencyRepository.getCurrencies()
                .a(AndroidSchedulers.mainThread())
                .a(this::showCurrenciesProgress);

        currenciesSubscription = currenciesObservable.b(stateView::hideProgress)
                .subscribe(this::setupCurrencies, this::onLoadError);
    }

    void showCurrenciesProgress() {
        stateView.showProgress(false);
    }

    /**
     * Every error is logged, and only a NetworkException also shows a message on screen.
     */
    void onLoadError(Throwable e) {
        ErrorLogger.logError(e, ErrorReportConfig.defaultConfig());

        if (e instanceof NetworkException) {
            stateView.showNetworkError(e.getMessage());
        }
    }

    /**
     * An empty saved value leaves the input untouched.
     */
    private void setupDescription() {
        PostField savedField = getPostAdBody().getPostField(new Field("description"));
        String savedDesc = savedField != null ? savedField.getValue() : null;

        if (!StringUtils.isEmpty(savedDesc)) {
            description.setText(savedDesc);
        }

        description.setHint(description.getHint() + " *");
    }

    private void setupEmail() {
        PostField savedField = getPostAdBody().getPostField(new UserInfoField("email"));
        String savedEmail = savedField != null ? savedField.getValue() : null;

        if (!StringUtils.isEmpty(savedEmail)) {
            email.setText(savedEmail);
        }
    }

    /**
     * A negotiable ad (is_negotiable "1") leaves the price empty, which saves again as negotiable.
     * A saved "0" is also left out of the input.
     */
    private void setupPrice() {
        PostField negotiableField = getPostAdBody().getPostField(new Field("is_negotiable"));
        String negotioable = negotiableField != null ? negotiableField.getValue() : null;

        if ("1".equalsIgnoreCase(negotioable)) {
            return;
        }

        PostField priceField = getPostAdBody().getPostField(new Field("price"));
        String savedPrice = priceField != null ? priceField.getValue() : null;

        if (!StringUtils.isEmpty(savedPrice) && !"0".equalsIgnoreCase(savedPrice)) {
            price.setText(savedPrice);
        }
    }

    private void setupName() {
        PostField savedField = getPostAdBody().getPostField(new UserInfoField("username"));
        String savedName = savedField != null ? savedField.getValue() : null;

        if (!StringUtils.isEmpty(savedName)) {
            name.setText(savedName);
        }
        name.setHint(name.getHint() + " *");
    }

    /**
     * Unknown ids, including -1 from a result without data, are ignored: nothing changes and no
     * parameters load. Otherwise the category goes into the AdCreator, its name is shown and its
     * parameter fields are fetched.
     */
    private void applyCategory(long categoryId) {
        Category category = categoryRepository.getCategory(categoryId);

        if (category != null) {
            if (getAdCreator() != null) {
                getAdCreator().setCategory(category);
            }

            showCategoryName();
            loadParams();
        }
    }

    /**
     * A category with an empty name is replaced by the repository's copy with the same id before
     * display.
     */
    private void showCategoryName() {
        Category stringCategory = getAdCreator().getCategory();

        if (stringCategory != null) {
            if (StringUtils.isEmpty(stringCategory.getName())) {
                stringCategory = categoryRepository.getCategory(stringCategory.getId());
            }

            if (categoryTv != null) {
                categoryTv.setText(stringCategory.getName());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 114 with RESULT_OK is handled; a missing intent yields -1, which
        // applyCategory ignores.
        if (requestCode == 114 && resultCode == Activity.RESULT_OK) {
            long categoryId = -1L;

            if (data != null) {
                categoryId = data.getLongExtra("category_id", -1L);
            }
            // Clearing categoryPicked marks the category as set from the picker for needsCategory.
            categoryPicked = false;
            applyCategory(categoryId);
        }

    }

    /**
     * Releases all five subscriptions and the controller; applyPostFields checks for the null
     * controller afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        SubscriptionUtils.unsubscribe(locationSubscription);
        SubscriptionUtils.unsubscribe(mapSubscription);
        SubscriptionUtils.unsubscribe(currenciesSubscription);
        SubscriptionUtils.unsubscribe(categorySubscription);
        SubscriptionUtils.unsubscribe(postFieldsSubscription);

        if (paramsController != null) {
            paramsController.destroy();
            paramsController = null;
        }
    }

    /**
     * Checks description, category, name and phone, gathering a line for each missing item into
     * one message. Only when all are present does the controller check its fields and the body get
     * saved.
     */
    @Override
    public boolean validateFields() {
        StringBuilder errorText = new StringBuilder();
        if (StringUtils.isEmpty(description.getText())) {
            errorText.append(getString(R.string.ad_desc))
                    .append("\n");
        }

        if (!hasCategorySelected()) {
            errorText.append(getString(R.string.select_category))
                    .append("\n");
        }

        if (StringUtils.isEmpty(name.getText())) {
            errorText.append(getString(R.string.enter_your_name))
                    .append("\n");
        }

        if (StringUtils.isEmpty(phoneNum.getText())) {
            errorText.append(getString(R.string.enter_phone_num_title));
        }

        if (!StringUtils.isEmpty(errorText.toString())) {
            if (stateView != null) {
                stateView.showMessage(errorText.toString());
            }

            return false;
        }

        return validateAndSave();
    }

    /**
     * A RequiredFieldException from the controller shows its message and returns false before
     * anything is saved.
     */
    private boolean validateAndSave() {
        try {
            paramsController.validate();
        } catch (RequiredFieldException e) {
            if (stateView != null) {
                stateView.showMessage(e.getMessage());
            }

            return false;
        }

        saveFields();

        return true;
    }
}
