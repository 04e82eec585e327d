// Stand-in for gRPC's protobuf-lite marshallers: the extension registry they parse with.
package protomarshal;

import com.google.protobuf.u;

public final class ProtoMarshallers {
    public static final u extensionRegistry = new u();
}
