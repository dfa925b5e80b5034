package app.crash.extra;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Uris saved with a crash, each with its flag. */
public class CrashExtraData {
    public final List<Entry> entries = new ArrayList<>();

    public static class Entry {
        public final Uri uri;
        public final boolean flag;

        public Entry(Uri uri, boolean flag) {
            this.uri = uri;
            this.flag = flag;
        }
    }
}
