// Stand-in for the vimedia SDK's event upload agent (not served by Maven Central): events go to the log.
package com.vimedia.tj.kafka;

import android.util.Log;

import java.util.Map;

public final class KafkaAgent {
    private KafkaAgent() {
    }

    public static void kafkaEvent(String event, Map<String, Object> params) {
        Log.i("KafkaAgent", event + " " + params);
    }
}
