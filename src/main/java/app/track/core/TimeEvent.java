/*
 * Plain holder for one configured event rule, filled from a JSON object by parseFromJson;
 * OnlineTimeEventThread reads event, times, timeType, loop and rate from it.
 */
package app.track.core;

import android.text.TextUtils;

import sdk.base.handler.DensityUtil;

import org.json.JSONObject;

public class TimeEvent {

    public String event;
    public int eventType;
    public int times;
    public int loop;
    public int rate;
    public int adType;
    public int ecpmValue;
    public int ecpmType;
    public String action;
    public int timeType;
    public int checkTimes;
    public int levelType;
    public String level;

    /**
     * Missing keys fall back to 0 or the empty string via the DensityUtil helpers; every field is
     * overwritten, and the result is false only when "event" ends up empty.
     */
    public boolean parseFromJson(JSONObject jo) {
        event = DensityUtil.getString(jo, "event", "");
        eventType = DensityUtil.getInt(jo, "eventType", 0);
        times = DensityUtil.getInt(jo, "times", 0);
        loop = DensityUtil.getInt(jo, "loop", 0);
        rate = DensityUtil.getInt(jo, "rate", 0);
        adType = DensityUtil.getInt(jo, "adType", 0);
        ecpmValue = DensityUtil.getInt(jo, "ecpmValue", 0);
        ecpmType = DensityUtil.getInt(jo, "ecpmType", 0);
        action = DensityUtil.getString(jo, "action", "");
        timeType = DensityUtil.getInt(jo, "timeType", 0);
        checkTimes = DensityUtil.getInt(jo, "checkTimes", 0);
        levelType = DensityUtil.getInt(jo, "levelType", 0);
        level = DensityUtil.getString(jo, "level", "");
        return !TextUtils.isEmpty(event);
    }
}
