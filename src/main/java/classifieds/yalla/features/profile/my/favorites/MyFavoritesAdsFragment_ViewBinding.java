/*
 * Binds the list and add views of MyFavoritesAdsFragment by id after the base binding, and nulls
 * them again on unbind. Both ids are required, so findRequiredViewAsType throws if the layout
 * lacks either.
 */
package classifieds.yalla.features.profile.my.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import classifieds.yalla.shared.ti_base.BaseTabMvpFragment_ViewBinding;

import com.lalafo.R;

public class MyFavoritesAdsFragment_ViewBinding<T extends MyFavoritesAdsFragment> extends BaseTabMvpFragment_ViewBinding<T> {

    public MyFavoritesAdsFragment_ViewBinding(T target, View source) {
        super(target, source);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add, "field 'addBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the target so its fields can still be nulled after super.unbind
        // returns.
        T target = this.target;
        super.unbind();
        target.recyclerView = null;
        target.addBtn = null;
    }
}
