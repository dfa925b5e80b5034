package app.security.check;

import android.content.Context;

import com.dn.dg.SafeSDK;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.codec.StringCodec;
import app.callback.EnvCheck;
import app.config.remote.SafeControlConfig;
import app.settings.InstalledApps;
import app.weather.base.StringDecoder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RootChecker implements EnvCheck {
    public static final RootChecker INSTANCE = new RootChecker();

    public static final ArrayList<String> suCommands = CollectionsKt.arrayListOf(new String[]{((StringDecoder) StringCodec.decoder).decode(new byte[]{})});

    @Override // app.callback.EnvCheck
    public boolean check(SafeControlConfig config) {
        StringDecoder decoder = (StringDecoder) StringCodec.decoder;
        Intrinsics.checkNotNullParameter(config, decoder.decode(new byte[]{}));
        if (canExecuteSu()) {
            return true;
        }
        InstalledApps installedApps = InstalledApps.INSTANCE;
        Context context = SafeSDK.INSTANCE.getContext$library_release();
        Object[] array = suCommands.toArray(new String[0]);
        if (array != null) {
            return installedApps.isAnyPackageInstalled(context, (String[]) array);
        }
        throw new NullPointerException(decoder.decode(new byte[]{}));
    }

    // Starts a process, writes the command to its input and waits; a failure or exit value -1 gives false.
    public final boolean canExecuteSu() {
        StringDecoder decoder = (StringDecoder) StringCodec.decoder;
        String command = decoder.decode(new byte[]{});
        Intrinsics.checkNotNullParameter(command, decoder.decode(new byte[]{}));
        DataOutputStream dataOutputStream = null;
        int exitValue = -1;
        try {
            Process exec = Runtime.getRuntime().exec(decoder.decode(new byte[]{}));
            Intrinsics.checkNotNullExpressionValue(exec, decoder.decode(new byte[]{}));
            dataOutputStream = new DataOutputStream(exec.getOutputStream());
            dataOutputStream.writeBytes(command + "\n");
            dataOutputStream.flush();
            dataOutputStream.writeBytes(decoder.decode(new byte[]{}));
            dataOutputStream.flush();
            exec.waitFor();
            exitValue = exec.exitValue();
            try {
                dataOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            exitValue = -1;
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Throwable t) {
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            throw t;
        }
        return exitValue != -1;
    }
}
