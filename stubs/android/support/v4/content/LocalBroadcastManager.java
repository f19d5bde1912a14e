// Stand-in for the support library's LocalBroadcastManager: in-process broadcasts, delivered on the main thread.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context context;
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();
    private final List<Object[]> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocalBroadcastManager(Context context) { this.context = context; }

    /** The instance of the application. */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new LocalBroadcastManager(app);
        return instance;
    }

    /** Registers the receiver; registering it again replaces its filter. */
    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) { receivers.put(receiver, filter); }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) { receivers.remove(receiver); }

    /** Queues the intent for each matching receiver; true when one matched. It is delivered later on the main thread, or by executePendingBroadcasts(). */
    public synchronized boolean sendBroadcast(Intent intent) {
        boolean matched = false;
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            if (entry.getValue().match(context.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
                pending.add(new Object[]{entry.getKey(), intent});
                matched = true;
            }
        }
        if (matched) handler.post(this::executePendingBroadcasts);
        return matched;
    }

    /** Delivers the queued intents now. */
    public void executePendingBroadcasts() {
        List<Object[]> now;
        synchronized (this) {
            now = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] item : now) ((BroadcastReceiver) item[0]).onReceive(context, (Intent) item[1]);
    }
}
