/*
 * Binds the toolbar field of a SimpleLocationActivity to the view with the toolbar id, and clears
 * it on unbind.
 */
package classifieds.yalla.features.location.set_location;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class SimpleLocationActivity_ViewBinding<T extends SimpleLocationActivity> implements Unbinder {
    protected T target;

    public SimpleLocationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;

        this.target = null;
    }
}
