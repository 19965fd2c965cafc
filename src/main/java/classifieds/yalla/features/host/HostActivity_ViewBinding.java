/*
 * Binds HostActivity's tabs and pager fields to views looked up by id in the source view, failing
 * when a view is missing or of the wrong type. unbind clears both fields and throws if it is
 * called a second time.
 */
package classifieds.yalla.features.host;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import classifieds.yalla.shared.widget.ScrollableViewPager;

import com.lalafo.R;

public class HostActivity_ViewBinding<T extends HostActivity> implements Unbinder {
  protected T target;

  public HostActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.viewPager = null;

    this.target = null;
  }
}
