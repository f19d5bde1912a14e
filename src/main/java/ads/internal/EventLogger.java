/*
 * When enabled, sends each event to a remote log service along with the serialized event state, an
 * int taken from the event, and ids parsed from flag strings. Both constructors call
 * initEventState, which gives the state a fresh info and extras pair. logEvent and initEventState
 * are both synchronized, so a payload is never serialized during a reset. When the logger is
 * disabled, logEvent does nothing. When the writer is unavailable, nothing is sent, but the debug
 * log still runs.
 */
package ads.internal;

import c.c.b.a.a_2;

import android.os.RemoteException;

import com.google.android.gms.internal.zzid$zza$zzb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@AdsClass
public final class EventLogger {
    public final LogWriter logWriter;
    public final boolean enabled;
    public final EventState eventState;

    // Reads the comma-separated ids from the flag strings, skipping malformed entries.
    public static int[] parseIds() {
        List<String> flagStrings = FlagStore.getStrings();
        ArrayList<Integer> values = new ArrayList<>();
        Iterator<String> it = flagStrings.iterator();
        while (it.hasNext()) {
            // Integer.parseInt does not trim whitespace. For example, the flags "1,2" and "a, 3"
            // yield [1, 2]: "a" and " 3" both throw and are skipped, and an empty token is skipped
            // the same way.
            for (String token : it.next().split(",")) {
                try {
                    values.add(Integer.valueOf(Integer.parseInt(token)));
                } catch (NumberFormatException unused) {
                    a_2.logDebug();
                }
            }
        }
        // The boxed values are copied into a primitive array in their original order.
        int[] ids = new int[values.size()];
        int size = values.size();
        for (int i = 0; i < size; i++) {
            ids[i] = values.get(i);
        }
        return ids;
    }

    public EventLogger() {
        this.enabled = false;
        this.logWriter = new LogWriter();
        this.eventState = new EventState();
        initEventState();
    }

    public EventLogger(LogWriter logWriter, boolean enabled) {
        this.logWriter = logWriter;
        this.enabled = enabled;
        this.eventState = new EventState();
        initEventState();
    }

    public final synchronized void logEvent(zzid$zza$zzb event) {
        if (this.enabled) {
            LogWriter writer = this.logWriter;
            byte[] payload = BaseMessage.toByteArray(this.eventState);
            int eventCode = event.b();
            // Ids are parsed again on every call, so a change to the flags shows up on the next
            // event.
            int[] ids = parseIds();
            try {
                if (writer.available) {
                    // The setters fill in the service call, and log() sends it. Mode is always 0
                    // here.
                    writer.service.setPayload(payload);
                    writer.service.setMode(0);
                    writer.service.setEventCode(eventCode);
                    writer.service.setIds(ids);
                    writer.service.log();
                }
            } catch (RemoteException unused) {
                // A failing remote call is only logged at debug level, and the debug message below
                // still runs afterwards.
                a_2.logDebug();
            }
            String code = Integer.toString(event.b(), 10);
            new StringBuilder(code.length() + 34).append("Logging Event with event code : ").append(code);
            a_2.logDebug();
        }
    }

    public final synchronized void initEventState() {
        EventState state = this.eventState;
        state.info = new EventInfo();
        state.extras = new EventExtras();
    }
}
