/*
 * Extends FreeAdsLimitDelegate with chained setters for its content and listener, and hooks into
 * Epoxy's add and bind steps to check that the model is not changed once added. Each setter calls
 * onMutation before assigning, so Epoxy can flag a change made after the model was added.
 */
package profile.freeads;

import android.view.View;

import profile.freeads.model.FreeAdsLimitContent;

/**
 * Epoxy model for the free-ads limit row; content is compared by value, the listener only by
 * presence. Setters return this for chaining.
 */
public class FreeAdsLimitRendererBuilder extends FreeAdsLimitDelegate implements com.airbnb.epoxy.GeneratedModel<View> {

    public FreeAdsLimitRendererBuilder setContent(FreeAdsLimitContent content) {
        onMutation();
        this.content = content;
        return this;
    }

    public FreeAdsLimitRendererBuilder setListener(FreeAdsLimitDelegate.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public FreeAdsLimitRendererBuilder id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation records the model's state as added, which the pre-bind and
        // post-bind checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals first compares what the base Epoxy model holds before this class's own
        // fields are checked.
        if (!(obj instanceof FreeAdsLimitRendererBuilder) || !super.equals(obj)) {
            return false;
        }
        FreeAdsLimitRendererBuilder that = (FreeAdsLimitRendererBuilder) obj;
        if (this.content == null ? that.content != null : !this.content.equals(that.content)) {
            return false;
        }
        // Two models that both have a listener, or both lack one, compare equal even when the
        // listeners differ, so replacing only the listener does not make Epoxy see a changed
        // model.
        return (this.listener == null) == (that.listener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 31 + (content != null ? content.hashCode() : 0);
        // The hash mirrors equals: the listener adds 1 when set and 0 when absent, so equal
        // content with and without a listener hashes 1 apart.
        return 31 * result + (listener != null ? 1 : 0);
    }
}
