/*
 * Derives a device identifier as a name-based UUID and keeps it in the key-value store. loadId
 * first rereads the stored id; if it is not valid, it hashes a supplied OAID, or, when a game
 * activity exists or force is set, walks a chain of system and hardware values until one yields a
 * valid id. otherId records a readable part of the chosen source plus a step suffix. getDeviceId
 * can force loadId after a delay, and getEncodedOtherId exposes otherId in Base64. State sits in a
 * lazily created shared instance whose fields are not synchronized.
 */
package app.deviceid;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.bitmap.Base64Codec;
import app.bitmap.KeyValueStore;
import app.core.manager.CoreManager;
import app.util.message.MessageBuilder;

import com.vimedia.core.kinetic.common.param.Utils;

import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceIdManager {
    public static DeviceIdManager instance;
    public String deviceId;
    /**
     * Time of the first empty read seen by getDeviceId while a splash screen is shown; zero means
     * no such read has happened yet.
     */
    public long firstCallTime;
    public String otherId;
    /**
     * Raised when loadId runs without an OAID before any retry, and by getDeviceId before it
     * forces a load; once positive, loadId proceeds even without an OAID.
     */
    public int retryCount;

    public void loadId(String oaid, boolean force) {
        deviceId = KeyValueStore.getString5("", "");
        if (!isValidId(deviceId)) {
            // The first call with no OAID and no retry only bumps retryCount and returns, so
            // fallback sources are tried no earlier than the second call.
            if (retryCount > 0 || !TextUtils.isEmpty(oaid)) {
                Log.e("MdidManager", "" + oaid);
                if (isValidId(oaid)) {
                    otherId = "";
                    // nameUUIDFromBytes builds an MD5-based version 3 UUID, so the same OAID
                    // always yields the same id.
                    deviceId = UUID.nameUUIDFromBytes(oaid.getBytes()).toString();
                    KeyValueStore.getMmkv().putString("", deviceId);
                    KeyValueStore.getMmkv().putString("dn_other", otherId);
                } else if (CoreManager.instance().gameActivity != null || force) {
                    // 依次尝试各类设备信息生成标识
                    if (Build.VERSION.SDK_INT < 26) {
                        String androidid = Utils.get_androidid();
                        String str = androidid + Utils.get_hardware();
                        if (!TextUtils.isEmpty(str)) {
                            // Suffixes ",1" to ",6" mark which step produced the id; otherId keeps
                            // a readable part of the source, not the full hashed input.
                            otherId = Utils.get_hardware() + ",1";
                            deviceId = UUID.nameUUIDFromBytes(str.getBytes()).toString();
                        }
                        MessageBuilder.logErrorPair("唯一标识方式->androidid+硬件信息：", str, "MdidManager");
                    }
                    if (!isValidId(deviceId)) {
                        String imei = Utils.get_imei();
                        if (!TextUtils.isEmpty(imei)) {
                            otherId = MessageBuilder.concatTwo(imei, ",2");
                            deviceId = UUID.nameUUIDFromBytes(imei.getBytes()).toString();
                        }
                        MessageBuilder.logErrorPair("唯一标识方式->Imei：", imei, "MdidManager");
                    }
                    if (!isValidId(deviceId)) {
                        String mac = Utils.get_mac();
                        if (!TextUtils.isEmpty(mac)) {
                            otherId = MessageBuilder.concatTwo(mac, ",3");
                            deviceId = UUID.nameUUIDFromBytes(mac.getBytes()).toString();
                        }
                        MessageBuilder.logErrorPair("", mac, "MdidManager");
                    }
                    if (!isValidId(deviceId)) {
                        String brand = Utils.get_brand();
                        if (!TextUtils.isEmpty(brand) && (brand.toLowerCase().equals("") || brand.toLowerCase().equals("honor"))) {
                            String str2 = Utils.get_hostName("") + Utils.get_hardware();
                            if (!TextUtils.isEmpty(str2)) {
                                otherId = Utils.get_hardware() + ",4";
                                deviceId = UUID.nameUUIDFromBytes(str2.getBytes()).toString();
                            }
                            MessageBuilder.logErrorPair("唯一标识方式->hostname+硬件信息：", str2, "MdidManager");
                        }
                    }
                    // The serial step runs only on API level 26 and above, and skips the "unknown"
                    // value Build reports when the serial is unavailable.
                    if (!isValidId(deviceId) && Build.VERSION.SDK_INT >= 26) {
                        String buildSerial = Utils.get_serial();
                        if (!TextUtils.isEmpty(buildSerial) && !buildSerial.equals("unknown")) {
                            String str3 = Utils.get_serial() + Utils.get_id();
                            if (!TextUtils.isEmpty(str3)) {
                                otherId = Utils.get_id() + ",5";
                                deviceId = UUID.nameUUIDFromBytes(str3.getBytes()).toString();
                            }
                            MessageBuilder.logErrorPair("唯一标识方式->硬件序列号+设备版本号：", str3, "MdidManager");
                        }
                    }
                    if (!isValidId(deviceId)) {
                        // Boot time joined with hardware info is the last source that can produce
                        // a hashed id.
                        String str4 = Utils.bootTime() + Utils.get_hardware();
                        if (!TextUtils.isEmpty(str4)) {
                            otherId = Utils.get_hardware() + ",6";
                            deviceId = UUID.nameUUIDFromBytes(str4.getBytes()).toString();
                        }
                        MessageBuilder.logErrorPair("唯一标识方式->开机时间+硬件信息：", str4, "MdidManager");
                    }
                    if (!isValidId(deviceId)) {
                        Log.e("MdidManager", "唯一标识方式->000");
                        // "000" marks that every source failed.
                        deviceId = "000";
                    }
                    // The "000" marker is never persisted, so later calls read nothing from the
                    // store and try the chain again.
                    if (!deviceId.equals("000")) {
                        KeyValueStore.getMmkv().putString("", deviceId);
                        KeyValueStore.getMmkv().putString("dn_other", otherId);
                    }
                }
            } else {
                retryCount++;
            }
        }
    }

    public String getDeviceId() {
        // Rereads the store on every call, so an id persisted by loadId from the OAID callback is
        // picked up.
        deviceId = KeyValueStore.getString5("", "");
        if (TextUtils.isEmpty(deviceId) && CoreManager.instance().hasSplash) {
            //判断延迟时间
            long now = System.currentTimeMillis();
            if (firstCallTime == 0) {
                firstCallTime = now;
            } else if (now - firstCallTime > 1500) {
                retryCount++;
                loadId(Utils.get_oaid(), true);
            }
        }
        // May return the unpersisted "000" marker set by a forced load.
        return deviceId;
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            instance = new DeviceIdManager();
        }
        return instance;
    }

    /**
     * Null or empty text is invalid; otherwise text is rejected when it wholly matches the
     * compiled pattern.
     */
    public boolean isValidId(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return !Pattern.compile("").matcher(text).matches();
    }

    public String getEncodedOtherId() {
        // The in-memory value is reloaded from the store only when empty, so a value set by loadId
        // in this process takes precedence.
        if (TextUtils.isEmpty(otherId)) {
            otherId = KeyValueStore.getMmkv().getString("dn_other", "");
            if (TextUtils.isEmpty(otherId)) {
                otherId = "";
            }
        }
        String encoded = Base64Codec.encode(otherId.getBytes());
        MessageBuilder.logErrorPair("encode_other->", encoded, "MdidManager");
        return encoded;
    }
}
