/*
 * Wraps a BufferedSource so that each chunk read is also copied into a BufferedSink, recording a
 * body while it is consumed. At end of stream read() closes the sink, and a read failure cancels
 * the owner. The closed flag is shared by read() and close(), so the owner is cancelled at most
 * once.
 */
package net.jalvovia;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import sdk.app.core.internal.lib.client.Exchange;
import app.net.gzip.AdInstance;
import app.net.gzip.BufferedSink;
import app.net.gzip.BufferedSource;
import app.net.gzip.ByteSource;
import app.net.gzip.Timeout;
import sdk.app.core.internal.lib.util.FutureCanceller;
import app.sdk.core.internal.net.http.ResponseBody2;

/**
 * 读取时将内容同时复制到另一个输出的Source
 */
public class CloseableSource implements ByteSource {
    // 关流标识
    public boolean closed;
    // Source 宿主
    public final BufferedSource source;
    // 所有者
    public final Owner owner;
    // 读取内容的副本写入此处
    public final BufferedSink exchange;

    public CloseableSource(ResponseBody2 responseBody, BufferedSource source, Owner owner, BufferedSink exchange) {
        this.source = source;
        this.owner = owner;
        this.exchange = exchange;
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() {
        // The owner is cancelled only if nothing has closed this source yet and tryDiscard with a
        // 100 ms limit returned false. The source itself is closed in every case.
        if (!closed && !FutureCanceller.tryDiscard(this, 100, TimeUnit.MILLISECONDS)) {
            // 关闭
            this.closed = true;
            // cancel 后续取消请求调度去
            ((Exchange.Canceler) owner).cancel();
        }
        // 关闭源, 此源可能来自网络请求或者缓存文件
        source.close();
    }

    @Override
    public long read(AdInstance sink, long byteCount) {
        try {
            long read;
            try {
                // 源方法未声明 IOException, 此处让编译器允许下面的捕获
                if (false) {
                    throw (IOException) null;
                }
                // 从源宿主上读取内容
                read = source.read(sink, byteCount);
            } catch (IOException e) {
                // 标记关闭
                if (!closed) {
                    closed = true;
                    ((Exchange.Canceler) owner).cancel();
                }
                // 扔出去
                throw e;
            }
            // 如果当前尾部位置为-1读取结束了
            if (read == -1) {
                // Setting closed first means a repeated read after end of stream does not close
                // the sink again.
                if (!closed) {
                    closed = true;
                    exchange.close();
                }
                return -1;
            }
            // 将读取到的内容复制给记录流
            sink.copyTo(exchange.buffer(), sink.size - read, read);
            // 写出已完成的数据段
            exchange.emitCompleteSegments();
            return read;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
