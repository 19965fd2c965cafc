package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;
import static start.WalletAutoRefillJobTest.post;

import android.view.View;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Trigger-chat notices (jobs.md #88): another user favourites one of the user's ads and tries to call about another; the messenger's notices row lists both. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatNoticeJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    @Test
    public void noticesOfOtherUsersShowInTheNoticesList() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller");

        // the other user's app tells the server of the favourite and of the call (TriggerMessageRequest)
        String other = post("v3/users/login", "{\"email\":\"second@example.com\",\"password\":\"second1234\"}").replaceAll("(?s).*\"token\":\"([^\"]+)\".*", "$1");
        send(other, "v3/messages/trigger-auto-message", "{\"ad_id\":101,\"type\":2,\"return_chat\":false}");
        send(other, "v3/messages/trigger-auto-message", "{\"ad_id\":104,\"type\":1,\"return_chat\":false}");

        find(root, "TabMenuView").findViewById(3).performClick(); // the messenger tab
        settle(root, () -> find(root, "CustomNotificationView") != null);
        find(root, "CustomNotificationView").performClick(); // its notices row
        settle(root, () -> texts(root).contains("Added your ad to favourites") && texts(root).contains("Tried to call you about your ad"));
        assertTrue(AdComplaintJobTest.screen(root), texts(root).containsAll(List.of("Added your ad to favourites", "Tried to call you about your ad")));
    }

    /** A POST of another user's app to the stub server; the answer's body. */
    static String send(String token, String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("api.base.url") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
