/*
 * Loads optional test settings once into a lazily created singleton. The first getInstance call
 * looks for clientupdate_server.cfg under the directory from Utils.get_ext_path() and parses it as
 * Java properties. It copies every entry into the properties map and lifts a few known keys into
 * typed fields. Later calls return the cached object without reading the file again. If the file
 * is absent or fails to load, fields keep their defaults, such as dbFlag -1.
 */
package config2;

import android.util.Log;

import app.util.message.MessageBuilder;

import com.vimedia.core.kinetic.common.param.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ClientConfig {
    public boolean automatedTest;
    /**
     * Null unless the file exists and loads. It holds every entry processed before any parse
     * error.
     */
    public HashMap<String, Object> properties;
    /**
     * Stays -1 when the file is absent, has no DBflag key, or fails before that key is reached.
     */
    public int dbFlag = -1;
    public String testCity;
    public String testProvince;

    public static ClientConfig instance = null;

    public static ClientConfig getInstance() {
        if (instance == null) {
            instance = new ClientConfig();
            File file = new File(Utils.get_ext_path(), "clientupdate_server.cfg");
            if (file.exists()) {
                Log.e("ClientConfig", MessageBuilder.newBuilderFrom("localFile path:").append(file.getPath()).toString());
                Properties properties = new Properties();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    properties.load(fis);
                    instance.properties = new HashMap<String, Object>();
                    // Properties iterates in no fixed order, so which keys were already applied
                    // when a parse error stops the loop can vary.
                    for (Map.Entry<Object, Object> entry : properties.entrySet()) {//遍历property集合
                        Log.e("ClientConfig", entry.getKey() + " -- " + entry.getValue());
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        if (key.equals("isAutomatedTest")) {
                            // Only "true" in any letter case gives true; any other text gives
                            // false.
                            instance.automatedTest = Boolean.parseBoolean((String) value);
                        }
                        if (key.equals("isOlConfigDebug")) {
                            boolean isOlConfigDebug = Boolean.parseBoolean((String) value);
                        }
                        if (key.equals("h5Url")) {
                            String h5Url = (String) value;
                        }
                        if (key.equals("DBflag")) {
                            // A non-numeric DBflag throws NumberFormatException. The catch below
                            // handles it, which ends the loop and leaves the remaining entries
                            // unread.
                            instance.dbFlag = Integer.parseInt((String) value);
                        }
                        if (key.equals("testCity")) {
                            instance.testCity = (String) value;
                        }
                        if (key.equals("testProvince")) {
                            instance.testProvince = (String) value;
                        }
                        // Every entry, lifted ones included, is also kept as its raw string under
                        // its own key.
                        instance.properties.put(key, value);
                    }
                } catch (Exception e) {
                    Log.e("ClientConfig", "=文件加载失败=" + e.toString());
                } finally {
                    // Closing in finally releases the stream whether loading finished or threw.
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e) {
                        Log.e("ClientConfig", "=文件关闭失败=");
                    }
                }

            } else {
                Log.e("ClientConfig", "=文件不存在=");
            }
        }
        return instance;
    }
}
