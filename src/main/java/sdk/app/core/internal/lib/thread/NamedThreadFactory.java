/*
 * Creates non-daemon threads in one thread group with numbered names and a chosen priority. Each
 * factory takes one number from the static POOL_NUMBER counter, which all factories share. Each
 * factory numbers its own threads from 1 through threadNumber, so names are the prefix followed by
 * 1, 2, 3 and so on.
 */
package sdk.app.core.internal.lib.thread;

import android.text.TextUtils;

import app.util.message.MessageBuilder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final int priority;
    public final String namePrefix;

    public NamedThreadFactory(int priority, String name) {
        this.priority = priority;
        SecurityManager sm = System.getSecurityManager();
        this.group = (null != sm) ? sm.getThreadGroup() : Thread.currentThread().getThreadGroup();
        if (TextUtils.isEmpty(name)) {
            namePrefix = MessageBuilder.newBuilderFrom("dpsdk-factory-")
                    .append(POOL_NUMBER.getAndIncrement())
                    .append("-thread-").toString();
        } else {
            namePrefix = MessageBuilder.newBuilderFrom(name)
                    .append(POOL_NUMBER.getAndIncrement())
                    .append("-thread-").toString();
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        // Only MIN_PRIORITY is applied as requested. Otherwise the inherited priority decides: 5
        // stays 5, and any other value, such as 10 inherited from a max-priority caller, becomes
        // 3.
        if (priority == Thread.MIN_PRIORITY) {
            t.setPriority(Thread.MIN_PRIORITY);
        } else if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(3);
        } else {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
