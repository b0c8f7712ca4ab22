// Stand-in for the OneSignal push SDK, whose real package needs Firebase and a push service that
// cannot be had here. It keeps the context, the app id and the external user id in memory, with
// only the members that the app calls; nothing is sent anywhere.
package com.onesignal;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class OneSignal
{
    private static final String TAG = "OneSignal";

    public enum LOG_LEVEL { NONE, VERBOSE }

    public interface OSExternalUserIdUpdateCompletionHandler
    {
        void onSuccess(JSONObject results);

        void onFailure(ExternalIdError error);
    }

    public static class ExternalIdError
    {
        private final String message;

        ExternalIdError(String message)
        {
            this.message = message;
        }

        public String getMessage()
        {
            return message;
        }
    }

    private static LOG_LEVEL logCatLevel = LOG_LEVEL.NONE;
    private static Context appContext;
    private static String appId;
    private static String externalUserId;

    private OneSignal()
    {
    }

    /** The visual level is taken but unused: this stand-in shows no alerts. */
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel)
    {
        OneSignal.logCatLevel = logCatLevel;
    }

    public static void initWithContext(Context context)
    {
        appContext = context.getApplicationContext();
        log("initWithContext " + appContext.getPackageName());
    }

    public static void setAppId(String newAppId)
    {
        appId = newAppId;
        log("setAppId " + appId);
    }

    /**
     * This stub calls the handler at once on the calling thread, while the real SDK calls it
     * later, after a request to its servers.
     */
    public static void removeExternalUserId(OSExternalUserIdUpdateCompletionHandler handler)
    {
        if (appContext == null || appId == null) {
            handler.onFailure(new ExternalIdError(appContext == null
                ? "initWithContext has not been called" : "setAppId has not been called"));
            return;
        }
        log("removeExternalUserId " + externalUserId);
        externalUserId = null;
        try {
            handler.onSuccess(new JSONObject().put("success", true));
        } catch (JSONException exception) {
            handler.onFailure(new ExternalIdError(exception.getMessage()));
        }
    }

    public static void setExternalUserId(String userId)
    {
        externalUserId = userId;
        log("setExternalUserId " + externalUserId);
    }

    private static void log(String message)
    {
        if (logCatLevel != LOG_LEVEL.NONE) {
            Log.v(TAG, message);
        }
    }
}
