/*
 * Callbacks for text input changes, taps and long presses on a MessageVM, and retry requests.
 */
package classifieds.yalla.features.messenger.messages;

import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM;

public interface MessageListener {

    void onTextChanged(CharSequence cs);

    void onMessageClick(MessageVM messageVM);

    void onRetryClick();

    void onMessageLongClick(MessageVM messageVM);
}
