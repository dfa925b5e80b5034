package app.config.remote;

import app.codec.StringCodec;
import app.logging.LogProvider;
import app.weather.base.StringDecoder;
import lib.common.log.delegate.ext.LogDelegateExt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkLogger implements HttpLoggingInterceptor.Logger {
    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
        LogDelegateExt.log(LogProvider.INSTANCE.getLogDelegate(), null, message, 0, 5);
    }
}
