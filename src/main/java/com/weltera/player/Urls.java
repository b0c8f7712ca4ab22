/*
 * Holds the network endpoints the player uses, such as configuration, streams, feeds, social pages
 * and web service scripts. URL-typed fields must be built with new URL, which throws a checked
 * exception, while String fields are assigned directly. The constructor seeds only a few defaults
 * and leaves every other field null.
 */
package com.weltera.player;

import java.net.MalformedURLException;
import java.net.URL;

public class Urls
{
    public URL config;
    public String backgroundImage;
    public String albumArtGeneric;
    public String liveStream;
    public URL playlist;
    public String songRequest;
    public String customAlarmSound;
    public String logo;
    public URL podcastRss;
    public URL appStore;
    public URL instagram;
    public URL facebook;
    public URL threads;
    public URL twitter;
    public URL youtube;
    public URL newsRss;
    public URL sportsRss;
    public URL entertainmentRss;
    public String geoCheck;
    public URL blackoutCheck;
    public URL blackoutBed;
    public URL status;
    public URL configAuto;
    public URL currentRss;
    public URL currentStream;
    public URL brandImage;
    public String webService;
    public String songAlert;
    public String mediaRate;
    public String shoutout;
    public String listenerPolling;
    public String adRequest;
    public String adRenderUrl;
    public String albumArtDefault;

    public Urls()
    {
        // default initial state

        try {
            // The config address carries the station call sign and auth token as query parameters;
            // if parsing throws, the stack trace is only printed and config stays null.
            this.config = new URL("https://radio.streaming.example/dx/v11/config_app.cfm?stationcallsign=YOUR_STATION_CALLSIGN&authtoken=YOUR_AUTH_TOKEN");
        } catch (MalformedURLException exception) {
            exception.printStackTrace();
        }

        // These fields get empty strings instead of null, so callers can use String methods on
        // them without a null check.
        this.backgroundImage = "";
        this.albumArtGeneric = "https://radio.streaming.example/images/album-art-transparent.png";
        this.liveStream = "";
        this.songRequest = "https://radio.streaming.example/v5/scripts/song_request.cfm";
        this.geoCheck = "";
        this.webService = "https://radio.streaming.example/v5/scripts/web_service_interchange.cfm";
    }
}
