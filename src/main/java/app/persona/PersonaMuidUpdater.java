/*
 * Runs on its own thread to send device identifiers to a muid update endpoint through a PersonExt.
 * It waits for an IMEI or OAID to become available, then builds a JSON object. That JSON is
 * Base64-encoded into a URL query value and passed to updateDeviceInfo with a
 * PersonaUpdateCallback.
 */
package app.persona;

import android.text.TextUtils;
import android.util.Log;

import com.vimedia.core.kinetic.common.param.Utils;
import com.vimedia.track.persona.PersonExt;

import org.json.JSONException;
import org.json.JSONObject;

import app.bitmap.Base64Codec;
import app.util.message.MessageBuilder;

/**
 * @ClassName: PersonaMuidUpdater
 * @Description: 更新用户muid
 */
public class PersonaMuidUpdater extends Thread {
    public final PersonExt ext;

    public PersonaMuidUpdater(PersonExt PersonaExt) {
        ext = PersonaExt;
    }

    @Override
    public void run() {
        // Polls at most nine times, 1.5 s apart (about 13.5 s), and stops as soon as either
        // identifier is non-empty.
        int n = 9;
        //等待获取imei和oaid
        while (TextUtils.isEmpty(Utils.get_imei()) && TextUtils.isEmpty(Utils.get_oaid()) && n > 0) {
            n = n - 1;
            try {
                sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        //启动上传muid 补齐oaid  imei等信息
        if (!TextUtils.isEmpty(Utils.get_imei()) || !TextUtils.isEmpty(Utils.get_oaid())) {
            JSONObject value = new JSONObject();
            try {
                value.put("appid", Utils.get_appid());
                value.put("prjid", Utils.get_prjid());
                value.put("imei", Utils.get_imei());
                value.put("oaid", Utils.get_oaid());
                value.put("androidid", Utils.get_androidid());
                value.put("uuid", Utils.get_uuid());
                // A JSONException from a put skips prepareUpdate, but the partial JSON is still
                // sent.
                ext.prepareUpdate();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String v = value.toString();
            Log.i("PersonaExt", value.toString());
            ext.updateDeviceInfo(MessageBuilder.concat(System.getProperty("app.server", "https://collector.example") + "/muid/v1/update?value=", Base64Codec.encode(v.getBytes())), new PersonaUpdateCallback(ext));
        }
    }
}
