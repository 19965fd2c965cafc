/*
 * Lets the user pick a country and then a language from two spinners, and saves both codes before
 * opening the main screen. The country spinner lists countryPreferences.getCountries(). Choosing a
 * country rebuilds the language spinner from that country's languages and preselects its default
 * language. The language area is visible only while a country is selected. On init, a previously
 * stored country is preselected. On submit, the selection is checked, stored only where it
 * changed, and followed by finishing the activity and opening the main screen. Missing selections
 * are reported through stateView.
 */
package classifieds.yalla.features.location.countrychooser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import classifieds.yalla.features.location.CurrencyRepository;
import classifieds.yalla.model.Country;
import classifieds.yalla.model.Language;
import classifieds.yalla.shared.fragment.BaseUIEventFragment;
import logging.Logger;
import classifieds.yalla.shared.utils.MessageDisplayer;
import classifieds.yalla.shared.widget.SpinnerWithNoValue;
import classifieds.yalla.shared.widget.ValueSpinnerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class CountryChooserFragment extends BaseUIEventFragment {

    public final static String TAG = CountryChooserFragment.class.getSimpleName();

    @Inject CurrencyRepository locationPresenter;
    @Inject MessageDisplayer messenger;

    @BindView(R.id.country_spinner) SpinnerWithNoValue mCountrySpinner;
    @BindView(R.id.language_spinner) SpinnerWithNoValue mLanguageSpinner;
    @BindView(R.id.language_container) View mLanguageContainer;
    @BindView(R.id.submit) View mSubmitBtn;
    @BindView(R.id.logo) SimpleDraweeView mLogoImageView;

    /**
     * Created in initViews and dismissed in onStop.
     */
    private ProgressDialog progressDialog;

    public static CountryChooserFragment newInstance() {
        Bundle args = new Bundle();
        CountryChooserFragment fragment = new CountryChooserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean injectDependencies() {
        getComponent().inject(this);
        return true;
    }

    /**
     * Any Throwable from submitSelection is logged under TAG and swallowed, so a failed submit
     * leaves the screen unchanged.
     */
    private void trySubmit() {
        try {
            submitSelection();
        } catch (Throwable ex) {
            Logger.error(TAG, "Failed to onSubmitButtonClicked", ex);
        }
    }

    private void submitSelection() {
        // Checks run in order: country chosen, country available, language chosen. A country that
        // is not available ends the method without a message.
        if (isCountrySelected() ) {
            Country selectedCountry = getSelectedCountry();
            if (countryPreferences.isCountryAvailable(selectedCountry.getCode())) {
                if (isLanguageSelected()) {
                    Language selectedLanguage = getSelectedLanguage();
                    // Writes each code only when it differs from the stored one.
                    if (!countryPreferences.isSelectedCountry(selectedCountry.getCode())) {
                        countryPreferences.setSelectedCountry(selectedCountry.getCode());
                    }
                    if (!countryPreferences.isSelectedLanguage(selectedLanguage.getCode())) {
                        countryPreferences.setSelectedLanguage(selectedLanguage.getCode());
                    }
                    // Finishes the host before opening the main screen, using the activity as the
                    // Context.
                    getActivity().finish();
                    navigator.openMainScreen((Context) getActivity());
                } else if (stateView != null) {
                    stateView.showError(getResources().getString(R.string.no_language_error));
                }
            }
        } else if (stateView != null) {
            stateView.showError(getResources().getString(R.string.no_country_error));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manual_country_chooser;
    }

    private void setupCountrySpinner() {
        mCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                onCountrySelected();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        mCountrySpinner.setAdapter(createCountryAdapter(countryPreferences.getCountries()));
        mCountrySpinner.setDefaultValue(R.string.select_country);
    }

    /**
     * Raw ArrayAdapter whose items render through Country's toString, with a one-line drop-down
     * row.
     */
    private ArrayAdapter createCountryAdapter(List<Country> countries) {
        ArrayAdapter<Country> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        return adapter;
    }

    private void setupLanguageSpinner() {
        // Starts with an empty list, which is replaced once a country is selected.
        mLanguageSpinner.setAdapter(createLanguageAdapter(new LinkedList<Language>()));
        mLanguageSpinner.setDefaultValue(R.string.select_language);
    }


    private ArrayAdapter createLanguageAdapter(List<Language> languages) {
        ArrayAdapter<Language> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, languages);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
    }

    private void hideToolbar() {
        setHasOptionsMenu(false);
        // getActionBar may be null, in which case only the options menu is turned off.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        analyticsTracker.trackScreen("Country manual");
        setupCountrySpinner();
        setupLanguageSpinner();
        // Restores the stored country. The listener set in setupCountrySpinner then refills the
        // languages for it.
        if (countryPreferences.hasSelectedCountry()) {
            selectCurrentCountry();
        }
        // INVISIBLE rather than GONE, so the layout keeps the language area's space while it is
        // hidden.
        updateLanguageVisibility();
        mSubmitBtn.setOnClickListener(this::onSubmitClicked);
        imageLoader.loadImage(mLogoImageView, R.drawable.logo_large);
    }

    void onSubmitClicked(View v) {
        trySubmit();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void selectCurrentCountry() {
        // The spinner's adapter is expected to be a ValueSpinnerAdapter. Entries that are not a
        // Country are skipped. Codes match case-insensitively, so a stored "kg" selects an item
        // with code "KG". The first match wins, and no match leaves the selection as it was.
        ValueSpinnerAdapter adapter = (ValueSpinnerAdapter) mCountrySpinner.getAdapter();
        Country country = countryPreferences.getSelectedCountry();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Country) {
                Country item = (Country) adapter.getItem(i);
                if (item.getCode().equalsIgnoreCase(country.getCode())) {
                    mCountrySpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    private void updateLanguageVisibility() {
        mLanguageContainer.setVisibility(isCountrySelected() ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean isLanguageSelected() {
        // A null selected item means nothing has been chosen yet.
        return mLanguageSpinner.getSelectedItem() != null;
    }

    private boolean isCountrySelected() {
        return mCountrySpinner.getSelectedItem() != null;
    }

    private Country getSelectedCountry() { return (Country) mCountrySpinner.getSelectedItem(); }

    private Language getSelectedLanguage() {
        return (Language) mLanguageSpinner.getSelectedItem();
    }

    private void onCountrySelected() {
        if (isCountrySelected()) {
            Country country = getSelectedCountry();
            if (country != null) {
                List<Language> languages = country.getLanguages();
                // Swapping the adapter discards any earlier language choice before the default is
                // applied.
                mLanguageSpinner.setAdapter(createLanguageAdapter(languages));
                selectDefaultLanguage();
            }
        }
        updateLanguageVisibility();
    }

    private void selectDefaultLanguage() {
        ValueSpinnerAdapter adapter = (ValueSpinnerAdapter) mLanguageSpinner.getAdapter();
        // Assumes the selected country has a non-null default language. The match works like
        // selectCurrentCountry: case-insensitive on code, first match wins.
        Language defaultLanguage = getSelectedCountry().getDefaultLanguage();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Language) {
                Language language = (Language) adapter.getItem(i);
                if (language.getCode().equalsIgnoreCase(defaultLanguage.getCode())) {
                    mLanguageSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

}
