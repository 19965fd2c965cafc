/*
 * Binds ProfileFragment's six view fields to views found by id in the given root, and clears them
 * again on unbind. The constructor fails with an error naming the field if an id is missing or the
 * view has the wrong type. unbind may run only once, because it nulls target and a second call
 * throws.
 */
package classifieds.yalla.features.profile.my;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import classifieds.yalla.shared.widget.ScrollableViewPager;

import com.lalafo.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  protected T target;

  public ProfileFragment_ViewBinding(T target, View source) {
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

    // Clearing the fields lets the fragment let go of its views once they are unbound.
    target.infoTv = null;
    target.userNameTv = null;
    target.userIcon = null;
    target.tabs = null;
    target.pager = null;
    target.toolbar = null;

    this.target = null;
  }
}
