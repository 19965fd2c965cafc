/*
 * Looks up the six views that PaymentsFragment uses by id in the source view and assigns them to
 * the fragment's fields; unbind sets those same fields and the stored target back to null.
 */
package classifieds.yalla.features.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import classifieds.yalla.features.payment.widget.PaymentButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

public class PaymentsFragment_ViewBinding<T extends PaymentsFragment> implements Unbinder {

    protected T target;

    public PaymentsFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup requires a view with that id and type, so the layout must contain all six
        // ids or binding stops with an error.
        target.googlePaymentUnavailable = Utils.findRequiredViewAsType(source, R.id.google_payment_unavailable, "field 'googlePaymentUnavailable'", TextView.class);
        target.vipContainer = Utils.findRequiredViewAsType(source, R.id.vip_container, "field 'vipContainer'", LinearLayout.class);
        target.buyVipBtn = Utils.findRequiredViewAsType(source, R.id.buy_vip_btn, "field 'buyVipBtn'", PaymentButton.class);
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'titleImg'", SimpleDraweeView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.googlePaymentUnavailable = null;
        target.vipContainer = null;
        target.buyVipBtn = null;
        target.titleImg = null;
        target.priceTv = null;
        target.titleTv = null;

        // Dropping the target lets the fragment be released after unbinding.
        this.target = null;
    }
}
