/*
 * Binds BaseTabMvpFragment's info stub, empty view and swipe-refresh layout by id from a root
 * view, and sets them back to null on unbind.
 */
package classifieds.yalla.shared.ti_base;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import classifieds.yalla.shared.widget.SwipeRefreshLayout;

import com.lalafo.R;

public class BaseTabMvpFragment_ViewBinding<T extends BaseTabMvpFragment> implements Unbinder {
  protected T target;

  public BaseTabMvpFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. The quoted string names the field in the failure message when the
    // id is missing or the view has the wrong type.
    target.infoContainerViewStub = Utils.findRequiredViewAsType(source, R.id.info_container_stub, "field 'infoContainerViewStub'", ViewStub.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.infoContainerViewStub = null;
    target.emptyView = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
