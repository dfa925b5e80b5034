/*
 * Pairs a preload task with an integer action code and renders both as multi-line text for
 * logging.
 */
package player.preload;

import com.bytedance.vcloud.preload.f_2;

import app.util.message.MessageBuilder;

public class MediaLoadAction {
    public f_2 task = null;
    public int action = 0;
    
    public MediaLoadAction(f_2 task, int action) {
        this.task = task;
        this.action = action;
    }
    
    @Override
    public String toString() {
        final StringBuilder builder = MessageBuilder.newBuilderFrom("\n MediaLoadAction: \n");
        // The task line is written only when a task is set, so a null task is never dereferenced;
        // the action line follows in every case.
        if (task != null) {
            builder.append("mTask: ");
            builder.append(task.toString());
            builder.append("\n");
        }
        builder.append("mAction: ");
        return MessageBuilder.appendIntAndStringReturn(builder, action, "\n");
    }
}
