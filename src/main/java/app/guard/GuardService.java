package app.guard;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The guard (keep-alive) service: started, it stays running and offers no binding.
 */
public class GuardService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
