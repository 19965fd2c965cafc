/*
 * Lets the user pick a country from a list preference and acts as the view for a presenter. The
 * presenter supplies the list options, reacts to a selection, and can open the location selector
 * or show a blocking progress dialog. It is injected and initialised before the preferences are
 * inflated. It is attached only once the view exists and detached in onDestroyView, after any open
 * progress dialog has been dismissed.
 */
package classifieds.yalla.features.settings.location;

import android.os.Bundle;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.view.View;

import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.dialog.ProgressDialogFragment;
import classifieds.yalla.shared.fragment.BasePreferenceFragment;

import com.lalafo.R;

import javax.inject.Inject;

public class LocationFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener, LocationView {

    public static final String TAG = LocationFragment.class.getSimpleName();

    @Inject
    LocationPresenter presenter;

    private ListPreference countryPreference;
    private ProgressDialogFragment progressDialog;

    public static LocationFragment newInstance() {
        Bundle args = new Bundle();
        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        getAppComponent().inject(this);
        presenter.init();
        addPreferencesFromResource(R.xml.fragment_location);
        initPreferences();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideProgress();
        presenter.detachView();
    }

    private void initPreferences() {
        bindCountryPreference();
    }

    private void showProgressDialog(boolean cancellable) {
        // Each call builds a new dialog and overwrites the field, so hideProgress dismisses only
        // the latest one; showLoading always makes it non-cancellable.
        progressDialog = ProgressDialogFragment.newInstance(getFragmentManager(), R.string.please_wait, R.string.loading, cancellable);
    }

    private void bindCountryPreference() {
        countryPreference = (ListPreference) findPreference(getString(R.string.country_key));
        countryPreference.setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // This always returns true, so the framework persists the chosen country code whatever the
        // presenter then does with it.
        if (getString(R.string.country_key).equalsIgnoreCase(preference.getKey())) {
            String countryCode = (String) newValue;
            presenter.selectCountry(countryCode);
        }
        return true;
    }

    @Override
    public void showLocationSelector() {
        ActivityHelper.openLocationSelector(getActivity());
    }

    @Override
    public void setLocationOptions(CharSequence[] charSequences, CharSequence[] charSequences1) {
        countryPreference.setEntries(charSequences);
        countryPreference.setEntryValues(charSequences1);
    }

    @Override
    public void showLoading() {
        showProgressDialog(false);
    }

    @Override
    public void hideProgress() {
        // The null check covers onDestroyView calling this before any dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }
}
