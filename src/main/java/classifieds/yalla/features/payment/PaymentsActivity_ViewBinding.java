/*
 * Looks up the toolbar view by id in the source view and assigns it to PaymentsActivity's toolbar
 * field; unbind clears that field again.
 */
package classifieds.yalla.features.payment;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class PaymentsActivity_ViewBinding<T extends PaymentsActivity> implements Unbinder {

    protected T target;

    public PaymentsActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;

        this.target = null;
    }
}
