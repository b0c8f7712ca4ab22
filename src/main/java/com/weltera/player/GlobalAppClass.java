/*
 * Holds app-wide state as public mutable fields on the Application object, and at process start
 * loads or creates a persistent device UUID and registers it with OneSignal as the external user
 * ID. onCreate first reads the private "prefs" file, generating and committing a random UUID only
 * when none is stored. It then initializes OneSignal and, after a 10 second delay, clears any
 * existing external user ID and sets the UUID whether or not the removal succeeded. The class also
 * defines permission request codes, menu ID constants and a small MenuItem holder.
 */
package com.weltera.player;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class GlobalAppClass extends Application
{
    public final String DEBUG_TAG = "CIRRUSDEBUG";

    /**
     * Starts with the defaults from the Urls constructor; object fields here without an
     * initializer start as null and int fields as 0.
     */
    public Urls urls = new Urls();
    public String authToken;
    public String callSign;
    public String initialCallSign;
    /**
     * Set in onCreate and kept the same across launches for as long as the "prefs" file keeps the
     * "device_uuid" key.
     */
    public String deviceUuid;
    public String playSessionId;
    public String liveStreamMenuTitle;
    public String otherStationsTitle;
    public String podcastViewTitle;
    public Colors colors;
    public Double curLat;
    public Double curLon;
    public Advertising ads;
    public int shoutoutMaxDuration;
    public ArrayList<Station> stations;
    public Drawable albumArtDefaultDrawable;
    public String deviceType = "p";
    public String deviceOrientation = "p";
    public Boolean isInCarMode = false;
    public Boolean isInBackup = false;
    public Boolean userIsLoggedIn = false;
    public String currentStreamMode = "";
    public Boolean enableStream = true;
    /**
     * These Boolean wrappers have no initializer and start as null, so unboxing one in a condition
     * before it is assigned throws NullPointerException.
     */
    public Boolean enableSongAlerts;
    public Boolean enableShoutout;
    public Boolean enableSongRequest;
    public Boolean enableMediaRating;
    public Boolean enableAccessControl;
    public Boolean enableAlarmClock;
    public Boolean enableCustomAlarmSound;
    public Boolean enableSleepTimer;
    public Boolean enableAppStoreLinkShare;
    public Boolean enableAlbumArt;
    public Boolean enableDemographics;
    public String streamStartMode;
    public Long metadataUpdateOffset = 0L;
    public int podcastLimitAuto = 50;
    public Boolean persistSongInfo = false;
    public Boolean podcastAutoStart = false;
    public Boolean hasHostedPodcasts = false;
    public ArrayList<ListenerPoll> listenerPolls;
    public int currentPoll;
    public Boolean enableAlbumArtUnderAd = true;
    public String brandText;
    public String stationInfo;
    public String stationSlogan = "";
    public Double splashDisplayTime = 0.0;
    public String currentFilePlaying;
    public String songAlertsPrefix_en;
    public String songAlertsPrefix_es;
    public Boolean didSendMediaRating = false;
    public Boolean isSleepTimerRunning = false;
    public ArrayList<PodcastChannel> podcasts;
    public ArrayList<SongAlertItem> currentSongAlerts;
    public List<MenuItem> menuList;
    public List<Map<String, String>> customMenuItems;
    public Boolean showStationMenuFirst;

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    public static final int LOCATION_REQUEST_CODE = 456;
    public static final int NOTIFICATION_REQUEST_CODE = 789;
    /**
     * Fixed menu entries use the contiguous IDs 900 to 920, which stay clear of both reserved
     * blocks below.
     */
    public static final int MENU_ID_HOME = 900;
    public static final int MENU_ID_SONG_HISTORY = 901;
    public static final int MENU_ID_SONG_ALERTS = 902;
    public static final int MENU_ID_SHOUTOUT = 903;
    public static final int MENU_ID_SONG_REQUEST = 904;
    public static final int MENU_ID_PODCAST = 905;
    public static final int MENU_ID_INFO_CONTACT = 906;
    public static final int MENU_ID_OTHER_STATIONS = 907;
    public static final int MENU_ID_FACEBOOK = 908;
    public static final int MENU_ID_INSTAGRAM = 909;
    public static final int MENU_ID_THREADS = 910;
    public static final int MENU_ID_TWITTER = 911;
    public static final int MENU_ID_YOUTUBE = 912;
    public static final int MENU_ID_NEWS = 913;
    public static final int MENU_ID_SPORTS = 914;
    public static final int MENU_ID_ENTERTAINMENT = 915;
    public static final int MENU_ID_ALARM_CLOCK = 916;
    public static final int MENU_ID_SLEEP_TIMER = 917;
    public static final int MENU_ID_SHARE = 918;
    public static final int MENU_ID_PRIVACY = 919;
    public static final int MENU_ID_EXIT = 920;
    /**
     * Reserved ID ranges 1000 to 1020 and 2000 to 2999 do not overlap each other or the fixed IDs.
     */
    public static final int MENU_ID_POLLING_BLOCK_START = 1000;
    public static final int MENU_ID_POLLING_BLOCK_END = 1020;
    public static final int MENU_ID_CUSTOM_BLOCK_START = 2000;
    public static final int MENU_ID_CUSTOM_BLOCK_END = 2999;

    @Override
    public void onCreate()
    {
        // Android requires the superclass onCreate to run before the application does its own
        // setup.
        super.onCreate();

        Log.d(DEBUG_TAG, "GlobalAppClass onCreate");

        // Check if a device UUID already exists
        SharedPreferences preferences = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // A missing key returns the null default, which is the only case that generates a new
        // UUID.
        if(preferences.getString("device_uuid", null) == null)
        {
            // no UUID exists, so create it and set it

            this.deviceUuid = UUID.randomUUID().toString();
            editor.putString("device_uuid", deviceUuid);
            // commit() writes synchronously, so the new UUID is stored before OneSignal setup
            // continues.
            editor.commit();
        }
        else
        {
            // The key was just found to be non-null, so the null default is not returned here.
            this.deviceUuid = preferences.getString("device_uuid", null);
        }

        Log.d(DEBUG_TAG, "Getting device UUID = " + this.deviceUuid);

        // Initialize OneSignal
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // The context is passed to OneSignal before the app ID is set.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        // After 10 seconds, which should be more than enough time for the initWithContext to finish, we remove the current external user ID and then set the new device UUID
        Log.d(DEBUG_TAG, "Waiting 10s for OneSignal initialization to complete");
        // A no-argument Handler uses the calling thread's looper, which here is the main thread,
        // so the callback runs there 10000 ms later.
        new Handler().postDelayed(
            () -> {
                Log.d(DEBUG_TAG, "Trying to remove OneSignal External User ID");
                // Removing first clears any external ID left from earlier, and only then, inside
                // the callback, is the current UUID set.
                OneSignal.removeExternalUserId(new OneSignal.OSExternalUserIdUpdateCompletionHandler() {
                    @Override
                    public void onSuccess(JSONObject results) {
                        Log.d(DEBUG_TAG, "Onesignal External User ID removed");
                        // deviceUuid is a public field that other code could clear before this
                        // callback runs, so it is checked before use.
                        if(deviceUuid != null) {
                            Log.d(DEBUG_TAG, "Setting new Onesignal External User ID: " + deviceUuid);
                            OneSignal.setExternalUserId(deviceUuid);
                        }
                    }

                    @Override
                    public void onFailure(OneSignal.ExternalIdError error) {
                        Log.d(DEBUG_TAG, "Error removing Onesignal External User ID: " + error.getMessage());
                        if (deviceUuid != null) {
                            Log.d(DEBUG_TAG, "Setting new Onesignal External User ID = " + deviceUuid);
                            OneSignal.setExternalUserId(deviceUuid);
                        }
                    }
                });
            },
            10000
        );
    }

    /**
     * Plain holder for a menu entry's group, ID, label and icon resource; its fields are
     * package-private and never changed after construction.
     */
    public static class MenuItem {

        int groupId;
        int id;
        String label;
        int iconRes;

        public MenuItem(int groupId, int id, String label, int iconRes) {
            this.groupId = groupId;
            this.id = id;
            this.label = label;
            this.iconRes = iconRes;
        }

    }
}
