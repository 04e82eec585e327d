// Stand-in for gRPC's method types.
package rpctypes;

public enum RpcMethodType {
    /**
     * Only SERVER_STREAMING is here. gRPC's method types also include UNARY, CLIENT_STREAMING,
     * BIDI_STREAMING and UNKNOWN.
     */
    SERVER_STREAMING
}
