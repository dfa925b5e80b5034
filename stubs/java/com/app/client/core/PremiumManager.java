// Stand-in for the client core's purchase check: nothing is bought here, so it always answers unpaid.
package com.app.client.core;

public final class PremiumManager {
    private static final Premium UNPAID = new Premium();

    private PremiumManager() {
    }

    public static Premium getPremium() {
        return UNPAID;
    }

    /** The purchase state: countKey is the number of paid keys. */
    public static final class Premium {
        public final int countKey = 0;
    }
}
