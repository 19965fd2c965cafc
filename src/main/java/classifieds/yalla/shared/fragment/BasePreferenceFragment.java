/*
 * Gives preference screens access to the app-wide dependency component through the host activity's
 * application object.
 */
package classifieds.yalla.shared.fragment;

import android.support.v7.preference.PreferenceFragmentCompat;

import classifieds.yalla.app.App;
import classifieds.yalla.di.component.AppComponent;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    protected AppComponent getAppComponent() {
        // Works only while attached, because getActivity() is null otherwise.
        return ((App) getActivity().getApplication()).getAppComponent();
    }
}
