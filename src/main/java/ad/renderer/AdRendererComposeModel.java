/*
 * Epoxy model for an ad cell drawn in a ComposeView. Its setters record the ad, a
 * FeedUiDataHolder, an action listener, a click callback and four display flags, and equals and
 * hashCode decide when Epoxy sees the cell as changed. Each setter calls onMutation before
 * writing. addTo and the pre- and post-bind hooks let Epoxy notice a model that changed after it
 * was added.
 */
package ad.renderer;

import androidx.compose.ui.platform.ComposeView;

import classifieds.yalla.features.feed.AdModel;

import kotlin.jvm.functions.Function1;

public class AdRendererComposeModel extends AdRendererCompose implements com.airbnb.epoxy.GeneratedModel {
    /**
     * Routes through bindCompose to the superclass unbind. The cast means Epoxy must hand this
     * model a ComposeView, or a ClassCastException is thrown.
     */
    @Override
    public void unbind(android.view.View view) {
        bindCompose((ComposeView) view);
    }

    @Override
    public boolean getFeatureLabelVisible() {
        return super.getFeatureLabelVisible();
    }

    @Override
    public boolean getInteractive() {
        return super.getInteractive();
    }

    @Override
    public boolean getCompact() {
        return super.getCompact();
    }

    /**
     * The callback lives in the superclass and counts in equals and hashCode only by being null or
     * not.
     */
    public AdRendererComposeModel onAdClick(Function1 clickListener) {
        onMutation();
        super.setOnAdClick(clickListener);
        return this;
    }

    public AdRendererComposeModel setContent(AdModel adModel) {
        onMutation();
        this.content = adModel;
        return this;
    }

    public AdRendererComposeModel setDelegate(AdActionListener adActionListener) {
        onMutation();
        this.delegate = adActionListener;
        return this;
    }

    @Override
    public void handlePostBind(Object view, int i) {
        onModelChangedDuringBind((ComposeView) view, i);
    }

    public AdRendererComposeModel setFeedUiDataHolder(FeedUiDataHolder feedUiDataHolder) {
        onMutation();
        this.binder = feedUiDataHolder;
        return this;
    }

    /**
     * Epoxy calls this before binding and handlePostBind after. Both compare the model's current
     * state with the state recorded when it was added, and the message names the window in which a
     * change happened.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int i) {
        onModelChangedBeforeBind(holder, (ComposeView) view, i);
    }

    public void onModelChangedDuringBind(ComposeView composeView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, ComposeView composeView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * setPaymentSupported and setHighlightPrice both write the highlighted flag, so whichever is
     * called last decides its value.
     */
    public AdRendererComposeModel setPaymentSupported(boolean z) {
        onMutation();
        super.setHighlighted(z);
        return this;
    }

    /**
     * The model is added first and then registered for debug validation. That registration gives
     * the bind hooks a recorded state to compare against.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public AdRendererComposeModel id(long j) {
        super.id(j);
        return this;
    }

    /**
     * Only content is compared by value. binder, delegate and the click callback count only by
     * being null or not, so swapping one non-null listener for another leaves two models equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdRendererComposeModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AdRendererComposeModel adRendererComposeModel = (AdRendererComposeModel) obj;
        adRendererComposeModel.getClass();
        AdModel adModel = this.content;
        if (adModel == null ? adRendererComposeModel.content != null : !adModel.equals(adRendererComposeModel.content)) {
            return false;
        }
        if ((this.binder == null) != (adRendererComposeModel.binder == null)) {
            return false;
        }
        if ((this.delegate == null) != (adRendererComposeModel.delegate == null)) {
            return false;
        }
        if (getCompact() != adRendererComposeModel.getCompact() || getInteractive() != adRendererComposeModel.getInteractive() || getHighlighted() != adRendererComposeModel.getHighlighted() || getFeatureLabelVisible() != adRendererComposeModel.getFeatureLabelVisible()) {
            return false;
        }
        return (getOnAdClick() == null) == (adRendererComposeModel.getOnAdClick() == null);
    }

    /**
     * setMyProfileFeed and setAllPpvIconsExperiment share the featureLabelVisible flag, so the
     * later call wins.
     */
    public AdRendererComposeModel setMyProfileFeed(boolean z) {
        onMutation();
        super.setFeatureLabelVisible(z);
        return this;
    }

    public AdRendererComposeModel setChatButtonEnable(boolean z) {
        onMutation();
        super.setInteractive(z);
        return this;
    }

    public AdRendererComposeModel setHighlightPrice(boolean z) {
        onMutation();
        super.setHighlighted(z);
        return this;
    }

    public AdRendererComposeModel setAllPpvIconsExperiment(boolean z) {
        onMutation();
        super.setFeatureLabelVisible(z);
        return this;
    }

    public void bindCompose(ComposeView composeView) {
        super.unbind(composeView);
    }

    @Override
    public int hashCode() {
        // Same rule as equals: content hashes by value, each of the other three adds 1 if set and 0
        // if null, and each flag adds 1 when set.
        int hashCode = super.hashCode() * 28629151;
        AdModel adModel = this.content;
        hashCode = ((((((hashCode + (adModel != null ? adModel.hashCode() : 0)) * 31) + (this.binder != null ? 1 : 0)) * 31) + (this.delegate != null ? 1 : 0)) * 31) + (getOnAdClick() != null ? 1 : 0);
        hashCode = (hashCode * 31) + (getCompact() ? 1 : 0);
        hashCode = (hashCode * 31) + (getInteractive() ? 1 : 0);
        hashCode = (hashCode * 31) + (getHighlighted() ? 1 : 0);
        return (hashCode * 31) + (getFeatureLabelVisible() ? 1 : 0);
    }

    /**
     * The four flag labels printed here stand, in order, for compact, interactive, highlighted and
     * featureLabelVisible.
     */
    @Override
    public String toString() {
        return "AdRendererCompose_{content=" + this.content + ", feedUiDataHolder=" + this.binder + ", delegate=" + this.delegate + ", isFavoriteScreen=" + getCompact() + ", isChatButtonEnable=" + getInteractive() + ", highlightPrice=" + getHighlighted() + ", isAllPpvIconsExperiment=" + getFeatureLabelVisible() + "}" + super.toString();
    }
}
