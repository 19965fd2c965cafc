/*
 * Looks up the eight views of the support form by id in the source view and assigns them to
 * PaymentSupportFragment's fields: the three inputs, the phone code label, the send button and the
 * three input containers. unbind sets each of them and the stored target back to null.
 */
package classifieds.yalla.features.payment.support;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class PaymentSupportFragment_ViewBinding<T extends PaymentSupportFragment> implements Unbinder {

    protected T target;

    public PaymentSupportFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup requires a view with that id and type, so the layout must contain all eight
        // ids or binding stops with an error.
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEt'", EditText.class);
        target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNumEt'", EditText.class);
        target.phoneCodeTv = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCodeTv'", TextView.class);
        target.messageEt = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageEt'", EditText.class);
        target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
        target.emailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'emailContainer'", TextInputLayout.class);
        target.messageContainer = Utils.findRequiredViewAsType(source, R.id.message_container, "field 'messageContainer'", TextInputLayout.class);
        target.phoneNumContainer = Utils.findRequiredViewAsType(source, R.id.phone_num_container, "field 'phoneNumContainer'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.emailEt = null;
        target.phoneNumEt = null;
        target.phoneCodeTv = null;
        target.messageEt = null;
        target.sendBtn = null;
        target.emailContainer = null;
        target.messageContainer = null;
        target.phoneNumContainer = null;

        // Dropping the target lets the fragment be released after unbinding.
        this.target = null;
    }
}
