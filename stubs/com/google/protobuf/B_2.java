// Stand-in for protobuf-lite's message builder: g is the message being built, d() readies it for a
// change and b() builds it. Each builder here builds one message, so d() has nothing to copy.
package com.google.protobuf;

public final class B_2 {
    public final Object g;

    public B_2(Object message) {
        this.g = message;
    }

    public void d() {
    }

    public Object b() {
        return g;
    }
}
