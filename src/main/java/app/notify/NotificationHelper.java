package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.util.HashMap;

public class NotificationHelper {
    public Context context;
    /**
     * 保存string
     */
    public HashMap<String,String> stringCache;
    /**
     * 保存File
     */
    public HashMap<String, File> fileCache;
    public static NotificationHelper instance = null;
    public NotificationManager manager;
    public Notification notification;
    public NotificationCompat.Builder builder;
    public RemoteViews remoteViews;

    public NotificationHelper(Context context){
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.context = context;
        stringCache = new HashMap<>();
        fileCache = new HashMap<>();
    }

    public static NotificationHelper getInstance(Context context){
        if(instance == null){
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    // ELF-style hash of the given bytes
    public long hash(byte[] rawBytes)
    {
        long hash = 0;

        for (byte rawByte : rawBytes)
        {
            // Shift four bits left to make room for the next byte.
            hash = hash << 4;

            // Add the byte as an unsigned value.
            hash += 0xff & rawByte;

            // Bits above the low 28.
            long hiBits = hash & ~0xf_ffff_fffL;

            if (hiBits != 0)
                // Fold the high bits back in and clear them.
                hash ^= hiBits >> 24 ^ hiBits;
        }

        return hash;
    }






}
