/*
 * Hosts a single chat screen and picks which chat fragment to show from the launching intent. A
 * ready chat object takes priority over an ad id, and an intent with no extras closes the screen
 * at once. The two static factory methods build intents with the "chat" and "ad_id" extras that
 * onCreate reads back. Launches from a push are reported to analytics before the fragment is
 * added. Permission results for request code 109 are forwarded to the fragment, which is found by
 * its tag.
 */
package classifieds.yalla.features.chats;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import classifieds.yalla.features.tracking.TrackingEvent;
import classifieds.yalla.features.tracking.analytics.PushTypeNames;
import classifieds.yalla.model.chats.Chat;
import classifieds.yalla.shared.activity.BaseToolbarActivity;

import com.lalafo.R;

public class ChatActivity extends BaseToolbarActivity {

    public static Intent createChatIntent(Context context, Chat chat) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chat", chat);
        return intent;
    }

    public static Intent createAdChatIntent(Context context, long adId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("ad_id", adId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.chat);
        }
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing ChatFragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            if (getIntent().getExtras() == null) {
                finish();
            } else {
                if (getIntent().hasExtra("push_type")) {
                    int pushType = getIntent().getIntExtra("push_type", 0);
                    // PushTypeNames maps the push type number to a name, which is sent as the
                    // "name" field of the push-opened event.
                    TrackingEvent trackingEvent = new TrackingEvent.TrackingEventBuilder().put("name", PushTypeNames.getName(pushType)).build();
                    analytics.trackPushOpened(trackingEvent);
                }
                Chat chat = getIntent().getParcelableExtra("chat");
                // A missing ad id reads as 0, which the adId > 0 check treats as no ad; with
                // neither a chat nor a positive ad id, no fragment is added and the container
                // stays empty.
                long adId = getIntent().getLongExtra("ad_id", 0);
                if (chat != null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, ChatFragment.newInstanceForChat(chat), ChatFragment.TAG).commit();
                } else if (adId > 0) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, ChatFragment.newInstanceForAd(adId), ChatFragment.TAG).commit();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation first unwinds any fragments on the back stack and closes the
                // activity only when none remain.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 109 is routed to the fragment registered under ChatFragment.TAG, the tag used
            // when it was added in onCreate; if no fragment has that tag, the result is dropped.
            case 109: {
                ChatFragment chatFragment = findChatFragment();
                if (chatFragment != null) {
                    chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private ChatFragment findChatFragment() {
        return (ChatFragment) getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG);
    }
}
