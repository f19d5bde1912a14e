// Stand-in for the ad SDK's protobuf write error: the output array had no room left.
package com.google.android.gms.internal;

import java.io.IOException;

public class zzfhl extends IOException {
    public zzfhl(IOException cause) {
        super(cause);
    }
}
