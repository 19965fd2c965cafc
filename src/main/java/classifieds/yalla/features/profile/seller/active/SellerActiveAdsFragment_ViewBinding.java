/*
 * Binds the fragment's grid view under R.id.list after the parent binding has bound the inherited
 * views, and clears it again on unbind.
 */
package classifieds.yalla.features.profile.seller.active;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import classifieds.yalla.shared.ti_base.BaseTabMvpFragment_ViewBinding;

import com.lalafo.R;

public class SellerActiveAdsFragment_ViewBinding<T extends SellerActiveAdsFragment> extends BaseTabMvpFragment_ViewBinding<T> {
    public SellerActiveAdsFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind(), so the field below can still be cleared even if
        // the parent resets this.target.
        T target = this.target;

        super.unbind();

        target.recyclerView = null;
    }
}
