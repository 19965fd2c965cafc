/*
 * Connects the two address text fields of a GeocodeRenderer to the views with matching ids in an
 * inflated row, and clears them again on unbind.
 */
package classifieds.yalla.features.location.set_location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class GeocodingAdapter$GeocodeRenderer_ViewBinding<T extends GeocodingAdapter.GeocodeRenderer> implements Unbinder {
    protected T target;

    public GeocodingAdapter$GeocodeRenderer_ViewBinding(T target, View source) {
        this.target = target;

        target.tvAddressLine1 = Utils.findRequiredViewAsType(source, R.id.tv_address_line_1, "field 'tvAddressLine1'", TextView.class);
        target.tvAddressLine2 = Utils.findRequiredViewAsType(source, R.id.tv_address_line_2, "field 'tvAddressLine2'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind is allowed only once: target is set to null below, so a second call finds null
        // here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAddressLine1 = null;
        target.tvAddressLine2 = null;

        this.target = null;
    }
}
