/*
 * Adapts the seller profile feed ad renderer into an Epoxy model. Each setter calls onMutation
 * before changing state, so Epoxy can detect edits made after the model was added. handlePreBind
 * and handlePostBind then check that state did not change between adding and binding, or during
 * binding. equals and hashCode use the superclass state and the content ad, but only whether the
 * three constructor dependencies are null.
 */
package classifieds.yalla.features.profile.seller;

import androidx.compose.ui.platform.ComposeView;

import classifieds.yalla.features.feed.AdModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import ad.renderer.AdActionListener;
import ad.renderer.FeedUiDataHolder;

public class SellerProfileFeedAdComposeModel extends SellerProfileFeedAdRendererCompose implements GeneratedModel {

    public SellerProfileFeedAdComposeModel(FeedUiDataHolder feedUiDataHolder, AdActionListener delegate,
                                           Function1 onRendered) {
        super(feedUiDataHolder, delegate, onRendered);
    }

    public void bind(ComposeView composeView) {
        super.bind(composeView);
    }

    /**
     * Content is the only field this class writes directly, and it takes part in equals and
     * hashCode, so a different ad makes Epoxy treat the model as changed.
     */
    public SellerProfileFeedAdComposeModel setContent(AdModel content) {
        onMutation();
        this.content = content;
        return this;
    }

    /**
     * The chat button flag is stored as the superclass enabled property; toString reports it under
     * the isChatButtonEnable label.
     */
    public SellerProfileFeedAdComposeModel setChatButtonEnabled(boolean isChatButtonEnable) {
        onMutation();
        super.setEnabled(isChatButtonEnable);
        return this;
    }

    /**
     * Preview mode is stored as the superclass favorites-hidden flag, and highlight price below as
     * the highlighted flag.
     */
    public SellerProfileFeedAdComposeModel setPreviewMode(boolean previewMode) {
        onMutation();
        super.setFavoritesHidden(previewMode);
        return this;
    }

    public SellerProfileFeedAdComposeModel setHighlightPrice(boolean highlightPrice) {
        onMutation();
        super.setHighlighted(highlightPrice);
        return this;
    }

    @Override
    public SellerProfileFeedAdComposeModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // Runs after bind; if the model's state differs from what was recorded when it was added,
        // the validation throws with the given message.
        onModelChangedDuringBind((ComposeView)object, position);
    }

    public void onModelChangedDuringBind(ComposeView composeView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(android.view.View object) {
        super.unbind((ComposeView)object);
    }

    @Override
    public boolean getEnabled() {
        return super.getEnabled();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelToBind, Object object, int position) {
        onModelChangedBeforeBind(modelToBind, (ComposeView)object, position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder modelToBind, ComposeView composeView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Registers with the controller first, then records the debug validation state that the
        // pre-bind and post-bind checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SellerProfileFeedAdComposeModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SellerProfileFeedAdComposeModel that = (SellerProfileFeedAdComposeModel) obj;
        // Only the nullness of the holder, delegate and onRendered callback is compared, not
        // identity, so a model rebuilt with new listeners still counts as equal.
        if ((getFeedUiDataHolder() == null) != (that.getFeedUiDataHolder() == null)) {
            return false;
        }
        if ((getDelegate() == null) != (that.getDelegate() == null)) {
            return false;
        }
        if ((getOnRendered() == null) != (that.getOnRendered() == null)) {
            return false;
        }
        if (content != null ? !content.equals(that.content) : that.content != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each dependency adds 1 when set and 0 when null. Two models with the same superclass
        // hash, all dependencies set and null content therefore hash the same, whichever listeners
        // they hold.
        result = 28629151 * result + (getFeedUiDataHolder() != null ? 1 : 0);
        result = 31 * result + (getDelegate() != null ? 1 : 0);
        result = 31 * result + (getOnRendered() != null ? 1 : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels use the setter names rather than the superclass property names, and the
        // superclass string is appended after the closing brace.
        return "SellerProfileFeedAdRendererCompose_{" +
                "feedUiDataHolder=" + getFeedUiDataHolder() +
                ", delegate=" + getDelegate() +
                ", content=" + content +
                ", highlightPrice=" + getHighlighted() +
                ", isChatButtonEnable=" + getEnabled() +
                ", previewMode=" + getFavoritesHidden() +
                "}" + super.toString();
    }
}
