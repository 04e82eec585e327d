// Stand-in for gRPC's protobuf-lite marshaller of one message type.
package protomarshal;

public final class ProtoMarshaller {
    public final Object defaultInstance;

    public ProtoMarshaller(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
