/*
 * Singleton holding the privacy-policy and user-agreement page URLs, plus a sending limit and its
 * message. load() fills these once from a JSON string saved under "dn_agreement", while
 * getInstance() returns the object without loading it. The fields keep their defaults when nothing
 * is stored.
 */
package app.report;

import android.text.TextUtils;
import android.util.Log;

import app.bitmap.KeyValueStore;
import app.singleton.BaseSingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementConfig extends BaseSingleton {


    /**
     * The base host comes from the app.server system property and falls back to the default host.
     */
    public  String policyUrl = System.getProperty("app.server", "https://site.example") + "/page/gamePrivate.html";
    public  String agreementUrl = System.getProperty("app.server", "https://site.example") + "/page/agreement.html";

    /**
     * 发送限制条数
     */
    public int sendLimit = 3;

    /*
     *  超出条数限制后的提示文案
     */
    public String sendLimitMsg = "";

    public AgreementConfig() { }

    public boolean loaded = false;

    /** Age limit and its text from ConfigVigame.xml (AgeLimit, AgeDes), set by CoreManager.init. */
    public int ageFlag = 0;
    public String ageDes = "";

    public static AgreementConfig getInstance() {
        return (AgreementConfig) getInstance(AgreementConfig.class);
    }

    public static AgreementConfig load() {

        AgreementConfig agreementConfig = (AgreementConfig) getInstance(AgreementConfig.class);
        if(!agreementConfig.loaded) {
            // The flag is set before parsing, so a bad or empty config is never read again for
            // this instance.
            agreementConfig.loaded = true;
            String cfg = KeyValueStore.getString5("dn_agreement", "");
            Log.i("agreement", " cfg  "+cfg);
            if(!TextUtils.isEmpty(cfg)) {
                try {
                    JSONObject cfgObj = new JSONObject(cfg);
                    if(cfgObj.has("policyUrl")) {
                        agreementConfig.policyUrl = cfgObj.getString("policyUrl");
                    }
                    if(cfgObj.has("agreementUrl")) {
                        agreementConfig.agreementUrl = cfgObj.getString("agreementUrl");
                    }
                    // read but not kept; a malformed value skips the rest
                    if(cfgObj.has("agreementFlag")) {
                        Integer.parseInt(cfgObj.getString("agreementFlag"));
                    }
                    if(cfgObj.has("email")) {
                        cfgObj.getString("email");
                    }
                    if(cfgObj.has("healthFlag")) {
                        cfgObj.getInt("healthFlag");
                    }
                    // Any stored config resets the limit to 0 and clears the message before sl and
                    // slMsg apply, so {"policyUrl":"x"} leaves sendLimit at 0, while having no
                    // config keeps 3.
                    agreementConfig.sendLimit = 0;
                    agreementConfig.sendLimitMsg = "";
                    if(cfgObj.has("sl")){
                        agreementConfig.sendLimit = cfgObj.getInt("sl");
                    }
                    if(cfgObj.has("slMsg")){
                        agreementConfig.sendLimitMsg = cfgObj.getString("slMsg");
                    }

                } catch (JSONException | NumberFormatException ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        return agreementConfig;
    }
}
