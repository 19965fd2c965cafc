/*
 * Connects the fragment's annotated view fields to the views in its layout and clears them again
 * on unbind. The constructor looks up each id in the source view and assigns it to the matching
 * field. unbind sets every one of those fields to null and then drops the target, so a second call
 * fails.
 */
package classifieds.yalla.features.ad.page.fields;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class AdPageFieldsFragment_ViewBinding<T extends AdPageFieldsFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    public AdPageFieldsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted field name is used in that error message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTv'", TextView.class);
        target.idTv = Utils.findRequiredViewAsType(source, R.id.id, "field 'idTv'", TextView.class);
        target.viewsTv = Utils.findRequiredViewAsType(source, R.id.views, "field 'viewsTv'", TextView.class);
        target.likesTv = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likesTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
        target.similarAdsTitle = Utils.findRequiredViewAsType(source, R.id.similar_ads_title, "field 'similarAdsTitle'", TextView.class);
        target.paramsContainerLt = Utils.findRequiredViewAsType(source, R.id.params_container, "field 'paramsContainerLt'", LinearLayout.class);
        // Fields declared as plain View are looked up without a type cast.
        target.shareContainer = Utils.findRequiredView(source, R.id.share_container, "field 'shareContainer'");
        target.whatsApp = Utils.findRequiredView(source, R.id.whatsapp, "field 'whatsApp'");
        target.viber = Utils.findRequiredView(source, R.id.viber, "field 'viber'");
        target.messenger = Utils.findRequiredView(source, R.id.messenger, "field 'messenger'");
        target.fb = Utils.findRequiredView(source, R.id.fb, "field 'fb'");
        target.twitter = Utils.findRequiredView(source, R.id.twitter, "field 'twitter'");
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
        // Only the stubs are bound here; the views they inflate are assigned later in the fragment
        // by its ensure methods.
        target.userContainerStub = Utils.findRequiredViewAsType(source, R.id.user_container_stub, "field 'userContainerStub'", ViewStub.class);
        target.vipInfoContainerStub = Utils.findRequiredViewAsType(source, R.id.vip_info_container_stub, "field 'vipInfoContainerStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field releases the fragment's references to the layout's views.
        target.titleTv = null;
        target.descTv = null;
        target.dateTv = null;
        target.idTv = null;
        target.viewsTv = null;
        target.likesTv = null;
        target.priceTv = null;
        target.similarAdsTitle = null;
        target.paramsContainerLt = null;
        target.shareContainer = null;
        target.whatsApp = null;
        target.viber = null;
        target.messenger = null;
        target.fb = null;
        target.twitter = null;
        target.mapContainer = null;
        target.bannerContainer = null;
        target.userContainerStub = null;
        target.vipInfoContainerStub = null;

        // Marks the bindings as cleared for the check at the start of unbind.
        this.target = null;
    }
}
