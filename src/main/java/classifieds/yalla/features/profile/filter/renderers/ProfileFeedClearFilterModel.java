/*
 * Epoxy model for the clear-filter row rendered in a ComposeView, adding setters, bind checks and
 * value semantics to ProfileFeedClearFilterRenderer. The setters call onMutation before writing
 * param or listener. addTo registers the model with debug validation, and the pre- and post-bind
 * hooks check that its state has not changed since it was added. equals and hashCode decide
 * whether Epoxy treats two models as having the same content.
 */
package classifieds.yalla.features.profile.filter.renderers;

import androidx.compose.ui.platform.ComposeView;

import classifieds.yalla.features.profile.filter.models.ProfileFeedClearFilterParamVM;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ProfileFeedClearFilterModel extends ProfileFeedClearFilterRenderer implements GeneratedModel {

  public void handlePostBind(ComposeView view, int adapterPosition) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", adapterPosition);
  }

  public void handlePreBind(EpoxyViewHolder previouslyBoundModel, ComposeView view, int adapterPosition) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", adapterPosition);
  }

  @Override
  public void unbind(android.view.View view) {
    unbind((ComposeView) view);
  }

  public void unbind(ComposeView view) {
    super.unbind(view);
  }

  /**
   * The setter is named for content but writes the field param, and toString likewise prints that
   * field as content.
   */
  public ProfileFeedClearFilterModel setContent(ProfileFeedClearFilterParamVM content) {
    onMutation();
    this.param = content;
    return this;
  }

  public ProfileFeedClearFilterModel setListener(
      ClearFilterListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public ProfileFeedClearFilterModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(Object view, int position) {
    handlePostBind((ComposeView) view, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel, Object view, int position) {
    handlePreBind(previouslyBoundModel, (ComposeView) view, position);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof ProfileFeedClearFilterModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProfileFeedClearFilterModel that = (ProfileFeedClearFilterModel) o;
    if (param != null ? !param.equals(that.param) : that.param != null) {
      return false;
    }
    // Only the listener's presence is compared. Swapping one non-null listener for another
    // therefore keeps the models equal and does not by itself make Epoxy see a change.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Worked example: a super hash of 1, a null param and a set listener give 28629151, then 31
    // times that is 887503681, then adding 1 for the listener gives 887503682.
    result = 31 * (result + (param != null ? param.hashCode() : 0));
    result = result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProfileFeedClearFilterRenderer_{"
        + "content=" + param
        + ", listener=" + listener
        + "}" + super.toString();
  }
}
