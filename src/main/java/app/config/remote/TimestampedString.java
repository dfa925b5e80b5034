package app.config.remote;

import com.google.gson.Gson;

import app.codec.StringCodec;
import app.weather.base.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class TimestampedString {
    public long timestamp;

    public final String payload;

    public TimestampedString(long timestamp, String payload) {
        Intrinsics.checkNotNullParameter(payload, StringCodec.decode(new byte[]{}));
        this.timestamp = timestamp;
        this.payload = payload;
    }

    public final SafeControlConfig toConfig() {
        Gson gson = new Gson();
        Object fromJson = gson.fromJson(this.payload, SafeControlConfig.class);
        Intrinsics.checkNotNullExpressionValue(fromJson, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
        return (SafeControlConfig) fromJson;
    }

    @Override
    public String toString() {
        StringDecoder decoder = (StringDecoder) StringCodec.decoder;
        return decoder.decode(new byte[]{}) + this.timestamp + decoder.decode(new byte[]{}) + this.payload + decoder.decode(new byte[]{});
    }

    @Override
    public int hashCode() {
        return (Long.hashCode(this.timestamp) * 31) + (this.payload != null ? this.payload.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TimestampedString)) {
                return false;
            }
            TimestampedString timestampedString = (TimestampedString) obj;
            if (!(this.timestamp == timestampedString.timestamp) || !Intrinsics.areEqual(this.payload, timestampedString.payload)) {
                return false;
            }
        }
        return true;
    }
}
