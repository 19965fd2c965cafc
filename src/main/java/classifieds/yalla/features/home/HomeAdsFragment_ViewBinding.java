/*
 * Looks up the fragment's views by id when constructed and clears those fields on unbind. Fields
 * bound by the base class are handled by super first. Utils.findRequiredView throws if an id is
 * missing from the layout, so the layout must contain all five views.
 */
package classifieds.yalla.features.home;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import classifieds.yalla.shared.ti_base.BaseTabMvpFragment_ViewBinding;

import com.lalafo.R;

public class HomeAdsFragment_ViewBinding<T extends HomeAdsFragment> extends BaseTabMvpFragment_ViewBinding<T> {
    public HomeAdsFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.addAdBtn = Utils.findRequiredView(source, R.id.fab, "field 'addAdBtn'");
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBar'", AppBarLayout.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    }

    @Override
    public void unbind() {
        // Target is captured before super.unbind(), since the base unbind may clear this.target.
        T target = this.target;
        super.unbind();

        // Nulling these views makes the fragment's addAdBtn null checks skip scroll animations
        // after unbinding.
        target.toolbar = null;
        target.recyclerView = null;
        target.addAdBtn = null;
        target.appBar = null;
        target.tvDistance = null;
    }
}
