/*
 * Multicasts values pushed through accept to every current observer, and replays the latest value
 * to each new subscriber before it joins live delivery. Subscribers live in a copy-on-write array
 * swapped by compare-and-set. The latest value and a version counter change under a write lock and
 * are read together under a read lock. Each SubjectSubscription's own lock coordinates its first
 * delivery: values arriving during the replay are queued in a BufferChunk and drained in order by
 * subscribeActual.
 */
package app.rx.subject;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.rxjava3.core.Observer;

import o0O0oO0O.OOO0.OOO0.oo000.o0000oO;
import o0O0oO0O.OOO0.OOO0.oo0O0o0O.oO0OOOo0;

public final class BehaviorSubject<T> extends AbstractSubject<T> {

    /**
     * The write lock guards updates to version and value; the read lock lets subscribeActual read
     * both as a consistent pair.
     */
    public final Lock readLock;
    public final Lock writeLock;

    public final static Object[] EMPTY = new Object[0];

    /**
     * Never mutated in place; each add or remove installs a new array copy through compareAndSet.
     */
    public final AtomicReference<SubjectSubscription<T>[]> subscribers;

    public final static SubjectSubscription[] EMPTY_SUBSCRIPTIONS = new SubjectSubscription[0];

    public final AtomicReference<T> value;

    /**
     * Counts accepted values. A subscription stores the version it replayed in index, so accept
     * can skip that same value.
     */
    public long version;
    public BehaviorSubject() {
        ReadWriteLock lock = new ReentrantReadWriteLock();
        readLock = lock.readLock();
        writeLock = lock.writeLock();
        subscribers = new AtomicReference<>(EMPTY_SUBSCRIPTIONS);
        value = new AtomicReference<>();
    }

    /**
     * Seeds the latest value so the first subscriber receives defaultValue at once; null is
     * rejected.
     */
    public BehaviorSubject(T defaultValue) {
        ReadWriteLock lock = new ReentrantReadWriteLock();
        readLock = lock.readLock();
        writeLock = lock.writeLock();
        subscribers = new AtomicReference<>(EMPTY_SUBSCRIPTIONS);
        value = new AtomicReference<>();
        Objects.requireNonNull(defaultValue, "defaultValue == null");
        this.value.lazySet(defaultValue);
    }

    @Override
    public void accept(T t){
        Objects.requireNonNull(t,"value == null");
        Lock writeLoc = writeLock;
        writeLoc.lock();

        // Bumping version and storing the value under one write lock keeps subscribeActual from
        // pairing a new value with an old version.
        version++;
        value.lazySet(t);
        writeLoc.unlock();

        // A subscriber added after this snapshot reads value only after this write, so it gets t,
        // or a newer value, from its replay instead.
        SubjectSubscription<T>[] array = subscribers.get();
        for(SubjectSubscription<T> subscription : array){
            long currentVersion = version;
            if(!subscription.disposed){
                if(!subscription.emitted) {
                    synchronized (subscription) {
                        if (subscription.disposed) {
                            continue;
                        }

                        // Example: subscribeActual read version 3 and replayed t, so index is 3;
                        // this accept, also at version 3, skips that subscriber to avoid a
                        // duplicate.
                        if (subscription.index == currentVersion) {
                            continue;
                        }

                        // While the replayed value is being delivered, new values are queued so
                        // they reach the observer after it, in order.
                        if (subscription.queueing) {
                            BufferChunk<T> queue = subscription.queue;
                            if (queue == null) {
                                queue = new BufferChunk<>(4);
                                subscription.queue = queue;
                            }
                            // Example: with four values in the current chunk, a fifth value opens
                            // a new five-slot array linked from slot 4, lands at slot 0, and
                            // leaves index at 1.
                            int n = queue.index;
                            if (n == 4) {
                                Object[] next = new Object[5];
                                queue.tail[4] = next;
                                queue.tail = next;
                                n = 0;
                            }
                            queue.tail[n] = t;
                            queue.index = n + 1;
                            continue;
                        }
                        // Marks delivery as begun, so a subscribeActual that has not reached its
                        // replay yet returns without replaying.
                        subscription.started = true;
                    }
                    // Once emitted is set, later values skip the lock and go straight to onNext.
                    subscription.emitted = true;
                }
                if(!subscription.disposed) {
                    subscription.observer.onNext(t);
                }
            }
        }
    }

    /**
     * Removes a subscription by copy-on-write and retries if another thread swapped the array
     * first. It returns quietly when the array is empty or the subscription is absent.
     */
    public void remove(SubjectSubscription<T> subscription){
        for(;;){
            SubjectSubscription<T>[] current = subscribers.get();
            int n = current.length;
            if(n == 0){
                return;
            }

            int i = -1;
            for(int j = 0; j < n; j++){
                if(current[j] == subscription){
                    i = j;
                    break;
                }
            }

            if(i < 0){
                return;
            }

            SubjectSubscription<T>[] next;
            if(n == 1){
                next = EMPTY_SUBSCRIPTIONS;
            }else{
                next = new SubjectSubscription[n - 1];
                System.arraycopy(current, 0, next, 0, i);
                // Example: removing index 1 of four entries copies entry 0, then entries 2 and 3,
                // into a new three-slot array.
                System.arraycopy(current, i + 1, next, i, n - i - 1);
            }

            if(subscribers.compareAndSet(current, next)){
                return;
            }
        }
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        SubjectSubscription<T> subscription = new SubjectSubscription<>(observer, this);
        // onSubscribe runs before the add, so the observer may dispose early; that case is handled
        // right after the add.
        observer.onSubscribe(subscription);
        for(;;){

            SubjectSubscription<T>[] current = subscribers.get();
            int n = current.length;

            SubjectSubscription<T>[] next = new SubjectSubscription[n + 1];
            System.arraycopy(current, 0, next, 0, n);
            next[n] = subscription;

            if(subscribers.compareAndSet(current, next)){
                break;
            }
        }

        // A dispose during onSubscribe called remove before the entry existed, so the entry is
        // removed again here.
        if(subscription.disposed){
            remove(subscription);
        }else{
            if(!subscription.disposed) {
                T value;
                synchronized (subscription) {
                    if (subscription.disposed) {
                        return;
                    }

                    // accept already began direct delivery, so the replay is skipped and accept
                    // delivers its own value.
                    if (subscription.started) {
                        return;
                    }

                    BehaviorSubject<T> subject = subscription.subject;
                    Lock readLock = subject.readLock;
                    readLock.lock();
                    subscription.index = subject.version;
                    value = subject.value.get();
                    readLock.unlock();

                    // Queueing is needed only when a value will be replayed; with no value yet,
                    // accept may deliver straight away.
                    subscription.queueing = value != null;
                    subscription.started = true;
                }

                if (value != null) {
                    if (!subscription.disposed) {
                        subscription.observer.onNext(value);
                    }
                    // Drains values that accept queued during the replay, batch by batch, until a
                    // locked check finds the queue empty and ends queueing.
                    while (!subscription.disposed) {
                        BufferChunk<T> queue;
                        synchronized (subscription) {
                            queue = subscription.queue;
                            if (queue == null) {
                                subscription.queueing = false;
                                return;
                            }
                            subscription.queue = null;
                        }
                        Object[] array = queue.head;
                        while (array != null) {
                            // A null slot ends a partly filled last chunk.
                            for (int i = 0; i < 4; i++) {
                                Object v = array[i];
                                if (v == null) {
                                    break;
                                }
                                if (!subscription.disposed) {
                                    subscription.observer.onNext((T) v);
                                }
                            }
                            array = (Object[]) array[4];
                        }
                    }
                }
            }
        }
    }

    /**
     * Per-observer delivery state. index, queue, started and queueing change under the
     * subscription's own lock; disposed is volatile so unlocked checks see it.
     */
    public static final class SubjectSubscription<T> implements oO0OOOo0, o0000oO {

        public final Observer<? super T> observer;
        public final BehaviorSubject<T> subject;
        public volatile boolean disposed;

        public boolean emitted;
        /**
         * The version whose value subscribeActual replayed, compared in accept to skip a
         * duplicate.
         */
        public long index;
        public BufferChunk<T> queue;
        public boolean started;
        public boolean queueing;

        public SubjectSubscription(Observer<? super T> observer, BehaviorSubject<T> subject) {
            this.observer = observer;
            this.subject = subject;
        }

        /**
         * Delivers o to the observer unless disposed, and always returns false.
         */
        @Override
        public boolean OOO0(Object o) {
            if(!disposed) {
                observer.onNext((T)o);
            }
            return false;
        }

        @Override
        public void dispose() {
            // Only the first dispose removes the subscription from the subject.
            if(!disposed){
                disposed = true;
                subject.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
