// Stand-in for gRPC's method descriptor builder. The in-process channel hands messages over as
// objects, so the marshallers are kept but never run.
package rpcsetup;

import protomarshal.ProtoMarshaller;
import rpc.RpcMethod;
import rpctypes.RpcMethodType;

public final class MethodDescriptorBuilder {
    public RpcMethodType type;
    public String fullMethodName;
    public boolean sampledToLocalTracing;
    public ProtoMarshaller requestMarshaller;
    public ProtoMarshaller responseMarshaller;

    public RpcMethod build() {
        // Nothing is checked here, and the marshallers and tracing flag are dropped. gRPC's
        // build() throws when the type, name or either marshaller is null.
        return new RpcMethod(fullMethodName, type);
    }
}
