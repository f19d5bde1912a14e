// Stand-in for the ad SDK's protobuf Java value kinds: protobuf-java's WireFormat.JavaType names, in its order.
package com.google.android.gms.internal;

public enum zzfhe {
    INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
