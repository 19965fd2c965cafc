/*
 * Connects CreateAdFieldsFragment to its layout: the constructor looks up each required view by
 * id, stores it in the matching field of the fragment, and wires the select_category view to
 * selectCategory through a debouncing click listener. unbind reverses this by nulling those fields
 * and removing the listener, and may run only once per binding.
 */
package classifieds.yalla.features.ad.posting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lalafo.R;

public class CreateAdFieldsFragment_ViewBinding<T extends CreateAdFieldsFragment> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;
    /**
     * Kept so unbind can remove its click listener.
     */
    private View selectCategoryView;

    public CreateAdFieldsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup names the target field in its failure message, so a missing or mistyped view
        // reports which field it was for.
        target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category, "field 'categoryTv'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
        // priceContainer is looked up as a plain View, with no type check.
        target.priceContainer = Utils.findRequiredView(source, R.id.price_container, "field 'priceContainer'");
        target.description = Utils.findRequiredViewAsType(source, R.id.desc, "field 'description'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'categoryTitle'",
                TextView.class);
        target.currencies = Utils.findRequiredViewAsType(source, R.id.currencies, "field 'currencies'", Spinner.class);
        target.phoneCodes = Utils.findRequiredViewAsType(source, R.id.phone_codes, "field 'phoneCodes'", Spinner.class);
        target.paramsContainer = Utils.findRequiredViewAsType(source, R.id.params_container, "field 'paramsContainer'",
                LinearLayout.class);
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'",
                FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.select_category, "method 'selectCategory'");
        selectCategoryView = view;
        // The debouncing listener drops a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectCategory();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here rather than clearing fields twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.categoryTv = null;
        target.name = null;
        target.phoneNum = null;
        target.price = null;
        target.priceContainer = null;
        target.description = null;
        target.email = null;
        target.categoryTitle = null;
        target.currencies = null;
        target.phoneCodes = null;
        target.paramsContainer = null;
        target.mapContainer = null;

        // Removing the listener drops its reference to the fragment.
        selectCategoryView.setOnClickListener(null);
        selectCategoryView = null;

        this.target = null;
    }
}
