/*
 * Fills the five invite-button fields of an InviteFriendsFragment from the inflated layout,
 * looking each one up by id. findRequiredView throws if an id is missing. unbind nulls those
 * fields and the target, so it can run only once per binding.
 */
package classifieds.yalla.features.invitefriends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class InviteFriendsFragment_ViewBinding<T extends InviteFriendsFragment> implements Unbinder {
    protected T target;

    public InviteFriendsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.facebookBtn = Utils.findRequiredView(source, R.id.facebook_btn, "field 'facebookBtn'");
        target.googlePlusBtn = Utils.findRequiredView(source, R.id.google_plus_btn, "field 'googlePlusBtn'");
        target.twitterBtn = Utils.findRequiredView(source, R.id.twitter_btn, "field 'twitterBtn'");
        target.smsBtn = Utils.findRequiredView(source, R.id.sms_btn, "field 'smsBtn'");
        target.emailBtn = Utils.findRequiredView(source, R.id.email_btn, "field 'emailBtn'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.facebookBtn = null;
        target.googlePlusBtn = null;
        target.twitterBtn = null;
        target.smsBtn = null;
        target.emailBtn = null;

        this.target = null;
    }
}
