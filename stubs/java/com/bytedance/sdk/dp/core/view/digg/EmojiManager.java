// Stand-in for the content SDK's like-emoji manager: holds the emoji config and the sprite sheets found in its resource folder (none are fetched).
package com.bytedance.sdk.dp.core.view.digg;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.collection.SimpleArrayMap;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import dp.digg.emoji.EmojiConfig;

public class EmojiManager {
    private static final EmojiManager INSTANCE = new EmojiManager();

    public EmojiConfig config;
    public boolean initialized;
    public Context context;
    /** Where downloaded sprite sheets would be kept. */
    public File resDir;
    public WeakHashMap<Object, Object> viewCache;
    public List<Object> listeners;
    public Object iconCache;
    public Object animCache;
    /** Like count bucket (2, 21, 41) to sprite sheet id. */
    public final SimpleArrayMap<Integer, String> spriteSheetMap = new SimpleArrayMap<>();
    public final Map<String, Drawable> drawableCache = new HashMap<>();

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    /** The sprite sheet file of the id as a drawable, or null when it isn't there. */
    public Drawable createDrawable(String spriteSheetId) {
        if (context == null || resDir == null) {
            return null;
        }
        File file = new File(resDir, spriteSheetId);
        return file.isFile() ? new BitmapDrawable(context.getResources(), file.getAbsolutePath()) : null;
    }
}
