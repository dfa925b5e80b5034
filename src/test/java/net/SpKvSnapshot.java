package net;

import android.content.SharedPreferences;

import app.repo.kv.lite.SpKvStore;
import java.util.Map;

/**
 * The online config's answers write their status or cached config under a hidden key, which reads as "" like every other hidden key,
 * into the app's one key-value file, which stays open for the whole test run: a test that fetches it puts the file
 * back as it found it, once the answer's writes are done.
 */
final class SpKvSnapshot {
    private final Map<String, ?> saved = SpKvStore.INSTANCE.getPrefs().getAll();

    void restoreOnceStatusWritten() throws InterruptedException {
        SharedPreferences prefs = SpKvStore.INSTANCE.getPrefs();
        for (int i = 0; i < 100 && !(prefs.getAll().get("") instanceof String); i++) {
            Thread.sleep(50);
        }
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, ?> e : saved.entrySet()) {
            Object v = e.getValue();
            if (v instanceof String) editor.putString(e.getKey(), (String) v);
            else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
            else if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
        }
        editor.commit();
    }
}
