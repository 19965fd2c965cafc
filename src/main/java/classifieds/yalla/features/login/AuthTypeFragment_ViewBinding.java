/*
 * Butter Knife binding that fills the fragment's mTabs and mPager from the inflated view and nulls
 * them again on unbind.
 */
package classifieds.yalla.features.login;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class AuthTypeFragment_ViewBinding<T extends AuthTypeFragment> implements Unbinder {
  protected T target;

  public AuthTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabs = null;
    target.mPager = null;

    this.target = null;
  }
}
