/*
 * Binds the six views of SearchResultsAdsFragment onto its fields, after the base class has done
 * its own bindings, and clears them again on unbind. The findRequired calls fail with an exception
 * naming the field when a view id is missing from the layout.
 */
package classifieds.yalla.features.searchresults;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import classifieds.yalla.shared.ti_base.BaseTabMvpFragment_ViewBinding;
import classifieds.yalla.shared.widget.SwipeRefreshLayout;

import com.lalafo.R;

public class SearchResultsAdsFragment_ViewBinding<T extends SearchResultsAdsFragment> extends BaseTabMvpFragment_ViewBinding<T> {
  public SearchResultsAdsFragment_ViewBinding(T target, View source) {
    // Base bindings run first, so base-class fields are set before these.
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.filterBtn = Utils.findRequiredView(source, R.id.filter, "field 'filterBtn'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBar'", AppBarLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override public void unbind() {
    // Takes the target before calling the base unbind, then nulls each field bound here so the
    // fragment keeps no view references.
    SearchResultsAdsFragment target = (SearchResultsAdsFragment) this.target;
    super.unbind();

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.filterBtn = null;
    target.toolbar = null;
    target.appBar = null;
    target.tvDistance = null;
  }
}
