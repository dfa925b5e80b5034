package app.util.json;

import com.google.gson.Gson;

/**
 * The shared Gson, set when the app component first builds it.
 */
public class GsonHolder {
    public static Gson gson;
}
