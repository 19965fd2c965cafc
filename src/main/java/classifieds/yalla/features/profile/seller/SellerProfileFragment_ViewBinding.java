/*
 * Looks up six SellerProfileFragment views by id in the constructor and keeps the target so unbind
 * can null them. Every id (info, user_name, icon, tabs, pager, toolbar) is required, so any one
 * missing from the layout makes construction throw. The stored target doubles as a flag: once
 * cleared, a second unbind throws IllegalStateException.
 */
package classifieds.yalla.features.profile.seller;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import classifieds.yalla.shared.widget.ScrollableViewPager;

import com.lalafo.R;

public class SellerProfileFragment_ViewBinding<T extends SellerProfileFragment> implements Unbinder {
    protected T target;

    public SellerProfileFragment_ViewBinding(T target, View source) {
        // Stored so unbind can reach the fields later; a null value here marks the bindings as
        // already cleared.
        this.target = target;

        target.infoTv = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoTv'", TextView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTv'", TextView.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'userIcon'", ImageView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ScrollableViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.infoTv = null;
        target.userNameTv = null;
        target.userIcon = null;
        target.tabs = null;
        target.pager = null;
        target.toolbar = null;
        // Clearing the target last is what makes a repeated unbind fail the null check above.
        this.target = null;
    }
}
