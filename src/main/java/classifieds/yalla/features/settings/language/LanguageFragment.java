/*
 * Shows one list preference of languages and applies a new choice in three steps: store it, clear
 * language-dependent cached data, then restart the app. Injection runs before the preference XML
 * is inflated and the list is filled. The list can only be filled once the preference has been
 * found, so the steps in onCreatePreferences must keep their order. Picking the language already
 * in use does nothing.
 */
package classifieds.yalla.features.settings.language;

import android.os.Bundle;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.model.users.CacheInspector;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.fragment.BasePreferenceFragment;

import com.lalafo.R;

import javax.inject.Inject;

public class LanguageFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener {

    public static final String TAG = LanguageFragment.class.getSimpleName();

    @Inject
    CountryManager locationRepository;
    @Inject
    CacheInspector cacheInspector;

    private ListPreference languagePreference;

    public static LanguageFragment newInstance() {
        Bundle args = new Bundle();
        LanguageFragment fragment = new LanguageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // Injection must come first because populateEntries reads locationRepository.
        getAppComponent().inject(this);
        addPreferencesFromResource(R.xml.fragment_language);
        setupPreferences();
        initLanguageList();
    }

    private void setupPreferences() {
        bindLanguagePreference();
    }

    private void bindLanguagePreference() {
        // The cast assumes the XML declares the lang_key preference as a ListPreference; if the
        // key is absent, the next line throws.
        languagePreference = (ListPreference) findPreference(getString(R.string.lang_key));
        languagePreference.setOnPreferenceChangeListener(this);
    }

    private void initLanguageList() {
        populateEntries();
    }

    private void populateEntries() {
        // Names are the visible labels and codes are the stored values; the two arrays pair by
        // index, so they need the same length and order.
        languagePreference.setEntries(locationRepository.getLanguageNames());
        languagePreference.setEntryValues(locationRepository.getLanguageCodes());
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false tells the preference framework not to persist the value, so reselecting
        // the current language leaves the stored setting as it was.
        if (getString(R.string.lang_key).equalsIgnoreCase(preference.getKey())) {
            String lang = (String) newValue;
            if (!locationRepository.isCurrentLanguage(lang)) {
                applyLanguage(lang);
                return true;
            }
        }
        return false;
    }

    private void applyLanguage(String lang) {
        // The cache is cleared after the new language is stored and before the restart, so the
        // restarted app reloads that data in the new language.
        locationRepository.setLanguage(lang);
        cacheInspector.clearLanguageDependentCache();
        ActivityHelper.restartApp(getActivity());
    }
}
