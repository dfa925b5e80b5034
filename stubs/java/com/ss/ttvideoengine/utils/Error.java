// Stand-in for the video engine's error value.
package com.ss.ttvideoengine.utils;

public class Error {
    public final int code;
    public final String description;

    public final String domain;
    public final int internalCode;

    public Error(int code, String description) {
        this("", code, 0, description);
    }

    public Error(String domain, int code, String description) {
        this(domain, code, 0, description);
    }

    public Error(String domain, int code, int internalCode, String description) {
        this.domain = domain;
        this.code = code;
        this.internalCode = internalCode;
        this.description = description;
    }
}
