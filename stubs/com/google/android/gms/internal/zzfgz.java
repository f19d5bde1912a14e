// Stand-in for the ad SDK's protobuf field types: protobuf-java's WireFormat.FieldType names, in its order.
package com.google.android.gms.internal;

public enum zzfgz {
    DOUBLE, FLOAT, INT64, UINT64, INT32, FIXED64, FIXED32, BOOL, STRING, GROUP, MESSAGE, BYTES, UINT32, ENUM, SFIXED32, SFIXED64, SINT32, SINT64
}
