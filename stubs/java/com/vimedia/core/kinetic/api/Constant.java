// Stand-in for the vimedia SDK's config constants (not served by Maven Central): config kinds and load results.
package com.vimedia.core.kinetic.api;

public final class Constant {
    private Constant() {
    }

    public enum CFGTYPE {
        CTYPE_MM,
        CTYPE_AD
    }

    public enum CFGCODE {
        SUCCESS
    }
}
