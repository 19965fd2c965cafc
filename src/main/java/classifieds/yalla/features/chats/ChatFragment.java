/*
 * Shows one chat conversation and drives it through chatInteractor using a set of ApiCallback
 * fields. A chat passed in arguments or saved state loads its messages directly. An ad id alone
 * first creates the chat, and the create callback then loads it. All loading runs only once the
 * user session is logged in; otherwise initViews starts either phone-number auto login or the
 * regular auth screen, and a successful return in onActivityResult calls loadChat again. The chat
 * field is the shared state that binding, sending, the block menu and complaints all read. A "stay
 * safe" banner is shown until it is dismissed, and the dismissal is stored in preferences under
 * the chat id.
 */
package classifieds.yalla.features.chats;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import classifieds.yalla.api.ApiCallback;
import classifieds.yalla.features.auth.AuthConfig;
import classifieds.yalla.features.category.CategoryIds;
import classifieds.yalla.features.tracking.TrackingEvent;
import ads2.Ad;
import classifieds.yalla.model.chats.Chat;
import classifieds.yalla.model.chats.Message;
import classifieds.yalla.model.chats.addchat.AddChatResponse;
import classifieds.yalla.model.chats.complaint.ComplaintResponse;
import classifieds.yalla.model.chats.getmessages.GetMessagesResponse;
import classifieds.yalla.model.chats.sendmessage.SendMessageResponse;
import classifieds.yalla.model.users.checkuser.CheckUserResponse;
import classifieds.yalla.model.users.getmobileauth.GetMobileAuthResponse;
import classifieds.yalla.model.users.signup.SignUpResponse;
import logging.Logger;
import classifieds.yalla.shared.fragment.BaseUIEventFragment;
import classifieds.yalla.shared.prefs.AppPreferenceManager;
import classifieds.yalla.shared.util.NetworkUtils;
import classifieds.yalla.shared.util.PhoneUtils;
import classifieds.yalla.shared.util.PriceFormatter;
import classifieds.yalla.shared.util.SimpleTextWatcher;
import classifieds.yalla.shared.utils.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class ChatFragment extends BaseUIEventFragment {

    /**
     * Tag under which ChatActivity adds this fragment and later finds it again to forward
     * permission results.
     */
    static final String TAG = ChatFragment.class.getSimpleName();
    @Inject
    AppPreferenceManager preferences;
    @Inject
    AuthConfig authConfig;
    @BindView(R.id.list)
    RecyclerView messagesRecyclerView;
    @BindView(R.id.msg)
    EditText msgEdit;
    @BindView(R.id.send)
    View sendBtn;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.price)
    TextView priceTv;
    @BindView(R.id.image)
    SimpleDraweeView adImageView;
    @BindView(R.id.ad)
    View adView;
    @BindView(R.id.stay_safe_dialog)
    LinearLayout staySafeDialog;
    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.view_more_btn)
    TextView viewMoreBtn;
    @BindView(R.id.stay_safe_title_tv)
    TextView staySafeTitleTv;
    @Inject
    BlockController blockController;

    private MessagesAdapter messagesAdapter;
    /**
     * Null until it is set from arguments, saved state or addChatCallback; sending, the block item
     * and the header binding do nothing or stay hidden while it is null.
     */
    private Chat chat;
    /**
     * Replaces the adapter's list with the loaded messages and may show the stay-safe banner
     * unless it was dismissed for this chat. Exceptions while handling the response are logged
     * rather than thrown, and progress is hidden in finally, so a failure cannot leave the spinner
     * running.
     */
    private ApiCallback<GetMessagesResponse> getMessagesCallback = new ApiCallback<GetMessagesResponse>() {
        @Override
        public void onStart() {
            if (stateView != null) {
                stateView.showProgress(false);
            }
        }

        @Override
        public void onSuccess(final GetMessagesResponse response) {
            try {
                processSuccess(response);
            } catch (Throwable throwable) {
                Logger.error(TAG, "failed to processSuccess", throwable);
            } finally {
                if (stateView != null) {
                    stateView.hideProgress();
                }
            }
        }

        @Override
        public void onError(String message) {
            if (stateView != null) {
                stateView.showMessage(message);
            }
        }

        private void processSuccess(GetMessagesResponse response) {
            if (messagesView != null) {
                messagesAdapter.setMessages(response.getMessageList());
                if (!isStaySafeDismissed()) {
                    showStaySafeIfNeeded(response.getMessageList());
                }
            }
        }
    };
    /**
     * Creates a chat for an ad id. On success it stores the returned chat, binds the header and
     * toolbar, and calls loadChat, which now takes the chat branch and fetches messages. On
     * failure, dismissing the error dialog finishes the activity, leaving no chat screen without a
     * chat.
     */
    private ApiCallback<AddChatResponse> addChatCallback = new ApiCallback<AddChatResponse>() {
        @Override
        public void onStart() {
            if (stateView != null) {
                stateView.showProgress(false);
            }
        }

        @Override
        public void onSuccess(final AddChatResponse response) {
            try {
                processSuccess(response);
            } catch (Throwable throwable) {
                Logger.error(TAG, "failed to processSuccess", throwable);
            } finally {
                if (stateView != null) {
                    stateView.hideProgress();
                }
            }
        }

        @Override
        public void onError(String message) {
            if (stateView != null) {
                stateView.showMessage(message, this::onErrorDismissed);
            }
        }

        private void processSuccess(AddChatResponse response) {
            chat = response.getChat();
            bindChatDetails();
            loadChat();
        }

        void onErrorDismissed(DialogInterface dialogInterface) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };
    /**
     * Handles a sent message: reports analytics, clears the input, appends the server's message to
     * the adapter and notifies blockController. As in the other callbacks, errors while processing
     * are logged and progress is always hidden.
     */
    private ApiCallback<SendMessageResponse> sendMessageCallback = new ApiCallback<SendMessageResponse>() {
        @Override
        public void onStart() {
            if (stateView != null) {
                stateView.showProgress(false);
            }
        }

        @Override
        public void onSuccess(final SendMessageResponse response) {
            try {
                processSuccess(response);
            } catch (Throwable throwable) {
                Logger.error(TAG, "failed to processSuccess", throwable);
            } finally {
                if (stateView != null) {
                    stateView.hideProgress();
                }
            }
        }

        @Override
        public void onError(String message) {
            if (stateView != null) {
                stateView.showMessage(message);
            }
        }

        private void processSuccess(final SendMessageResponse response) {
            // A chat without an ad reports category id 0.
            long categoryId = getAd() != null ? getAd().getCategoryId() : 0;
            analytics.trackMessageSent(new TrackingEvent.TrackingEventBuilder().put("category_id", "" + categoryId).build());
            trackUsedCarsCategory(categoryId);
            if (msgEdit != null) {
                msgEdit.setText("");
            }
            if (messagesAdapter != null) {
                messagesAdapter.addMessage(response.getMessage());
                // The count is read after the new message is added, so a count of 1 means this was
                // the chat's first message. For example, an empty chat becomes 1 after adding and
                // goes to onFirstMessageSent, while a chat with 4 messages becomes 5 and goes to
                // onMessageSent.
                if (messagesAdapter.getItemCount() > 1) {
                    blockController.onMessageSent();
                } else {
                    blockController.onFirstMessageSent();
                }
            }
            if (messagesRecyclerView != null) {
                // Scrolls toward the position equal to the item count, which is the end of the
                // list, where the new message was appended.
                messagesRecyclerView.smoothScrollToPosition(messagesAdapter.getItemCount());
            }
        }
    };
    /**
     * Handles the block or unblock complaint. It shows the server's data as text when present and
     * sets RESULT_OK on the hosting activity for whichever screen started it.
     */
    private ApiCallback<ComplaintResponse> complaintCallback = new ApiCallback<ComplaintResponse>() {
        @Override
        public void onStart() {
            if (stateView != null) {
                stateView.showProgress(false);
            }
        }

        @Override
        public void onSuccess(final ComplaintResponse response) {
            try {
                processSuccess(response);
            } catch (Throwable throwable) {
                Logger.error(TAG, "failed to processSuccess", throwable);
            } finally {
                if (stateView != null) {
                    stateView.hideProgress();
                }
            }
        }

        @Override
        public void onError(String message) {
            if (stateView != null) {
                stateView.showMessage(message);
            }
        }

        private void processSuccess(final ComplaintResponse response) {
            if (response.getData() != null && stateView != null) {
                stateView.showMessage(response.getData().toString());
            }
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
            }
        }
    };

    private void showStaySafeIfNeeded(List<Message> messages) {
        // The banner shows whenever the current user has written nothing in this chat; an empty
        // list is one case of that. For example, three messages all from the other user show the
        // banner, while one own message hides it.
        if ((messages.isEmpty() || !containsOwnMessage(messages))) {
            showStaySafeDialog();
        }
    }

    /**
     * Scans the messages in order, comparing each sender id with the session user id, and stops at
     * the first match.
     */
    private boolean containsOwnMessage(List<Message> messages) {
        boolean result = false;
        for (Message message : messages) {
            if (message.getUserFrom() == getCurrentUserId()) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void showStaySafeDialog() {
        staySafeDialog.setVisibility(View.VISIBLE);
    }

    private boolean isStaySafeDismissed() {
        // The preference key is the chat id as a string, so dismissal is remembered per chat;
        // while no chat is set, the key is "0".
        return preferences.getBoolean(getAdIdString());
    }

    private String getAdIdString() {
        return String.valueOf(getChatId());
    }

    /**
     * The extra used-cars event fires only when the config flag is on and the category matches
     * either of the two used-car category ids; the long id is narrowed to int for matching.
     */
    private void trackUsedCarsCategory(long categoryId) {
        if (configProvider.isUsedCarsTrackingEnabled()) {
            if (CategoryIds.USED_CARS_RS_MICRO_SERVICES.matches((int) categoryId) || CategoryIds.USED_CARS_RS_MONOLIT.matches((int) categoryId)) {
                analytics.trackUsedCarsMessageSent(new TrackingEvent());
            }
        }
    }

    /**
     * The "ad_id" key written here is the one getAdIdArgument reads.
     */
    public static ChatFragment newInstanceForAd(long adId) {
        Bundle args = new Bundle();
        args.putLong("ad_id", adId);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The "chat" key written here is the one initViews reads when there is no saved state.
     */
    public static ChatFragment newInstanceForChat(Chat chat) {
        Bundle args = new Bundle();
        args.putParcelable("chat", chat);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields such as preferences, authConfig and blockController;
        // setHasOptionsMenu lets the block item in onCreateOptionsMenu appear.
        getComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onStart() {
        super.onStart();
        blockController.onChatStarted();
    }

    private long getAdIdArgument() {
        // Returns 0 when there are no arguments or no "ad_id" entry (Bundle.getLong defaults to
        // 0); loadChat treats 0 as no ad.
        return getArguments() != null ? getArguments().getLong("ad_id") : 0;
    }

    private long getChatId() {
        return chat != null ? chat.getId() : 0;
    }

    /**
     * Header views and toolbar title are bound only once a chat exists; addChatCallback calls this
     * again after creating one.
     */
    private void bindChatDetails() {
        if (chat != null) {
            bindChatViews();
            bindToolbarTitle();
        }
    }

    private void bindChatViews() {
        bindPrice();
        bindTitle();
        bindAdImage();
    }

    private void bindAdImage() {
        imageLoader.load(adImageView, getAdImageUrl());
    }

    private void bindPrice() {
        priceTv.setText(getPriceText());
        // The price row is hidden when the formatted price is empty, which includes a chat without
        // an ad.
        priceTv.setVisibility(StringUtils.isEmpty(priceTv.getText()) ? View.GONE : View.VISIBLE);
    }

    private void bindTitle() {
        String title = chat != null ? chat.getTitle() : "";
        if (StringUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(StringUtils.formatText(title));
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    private void bindToolbarTitle() {
        if (getToolbar() != null) {
            getToolbar().setTitle(StringUtils.formatText(getToolbarTitle()));
        }
    }

    /**
     * Phone-number auto login. A user found with a positive id gets mobile auth and is logged in.
     * An error reading "User not found" (case-insensitive) triggers sign-up with the same number.
     * Every other outcome hides progress and opens the phone auth screen. Both success paths end
     * in loadChat.
     */
    private void checkUser(final String phoneNumber) {
        chatInteractor.checkUser(new ApiCallback<CheckUserResponse>() {
            @Override
            public void onStart() {
                if (stateView != null) {
                    stateView.showProgress(false);
                }
            }

            @Override
            public void onSuccess(CheckUserResponse response) {
                long userId = response.getUser() != null ? response.getUser().getId() : 0;
                if (userId > 0) {
                    // user already exists, get mobile auth
                    chatInteractor.getMobileAuth(new ApiCallback<GetMobileAuthResponse>() {
                        // Empty on purpose in effect: the progress shown by the outer checkUser
                        // call stays visible until this nested request finishes.
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(GetMobileAuthResponse response) {
                            userSession.logIn(response.getUser());
                            if (stateView != null) {
                                stateView.hideProgress();
                            }
                            loadChat();
                        }

                        @Override
                        public void onError(String errorMsg) {
                            if (stateView != null) {
                                stateView.hideProgress();
                            }
                            navigator.openPhoneAuth(ChatFragment.this);
                        }
                    }, phoneNumber, null, true);
                } else {
                    if (stateView != null) {
                        stateView.hideProgress();
                    }
                    navigator.openPhoneAuth(ChatFragment.this);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Choosing sign-up depends entirely on matching the server's error text.
                if ("User not found".equalsIgnoreCase(errorMsg)) {
                    // user doesn't exist, signup
                    chatInteractor.signUp(new ApiCallback<SignUpResponse>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(SignUpResponse response) {
                            userSession.signUp(response.getUser());
                            if (stateView != null) {
                                stateView.hideProgress();
                            }
                            loadChat();
                        }

                        @Override
                        public void onError(String errorMsg) {
                            if (stateView != null) {
                                stateView.hideProgress();
                            }
                            navigator.openPhoneAuth(ChatFragment.this);
                        }
                    }, true, phoneNumber, null);
                } else {
                    if (stateView != null) {
                        stateView.hideProgress();
                    }
                    navigator.openPhoneAuth(ChatFragment.this);
                }
            }
        }, phoneNumber);
    }

    /**
     * Keeps only the last N characters of the device phone number, with N taken from config. For
     * example, with N = 9 a 13-character number gives substring(4, 13), its last 9 characters. An
     * empty number or one shorter than N goes straight to the phone auth screen.
     */
    private void loginWithPhone() {
        String phoneNumber = PhoneUtils.getPhoneNumber(getFragmentContext());
        int numberLength = configProvider.getPhoneNumberLength();
        if (!StringUtils.isEmpty(phoneNumber) && phoneNumber.length() >= numberLength) {
            phoneNumber = phoneNumber.substring(phoneNumber.length() - numberLength, phoneNumber.length());
            checkUser(phoneNumber);
        } else {
            navigator.openPhoneAuth(this);
        }
    }

    /**
     * Does nothing while logged out. A known chat is marked read and its messages are fetched.
     * Otherwise a positive ad id first creates the chat, and addChatCallback then calls back in
     * here. With neither, nothing happens.
     */
    private void loadChat() {
        if (userSession.isUserLogged()) {
            if (chat != null) {
                chatInteractor.markAsRead(null, chat.getId());
                chatInteractor.getMessages(getMessagesCallback, chat.getId());
            } else if (getAdIdArgument() > 0) {
                chatInteractor.addChat(addChatCallback, getAdIdArgument());
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved state takes precedence over arguments, so a chat created from an ad id and
            // stored in onSaveInstanceState survives recreation instead of being created again.
            chat = savedInstanceState.getParcelable("chat");
        } else if (getArguments() != null) {
            chat = getArguments().getParcelable("chat");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext());
        // Stacking from the end anchors the list to the bottom, so the newest messages are visible
        // first.
        linearLayoutManager.setStackFromEnd(true);
        messagesAdapter = new MessagesAdapter(userSession.getUserId());

        messagesRecyclerView.addItemDecoration(new MessagesItemDecoration(getResources().getDimensionPixelSize(R.dimen.messages_padding_item_decoration)));
        messagesRecyclerView.setLayoutManager(linearLayoutManager);
        messagesRecyclerView.setAdapter(messagesAdapter);

        // Send is enabled only while the input has text, and the watcher below updates this on
        // every edit.
        sendBtn.setEnabled(!StringUtils.isEmpty(msgEdit.getText()));
        sendBtn.setOnClickListener(this::onSendClick);
        msgEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
                if (sendBtn != null) {
                    sendBtn.setEnabled(!StringUtils.isEmpty(charSequence));
                }
            }
        });
        adView.setOnClickListener(this::onAdClick);
        setupStaySafeViews();

        // When logged out, loadChat does nothing here; the auth flows below call it again once a
        // session exists.
        loadChat();
        bindChatDetails();

        // if user not logged in start auth flow
        if (!userSession.isUserLogged()) {
            if (authConfig.isPhoneAutoLoginEnabled()) {
                // The permission answer arrives in onRequestPermissionsResult, which continues
                // with loginWithPhone.
                if (NetworkUtils.hasPermission(getActivity())) {
                    loginWithPhone();
                } else {
                    NetworkUtils.requestPermission(getActivity());
                }
            } else {
                navigator.openAuth(this);
            }
        }
    }

    /**
     * Nothing is sent without a chat or with empty text; each send carries a fresh random UUID
     * string alongside the text.
     */
    void onSendClick(View v) {
        if (chat != null) {
            String message = msgEdit != null ? msgEdit.getText().toString() : "";
            if (!StringUtils.isEmpty(message)) {
                chatInteractor.sendMessage(sendMessageCallback, chat.getId(), message, UUID.randomUUID().toString());
            }
        }
    }

    void onAdClick(View v) {
        // Opens the ad only while attached to an activity and only when the chat's ad has a
        // positive id.
        if (getActivity() != null && getAd() != null && getAd().getId() > 0) {
            navigator.openAd(getContext(), getAd());
        }
    }

    private void setupStaySafeViews() {
        staySafeTitleTv.setText(buildStaySafeText());
        closeBtn.setOnClickListener(this::onCloseClick);
        viewMoreBtn.setOnClickListener(this::onViewMoreClick);
    }

    void onCloseClick(View view) {
        dismissStaySafe();
    }

    void onViewMoreClick(View view) {
        navigator.openSafetyTips(getContext());
        dismissStaySafe();
    }

    /**
     * The first part is bold across its whole length; the second part is appended after a space
     * without styling.
     */
    private CharSequence buildStaySafeText() {
        SpannableString main = new SpannableString(getString(R.string.stay_safe_part1));
        main.setSpan(new StyleSpan(Typeface.BOLD), 0, main.length(), 0);
        CharSequence appendix = " " + getString(R.string.stay_safe_part2);
        return TextUtils.concat(main, appendix);
    }

    private void dismissStaySafe() {
        // Storing true under the chat id makes isStaySafeDismissed skip the banner for this chat
        // on later loads.
        preferences.put(String.valueOf(getChatId()), true);
        staySafeDialog.setVisibility(View.GONE);
    }

    private Ad getAd() {
        return chat != null ? chat.getAd() : null;
    }

    private String getAdImageUrl() {
        return getAd() != null ? getAd().getImage() : "";
    }

    private String getPriceText() {
        return getAd() == null ? "" : PriceFormatter.format(getAd(), getResources());
    }

    private String getToolbarTitle() {
        String title = null;
        if (chat != null && chat.isCreator(userSession.getUserId())) {
            title = chat.getTitle();
        }
        return StringUtils.isEmpty(title) ? getString(R.string.chat) : title;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_chat, menu);

        MenuItem blockUserMenuItem = menu.findItem(R.id.action_block);
        updateBlockMenuItem(blockUserMenuItem);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem blockUserMenuItem = menu.findItem(R.id.action_block);
        updateBlockMenuItem(blockUserMenuItem);
    }

    /**
     * Runs from both menu creation and preparation, so the item is refreshed whenever the menu is
     * rebuilt. It stays hidden until a chat exists, and its title toggles between unblock and
     * block depending on whether the current user has blocked the chat.
     */
    private void updateBlockMenuItem(MenuItem blockUserMenuItem) {
        if (chat != null) {
            blockUserMenuItem.setVisible(true);
            if (chat.isBlockedByMe(getCurrentUserId())) {
                blockUserMenuItem.setTitle(R.string.unblock_user);
            } else {
                blockUserMenuItem.setTitle(R.string.block_user);
            }
        } else {
            blockUserMenuItem.setVisible(false);
        }
    }

    private long getCurrentUserId() {
        return userSession.getUserId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_block:
                // blockController is told which direction was chosen, and then both directions go
                // through the same complaint request.
                if (chat.isBlockedByMe(getCurrentUserId())) {
                    blockController.onUserUnblocked();
                } else {
                    blockController.onUserBlocked();
                }
                sendComplaint();
                handled = true;
                break;
            default:
                handled = false;
        }
        return handled;
    }

    private void sendComplaint() {
        chatInteractor.sendComplaint(complaintCallback, chat.getId());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("chat", chat);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 106 and 110 are handled alike: an OK result reloads the chat now that a
        // session exists, and any other result finishes the activity.
        switch (requestCode) {
            case 106:
            case 110:
                if (resultCode == Activity.RESULT_OK) {
                    loadChat();
                    break;
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 109: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loginWithPhone();
                } else {
                    loginWithPhone();
                }
                break;
            }
            default:
                break;
        }
    }
}
