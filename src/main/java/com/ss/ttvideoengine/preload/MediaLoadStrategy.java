/*
 * Decides which preload downloads to start or stop around the media that is currently playing.
 * Playback callbacks record which source ids are playing and, when stall tracking is on, which are
 * stalled. probeLoadAction reads these sets along with the engine's current source id and picks a
 * size tier from taskConfig. It returns MediaLoadAction objects: code 1 for existing preload
 * tasks, as used when stopping, and code 0 for new tasks for the next few media after the playing
 * one. playProgressNotify can hold preloading back until playback has progressed far enough.
 */
package com.ss.ttvideoengine.preload;

import android.text.TextUtils;

import com.bytedance.vcloud.preload.b;
import com.bytedance.vcloud.preload.c_2;
import com.bytedance.vcloud.preload.d_2;
import com.bytedance.vcloud.preload.f_2;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.util.message.MessageBuilder;
import player.preload.MediaLoadAction;

public class MediaLoadStrategy implements d_2 {
    private static final int PROBE_ACTION_CHANGE_SCENE = 1;
    private static final int PROBE_ACTION_PLAY_PROGRESS = 6;
    private static final int PROBE_ACTION_PLAY_STALL = 2;
    private static final int PROBE_ACTION_PRELOAD_END = 7;
    private static final int PROBE_ACTION_REMOVE_ALL_MEDIA = 4;
    private static final int PROBE_ACTION_STOP_PLAY_TASK = 3;
    private static final int PROBE_ACTION_TIME_INTERVAL = 5;
    private static final int MAX_PRELOAD_SIZE = 1024 * 1024 * 1024;
    private static final String TAG = "MediaLoadStrategy";
    /**
     * Ordered size tiers. taskConfig reads index 0 without checking, and its tier search assumes
     * ascending sizes, so the list must be non-null and non-empty.
     */
    private List<PreloadTaskConfig> taskConfigs = null;
    /**
     * Any positive value turns stall tracking off: playStall and playStallEnd return at once.
     * probeLoadAction looks at stalls only when this is exactly 0; the default is 1.
     */
    public int mIgnorePlayerStall = 1;
    /**
     * Extra bytes allowed above a tier's size; with the default 0 the widened-size branch in
     * probeLoadAction can never match.
     */
    public int mFloatSize = 0;
    /**
     * Fraction of playback required before preloading goes ahead; used only when mProbeType is 1
     * and this exceeds 0.001.
     */
    public float mPlayProgress = 0.0f;
    public int mProbeType = 0;
    /**
     * Each id maps to itself, so these maps act as concurrent sets; the contains call in
     * probeLoadAction checks values, which here equal the keys.
     */
    private ConcurrentHashMap<String,String> mPlaySourceId = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String,String> mStallSourceId = new ConcurrentHashMap<>();

    public MediaLoadStrategy() {
        List<PreloadTaskConfig> configs = new ArrayList<>();
        // One default tier built from 5 and 800 * 1024 (819200 bytes), so probes work before
        // setTaskConfigs is called.
        PreloadTaskConfig config = new PreloadTaskConfig(5, 800 * 1024);
        configs.add(config);
        setTaskConfigs(configs);
    }

    public void setTaskConfigs(List<PreloadTaskConfig> taskConfigs) {
        // Keeps the caller's list reference, so later changes to that list show up in taskConfig.
        this.taskConfigs = taskConfigs;
    }

    @Override
    public void pausingSourceId(String sourceId) {
        if (null == sourceId){
            return;
        }
        mPlaySourceId.remove(sourceId);
        // Pausing also clears any stall recorded for the id, so a paused source that had stalled
        // no longer forces stop-all.
        playStallEnd(sourceId);
        TTVideoEngineLog.i(TAG, "[preload] pausingSourceId count = " + mPlaySourceId.size() + ", id = " + sourceId);
    }

    @Override
    public void playStall(String sourceId) {
        if(mIgnorePlayerStall > 0){
            return;
        }
        if (null == sourceId){
            return;
        }
        // Stall ids accumulate; while this set is non-empty and tracking is on, every probe that
        // gets this far ends in stop-all.
        mStallSourceId.put(sourceId,sourceId);
        TTVideoEngineLog.i(TAG, "[preload] playStall" + "  count = " + mStallSourceId.size());
    }

    @Override
    public void playStallEnd(String sourceId) {
        if(mIgnorePlayerStall > 0){
            return;
        }
        if (null == sourceId){
            return;
        }
        mStallSourceId.remove(sourceId);
        TTVideoEngineLog.i(TAG, "[preload] playStallEnd" + " count = " + mStallSourceId.size());
    }

    @Override
    public void playingSourceId(String sourceId) {
        if (null == sourceId){
            return;
        }
        mPlaySourceId.put(sourceId, sourceId);
        TTVideoEngineLog.i(TAG, "[preload] playingSourceId count = " + mPlaySourceId.size() + ", id = " + sourceId);
    }

    public void stopSourceId(String sourceId) {
        // Stopping is handled exactly like pausing.
        pausingSourceId(sourceId);
    }

    /**
     * Returns true when preloading may go ahead. For a null id the loop is skipped and progress
     * stays 0, and since mPlayProgress is above 0.001 the result is false. Example: with
     * mPlayProgress 0.5, a playing task at 0.3 gives false and one at 0.6 gives true; a known id
     * with no matching task keeps 1 and gives true.
     */
    private boolean playProgressNotify(List<f_2> taskList,String playSourceid){
        if(mProbeType !=1 || mPlayProgress <= 0.001f){
            return true;
        }

        // Null and empty ids both start at 0. A known id starts at 1 and drops to the lowest
        // playProgress among its matching tasks.
        float progress = (TextUtils.isEmpty(playSourceid)) ? 0 : 1;
        if (null == playSourceid) {
            // 返回最小进度
        } else {
            // 当前正在播放的任务
            for (f_2 preLoadTask: taskList) {
                if(TextUtils.isEmpty(preLoadTask.media.getPlaySourceId())){
                    TTVideoEngineLog.e(TAG, "[preload] source id is null, key = " + preLoadTask.media.getFileKey());
                    continue;
                }

                // 非播放任务
                if (0 != preLoadTask.kind) {
                    continue;
                }

                // state 1,0
                if( (1 != preLoadTask.state && 0 != preLoadTask.state) || !preLoadTask.media.getPlaySourceId().equals(playSourceid)){
                    continue;
                }
                if(progress > preLoadTask.playProgress){
                    progress = preLoadTask.playProgress;
                }
            }
        }

        TTVideoEngineLog.i(TAG, "[reload] current play task. progress = " + progress);
        if(mPlayProgress <= progress){
            return true;
        }
        return false;
    }

    /**
     * Steps run in order: pick the tier, locate the playing item, check the progress gate, collect
     * candidates, then stop or start tasks. An empty taskList makes taskConfig return null, so the
     * result is an empty list; taskList and mediaArray must be non-null because their sizes are
     * logged first.
     */
    @Override
    public List<MediaLoadAction> probeLoadAction(int probeScene, c_2 videoEngine, final List<f_2> taskList, final List<b> mediaArray) {

        TTVideoEngineLog.i(TAG, "[preload] probe load action. probe scene = " + probeScene + ", task size = " + taskList.size() + ", media size = " + mediaArray.size());

        ArrayList<MediaLoadAction> actions = new ArrayList<>();
        PreloadTaskConfig config = taskConfig(taskList);
        if(null == config) {
            TTVideoEngineLog.e(TAG, "[preload] get task config is null");
            return actions;
        }

        // 默认，到字典末尾
        String playSourceId = null;
        // pos defaults to mediaArray.size(), so when the playing item is not found no candidates
        // follow it.
        int pos = (int)mediaArray.size();
        // 切换场景或移除全部媒体时，停止任务
        boolean shouldStopAllPreloadTask = (probeScene == PROBE_ACTION_CHANGE_SCENE || probeScene == PROBE_ACTION_REMOVE_ALL_MEDIA);

        // 获取当前的播放视频信息
        if (null != videoEngine) {
            playSourceId = videoEngine.getCurrentPlaySourceId();
        }

        if (null != playSourceId) {
            // An id that the engine reports but that was never marked playing here forces stop-all
            // and leaves pos at the end.
            if (mPlaySourceId.contains(playSourceId)){
                for (int i = 0; i < mediaArray.size(); i++) {
                    b one = mediaArray.get(i);
                    String sid = one.getPlaySourceId();
                    if(null != sid && sid.equals(playSourceId)){
                        pos = i;
                        break;
                    }
                }
            } else {
                TTVideoEngineLog.i(TAG, "[preload] playing source not contain, id = " + playSourceId);
                shouldStopAllPreloadTask = true;
            }
        }
        TTVideoEngineLog.i(TAG, "[preload] current index = " + pos + ", playsourceid = " + playSourceId);

        // When the progress gate fails, each kind-1 task in state 0 or 1 gets a code-1 action, as
        // with stop-all, and no new task starts.
        if(!playProgressNotify(taskList, playSourceId)){
            // 更新播放进度
            for (f_2 preLoadTask: taskList) {
                if( preLoadTask.kind != 1
                        || (0 != preLoadTask.state && 1 != preLoadTask.state) ){
                    continue;
                }
                MediaLoadAction action = new MediaLoadAction(preLoadTask, 1);
                actions.add(action);
                TTVideoEngineLog.i(TAG, "[preload] add action: " + " progress " +  action.toString());
            }

            TTVideoEngineLog.i(TAG, "[preload] playProgressNotify != return");
            return actions;
        }

        // 将要预下载的资源数
        int preLoadingCount = 0;
        // 已结束预下载的任务数
        int preLoadStop = 0;
        // 将要开启预下载的资源
        List<b> candidateResourceArray = new ArrayList<>();

        // 把从当前播放任务的下一个任务加入到预下载任务数组
        if (null != playSourceId && pos + 1 < mediaArray.size()) {
            int index = pos + 1;
            while (index < mediaArray.size() && preLoadingCount < config.count) {
                candidateResourceArray.add(mediaArray.get(index));
                preLoadingCount++;
                index++;
            }
        }

        // The comparison binds tighter than |, so this ORs in "no candidates"; with nothing to
        // preload, every kind-1 task gets a stop action.
        shouldStopAllPreloadTask = shouldStopAllPreloadTask | candidateResourceArray.size() < 1;
        if(mIgnorePlayerStall == 0){
            shouldStopAllPreloadTask = shouldStopAllPreloadTask | mStallSourceId.size() > 0;
        }

        TTVideoEngineLog.i(TAG, "[preload] shouldStopAllPreloadTask value: " + shouldStopAllPreloadTask + ", media array size " + candidateResourceArray.size());
        // State and cached bytes are looked up by media object. A candidate with no task gets
        // state -1, and if two tasks share a media the later one wins.
        HashMap<b,Integer> taskResult = new HashMap<>();
        HashMap<b,Long> taskFileSize = new HashMap<>();
        for (f_2 preLoadTask: taskList) {
            taskResult.put(preLoadTask.media,preLoadTask.state);
            taskFileSize.put(preLoadTask.media,preLoadTask.cachedSize);
            if(preLoadTask.kind == 1) {
                // preLoadStop counts kind-1 tasks in state 3 or 4 whose file key matches a
                // candidate. Once it reaches preLoadingCount, state-4 candidates may get a new
                // task unless their cache already meets the target.
                if (preLoadTask.state == 4 || preLoadTask.state == 3) {
                    for (b oneMedia : candidateResourceArray) {
                        if (oneMedia.getFileKey().equals( preLoadTask.media.getFileKey()) ){
                            preLoadStop++;
                            break;
                        }
                    }
                }
            }

            // 有下载任务,停止预下载
            if (shouldStopAllPreloadTask && preLoadTask.kind == 1) {
                MediaLoadAction action = new MediaLoadAction(preLoadTask, 1);
                actions.add(action);
                TTVideoEngineLog.i(TAG, "[preload] add action: " + " stop all" +  action.toString());
            }

        }

        if(shouldStopAllPreloadTask){
            TTVideoEngineLog.i(TAG, "[preload] shouldStopAllPreloadTask, return");
            return actions;
        }

        // 没有开始预下载的任务, 开启预下载
        TTVideoEngineLog.i(TAG, "[preload] will start task. preloadEndCount = " + preLoadStop + ", preload count = " + preLoadingCount);

        for (b one: candidateResourceArray) {
            long mediaSize = one.getFileSize();
            long cacheSize = -1;
            int state = taskResult.get(one) == null ? -1 : taskResult.get(one);
            if (taskFileSize.get(one) != null){
                cacheSize = taskFileSize.get(one);
            }

            // Start a task for candidates with no task (-1), with state 2, or with state 4 once
            // every candidate slot is counted as ended.
            if (state == -1 || state == 2
                    || (state == 4 && preLoadStop >= preLoadingCount) ) {

                // 计算要预下载的大小
                long targetSize;
                // 要预下载的大小小于媒体大小
                long mediaDownloadSize = one.getFileSize();
                // Widened case: the file size is above the tier size but within tier plus
                // mFloatSize. With tier 819200, mFloatSize 102400 and a file of 870000, the
                // download size becomes 921600, but a cache of 870000 already covers min(870000,
                // 921600), so the item is skipped.
                if(mediaDownloadSize > config.size && one.getFileSize() <= (config.size + mFloatSize)){
                    long comparedSize;
                    if (mediaSize > 0) {
                        comparedSize = Math.min(mediaSize, config.size + mFloatSize);
                    } else {
                        comparedSize = config.size + mFloatSize;
                    }
                    if (cacheSize >= comparedSize) {
                        continue;
                    }
                    one.setDownloadSize(config.size + mFloatSize);
                } else {
                    // A size of 0 or less falls back to the tier size. targetSize only feeds the
                    // finished check, and the download size is always set to config.size.
                    if (mediaSize > 0) {
                        targetSize = Math.min(mediaSize, config.size);
                    } else {
                        targetSize = config.size;
                    }

                    if (preLoadStop >= preLoadingCount && state == 4 && cacheSize >= targetSize) {
                        // 任务完成
                        TTVideoEngineLog.d(TAG, "[preload] preload finished " + one.getFileKey() + ", media size = " + one.getFileSize() + "， cache size = " + cacheSize +", config size = "+config.size);
                        continue;
                    }
                    one.setDownloadSize(config.size);
                }
                // The new task takes the download size just set on the media, and code 0 makes it
                // a start action.
                f_2 newPreloadTask = new f_2(one, one.getDownloadSize(), 1);
                MediaLoadAction action = new MediaLoadAction(newPreloadTask, 0);
                actions.add(action);
                TTVideoEngineLog.i(TAG, "[preload] add action: " + " start" +  action.toString() + "， target size = " + newPreloadTask.targetSize);
            }
        }

        TTVideoEngineLog.i(TAG, "[preload] last, return");
        return actions;
    }

    /**
     * Picks a tier from the download sizes of kind-1 tasks. Returns null for a null or empty list,
     * and the first tier when no task is kind 1.
     */
    public PreloadTaskConfig taskConfig(List<f_2> taskList) {
        // 当前无任务
        if (null == taskList || taskList.size() < 1) {
            return null;
        }
        long maxSize = 0;
        // minSize starts at 1 GiB, so the smallest size it reports is capped there.
        long minSize = 1024 * 1024 * 1024;
        int taskCount = 0;
        int finishedCount = 0;
        for (f_2 preLoadTask: taskList) {
            if (1 != preLoadTask.kind){
                continue;
            }

            taskCount++;
            if (1 == taskCount) {
                // maxSize holds only the first preload task's download size, not a running
                // maximum.
                maxSize = preLoadTask.media.getDownloadSize();
            }

            minSize = Math.min(minSize,preLoadTask.media.getDownloadSize());

            if (preLoadTask.state == 4 || preLoadTask.state == 3) {
                finishedCount++;
            }
        }

        // 至少是最低的档位
        PreloadTaskConfig result = taskConfigs.get(0);
        if (0 == taskCount) {
            return result;
        }
        // With unfinished tasks, returns the tier whose size is at or below minSize and below the
        // next tier's size. If none fits, as when minSize is under the first tier, the loop
        // reaches the last index and returns the last tier. Example: tiers 500000 and 819200 with
        // minSize 600000 choose 500000.
        if (finishedCount < taskCount) {
            // 有未完成的预下载任务, 根据极小值，选择合适的档位
            for (int index = 0; index < taskConfigs.size(); ++index){
                PreloadTaskConfig current = taskConfigs.get(index);
                if (index == taskConfigs.size()-1){
                    return current;
                }

                PreloadTaskConfig next = taskConfigs.get(index + 1);
                if(minSize >= current.size && minSize < next.size){
                    return current;
                }
            }
        }
        // When all tasks are finished, steps up to the first tier larger than both minSize and
        // maxSize. Example: sizes of 819200 with tiers 500000, 819200 and 1048576 give 1048576.
        if (finishedCount == taskCount){
            long maxStartPosition = Math.max(minSize, maxSize);
            for (PreloadTaskConfig config: taskConfigs) {
                if (config.size > maxStartPosition){
                    return config;
                }
            }
        }

        // Reached only when all tasks are finished and no tier is larger than their sizes, since
        // the unfinished path always returns inside its loop.
        TTVideoEngineLog.d(TAG, "[preload] get last task config");
        return (PreloadTaskConfig) MessageBuilder.listFromEnd(taskConfigs, 1);
    }
}
