/*
 * Declares what a chat screen exposes to the code driving it: toggling loading, templates,
 * generated messages, call button and blocked state, setting input text and focus, and
 * observeMessages and observeTypingState as Flow streams.
 */
package classifieds.yalla.features.messenger.messages;

import classifieds.yalla.shared.conductor.ListView;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface  ChatView extends ListView {

    void setLoadingVisible(boolean isVisible);

    void showTemplates(List templates);

    void hideGeneratedMessages();

    void showGeneratedMessages();

    void setTextWithFocus(String text, boolean setFocus);

    void hideKeyboard();

    /**
     * Returns a raw Flow, so this interface does not fix the element type and callers must cast
     * what they collect.
     */
    Flow observeMessages();

    void notifyDataChanged();

    void showMessageError(String error);

    void setRefreshing(boolean active);

    void scrollToBottom();

    void showAlertMessage(String message);

    void clearMessages();

    Flow observeTypingState();

    void setTemplatesVisible(boolean visible);

    /**
     * ownerId is a boxed Long, so callers can pass null.
     */
    void setBlockedState(boolean blocked, Long ownerId);

    void setSendEnabled(boolean enabled);

    void setCallButtonEnabled(boolean enabled);

    void showCallButton();

    void hideCallButton();

    void hideProgress2();

    void updateUnread(String messageId, boolean isUnread);

    void setTitle(String title);

    void showStatus(String title);
}
