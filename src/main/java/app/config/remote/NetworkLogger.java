package app.config.remote;

import app.codec.StringCodec;
import app.logging.LogProvider;
import app.weather.base.StringDecoder;
import lib.common.log.delegate.ext.LogDelegateExt;

import app.runtime.intrinsics.oO0OOOo;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkLogger implements HttpLoggingInterceptor.Logger {
    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public void log(String message) {
        oO0OOOo.o00O0oOo(message, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
        LogDelegateExt.log(LogProvider.INSTANCE.getLogDelegate(), null, message, 0, 5);
    }
}
