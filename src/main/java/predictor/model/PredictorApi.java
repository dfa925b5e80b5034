/*
 * Declares the predictor's operations: starting with a task name and an integer config map,
 * attaching a source with parameters, recording time samples, reading ratio, score and per-level
 * weights and URLs, and creating tasks.
 */
package predictor.model;

import com.bytedance.vcloud.networkpredictor.g_2;
import com.bytedance.vcloud.networkpredictor.o_2;

import java.util.ArrayList;
import java.util.Map;

public interface PredictorApi {
    void start(String task, Map<String, Integer> config);

    float getRatio();

    o_2 createTask();

    void attach(g_2 source, Map<String, Integer> params);

    float getScore();

    ArrayList<String> getUrlsForLevel(int level);

    void recordSample(long startTime, long endTime);
    
    float getLevelWeight(int level);
    
    o_2 createFallback();
    
}
