/*
 * Connects ChatFragment's view fields to views in an inflated layout and disconnects them again.
 * The constructor looks up each id in the source view; Butterknife's Utils fails with the given
 * field description when a required view is missing or, for typed lookups, has the wrong class.
 * unbind sets every field to null and can succeed only once, throwing IllegalStateException on a
 * later call. The fragment's fields are package-visible, so this class in the same package can
 * assign them directly.
 */
package classifieds.yalla.features.chats;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    public ChatFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.messagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'messagesRecyclerView'", RecyclerView.class);
        target.msgEdit = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msgEdit'", EditText.class);
        // The send button and ad container are looked up as plain View, so no type check is
        // applied to them.
        target.sendBtn = Utils.findRequiredView(source, R.id.send, "field 'sendBtn'");
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.adImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'adImageView'", SimpleDraweeView.class);
        target.adView = Utils.findRequiredView(source, R.id.ad, "field 'adView'");
        target.staySafeDialog = Utils.findRequiredViewAsType(source, R.id.stay_safe_dialog, "field 'staySafeDialog'", LinearLayout.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
        target.viewMoreBtn = Utils.findRequiredViewAsType(source, R.id.view_more_btn, "field 'viewMoreBtn'", TextView.class);
        target.staySafeTitleTv = Utils.findRequiredViewAsType(source, R.id.stay_safe_title_tv, "field 'staySafeTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.messagesRecyclerView = null;
        target.msgEdit = null;
        target.sendBtn = null;
        target.priceTv = null;
        target.titleTv = null;
        target.adImageView = null;
        target.adView = null;
        target.staySafeDialog = null;
        target.closeBtn = null;
        target.viewMoreBtn = null;
        target.staySafeTitleTv = null;

        // Clearing target last makes any repeated unbind call hit the null check above.
        this.target = null;
    }
}
