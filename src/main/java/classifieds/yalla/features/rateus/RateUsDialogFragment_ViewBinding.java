/*
 * Looks up the cancel button and rating bar in the dialog's view and assigns them to the fragment.
 * unbind clears both and drops the fragment reference.
 */
package classifieds.yalla.features.rateus;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class RateUsDialogFragment_ViewBinding<T extends RateUsDialogFragment> implements Unbinder {

    protected T target;

    public RateUsDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.negative_btn, "field 'cancelBtn'", Button.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.cancelBtn = null;
        target.ratingBar = null;

        this.target = null;
    }
}
