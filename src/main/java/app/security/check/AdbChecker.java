package app.security.check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.dn.dg.SafeSDK;

import app.codec.StringCodec;
import app.callback.EnvCheck;
import app.config.remote.SafeControlConfig;
import app.weather.base.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class AdbChecker implements EnvCheck {
    public static final AdbChecker INSTANCE = new AdbChecker();

    public static final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            StringDecoder decoder = (StringDecoder) StringCodec.decoder;
            Intrinsics.checkNotNullParameter(context, decoder.decode(new byte[]{}));
            Intrinsics.checkNotNullParameter(intent, decoder.decode(new byte[]{}));
            int value = intent.getIntExtra(decoder.decode(new byte[]{}), -1);
            boolean isAdbKeySet = value == 2 || value == 5;
            AdbChecker adbChecker = AdbChecker.INSTANCE;
            if (isAdbKeySet) {
                intent.getIntExtra(decoder.decode(new byte[]{}), -1);
            }
        }
    };

    @Override // app.callback.EnvCheck
    public boolean check(SafeControlConfig config) {
        StringDecoder decoder = (StringDecoder) StringCodec.decoder;
        Intrinsics.checkNotNullParameter(config, decoder.decode(new byte[]{}));
        return Settings.Global.getInt(SafeSDK.INSTANCE.getContext$library_release().getContentResolver(), decoder.decode(new byte[]{}), 0) > 0;
    }
}
