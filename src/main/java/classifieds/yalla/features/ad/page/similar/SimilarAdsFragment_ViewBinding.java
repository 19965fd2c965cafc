/*
 * Looks up the similar-ads fragment's list and swipe refresh layout by id when bound, and nulls
 * both fields on unbind. The target is cleared last, so a second unbind throws
 * IllegalStateException instead of touching the fragment.
 */
package classifieds.yalla.features.ad.page.similar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import classifieds.yalla.shared.widget.SwipeRefreshLayout;

import com.lalafo.R;

public class SimilarAdsFragment_ViewBinding<T extends SimilarAdsFragment> implements Unbinder {
  protected T target;

  public SimilarAdsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids are required. A missing view, or one of the wrong type, makes binding throw with
    // the quoted field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
