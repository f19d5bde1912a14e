package ads.internal;

import com.google.android.gms.internal.zzfgz;
import com.google.android.gms.internal.zzfhe;

// Maps enum ordinals to the case numbers used by switches over these types.
public final class FieldTypeSwitchMap {
    /**
     * Indexed by enum ordinal. A slot holds the case number, starting at 1, and 0 means the
     * constant has no case.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$zzfgz;
    public static final int[] $SwitchMap$com$google$android$gms$internal$zzfhe;

    static {
        // The array is sized from the enum as loaded at run time, so every ordinal fits even if
        // constants were added.
        $SwitchMap$com$google$android$gms$internal$zzfgz = new int[zzfgz.values().length];
        // Each lookup is guarded on its own. If a constant is missing at run time, its
        // NoSuchFieldError only leaves that slot 0, and the remaining slots are still filled.
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfgz[zzfgz.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        // Second table for the other enum, built the same way. Case numbers 1 to 9 are independent
        // of the first table.
        $SwitchMap$com$google$android$gms$internal$zzfhe = new int[zzfhe.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$zzfhe[zzfhe.INT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfhe[zzfhe.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfhe[zzfhe.FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfhe[zzfhe.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfhe[zzfhe.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfhe[zzfhe.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfhe[zzfhe.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfhe[zzfhe.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$zzfhe[zzfhe.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
    }
}
