/*
 * Extends the base tab binding to also bind the ad list and the add button, failing with the field
 * name if either view is missing. unbind takes a local reference to target before super.unbind,
 * then clears its own two fields through that reference.
 */
package classifieds.yalla.features.profile.my.active;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import classifieds.yalla.shared.ti_base.BaseTabMvpFragment_ViewBinding;

import com.lalafo.R;

public class MyActiveAdsFragment_ViewBinding<T extends MyActiveAdsFragment> extends BaseTabMvpFragment_ViewBinding<T> {
    public MyActiveAdsFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add, "field 'addBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.recyclerView = null;
        target.addBtn = null;
    }
}
