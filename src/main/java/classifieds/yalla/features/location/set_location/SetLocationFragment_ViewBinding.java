/*
 * Connects SetLocationFragment's annotated fields to the views with matching ids, and routes
 * clicks on four views to the fragment's handler methods. The constructor looks up each view by id
 * and throws if a required one is missing. It keeps the clicked views so that unbind can later
 * detach their listeners and null every bound field.
 */
package classifieds.yalla.features.location.set_location;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import classifieds.yalla.shared.widget.AutoCompleteTextView;

import com.lalafo.R;

public class SetLocationFragment_ViewBinding<T extends SetLocationFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the click listeners; the fragment itself does not keep
     * these button views.
     */
    private View searchView;
    private View setLocationButton;
    private View currentLocationButton;
    private View clearButton;

    public SetLocationFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivMarker = Utils.findRequiredViewAsType(source, R.id.iv_marker, "field 'ivMarker'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // This view is both a bound field and a click source, so it is found once, then cast for
        // the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_geocode, "field 'tvSearch' and method 'geocode'");
        target.tvSearch = Utils.castView(view, R.id.tv_geocode, "field 'tvSearch'", TextView.class);
        searchView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.geocode();
            }
        });
        target.autocompleteView = Utils.findRequiredViewAsType(source, R.id.autocomplete, "field 'autocompleteView'", AutoCompleteTextView.class);
        target.autocompleteContainer = Utils.findRequiredViewAsType(source, R.id.autocomplete_container, "field 'autocompleteContainer'", LinearLayout.class);
        target.rootMapContainer = Utils.findRequiredViewAsType(source, R.id.root_map_container, "field 'rootMapContainer'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyContainer'", ViewGroup.class);
        // The set-location, current-location and clear views are not stored on the fragment; only
        // their click handlers are wired.
        view = Utils.findRequiredView(source, R.id.btn_set_location, "method 'setLocation'");
        setLocationButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_current_location, "method 'curLocation'");
        currentLocationButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.curLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clear'");
        clearButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clear();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind is allowed only once, because target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivMarker = null;
        target.toolbar = null;
        target.tvSearch = null;
        target.autocompleteView = null;
        target.autocompleteContainer = null;
        target.rootMapContainer = null;
        target.progressBar = null;
        target.emptyContainer = null;

        // Removing the listeners ensures the views no longer reference the fragment through their
        // click handlers after unbind.
        searchView.setOnClickListener(null);
        searchView = null;
        setLocationButton.setOnClickListener(null);
        setLocationButton = null;
        currentLocationButton.setOnClickListener(null);
        currentLocationButton = null;
        clearButton.setOnClickListener(null);
        clearButton = null;

        this.target = null;
    }
}
