/*
 * Binds the toolbar and its shadow view into a BaseToolbarActivity on top of the parent's
 * bindings, and clears them again on unbind.
 */
package classifieds.yalla.shared.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.lalafo.R;

public class BaseToolbarActivity_ViewBinding<T extends BaseToolbarActivity> extends BaseUIEventActivity_ViewBinding<T> {
    public BaseToolbarActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
    }

    @Override
    public void unbind() {
        // The target is saved first because the parent's unbind sets this.target to null.
        T target = this.target;

        super.unbind();

        target.toolbar = null;
        target.toolbarShadow = null;
    }
}
