package app.config.remote;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse<T> {
    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private T data;

    @SerializedName("status")
    private String status = "";

    @SerializedName("message")
    private String message = "";

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }
}
