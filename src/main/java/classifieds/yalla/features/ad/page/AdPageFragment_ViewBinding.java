/*
 * Assigns and clears the view fields of AdPageFragment. The constructor looks up each view by id
 * in the given root and stores it on the fragment. unbind sets the same fields back to null.
 */
package classifieds.yalla.features.ad.page;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import classifieds.yalla.shared.widget.ViewPager;

import com.lalafo.R;
import com.viewpagerindicator.CirclePageIndicator;

public class AdPageFragment_ViewBinding<T extends AdPageFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an error naming the field if the id is missing from the layout or the
   * view has an unexpected type.
   */
  public AdPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.imageViewPager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'imageViewPager'", ViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pageIndicator'", CirclePageIndicator.class);
    target.freePushAction = Utils.findRequiredView(source, R.id.free_push, "field 'freePushAction'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomActionsStub = Utils.findRequiredViewAsType(source, R.id.bottom_actions_stub, "field 'bottomActionsStub'", ViewStub.class);
    target.myAdBottomActionsStub = Utils.findRequiredViewAsType(source, R.id.my_ad_bottom_actions_stub, "field 'myAdBottomActionsStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so calling unbind a second time throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewPager = null;
    target.pageIndicator = null;
    target.freePushAction = null;
    target.toolbar = null;
    target.bottomActionsStub = null;
    target.myAdBottomActionsStub = null;

    this.target = null;
  }
}
