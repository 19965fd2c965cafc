/*
 * Checks that a raised minimal app version on the stub server makes the app show its update
 * screen, and that dismissing it returns to the home feed. Before the server starts, a copy of the
 * stub data with a higher minimal version is written to a temp file and passed on through a system
 * property. The test then fakes a Wi-Fi connection, a battery level and free storage, starts the
 * app, waits for the update text, taps "Later" and waits for a known feed ad. Both system
 * properties are cleared after the class so they do not carry over to other test classes in the
 * same JVM.
 */
package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStartTest.click;
import static start.AppStartTest.settle;
import static start.AppStartTest.settleUntil;
import static start.AppStartTest.startInCountry;
import static start.AppStartTest.texts;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import stubs.server.ApiServer;

/**
 * Job 4: when the server's minimal app version is above this one, the home feed gives way to the forced-update screen;
 * "later" goes back to the home feed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForceUpdateJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The stub data is copied rather than edited in place, so the shared data file the other
        // test classes read stays unchanged.
        Path data = Files.createTempFile("api-data", ".json");
        // The replacement matches the exact JSON text, spaces included; if the file's formatting
        // differs, the text is written unchanged and the minimal version stays at 20000.
        Files.writeString(data, Files.readString(Path.of("stubs/data/api-data.json"))
                .replace("\"app_versions\": {\"minimal\": 20000,", "\"app_versions\": {\"minimal\": 30000,"));
        // Set before the server starts, so the started server can pick up the edited data file.
        System.setProperty("stubs.api.data", data.toString());
        // With port 0 the address is only known after start, so api.base.url is set from baseUrl
        // afterwards.
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
        System.clearProperty("stubs.api.data");
    }

    @Test
    public void unsupportedVersionShowsTheUpdateScreen() throws Exception {
        // The device state is faked before the app starts, so it is already in place when the app
        // checks it.
        deviceOnUnmeteredWifiWithBatteryAndSpace();
        View root = startInCountry();
        settleUntil(root, "Time to update");
        assertTrue(texts(root).toString(), texts(root).contains("Time to update"));
        click(root, "Later");
        settle(root, () -> !texts(root).contains("Time to update") && texts(root).contains("Smartphone 128 GB, like new"));
        assertFalse(texts(root).toString(), texts(root).contains("Time to update"));
        assertTrue(texts(root).toString(), texts(root).contains("Smartphone 128 GB, like new"));
    }

    /** The phone's state the app weighs before it asks for an update: Wi-Fi, a charged battery and free space. */
    private static void deviceOnUnmeteredWifiWithBatteryAndSpace() {
        // Each fake below sets one thing the app may query: battery, network type, network
        // capabilities and storage.
        Application app = RuntimeEnvironment.getApplication();
        // A level of 80 on a scale of 100 is an 80% charge; the broadcast is sticky, so a receiver
        // registered later still gets it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The legacy NetworkInfo reports a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The newer capabilities API also reports Wi-Fi with internet access, so queries through
        // either API agree.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to the active network, so asking about the current network
        // returns them.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        // The data directory reports 1,000,000 blocks, with 500,000 free and 500,000 available, so
        // half the storage is free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
    }
}
