// Stand-in for the support library's LocalBroadcastManager: in-process broadcasts, delivered on the main thread.
package a.b.g.b;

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

public class b_2 {
    private static b_2 instance;
    private final Context context;
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();
    private final List<Object[]> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private b_2(Context context) { this.context = context; }

    /** The instance of the application. */
    public static synchronized b_2 b(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new b_2(app);
        return instance;
    }

    /** Registers the receiver; registering it again replaces its filter. */
    public synchronized void c(BroadcastReceiver receiver, IntentFilter filter) { receivers.put(receiver, filter); }

    public synchronized void e(BroadcastReceiver receiver) { receivers.remove(receiver); }

    /** Queues the intent for each matching receiver; true when one matched. It is delivered later on the main thread, or by a(). */
    public synchronized boolean d(Intent intent) {
        boolean matched = false;
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            if (entry.getValue().match(context.getContentResolver(), intent, false, "b_2") >= 0) {
                pending.add(new Object[]{entry.getKey(), intent});
                matched = true;
            }
        }
        if (matched) handler.post(this::a);
        return matched;
    }

    /** Delivers the queued intents now. */
    public void a() {
        List<Object[]> now;
        synchronized (this) {
            now = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] item : now) ((BroadcastReceiver) item[0]).onReceive(context, (Intent) item[1]);
    }
}
