/*
 * Logs the updateDeviceInfo reply under the PersonaExt tag; the constructor argument is not
 * stored, and errors are ignored.
 */
package app.persona;

import com.vimedia.track.persona.PersonExt;

import app.util.message.MessageBuilder;

/**
 * 设备信息更新回调
 */
public class PersonaUpdateCallback implements PersonExt.UpdateCallback {
    public PersonaUpdateCallback(PersonExt event) {
    }

    @Override
    public void onResult(String resp) {
        MessageBuilder.logInfoConcat(" updateDeviceInfo onResult", resp, "PersonaExt ");
    }

    @Override
    public void onError() {
    }

}
