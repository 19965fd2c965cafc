/*
 * Finds the fragment's pager and page indicator in the inflated view by id and clears them again
 * on unbind. A binding can be unbound only once: target is nulled, so a second call throws
 * IllegalStateException.
 */
package classifieds.yalla.features.ad.page.fullscreenimage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import classifieds.yalla.shared.widget.ViewPager;

import com.lalafo.R;
import com.viewpagerindicator.CirclePageIndicator;

public class AdFullscreenImageFragment_ViewBinding<T extends AdFullscreenImageFragment> implements Unbinder {
  protected T target;

  public AdFullscreenImageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // quoted field in the error.
    target.pager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'pager'", ViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pageIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.pageIndicator = null;

    this.target = null;
  }
}
