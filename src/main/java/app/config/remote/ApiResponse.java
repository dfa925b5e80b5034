package app.config.remote;

import o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O;

public final class ApiResponse<T> {
    @oo0O0o0O("code")
    private int code;

    @oo0O0o0O("data")
    private T data;

    @oo0O0o0O("status")
    private String status = "";

    @oo0O0o0O("message")
    private String message = "";

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }
}
