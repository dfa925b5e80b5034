// Stand-in for the crash-monitoring SDK's crash kinds (com.apm.insight; no registry serves it).
package com.apm.insight;

public enum CrashType {
    LAUNCH("launch"), JAVA("java"), CUSTOM_JAVA("custom_java"), NATIVE("native"), ANR("anr"),
    BLOCK("block"), ENSURE("ensure"), DART("dart");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
