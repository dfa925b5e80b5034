// Stand-in for the vimedia mediation layer's ad config (ad service, not served by Maven Central).
package com.vimedia.core.kinetic.config;

import java.util.HashMap;

public class ADConfig {
    public final HashMap<String, String> values = new HashMap<>();
}
