// Stand-in for protobuf-lite's extension registry; the messages here have no extensions.
package com.google.protobuf;

public final class u {
}
