/*
 * Feeds geocoded Address results into an autocomplete dropdown, one row per address. The items are
 * pushed in from outside, not filtered here. Each row is drawn by a GeocodeRenderer, which
 * inflates its own layout and binds its views through ButterKnife. It then writes a formatted
 * address line and the country name.
 */
package classifieds.yalla.features.location.set_location;

import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.shared.adapter.BaseListAdapter;

import com.lalafo.R;
import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;

public class GeocodingAdapter extends BaseListAdapter<Address> implements Filterable {

    // No-op filter: suggestions are set directly on the adapter, so nothing is filtered locally.
    private static final Filter emptyFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        }
    };

    public GeocodingAdapter(RendererBuilder<Address> renderer) {
        super(renderer);
    }

    @Override
    public Filter getFilter() {
        return emptyFilter;
    }

    public static class GeocodeRenderer extends Renderer<Address> {

        @BindView(R.id.tv_address_line_1)
        TextView tvAddressLine1;
        @BindView(R.id.tv_address_line_2)
        TextView tvAddressLine2;

        /**
         * Binding here fills tvAddressLine1 and tvAddressLine2 through the generated view binding,
         * before render can use them.
         */
        @Override
        protected void a(View rootView) {
            ButterKnife.bind(this, rootView);
        }

        @Override
        protected void b(View rootView) {
        }

        @Override
        protected View inflate(LayoutInflater layoutInflater, ViewGroup parent) {
            // attachToRoot is false: the parent only supplies layout params, and the list adds the
            // row to it itself.
            return layoutInflater.inflate(R.layout.layout_geocoding_item, parent, false);
        }

        @Override
        public void render() {
            // Both lines come from the same Address: the first is built by AddressFormatter and
            // the second is the country name.
            tvAddressLine1.setText(AddressFormatter.format(getContent()));
            tvAddressLine2.setText(getContent().getCountryName());
        }
    }
}
