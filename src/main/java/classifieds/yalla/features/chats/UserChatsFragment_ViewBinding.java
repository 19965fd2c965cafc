/*
 * Finds the tab strip, pager, toolbar and tabs container by id and assigns them to
 * UserChatsFragment's fields. unbind() nulls all four fields and the target once the views are no
 * longer needed.
 */
package classifieds.yalla.features.chats;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import classifieds.yalla.shared.widget.ScrollableViewPager;

import com.lalafo.R;

public class UserChatsFragment_ViewBinding<T extends UserChatsFragment> implements Unbinder {
  protected T target;

  public UserChatsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type; the
    // pager must be a ScrollableViewPager.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ScrollableViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabsContainer = Utils.findRequiredViewAsType(source, R.id.tabs_container, "field 'tabsContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.pager = null;
    target.toolbar = null;
    target.tabsContainer = null;

    this.target = null;
  }
}
