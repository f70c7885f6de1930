// Stand-in for the Flutter engine's StandardMethodCodec: a method call is [method, arguments]; a reply is a success
// envelope (0, result) or an error envelope (1, code, message, details), each encoded by StandardMessageCodec.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    public ByteBuffer encodeMethodCall(MethodCall call) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        messageCodec.writeValue(stream, call.method);
        messageCodec.writeValue(stream, call.arguments);
        return ByteBuffer.wrap(stream.toByteArray());
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = messageCodec.readValue(message);
        Object arguments = messageCodec.readValue(message);
        if (!(method instanceof String) || message.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall((String) method, arguments);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(0);
        messageCodec.writeValue(stream, result);
        return ByteBuffer.wrap(stream.toByteArray());
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(1);
        messageCodec.writeValue(stream, errorCode);
        messageCodec.writeValue(stream, errorMessage);
        messageCodec.writeValue(stream, errorDetails);
        return ByteBuffer.wrap(stream.toByteArray());
    }

    /** Returns the result of a success envelope; an error envelope throws it as a FlutterException. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        byte flag = envelope.get();
        // The engine's codec throws IllegalArgumentException("Envelope corrupted") when the flag
        // is neither 0 nor 1, when bytes are left over, or when an error's code or message is not
        // text; this stub treats any nonzero flag as an error and checks none of these.
        if (flag == 0) {
            return messageCodec.readValue(envelope);
        }
        Object code = messageCodec.readValue(envelope);
        Object message = messageCodec.readValue(envelope);
        Object details = messageCodec.readValue(envelope);
        throw new FlutterException((String) code, (String) message, details);
    }
}
