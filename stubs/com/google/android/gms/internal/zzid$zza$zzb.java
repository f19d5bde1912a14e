// Stand-in for the ad SDK's event kind: b() is the kind's numeric event code.
package com.google.android.gms.internal;

public interface zzid$zza$zzb {
    int b();
}
