/*
 * Robolectric tests that start the app class named in the manifest and check its defaults, how it
 * keeps the device UUID, its endpoint URLs, and the OneSignal calls it makes about ten seconds
 * after start. Time moves only when a test idles the main looper's shadow clock. OneSignal calls
 * are seen only through ShadowLog entries under the "OneSignal" tag, so the assertions depend on
 * the exact message text that class logs.
 */
package com.weltera.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the host does, from src/main/AndroidManifest.xml. */
@RunWith(RobolectricTestRunner.class)
public class GlobalAppClassTest
{
    private GlobalAppClass app()
    {
        return (GlobalAppClass) RuntimeEnvironment.getApplication();
    }

    /**
     * The OneSignal class logs only when its logcat level is not NONE, so this list stays empty
     * unless the app sets such a level; entries are in call order, so the last ones are the newest
     * calls.
     */
    private List<String> oneSignalLog()
    {
        return ShadowLog.getLogsForTag("OneSignal").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void hostStartsGlobalAppClassFromManifestWithItsDefaults()
    {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalAppClass);
        GlobalAppClass app = app();
        assertEquals("p", app.deviceType);
        assertTrue(app.enableStream);
        assertEquals(50, app.podcastLimitAuto);
    }

    @Test
    public void firstLaunchStoresRandomUuidAndRelaunchKeepsIt()
    {
        GlobalAppClass app = app();
        String first = app.deviceUuid;
        // Parsing and reprinting must give back the same text, so the stored id has to be a
        // canonical UUID string.
        assertEquals(first, UUID.fromString(first).toString());
        assertEquals(first, app.getSharedPreferences("prefs", GlobalAppClass.MODE_PRIVATE).getString("device_uuid", null));

        // Clearing the field and calling onCreate again imitates a relaunch, so the same id must
        // be read back from preferences rather than newly generated.
        app.deviceUuid = null;
        app.onCreate();
        assertEquals(first, app.deviceUuid);
    }

    @Test
    public void externalUserIdIsReplacedByDeviceUuidAfterTenSeconds()
    {
        GlobalAppClass app = app();
        // 9999 ms leaves a task due at 10000 ms unrun, and the extra 1 ms below makes it run,
        // which pins the delay at exactly ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
        assertFalse(oneSignalLog().stream().anyMatch(msg -> msg.contains("ExternalUserId")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        List<String> log = oneSignalLog();
        // Removal logs only when the context and app id were both set, so this line also proves
        // that initialisation ran before the new id was set.
        assertTrue(log.get(log.size() - 2).startsWith("removeExternalUserId"));
        assertEquals("setExternalUserId " + app.deviceUuid, log.get(log.size() - 1));
    }

    @Test
    public void nullDeviceUuidRemovesExternalUserIdAndSetsNone()
    {
        // With no UUID the removal must still happen, but no new id may be set.
        app().deviceUuid = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        List<String> log = oneSignalLog();
        assertTrue(log.get(log.size() - 1).startsWith("removeExternalUserId"));
        assertFalse(log.stream().anyMatch(msg -> msg.startsWith("setExternalUserId")));
    }

    @Test
    public void runningAppHoldsDefaultEndpoints()
    {
        Urls urls = app().urls;
        assertEquals("radio.streaming.example", urls.config.getHost());
        // Only the presence of the parameter is checked, not its value.
        assertTrue(urls.config.getQuery().contains("stationcallsign="));
        assertEquals("https://radio.streaming.example/v5/scripts/song_request.cfm", urls.songRequest);
        assertEquals("https://radio.streaming.example/v5/scripts/web_service_interchange.cfm", urls.webService);
        // The live stream defaults to an empty string while the playlist stays null, and both
        // cases are asserted.
        assertEquals("", urls.liveStream);
        assertNull(urls.playlist);
    }
}
