/*
 * Fills the country chooser fragment's spinner, container, submit and logo fields from the
 * inflated layout by id. The typed lookups also check that the view has the expected class, so a
 * missing id or wrong view type throws during binding. unbind nulls the fields and then the
 * target, so it can run once per binding.
 */
package classifieds.yalla.features.location.countrychooser;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import classifieds.yalla.shared.widget.SpinnerWithNoValue;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

public class CountryChooserFragment_ViewBinding<T extends CountryChooserFragment> implements Unbinder {
    protected T target;

    public CountryChooserFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view under this id is not a SpinnerWithNoValue,
        // rather than leaving a mistyped field.
        target.mCountrySpinner = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'mCountrySpinner'", SpinnerWithNoValue.class);
        target.mLanguageSpinner = Utils.findRequiredViewAsType(source, R.id.language_spinner, "field 'mLanguageSpinner'", SpinnerWithNoValue.class);
        target.mLanguageContainer = Utils.findRequiredView(source, R.id.language_container, "field 'mLanguageContainer'");
        target.mSubmitBtn = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitBtn'");
        target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogoImageView'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Clearing target at the end makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCountrySpinner = null;
        target.mLanguageSpinner = null;
        target.mLanguageContainer = null;
        target.mSubmitBtn = null;
        target.mLogoImageView = null;

        this.target = null;
    }
}
