/*
 * Shows a bottom sheet where the user edits an ad filter: price range, category and its
 * parameters, currency, location, sort order and radius. The filter object is taken from saved
 * state or arguments and changed in place by view callbacks. saveFilterState copies the typed
 * prices, the parameter inputs and the chosen category into it before it is saved or submitted.
 * Submitting posts the filter on the result emitter as a home or search filter event and closes
 * the sheet. Choosing a category loads its parameters after a short delay. Rx subscriptions, the
 * pending delayed load and the parameter view manager are held in fields and released in
 * onDestroyView.
 */
package classifieds.yalla.features.filter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import classifieds.yalla.app.App;
import classifieds.yalla.api.ApiCallback;
import classifieds.yalla.data.local.model.CategoriesResult;
import classifieds.yalla.features.ad.page.ParamsViewManager;
import classifieds.yalla.features.ad.posting.CurrencyAdapter;
import classifieds.yalla.features.category.CategoryRepository;
import classifieds.yalla.features.category.select.SelectCategoryLayout;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.location.CurrencyRepository;
import classifieds.yalla.features.location.set_location.AddressFormatter;
import classifieds.yalla.features.location.set_location.LocationType;
import classifieds.yalla.model.filter.AdFilter;
import classifieds.yalla.categories.domain.model.Category;
import classifieds.yalla.model.filter.getparams.Currency;
import classifieds.yalla.model2.KeyValue;
import classifieds.yalla.model2.categoryparams.CategoryParamsResponse;
import classifieds.yalla.shared.dialog.ProgressDialogFragment;
import classifieds.yalla.shared.events.FilterHolder;
import classifieds.yalla.shared.events.LocationHolder;
import classifieds.yalla.shared.exception.NetworkException;
import classifieds.yalla.shared.fragment.BaseBottomSheetDialogFragment;
import classifieds.yalla.shared.helpers.ErrorLogger;
import classifieds.yalla.shared.helpers.ErrorReportConfig;
import classifieds.yalla.shared.helpers.SubscriptionUtils;
import classifieds.yalla.shared.helpers.bus.ActivityResultEmitter;
import classifieds.yalla.shared.helpers.bus.AnalyticsEvent;
import classifieds.yalla.shared.helpers.bus.EventKey;
import classifieds.yalla.shared.util.DimenUtils;
import classifieds.yalla.shared.util.MessageDisplayer;
import classifieds.yalla.shared.utils.StringUtils;
import classifieds.yalla.shared.widget.RadiusSeekBarView;
import classifieds.yalla.shared.widget.RangeInputFilter;

import com.lalafo.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdFilterFragment extends BaseBottomSheetDialogFragment {

    /**
     * Gives the fallback location label when the filter carries no location name of its own.
     */
    @Inject
    CountryManager locationHelper;

    @BindView(R.id.location)
    TextView locationTv;

    @BindView(R.id.currency)
    TextView currencyTv;

    @BindView(R.id.select_category_container)
    SelectCategoryLayout categoryLayout;

    @BindView(R.id.price_from)
    EditText priceFrom;

    @BindView(R.id.price_to)
    EditText priceTo;

    @BindView(R.id.params_container)
    LinearLayout paramsContainer;

    @BindView(R.id.city_container)
    LinearLayout cityContainer;

    @BindView(R.id.rg_sort_by)
    RadioGroup rgSortBy;

    @BindView(R.id.radius_sb)
    RadiusSeekBarView radiusSb;

    /**
     * Replaced each time the currency dialog opens; currencyClickListener reads the tapped item
     * from it.
     */
    private CurrencyAdapter currencyAdapter;

    /**
     * The filter being edited. onCreateView makes sure it is non-null, and resetFilter replaces
     * the object rather than clearing it.
     */
    private AdFilter filter;

    @Inject
    MessageDisplayer messageShower;

    private ProgressDialogFragment progressDialog;

    @Inject
    CurrencyRepository locationRepository;
    @Inject
    CategoryRepository categoryRepository;
    @Inject
    ActivityResultEmitter requestManager;
    @Inject
    AdFilterPresenter presenter;

    /**
     * Each of these is unsubscribed in onDestroyView.
     */
    private Subscription currencySubscription, categoriesSubscription, locationSubscription, radiusSubscription;

    /**
     * One array instance is set on both price fields.
     */
    private InputFilter[] priceFilters = new InputFilter[]{new RangeInputFilter(0, Long.MAX_VALUE)};

    private ParamsViewManager paramsAdapter;

    /**
     * Created lazily by the first scheduleParamsLoad. pendingParamsLoad keeps the last scheduled
     * runnable so that a newer category or onDestroyView can cancel it.
     */
    private Handler handler = null;
    private Runnable pendingParamsLoad = null;

    /**
     * The "ad_filter" and "FILTER_FOR_KEY" keys are read back by onCreateView and submitFilter.
     * The origin decides which event a submit posts.
     */
    public static AdFilterFragment newInstance(AdFilter filter, FilterOrigin origin) {
        Bundle args = new Bundle();
        args.putParcelable("ad_filter", filter);
        args.putSerializable("FILTER_FOR_KEY", origin);

        AdFilterFragment fragment = new AdFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView, because initViews already uses the
        // repositories, presenter and emitter.
        App.getAppComponent(getContext()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_filter, container, false);
        ButterKnife.bind(this, view);
        // Saved state wins over the arguments, so edits made before the fragment was recreated
        // survive. With neither available, an empty filter is used.
        if (savedInstanceState != null) {
            filter = savedInstanceState.getParcelable("ad_filter");
        } else if (getArguments() != null) {
            filter = getArguments().getParcelable("ad_filter");
        }
        if (filter == null) filter = AdFilter.newInstance();
        initViews();
        subscribeUserLocation();

        // The lambda reads the field on each change, so it follows a filter replaced by resetFilter.
        radiusSubscription = radiusSb.radiusChanges()
            .c(radius -> filter.setRadius(radius));

        return view;
    }

    /**
     * Listens on the emitter's LOCATION channel. Each holder that arrives is first cleared from
     * the channel by requestLocation and then written into the filter by applyLocation.
     */
    private void subscribeUserLocation() {
        locationSubscription = requestManager.observe(AnalyticsEvent.LOCATION)
            .e(location -> location != null)
            .b(this::requestLocation)
            .c(this::applyLocation);
    }

    // Clears the delivered location so it is not applied again.
    void requestLocation(LocationHolder holder) {
        requestManager.post(AnalyticsEvent.LOCATION, null);
    }

    /**
     * Copies the coordinates and a formatted address name into the filter, then refreshes the
     * label.
     */
    void applyLocation(LocationHolder holder) {
        filter.setLat(holder.getLatLng().latitude);
        filter.setLng(holder.getLatLng().longitude);
        filter.setLocationName(AddressFormatter.getLocationName(holder.getAddress()));
        updateLocationText();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on the base class creating a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(this::onSheetShow);
        return dialog;
    }

    void onSheetShow(DialogInterface dialogInterface) {
        expandBottomSheet((BottomSheetDialog) dialogInterface);
    }

    /**
     * Opens the sheet fully expanded. The callback puts it back to expanded whenever a drag
     * starts, so a swipe cannot collapse it. If the design_bottom_sheet view is not found, the
     * default behaviour stays.
     */
    private void expandBottomSheet(BottomSheetDialog dialog) {
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {}
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, including each return from the location or category pickers.
        presenter.onScreenShown();
    }

    /**
     * Only the button that is now checked changes the filter's sort. onSortChanged separately
     * reports the choice to the presenter.
     */
    @OnClick({R.id.rb_newest_first, R.id.rb_closest_first})
    public void onRadioButtonClicked(RadioButton radioButton) {
        boolean checked = radioButton.isChecked();
        switch (radioButton.getId()) {
            case R.id.rb_newest_first:
                if (checked) {
                    filter.setSort(AdFilter.Sort.NEWEST);
                }
                break;

            case R.id.rb_closest_first:
                if (checked) {
                    filter.setSort(AdFilter.Sort.DISTANCE);
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs before the filter is parcelled, so typed prices, parameter inputs and the category
        // are kept.
        saveFilterState();
        outState.putParcelable("ad_filter", filter);
    }

    /**
     * Also rerun by resetFilter for a fresh filter. The category UI is filled in later, when
     * loadCategories delivers.
     */
    private void initViews() {
        setupPriceFrom();
        setupPriceTo();
        loadCategories();
        updateCurrencyText();
        updateLocationText();
        setupSortOptions();
        radiusSb.setRadius(filter.getRadius());
    }

    private void setupSortOptions() {
        // The group is checked before the listener is attached, so on the first run restoring the
        // sort does not report a selection to the presenter.
        switch (filter.getSort()) {
            case NEWEST:
                rgSortBy.check(R.id.rb_newest_first);
                break;

            case DISTANCE:
                rgSortBy.check(R.id.rb_closest_first);
                break;
        }

        rgSortBy.setOnCheckedChangeListener(this::onSortChanged);
    }

    void onSortChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_newest_first) {
            presenter.onNewestSortSelected();
        } else if (checkedId == R.id.rb_closest_first) {
            presenter.onClosestSortSelected();
        }
    }

    /**
     * The filter's own location name wins; otherwise the CountryManager's name is shown.
     */
    private void updateLocationText() {
        if (filter.isLocationNameAvailable()) {
            locationTv.setText(filter.getlocationName());
        } else {
            locationTv.setText(locationHelper.getLocationName());
        }
    }

    private void setupPriceFrom() {
        priceFrom.setFilters(priceFilters);
        long price = filter.getPriceFrom();
        // A price of 0 or less shows as an empty field. For example, 0 gives "" and 1500 gives
        // "1500".
        priceFrom.setText(price > 0 ? String.valueOf(price) : "");
        priceFrom.setOnFocusChangeListener(this::onPriceFromFocusChange);
    }

    void onPriceFromFocusChange(View view, boolean focus) {
        if (focus) {
            presenter.onPriceFocused();
        }
    }

    private void setupPriceTo() {
        priceTo.setFilters(priceFilters);
        long price = filter.getPriceTo();
        priceTo.setText(price > 0 ? String.valueOf(price) : "");
        priceTo.setOnFocusChangeListener(this::onPriceToFocusChange);
    }

    void onPriceToFocusChange(View view, boolean focus) {
        if (focus) {
            presenter.onPriceFocused();
        }
    }

    /**
     * Returns early when the price views are not bound. If both prices are set and reversed, they
     * are swapped: from 500 and to 100 is stored as 100..500. When the upper price is 0 or less,
     * no swap happens, so from 500 and to 0 stays 500..0.
     */
    private void applyPriceRange() {
        if (priceTo == null || priceFrom == null) return;
        long priceFrom = DimenUtils.getLong(this.priceFrom);
        long priceTo = DimenUtils.getLong(this.priceTo);
        if (priceTo > 0 && priceFrom > priceTo) {
            setPriceRange(priceTo, priceFrom);
        } else {
            setPriceRange(priceFrom, priceTo);
        }
    }

    /**
     * Does nothing when no parameter views have been built yet.
     */
    private void commitParams() {
        if (paramsAdapter == null) return;
        paramsAdapter.saveInputValues();
        paramsAdapter.saveSelectedValues();
    }

    /**
     * Order matters only in that all three fields are written before the caller parcels or posts
     * the filter.
     */
    private void saveFilterState() {
        if (filter != null) {
            applyPriceRange();
            commitParams();
            updateCategory();
        }
    }

    private void setPriceRange(long from, long to) {
        filter.setPriceFrom(from);
        filter.setPriceTo(to);
    }

    private void updateCategory() {
        // Reads the category from the layout's last chosen id rather than keeping whatever was
        // stored earlier.
        Category category = categoryRepository.getCategory(categoryLayout.getLastCategoryId());
        filter.setCategory(category);
    }

    private void submitFilter() {
        if (getActivity() != null) {
            // Distance sorting needs coordinates. Without them a message is shown and the sheet
            // stays open.
            if (filter.getSort() == AdFilter.Sort.DISTANCE && !filter.isLatLngAvailable()) {
                messageShower.show(R.string.filter_choose_location);
            } else {
                saveFilterState();

                EventKey filterEvent;
                // HOME posts HOME_FILTER. Any other value, including a missing one, posts
                // SEARCH_FILTER.
                if (getArguments().getSerializable("FILTER_FOR_KEY") == FilterOrigin.HOME) {
                    filterEvent = AnalyticsEvent.HOME_FILTER;
                } else {
                    filterEvent = AnalyticsEvent.SEARCH_FILTER;
                }
                requestManager.post(filterEvent, new FilterHolder(filter));
                dismiss();
            }
        }
    }

    private List<KeyValue> getFilterParams() {
        return filter.getParams();
    }

    public enum FilterOrigin {
        HOME, SEARCH
    }

    /**
     * Old parameter views are cleared at once, and any load still waiting is cancelled before a
     * new one is queued 300 ms later. For example, two category picks 100 ms apart send only the
     * second id to the API.
     */
    private void scheduleParamsLoad(final long categoryId) {
        paramsContainer.removeAllViews();

        if (handler == null) {
            handler = new Handler();
        } else if (pendingParamsLoad != null) {
            handler.removeCallbacks(pendingParamsLoad);
        }

        pendingParamsLoad = () -> loadCategoryParams(categoryId);
        handler.postDelayed(pendingParamsLoad, 300L);
    }

    /**
     * An id of -1 means no category, for example when the picker returned no id, and makes no
     * request.
     */
    void loadCategoryParams(final long categoryId) {
        if (categoryId != -1L) {
            api.getCategoryParams(new ApiCallback<CategoryParamsResponse>() {
                @Override
                public void onStart() {
                    showProgress(false);
                }

                @Override
                public void onError(String error) {
                    hideProgress();
                    showToast(error);
                }

                @Override
                public void onSuccess(CategoryParamsResponse data) {
                    if (getActivity() != null) {
                        showCategoryParams(data);
                        hideProgress();
                    }
                }
            }, categoryId);
        }
    }

    /**
     * The manager is built once with the filter's parameter list and reused for every later
     * category until resetFilter or onDestroyView releases it.
     */
    private void showCategoryParams(CategoryParamsResponse categoryParams) {
        if (paramsAdapter == null) {
            paramsAdapter = new ParamsViewManager(getActivity(), getFilterParams(), this::reportError);
        }
        paramsAdapter.bind(paramsContainer, categoryParams);
    }

    /**
     * Forwards errors from the parameter view manager to the presenter.
     */
    void reportError(String msg) {
        presenter.reportError(msg);
    }

    /**
     * Each branch notifies the presenter before acting.
     */
    @OnClick({R.id.submit, R.id.cancel, R.id.clear, R.id.select_currency, R.id.select_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                presenter.onSubmitClicked();
                submitFilter();
                break;

            case R.id.cancel:
                presenter.onCancelClicked();
                dismiss();
                break;

            case R.id.clear:
                presenter.onClearClicked();
                resetFilter();
                break;

            case R.id.select_currency:
                presenter.onCurrencyClicked();
                requestCurrencies();
                break;

            case R.id.select_location:
                presenter.onLocationClicked();
                // When the filter already has coordinates, they are passed so the location picker
                // opens at them.
                if (filter.isLatLngAvailable()) {
                    navigator.openSetLocation(getActivity(), LocationType.FILTER, filter.getLatLng());
                } else {
                    navigator.openSetLocation(getActivity(), LocationType.FILTER);
                }
                break;
        }
    }

    /**
     * The old manager is released and dropped so the next category builds a new one on the new
     * filter's parameter list. initViews then fills every control from the empty filter.
     */
    private void resetFilter() {
        filter = AdFilter.newInstance();
        if (paramsAdapter != null) {
            paramsAdapter.release();
        }
        paramsAdapter = null;
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 114 with RESULT_OK is handled. A null intent, or an intent without the
        // extra, yields -1.
        if (requestCode == 114 && resultCode == Activity.RESULT_OK) {
            applyCategory(data != null ? data.getLongExtra("category_id", -1L) : -1L);
        }
    }

    private void applyCategory(long id) {
        Category selectedCategory = categoryRepository.getCategory(id);
        filter.setCategory(selectedCategory);
        refreshCategory();
    }

    /**
     * Prefers the repository's copy of the filter's category id, and falls back to the filter's
     * own category object when the lookup gives null. A positive id schedules a parameter load;
     * otherwise the parameter views are cleared.
     */
    private void refreshCategory() {
        Category category = null;

        if (filter.getCategory() != null) {
            category = categoryRepository.getCategory(filter.getCategory().getId());
        }

        if (category == null) {
            category = filter.getCategory();
        }

        categoryLayout.setCategories(category, categoryRepository, this::onPrimaryItemClick, this::onSecondaryItemClick);

        if (category != null && category.getId() > 0) {
            scheduleParamsLoad(category.getId());
        } else {
            paramsContainer.removeAllViews();
        }
    }

    void onPrimaryItemClick(View view) {
        presenter.onCategoryClicked();
        // The view tag is cast and unboxed to long, so the layout must tag these items with a
        // Long.
        navigator.openCategoryPicker(this, (long) view.getTag());
    }

    void onSecondaryItemClick(View view) {
        presenter.onCategoryClicked();
        navigator.openSubcategoryPicker(this, (long) view.getTag());
    }

    private void updateCurrencyText() {
        // A missing currency or an empty name leaves the label blank.
        String currencyName = filter.getCurrency() != null ? filter.getCurrency().getName() : null;
        if (currencyTv != null) {
            currencyTv.setText(StringUtils.isEmpty((CharSequence) currencyName) ? "" : currencyName);
        }
    }

    private void applyCurrency(Currency currency) {
        filter.setCurrency(currency);
        updateCurrencyText();
    }

    /**
     * Keeps only the newest dialog, and hideProgress dismisses only that one.
     */
    public void showProgress(boolean cancellable) {
        if (getActivity() != null) {
            progressDialog = ProgressDialogFragment.newInstance(getFragmentManager(), R.string.please_wait, R.string.loading, cancellable);
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    public void showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the currency list. On success showCurrencyDialog opens a picker; on error
     * onCurrencyError runs. The subscription is kept so onDestroyView can cancel it.
     */
    private void requestCurrencies() {
        currencySubscription = locationRepository.getCurrencies()
            .a(AndroidSchedulers.mainThread())
            .a(this::hideLoadingOnComplete)
            .b(this::hideProgress)
            .a(this::showCurrencyDialog, this::onCurrencyError);
    }

    void hideLoadingOnComplete() {
        showProgress(false);
    }

    /**
     * Every error is logged, but only a NetworkException's message is shown to the user.
     */
    void onCurrencyError(Throwable err) {
        ErrorLogger.log(err, ErrorReportConfig.getDefault());
        if (err instanceof NetworkException) {
            showToast(err.getMessage());
        }
    }

    /**
     * A new adapter is made and stored for each dialog, because currencyClickListener looks the
     * tapped row up in it.
     */
    private void showCurrencyDialog(ArrayList<Currency> currency) {
        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(getContext());
        b.setTitle(R.string.select_currency);
        currencyAdapter = new CurrencyAdapter(getContext(), android.R.layout.simple_list_item_1, currency);
        b.setAdapter(currencyAdapter, currencyClickListener);
        b.show();
    }

    /**
     * Cancelling the pending runnable stops a parameter request from starting after the view is
     * gone. The manager is released, and any progress dialog is hidden.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SubscriptionUtils.unsubscribe(radiusSubscription);
        SubscriptionUtils.unsubscribe(categoriesSubscription);
        SubscriptionUtils.unsubscribe(currencySubscription);
        SubscriptionUtils.unsubscribe(locationSubscription);

        if (handler != null) {
            handler.removeCallbacks(pendingParamsLoad);
        }
        handler = null;
        pendingParamsLoad = null;

        if (paramsAdapter != null) {
            paramsAdapter.release();
        }
        paramsAdapter = null;

        hideProgress();
    }

    /**
     * On success onCategoryChanged rebuilds the category UI; errors toast their message.
     */
    private void loadCategories() {
        categoriesSubscription = categoryRepository.loadCategories()
            .b(Schedulers.c())
            .a(AndroidSchedulers.mainThread())
            .a(this::hideLoadingOnError)
            .b(this::hideProgress)
            .a(this::onCategoryChanged, this::onLoadError);
    }

    void hideLoadingOnError() {
        showProgress(false);
    }

    /**
     * The result itself is ignored. Arrival only triggers refreshCategory, which reads from the
     * repository.
     */
    void onCategoryChanged(CategoriesResult event) {
        refreshCategory();
    }

    void onLoadError(Throwable err) {
        showToast(err.getMessage());
    }

    private DialogInterface.OnClickListener currencyClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the tapped row's position in the adapter of the dialog last shown.
            Currency c = currencyAdapter.getItem(which);
            applyCurrency(c);
        }
    };
}
