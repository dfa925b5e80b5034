package app.events;

import com.dn.dg.delegate.EventDelegate;

import java.util.Map;

import app.codec.StringCodec;
import app.delegate.DelegateHolder;
import app.weather.base.StringDecoder;

import app.runtime.intrinsics.NullChecks;

public final class EventReporter {
    public static final EventReporter INSTANCE = new EventReporter();

    public final void reportEvent(String event, Map<String, String> extraData) {
        EventDelegate eventDelegate = DelegateHolder.eventDelegate;
        if (eventDelegate != null) {
            eventDelegate.event(event, extraData);
        } else {
            NullChecks.throwUninitializedProperty(((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
            throw null;
        }
    }
}
