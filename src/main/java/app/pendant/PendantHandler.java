package app.pendant;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Gestionnaire des messages d'un pendentif
 */
public class PendantHandler extends Handler {

    /**
     * Held weakly, so this handler does not keep the listener alive.
     */
    public WeakReference<MessageListener> listenerRef;


    /**
     * Constructeur
     * @param looper Un looper
     * @param listener Un listener
     */
    public PendantHandler(Looper looper, MessageListener listener) {
        super(looper);
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the listener has been collected, messages are dropped silently.
        MessageListener listener = this.listenerRef.get();
        if (listener != null && msg != null) {
            listener.handleMsg(msg);
        }
    }


    /**
     * Listener d'événements
     */
    public interface MessageListener {

        /**
         * Appelé quand un nouveau message est reçu
         * @param message Un message
         */
        void handleMsg(Message message);

    }

}
