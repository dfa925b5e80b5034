/*
 * Keeps per-id like, follow and favorite states as bit flags in statusMap and writes them to a
 * Base64 file in the cache directory. Each like, unlike and favorite call, and any updateFlag call
 * that adds a flag or finds the id already mapped, ends in persist(). Persist coalesces
 * overlapping requests through the saving flag and the pendingSaves counter. The per-id read state
 * lives only in likeMap, which persist never writes.
 */
package app.common;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

import sdk.app.core.internal.lib.thread.PriorityRunnable;
import sdk.app.core.internal.lib.thread.ThreadPoolManager;
import app.util.io.JsonUtils;

/**
 * 点赞状态缓存，持久化到本地文件
 * 使用位标记记录点赞、关注、收藏
 */
public class LikeStatusCache {
    /**
     * Double-checked locking needs the volatile field, so no thread sees a partly built instance.
     */
    public static volatile LikeStatusCache instance;

    // 各类状态Map，key为id
    public final Map<String, Boolean> likeMap = new ConcurrentHashMap<>();
    /** The like ("id") and unlike ("un" + id) reports already sent to the server. */
    public final Map<String, Boolean> reportedMap = new ConcurrentHashMap<>();
    /**
     * Holds bits at 1 << flag: like is 2, follow is 4 and favorite is 8, so an id that is liked
     * and favorited holds 10.
     */
    public final Map<String, Integer> statusMap = new ConcurrentHashMap<>();
    public final AtomicBoolean saving = new AtomicBoolean(false);
    /**
     * Counts save requests made while a write runs; each finished write drains one and schedules
     * another.
     */
    public final AtomicInteger pendingSaves = new AtomicInteger();
    public final File cacheFile;

    public LikeStatusCache() {
        // The load is handed to the thread pool, so the constructor returns without waiting for
        // it.
        cacheFile = new File(JsonUtils.getCacheDir(AppContextHolder.context), "like_status.cache");
        // 异步加载缓存文件中的状态
        ThreadPoolManager.getInstance().execute(new LikeCacheLoader(this));
    }

    /**
     * 获取单例实例
     */
    public static LikeStatusCache getInstance() {
        if (instance == null) {
            synchronized (LikeStatusCache.class) {
                if (instance == null) {
                    instance = new LikeStatusCache();
                }
            }
        }
        return instance;
    }

    /**
     * 取消点赞
     */
    public void unlike(long id) {
        if (id > 0) {
            updateFlag(false, String.valueOf(id), 1);
        }
    }

    /**
     * 点赞
     */
    public void like(long id) {
        if (id > 0) {
            updateFlag(true, String.valueOf(id), 1);
        }
    }

    /**
     * 判断是否已收藏
     */
    public boolean isFavorited(long id) {
        if (id > 0) {
            return hasFlag(String.valueOf(id), 3);
        }
        return false;
    }

    /**
     * 持久化当前所有状态到本地文件
     */
    public final void persist() {
        // While a write is running, only the count of pending saves grows, and no second task is
        // queued.
        if (saving.get()) {
            if (pendingSaves.get() < 0) {
                pendingSaves.set(0);
            }
            pendingSaves.incrementAndGet();
        } else {
            ThreadPoolManager.getInstance().execute(new PriorityRunnable() {
                @Override
                public void run() {
                    // Two tasks queued before either starts both get here; only the one that wins
                    // the compare-and-set writes, the other counts a pending save.
                    if (!saving.compareAndSet(false, true)) {
                        pendingSaves.incrementAndGet();
                        return;
                    }

                    FileWriter writer = null;
                    try {
                        // When statusMap is empty nothing is written or deleted, so the file keeps
                        // its last contents.
                        if (!statusMap.isEmpty()) {
                            // 编码所有状态为字符串
                            JSONArray array = new JSONArray();
                            for (Map.Entry<String, Integer> entry : statusMap.entrySet()) {
                                if (entry != null) {
                                    String key = entry.getKey();
                                    int value = entry.getValue();
                                    // Entries whose flags were all cleared hold 0 and are left out
                                    // of the file.
                                    if (!TextUtils.isEmpty(key) && value > 0) {
                                        array.put(key + "_" + value);
                                    }
                                }
                            }
                            String encoded;
                            if (array.length() > 0) {
                                // For statusMap {"42" -> 2} the text before encoding is
                                // 100["42_2"].
                                encoded = Base64.encodeToString(("100" + array.toString()).getBytes(), Base64.DEFAULT);
                            } else {
                                encoded = null;
                                // Nothing is left to keep, so the old file must not bring states back.
                                if (cacheFile.exists()) {
                                    cacheFile.delete();
                                }
                            }
                            if (!TextUtils.isEmpty(encoded)) {
                                if (!cacheFile.exists()) {
                                    cacheFile.createNewFile();
                                }
                                // FileWriter without the append flag replaces the whole file with
                                // the new snapshot.
                                writer = new FileWriter(cacheFile);
                                writer.write(encoded);
                                writer.flush();
                            }
                        }
                    } catch (Throwable e) {
                        Logger2.logDebug("LikeCache", "like cache refresh error: ", e);
                    } finally {
                        JsonUtils.closeQuietly(writer);
                    }
                    // Reached after both success and failure, since the catch takes any Throwable.
                    saving.set(false);
                    // With three pending saves, this run drops the count to two and schedules
                    // another write, which repeats until the count is zero.
                    if (pendingSaves.get() > 0) {
                        pendingSaves.decrementAndGet();
                        persist();
                    }
                }
            });
        }
    }

    /** Whether the item was read (the per-id read state in likeMap). */
    public boolean isRead(long id) {
        // Read state is kept only in memory and is not loaded from or saved to the cache file.
        return id > 0 && Boolean.TRUE.equals(likeMap.get(String.valueOf(id)));
    }

    public void markRead(long id) {
        if (id > 0) {
            likeMap.put(String.valueOf(id), true);
        }
    }

    /**
     * 判断是否关注
     */
    public boolean isFollowed(long id) {
        if (id > 0) {
            return hasFlag(String.valueOf(id), 2);
        }
        return false;
    }

    /**
     * 收藏
     */
    public void favorite(long id) {
        if (id > 0) {
            updateFlag(true, String.valueOf(id), 3);
        }
    }

    /**
     * 判断是否已点赞
     */
    public boolean isLiked(long id) {
        if (id > 0) {
            return hasFlag(String.valueOf(id), 1);
        }
        return false;
    }

    /**
     * 判断某id是否有某个标记位
     *
     * @param id   id
     * @param flag 位标记（1点赞2关注3收藏）
     */
    public final boolean hasFlag(String id, int flag) {
        try {
            // For flag 3 the mask is 8; a stored 10 gives 10 & 8 = 8, so the id counts as
            // favorited. Any exception, such as unboxing a null value, ends in false.
            return !TextUtils.isEmpty(id) && statusMap.containsKey(id) && (statusMap.get(id) & (1 << flag)) != 0;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 更新某id某个标记位
     *
     * @param add  是否添加
     * @param id   id
     * @param flag 位标记（1点赞2关注3收藏）
     */
    public final void updateFlag(boolean add, String id, int flag) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        try {
            if (add) {
                // 添加标记
                if (!statusMap.containsKey(id)) {
                    // An unknown id starts at 0 so the OR below has a value to work on; the first
                    // like then stores 0 | 2 = 2.
                    statusMap.put(id, 0);
                }
                statusMap.put(id, statusMap.get(id) | (1 << flag));
                persist();
            } else if (statusMap.containsKey(id)) {
                // 移除标记
                statusMap.put(id, statusMap.get(id) & (~(1 << flag)));
                persist();
            }
        } catch (Throwable ignored) {
        }
    }
}
