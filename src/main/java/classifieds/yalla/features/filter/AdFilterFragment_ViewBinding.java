/*
 * Connects the filter fragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's package-private fields, and attaches debounced click listeners that
 * call onRadioButtonClicked for the two sort buttons and onClick for the five action buttons.
 * unbind reverses this, so the fragment's view fields are null once it runs.
 */
package classifieds.yalla.features.filter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import classifieds.yalla.features.category.select.SelectCategoryLayout;
import classifieds.yalla.shared.widget.RadiusSeekBarView;

import com.lalafo.R;

public class AdFilterFragment_ViewBinding<T extends AdFilterFragment> implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind. A null value marks the bindings as already
	 * cleared.
	 */
	protected T target;

	/**
	 * The clickable views are kept only so unbind can detach their listeners.
	 */
	private View submitView;
	private View cancelView;
	private View newestFirstView;
	private View closestFirstView;
	private View selectLocationView;
	private View selectCurrencyView;
	private View clearView;

	public AdFilterFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if a view is missing or of another type. The description
		// string names the field in that error.
		target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.select_category_container, "field 'categoryLayout'", SelectCategoryLayout.class);
		target.locationTv = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTv'", TextView.class);
		target.currencyTv = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currencyTv'", TextView.class);
		target.priceFrom = Utils.findRequiredViewAsType(source, R.id.price_from, "field 'priceFrom'", EditText.class);
		target.priceTo = Utils.findRequiredViewAsType(source, R.id.price_to, "field 'priceTo'", EditText.class);
		target.paramsContainer = Utils.findRequiredViewAsType(source, R.id.params_container, "field 'paramsContainer'", LinearLayout.class);
		target.cityContainer = Utils.findRequiredViewAsType(source, R.id.city_container, "field 'cityContainer'", LinearLayout.class);
		target.rgSortBy = Utils.findRequiredViewAsType(source, R.id.rg_sort_by, "field 'rgSortBy'", RadioGroup.class);
		target.radiusSb = Utils.findRequiredViewAsType(source, R.id.radius_sb, "field 'radiusSb'", RadiusSeekBarView.class);

		// Radio clicks go through castParam so onRadioButtonClicked receives a RadioButton.
		view = Utils.findRequiredView(source, R.id.rb_newest_first, "method 'onRadioButtonClicked'");
		newestFirstView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onRadioButtonClicked((RadioButton) Utils.castParam(clicked, "doClick", 0, "onRadioButtonClicked", 0));
			}
		});

		view = Utils.findRequiredView(source, R.id.rb_closest_first, "method 'onRadioButtonClicked'");
		closestFirstView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onRadioButtonClicked((RadioButton) Utils.castParam(clicked, "doClick", 0, "onRadioButtonClicked", 0));
			}
		});

		// All five action buttons share the fragment's single onClick, which switches on the view
		// id.
		view = Utils.findRequiredView(source, R.id.select_location, "method 'onClick'");
		selectLocationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});

		view = Utils.findRequiredView(source, R.id.select_currency, "method 'onClick'");
		selectCurrencyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});

		view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});

		view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});

		view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
		clearView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Calling unbind twice throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.categoryLayout = null;
		target.locationTv = null;
		target.currencyTv = null;
		target.priceFrom = null;
		target.priceTo = null;
		target.paramsContainer = null;
		target.cityContainer = null;
		target.rgSortBy = null;
		target.radiusSb = null;

		// Listeners are removed so the views no longer reference the fragment.
		newestFirstView.setOnClickListener(null);
		newestFirstView = null;
		closestFirstView.setOnClickListener(null);
		closestFirstView = null;
		selectLocationView.setOnClickListener(null);
		selectLocationView = null;
		selectCurrencyView.setOnClickListener(null);
		selectCurrencyView = null;
		submitView.setOnClickListener(null);
		submitView = null;
		cancelView.setOnClickListener(null);
		cancelView = null;
		clearView.setOnClickListener(null);
		clearView = null;

		this.target = null;
	}
}
