// Stand-in for gRPC's method descriptor: the method's full name and type.
package rpc;

import rpcsetup.MethodDescriptorBuilder;
import rpctypes.RpcMethodType;

public final class RpcMethod {
    public final String fullMethodName;
    public final RpcMethodType type;

    public RpcMethod(String fullMethodName, RpcMethodType type) {
        this.fullMethodName = fullMethodName;
        this.type = type;
    }

    public static MethodDescriptorBuilder newBuilder() {
        return new MethodDescriptorBuilder();
    }

    /**
     * Null parts give "null" here; gRPC throws NullPointerException.
     */
    public static String generateFullMethodName(String service, String method) {
        return service + "/" + method;
    }
}
