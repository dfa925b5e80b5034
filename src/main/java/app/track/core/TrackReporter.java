/*
 * Tracks attribution events for one tracking channel chosen by trackType. Each event is filtered
 * by once-ever, launch-day, first-24-hours and sampling rules before it is handed to the Listener.
 * init must run first. It seeds the first-launch date and time, restores the persisted online-time
 * counters, creates the event buckets and loads a cached config. It then starts a network fetch or
 * a channel wait. Config JSON flows through parseCfg into eventsByType, where removeUnavailable
 * prunes events that can no longer fire; trackEvent decides whether an event fires and report
 * forwards it. Counters and flags live in KeyValueStore, so these decisions carry across restarts.
 */
package app.track.core;

import android.text.TextUtils;
import android.util.Log;

import com.vimedia.core.kinetic.common.param.Utils;
import com.vimedia.core.kinetic.jni.UmengNative;
import com.vimedia.tj.kafka.KafkaAgent;
import com.vimedia.track.TrackManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import app.bitmap.KeyValueStore;
import app.bitmap.Md5Util;
import app.core.manager.CoreManager;
import app.net.http.HttpRequester;
import app.net.http.HttpResponse2;
import app.util.message.MessageBuilder;
import sdk.base.handler.DensityUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackReporter {

    private static final String TAG = "track-manager";
    /**
     * Configured events bucketed by their eventType; init creates keys 1 to 7, and parseCfg and
     * removeUnavailable both modify the buckets while holding a lock on this map.
     */
    public final ConcurrentHashMap<Integer, Vector<TimeEvent>> eventsByType = new ConcurrentHashMap<>();
    /**
     * Config endpoints indexed by trackType inside fetchConfig; the base host comes from the
     * app.server system property when it is set.
     */
    public String[] cfgUrls = {System.getProperty("app.server", "https://cfg.tracking.example") + "/v4/reyunCfg?value=", System.getProperty("app.server", "https://cfg.tracking.example") + "/v1/headlineCfg?value=", System.getProperty("app.server", "https://cfg.tracking.example") + "/v1/gdtCfg?value=",};
    public int trackType = 0;
    public boolean m_cfgLoaded = false;
    /**
     * Online-time counters in whole seconds: sessionOnlineTime restarts at zero in init, while the
     * other three are persisted; lastTickTime is an elapsed-realtime mark in milliseconds.
     */
    public long sessionOnlineTime = 0, totalOnlineTime = 0, dayOnlineTime = 0, last24HoursOnlineTime = 0, lastTickTime = 0;
    public boolean enabled = true, initialized = false;
    /**
     * Number of events held in all buckets right after the last non-empty parseCfg, counted before
     * pruning; applyPersonalConfig treats a nonzero value as not idle.
     */
    public int pendingCount = 0;
    public Listener listener;

    /**
     * Receives every event that passes filtering, plus a notice after each parseCfg call.
     */
    public interface Listener {
        void onEvent(String event, int trackType, Map<String, String> map);

        void onCfgUpdated(int trackType);
    }

    /**
     * Lets ReportEnableChecker answer trackEvent; the event is reported only when needFire is
     * true.
     */
    public interface FireCallback {
        void onResult(boolean needFire);
    }

    public TrackReporter(int type) {
        trackType = type;
    }

    /**
     * launch_date and reyun_launch_time are written only when absent, so they keep the first
     * launch across restarts.
     */
    public void init() {
        if (KeyValueStore.getString5("launch_date", "").equals("")) {
            KeyValueStore.putString2("launch_date", formatToday());
        }
        if (KeyValueStore.getLong3("reyun_launch_time", 0L) == 0L) {
            KeyValueStore.putLong2("reyun_launch_time", System.currentTimeMillis());
        }
        sessionOnlineTime = 0;
        totalOnlineTime = KeyValueStore.getLong3("reyun_totalOnlineTime", 0L);
        dayOnlineTime = KeyValueStore.getLong3("reyun_dayTotalOnlineTime", 0L);
        last24HoursOnlineTime = KeyValueStore.getLong3("reyun_d24HoursTotalOnlineTime", 0L);
        // When the first launch is more than 24 hours ago, or the clock now reads earlier than it,
        // the 24-hour counter is zeroed both in memory and in storage.
        if (!isWithin24HoursOfLaunch()) {
            last24HoursOnlineTime = 0;
            KeyValueStore.putLong2("reyun_d24HoursTotalOnlineTime", 0L);
        }
        // Baseline for accumulateOnlineTime, which does nothing while this is zero.
        lastTickTime = Utils.getElapsedRealtime();
        initialized = true;
        // Each init call replaces all seven bucket lists with empty ones, dropping any events
        // parsed before.
        for (int i = 1; i <= 7; ++i) {
            eventsByType.put(i, new Vector<>());
        }

        if (trackType >= 0) {
            // The cache key is the MD5 of "track_cfg_dn_" plus trackType plus the buy ID, the same
            // key fetchConfig builds, so a config cached under one buy ID is not reused after the
            // buy ID changes.
            String oldCfg = KeyValueStore.getString5(Md5Util.md5(MessageBuilder.newBuilderFrom("track_cfg_dn_").append(trackType).append(Utils.getBuyID()).toString()), "");
            if (!TextUtils.isEmpty(oldCfg)) {
                Log.i(TAG, MessageBuilder.newBuilderFrom("initLocal  type : ").append(trackType).append(" ,cfg : ").append(oldCfg).toString());
                parseCfg(oldCfg);
            }
            // Config is fetched now only when the channel is known or this is a sub pack;
            // otherwise ChannelWaiter is started instead.
            if (KeyValueStore.getInt2("wb_channel_got", 0) == 1 || Utils.isSubPack())
                fetchConfig();
            else new ChannelWaiter(this).start();
            // When the channel is known but the normal buy ID is empty or "notMatch", this
            // reporter registers for the buy-channel result from CoreManager.
            if ((TextUtils.isEmpty(Utils.getNormalBuyID()) || TextUtils.equals(Utils.getNormalBuyID(), "notMatch")) && KeyValueStore.getInt2("wb_channel_got", 0) == 1)
                CoreManager.instance().addBuyChannelListener(new ChannelResultListener(this));
        }

        // report sets this flag when "launch" goes out, so after the first launch report, each
        // later init reports launch again, subject to reportLaunch's own check.
        if (KeyValueStore.getInt2(MessageBuilder.newBuilderFrom("track_active_flag_").append(trackType).toString(), 0) == 1)
            reportLaunch();
    }

    /**
     * True only when the current time is after the first launch and at most 86,400,000 ms (24
     * hours) later. A stored launch time of 0 gives a huge difference and so false.
     */
    public boolean isWithin24HoursOfLaunch() {
        long diff = System.currentTimeMillis() - KeyValueStore.getLong3("reyun_launch_time", 0L);
        return diff > 0 && diff <= 24 * 3600 * 1000;
    }

    /**
     * Meant to be called repeatedly; each call adds the time since the previous call to every
     * counter whose window still applies and persists the new totals.
     */
    public void accumulateOnlineTime() {
        if (lastTickTime > 0) {
            long timeNow = Utils.getElapsedRealtime();
            // Elapsed realtime is in milliseconds; only whole seconds are added, e.g. 2700 ms adds
            // 2 and the 700 ms remainder carries into the next tick.
            long diff = (timeNow - lastTickTime) / 1000L;
            if (diff > 0) {
                sessionOnlineTime += diff;
                totalOnlineTime += diff;
                KeyValueStore.putLong2("reyun_totalOnlineTime", totalOnlineTime);
                // The day counter grows only on the calendar day of the first launch, so it stops
                // at that day's total.
                if (isLaunchToday()) {
                    dayOnlineTime += diff;
                    KeyValueStore.putLong2("reyun_dayTotalOnlineTime", dayOnlineTime);
                }
                if (isWithin24HoursOfLaunch()) {
                    last24HoursOnlineTime += diff;
                    KeyValueStore.putLong2("reyun_d24HoursTotalOnlineTime", last24HoursOnlineTime);
                }
            }
            // lastTickTime advances only by the whole seconds added, so ticks spaced under
            // 1000 ms still accumulate over time.
            lastTickTime += diff * 1000L;
        }
    }

    /**
     * Returns today as eight digits, year then month then day, in the device's default time zone;
     * isLaunchToday compares against this exact format.
     */
    public final String formatToday() {
        Date today = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String todayString = format.format(today);
        return todayString;
    }

    /**
     * Each call starts a new background thread. The thread returns at once if a config is already
     * cached for the current buy ID. With no network it sleeps 30 seconds and calls fetchConfig
     * again, starting another thread, and repeats until the network is up.
     */
    public void fetchConfig() {
        new Thread() {
            public void run() {
                Log.i(TAG, MessageBuilder.newBuilderFrom(" initCfg  run  ").append(Utils.get_net_state()).toString());
                String buyId = Utils.getBuyID();
                String cacheKey = Md5Util.md5(MessageBuilder.newBuilderFrom("track_cfg_dn_").append(trackType).append(buyId).toString());
                String oldCfg = KeyValueStore.getString5(cacheKey, "");
                if (!TextUtils.isEmpty(oldCfg)) {
                    Log.i(TAG, " use locol cfg ");
                    return;
                }
                if (Utils.get_net_state() == 0) {
                    try {
                        Thread.sleep(30 * 1000);
                        fetchConfig();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // The request payload is app, project, sub-channel, buy ID and buy act as JSON,
                // encoded by DensityUtil.encode and appended to the endpoint for this trackType.
                JSONObject jobj = new JSONObject();
                String cfgUrl = "";
                try {
                    jobj.put("appid", Utils.get_appid());
                    jobj.put("pid", Utils.get_prjid());
                    jobj.put("cha", Utils.getSubChannel());
                    jobj.put("buy_id", buyId);
                    jobj.put("buy_act", Utils.getBuyAct());
                    Log.i(TAG, " jobj  toString  : " + jobj.toString());
                    cfgUrl = cfgUrls[trackType] + DensityUtil.encode(jobj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(cfgUrl)) {
                    // Up to three attempts, 3 seconds apart; the first 200 response ends the loop
                    // whether or not its body parses.
                    for (int i = 3; i > 0; --i) {
                        UmengNative.event("sdk_track_cfg_req");
                        HttpRequester requester = new HttpRequester();
                        HttpResponse2 resp = requester.fetch(cfgUrl);
                        if (resp.code == 200) {
                            UmengNative.event("sdk_track_cfg_resp");
                            try {
                                String json = resp.body;
                                Log.i(TAG, "type = " + trackType + " body  = " + json);
                                JSONObject obj = new JSONObject(json);
                                if (obj.has("data")) {
                                    JSONArray cfg = obj.getJSONArray("data");
                                    if (cfg != null && cfg.length() > 0) {
                                        UmengNative.event("sdk_track_cfg_parse_succ");
                                        // The config is reparsed only when it differs from what is
                                        // now cached under this key.
                                        if (!cfg.toString().equals(KeyValueStore.getString5(cacheKey, ""))) {
                                            parseCfg(cfg.toString());
                                        }
                                    }
                                    // An empty data array is cached too, so later fetches for this
                                    // buy ID stop early and the next init parses "[]", which
                                    // clears buckets 1 to 6.
                                    KeyValueStore.putString2(cacheKey, cfg.toString());
                                } else {
                                    // parseCfg("") parses nothing and keeps the current buckets,
                                    // but still fires onCfgUpdated.
                                    parseCfg("");
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                parseCfg("");
                            }
                            return;
                        }
                        UmengNative.event("sdk_track_cfg_resp_fail");
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * True only on the calendar day of the first launch, by string equality with the stored
     * launch_date.
     */
    public boolean isLaunchToday() {
        String todayString = formatToday();
        String launchDayStr = KeyValueStore.getString5("launch_date", "");

        return launchDayStr.equals(todayString);
    }

    /**
     * Launch is suppressed for types 0 and -1 while TrackManager's active flag is 4 or 5.
     */
    public void reportLaunch() {
        if ((trackType == 0 || trackType == -1) && (TrackManager.getInstance().getActiveFlag() == 4 || TrackManager.getInstance().getActiveFlag() == 5)) {
            return;
        }
        report("launch", null);
    }

    /**
     * For type -1, a launch is reported right away when no bucket holds an event and pendingCount
     * is 0. Otherwise sdk_track_person_flag is stored as 1. Other types only get the config
     * parsed.
     */
    public void applyPersonalConfig(String personalCfg) {
        parseCfg(personalCfg);
        if (trackType == -1) {
            boolean isIdle = true;
            for (Vector<TimeEvent> events : eventsByType.values()) {
                if (events.size() > 0) {
                    isIdle = false;
                    break;
                }
            }
            if (!isIdle || pendingCount != 0) {
                KeyValueStore.putInt2("sdk_track_person_flag", 1);

            } else {
                reportLaunch();
                return;
            }
        }
    }

    /**
     * Drops events from buckets 1 to 6 (bucket 7 is left alone) whose rule can no longer pass,
     * reading the same counters trackEvent writes. Loop 1 is dropped once fired or after launch
     * day, loop 2 once fired, and loop 3 or timeType 2 after launch day.
     */
    public void removeUnavailable() {
        synchronized (eventsByType) {
            for (int i = 1; i <= 6; ++i) {
                Vector<TimeEvent> events = eventsByType.get(i);
                if (events != null && events.size() != 0) {
                    Iterator<TimeEvent> itr = events.iterator();
                    while (itr.hasNext()) {
                        TimeEvent event = itr.next();

                        // The key prefix is "reyun_" for type 0 and "track_type_<type>_"
                        // otherwise, matching trackEvent's counter keys.
                        String ev_key = "reyun_";
                        if (trackType != 0)
                            ev_key = "track_type_" + trackType + "_";
                        int conuter = KeyValueStore.getInt2(ev_key + event.event, 0);
                        if ((event.loop == 1 && (conuter > 0 || !isLaunchToday())) || (event.loop == 2 && conuter > 0) || (event.loop == 3 && !isLaunchToday()) || (event.timeType == 2 && !isLaunchToday())) {
                            itr.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Loop modes: 1 fires once on launch day, 2 once ever, 3 on every call during launch day, 4 on
     * every call, 5 once within 24 hours of the first launch, 6 on every call in that window,
     * anything else never. In the once-only modes the counter is raised on the first eligible call
     * even when the sampling draw fails, so a failed draw is never retried.
     */
    public void trackEvent(String event, final int loop, int rate, Map<String, String> map, TimeEvent e) {
        Log.i(TAG, "checkLoop     event =  " + event);
        if (TextUtils.equals(event, "launch")) {
            // the launch event is skipped for track types already covered by the active flag
            switch (TrackManager.getInstance().getActiveFlag()) {
                case 1:
                    if (trackType == 1 || trackType == 2)
                        return;
                    break;
                case 2:
                    if (trackType == 1)
                        return;
                    break;
                case 3:
                    if (trackType == 2)
                        return;
                    break;
                case 4:
                    if (trackType == -1 || trackType == 0 || trackType == 1 || trackType == 2)
                        return;
                    break;
            }
        }
        // Sampling as written below: rate 30 draws a number in [0, 100) and fires when it is at
        // most 30, about 30 percent of calls; a rate of 0, 100 or more, or a negative rate fires
        // every time.
        boolean checkLoop = false;
        String kpre = "reyun_";
        if (trackType != 0) {
            kpre = "track_type_" + trackType + "_";
        } else
            kpre = "reyun_";
        String conuterKey = MessageBuilder.concatTwo(kpre, event);
        int counts = KeyValueStore.getInt2(conuterKey, 0);
        switch (loop) {
            case 2:
                if (counts == 0) {
                    if (rate > 0 && rate < 100) {
                        double rand = Math.random() * 100;
                        if (rand <= rate)
                            checkLoop = true;
                        else checkLoop = false;
                    } else checkLoop = true;
                    counts++;
                    KeyValueStore.putInt2(conuterKey, counts);
                }
                break;
            case 1:
                if (counts == 0 && isLaunchToday()) {
                    if (rate > 0 && rate < 100) {
                        double rand = Math.random() * 100;
                        if (rand <= rate)
                            checkLoop = true;
                        else checkLoop = false;
                    } else checkLoop = true;
                    counts++;
                    KeyValueStore.putInt2(conuterKey, counts);
                }
                break;
            case 3:
                if (isLaunchToday()) {
                    if (rate > 0 && rate < 100) {
                        double rand = Math.random() * 100;
                        if (rand <= rate) checkLoop = true;
                        else checkLoop = false;
                    } else checkLoop = true;
                }
                break;
            case 5:
                if (isWithin24HoursOfLaunch()) {
                    if (counts == 0) {
                        if (rate > 0 && rate < 100) {
                            double rand = Math.random() * 100;
                            if (rand <= rate)
                                checkLoop = true;
                            else checkLoop = false;
                        } else checkLoop = true;
                        counts++;
                        KeyValueStore.putInt2(conuterKey, counts);
                    }
                }
                break;
            case 6:
                if (isWithin24HoursOfLaunch()) {
                    if (rate > 0 && rate < 100) {
                        double rand = Math.random() * 100;
                        if (rand <= rate) checkLoop = true;
                        else checkLoop = false;
                    } else checkLoop = true;
                }
                break;
            case 4:
                if (rate > 0 && rate < 100) {
                    double rand = Math.random() * 100;
                    if (rand <= rate) checkLoop = true;
                    else checkLoop = false;
                } else checkLoop = true;
                break;
            default:
                checkLoop = false;
                break;
        }
        if (checkLoop) {
            // For type 0 ad events, the ad_type substring picks a stored slot: plaque 2, splash 3,
            // video but not minivideo 1, msg or yuans 5. k1 receives the show count and k2 the
            // average ecpm. The caller's map is modified in place, and the value under ad_type
            // must not be null.
            if (trackType == 0 && map != null && map.containsKey("ad_type")) {
                int pos = 0;
                String k1 = "";
                String k2 = "";
                String adType = map.get("ad_type").toLowerCase();
                if (adType.contains("plaque")) {
                    k1 = "param3";
                    k2 = "param4";
                    pos = 2;
                } else if (adType.contains("splash")) {
                    k2 = "param6";
                    pos = 3;
                } else if (adType.contains("video") && !adType.contains("minivideo")) {
                    k1 = "param1";
                    k2 = "param2";
                    pos = 1;
                } else if (adType.contains("msg") || adType.contains("yuans")) {
                    k1 = "param7";
                    k2 = "param8";
                    pos = 5;
                }

                if (!TextUtils.isEmpty(k1)) {
                    String k_show = kpre + "wb_ad_type_" + pos;
                    int show_count = KeyValueStore.getInt2(k_show, 0);
                    map.put(k1, MessageBuilder.newBuilderFrom("").append(show_count).toString());
                }
                // The average uses integer division: an ecpm total of 2500 over 4 counts gives
                // "625", and a count of 0 gives "0".
                if (!TextUtils.isEmpty(k2)) {
                    String k_counts = kpre + "type_" + pos + "_total_counts";
                    String k_ecpm = kpre + "type_" + pos + "_total_ecpm_counts";
                    int couns = KeyValueStore.getInt2(k_counts, 0);
                    int ecpm = KeyValueStore.getInt2(k_ecpm, 0);
                    String value = "0";
                    if (couns != 0)
                        value = MessageBuilder.newBuilderFrom("").append(ecpm / couns).toString();
                    map.put(k2, value);
                }
                // param5 is added for every type 0 ad event, even when no slot matched; the stored
                // total is divided by 1000 and truncated, so 2999 becomes "2".
                String k_arpu = kpre + "total_arpu";
                int arpu = KeyValueStore.getInt2(k_arpu, 0) / 1000;
                map.put("param5", String.valueOf(arpu));

            }
            // These loops defer to ReportEnableChecker and read fields of e, so e must be non-null for
            // loops 1, 2 and 5.
            if (loop == 1 || loop == 2 || loop == 5) {
                // Extra fields describing the matched event; they go to the reyun_strategy_reach
                // Kafka event only when the checker approves, and any failure there is swallowed.
                HashMap<String, Object> screenEventMap = new HashMap<>();
                screenEventMap.put("account_id", Utils.getBuyChannel2());
                screenEventMap.put("group_id", KeyValueStore.getString5("dn_group_id", ""));
                screenEventMap.put("campaign_id", KeyValueStore.getString5("dn_plan_id", ""));
                screenEventMap.put("reg_datetime", KeyValueStore.getLong3("dn_register_time", 0));

                screenEventMap.put("reyun_event", event);
                screenEventMap.put("reyun_eventType", e.eventType + "");
                screenEventMap.put("duration_times", e.times + "");
                screenEventMap.put("report_type", e.loop + "");
                screenEventMap.put("report_ratio", e.rate + "");
                screenEventMap.put("level_type", e.levelType + "");
                screenEventMap.put("level_id", e.level);
                String at = "";
                // Numeric ad type codes 1 to 6 map to names; any other code sends an empty string.
                switch (e.adType) {
                    case 1:
                        at = "video";
                        break;
                    case 3:
                        at = "splash";
                        break;
                    case 2:
                        at = "plaque";
                        break;
                    case 4:
                        at = "banner";
                        break;
                    case 5:
                        at = "msg";
                        break;
                    case 6:
                        at = "icon";
                        break;
                }
                screenEventMap.put("ad_type", at);
                screenEventMap.put("sdk_type", trackType + "");
                screenEventMap.put("duration_type", e.timeType + "");
                screenEventMap.put("ecpm_arpu", e.ecpmValue + "");
                screenEventMap.put("dual_trigger", e.checkTimes + "");
                screenEventMap.put("ecpm_type", e.ecpmType + "");
                FireCallback callback = new FireCallback() {
                    @Override
                    public void onResult(boolean needFire) {
                        if (needFire) {
                            report(event, map);
                            try {
                                if (screenEventMap.size() > 0)
                                    KafkaAgent.kafkaEvent("reyun_strategy_reach", screenEventMap);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                };
                // The checker receives this reporter, the event and the callback; report runs only
                // if it calls back with true. The once-only counter has already been raised by
                // this point.
                ReportEnableChecker ranges = new ReportEnableChecker(this, event, callback);
                ranges.start();

            } else {
                report(event, map);
            }
        }
    }

    /**
     * Marks launch as reported for this trackType, which makes init repeat it on later starts,
     * then forwards the event; with no listener set, the event goes nowhere.
     */
    public void report(String event, Map<String, String> map) {
        Log.d(TAG, MessageBuilder.newBuilderThree(" report  event = ", event, "  , map = ").append(map != null ? map.toString() : "null").toString());

        if ("launch".equals(event))
            KeyValueStore.putInt2(MessageBuilder.newBuilderFrom("track_active_flag_").append(trackType).toString(), 1);
        if (listener != null) listener.onEvent(event, trackType, map);
    }

    /**
     * Empty input leaves the buckets as they are. Otherwise buckets 1 to 6 are cleared and the
     * array is parsed into TimeEvents; a JSON error part way through keeps the events added so
     * far. onCfgUpdated fires in both cases.
     */
    public void parseCfg(String cmsg) {
        if (!TextUtils.isEmpty(cmsg)) {
            synchronized (eventsByType) {
                try {
                    for (int i = 1; i <= 6; ++i) {
                        Vector<TimeEvent> events = eventsByType.get(i);
                        if (events != null && events.size() != 0) {
                            events.clear();
                        }
                    }
                    JSONArray list = new JSONArray(cmsg);
                    if (list.length() > 0) {
                        Log.i(TAG, "parseCfg     jsonArray = " + list.length());
                        for (int i = 0; i < list.length(); ++i) {
                            JSONObject obj = (JSONObject) list.get(i);
                            if (obj != null) {
                                TimeEvent event = new TimeEvent();
                                event.parseFromJson(obj);
                                eventsByType.get(event.eventType).add(event);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // This counts the events parsed across all buckets.
            int count = 0;
            for (Vector<TimeEvent> bucket : eventsByType.values()) count += bucket.size();
            pendingCount = count;
            removeUnavailable();
            // The first config with any event in bucket 1 starts OnlineTimeEventThread;
            // m_cfgLoaded stops it from being started twice in this reporter's lifetime.
            if (eventsByType.size() > 0) {
                Vector<TimeEvent> events = eventsByType.get(1);
                if (events != null) {
                    if (events.size() > 0) {
                        if (!m_cfgLoaded) {
                            m_cfgLoaded = true;
                            new OnlineTimeEventThread(this).start();
                        }
                    }
                }

            }
        }
        if (listener != null) listener.onCfgUpdated(trackType);
    }
}
