/*
 * Lets message classes be declared from proto text instead of generated code. file parses the text
 * into a FileDescriptor. Each subclass wraps a DynamicMessage of one type from it and forwards the
 * Message interface to that value, and its Builder wraps a DynamicMessage.Builder the same way.
 * The wrap and newBuilder functions given to the constructor let this base create the concrete
 * types, so build, parse and default-instance calls return the subclass rather than a bare
 * DynamicMessage. Typed getters read through get, message, messages, values and the enum helpers;
 * typed setters go through set, add and addAll, which unwrap values first.
 */
package com.tencent.trpcprotocol.ehe.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Base of the trpc messages whose protoc output is not in the tree (GameInfoPb, GameFeedPb, GameDataPb,
 * UserAuthPB, ActivityTaskPB). Each message keeps its values in a DynamicMessage over a
 * descriptor that {@link #file} builds from proto text, and adds the typed getters and setters that its
 * callers use. Encoding, parsing, equality and text output are the DynamicMessage's.
 */
public abstract class DynamicPbMessage<M extends DynamicPbMessage<M, B>, B extends DynamicPbMessage.Builder<M, B>>
        extends AbstractMessage {
    /**
     * Holds the field values; every read, comparison and encoding goes through it.
     */
    protected final DynamicMessage data;
    /**
     * Subclass constructor reference, used to turn any DynamicMessage of this type into the
     * subclass.
     */
    private final Function<DynamicMessage, M> wrap;
    /**
     * Builder constructor reference; it receives this message as the prototype, so the builder can
     * wrap what it builds.
     */
    private final BiFunction<DynamicMessage.Builder, M, B> newBuilder;

    /**
     * @param wrap the message's constructor, to wrap values of its type
     * @param newBuilder the constructor of its builder, {@code Plain::new} where callers set nothing
     */
    protected DynamicPbMessage(DynamicMessage data, Function<DynamicMessage, M> wrap,
            BiFunction<DynamicMessage.Builder, M, B> newBuilder) {
        this.data = data;
        this.wrap = wrap;
        this.newBuilder = newBuilder;
    }

    M wrap(DynamicMessage data) {
        return wrap.apply(data);
    }

    @SuppressWarnings("unchecked")
    B newBuilder(DynamicMessage.Builder data) {
        // The cast holds because each subclass passes itself as M.
        return newBuilder.apply(data, (M) this);
    }

    @Override
    public B newBuilderForType() {
        // An empty builder of this message's type; this message's own values are not copied into
        // it.
        return newBuilder(DynamicMessage.newBuilder(getDescriptorForType()));
    }

    @Override
    public B toBuilder() {
        // A new DynamicMessage builder holding this message's values, so edits to it leave this
        // message unchanged.
        return newBuilder(data.toBuilder());
    }

    @Override
    public M getDefaultInstanceForType() {
        // Wraps a fresh default each call rather than a cached instance.
        return wrap(DynamicMessage.getDefaultInstance(getDescriptorForType()));
    }

    @Override
    public Parser<M> getParserForType() {
        // Creates a new parser on each call, based on the default instance.
        return parser(getDefaultInstanceForType());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return data.getDescriptorForType();
    }

    @Override
    public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
        return data.getAllFields();
    }

    @Override
    public boolean hasField(Descriptors.FieldDescriptor field) {
        return data.hasField(field);
    }

    @Override
    public Object getField(Descriptors.FieldDescriptor field) {
        return data.getField(field);
    }

    @Override
    public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
        return data.getRepeatedFieldCount(field);
    }

    @Override
    public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
        return data.getRepeatedField(field, index);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return data.getUnknownFields();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        data.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        return data.getSerializedSize();
    }

    protected Object get(String name) {
        // Resolves the field by name on every call; an unknown name throws
        // IllegalArgumentException from field.
        return data.getField(field(getDescriptorForType(), name));
    }

    protected boolean has(String name) {
        // For proto3 scalar fields without presence, this is false whenever the value equals the
        // default, e.g. an int32 set to 0.
        return data.hasField(field(getDescriptorForType(), name));
    }

    /** The number of an enum field; an unknown number is kept as it came. */
    protected int enumNumber(String name) {
        // The cast holds because DynamicMessage stores enum values as EnumValueDescriptor.
        return ((Descriptors.EnumValueDescriptor) get(name)).getNumber();
    }

    /** The constant of an enum field, UNRECOGNIZED for a number that the enum does not name. */
    protected <E extends Enum<E> & Internal.EnumLite> E enumValue(String name, Class<E> type) {
        E value = forNumber(type, enumNumber(name));
        // Requires the enum to declare an UNRECOGNIZED constant; otherwise valueOf throws when the
        // number is unknown.
        return value != null ? value : Enum.valueOf(type, "UNRECOGNIZED");
    }

    /** forNumber of the enums written beside these messages: null for a number that the enum does not name. */
    public static <E extends Enum<E> & Internal.EnumLite> E forNumber(Class<E> type, int number) {
        // Linear scan over the constants. If two constants share a number, the first declared one
        // wins; UNRECOGNIZED is skipped whatever number it reports.
        for (E value : type.getEnumConstants()) {
            if (!value.name().equals("UNRECOGNIZED") && value.getNumber() == number) {
                return value;
            }
        }
        return null;
    }

    /** getNumber of those enums, which throws for UNRECOGNIZED as protoc's enums do. */
    public static int number(Enum<?> value, int number) {
        if (value.name().equals("UNRECOGNIZED")) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        // For any constant other than UNRECOGNIZED the given number is returned unchanged, e.g. 2
        // gives 2.
        return number;
    }

    protected Descriptors.FieldDescriptor field(String name) {
        return field(getDescriptorForType(), name);
    }

    protected <T extends Message> T message(String name, T prototype) {
        // get returns whatever is held, a DynamicMessage or the object a setter stored; convert
        // turns it into the prototype's class.
        return convert(get(name), prototype);
    }

    protected <T extends Message> List<T> messages(String name, T prototype) {
        List<T> result = new ArrayList<>();
        // Each element is converted on its own, and the returned list cannot be modified.
        for (Object value : (List<?>) get(name)) {
            result.add(convert(value, prototype));
        }
        return Collections.unmodifiableList(result);
    }

    @SuppressWarnings("unchecked")
    protected <T> List<T> values(String name) {
        // Unchecked: elements are whatever DynamicMessage holds for the field, e.g. Integer for
        // int32 and String for string.
        return (List<T>) get(name);
    }

    /**
     * A nested value is held as a DynamicMessage once parsed, or as the message that a setter handed in. Types
     * written on this class are wrapped, protoc-generated ones are parsed back from the bytes.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Message> T convert(Object value, T prototype) {
        // A value already of the prototype's class is returned as is, e.g. a protoc-generated
        // message that a setter stored.
        if (prototype.getClass().isInstance(value)) {
            return (T) value;
        }
        if (prototype instanceof DynamicPbMessage) {
            // The subclass is wrapped around the held DynamicMessage itself, so no copy is made.
            return (T) ((DynamicPbMessage<?, ?>) prototype).wrap((DynamicMessage) value);
        }
        try {
            // Any other class makes a round trip through bytes, serialising the held message and
            // parsing it with the prototype's parser. Bad bytes become an IllegalStateException.
            return (T) prototype.getParserForType().parseFrom(((Message) value).toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static <M extends DynamicPbMessage<M, ?>> Parser<M> parser(M defaultInstance) {
        // Each parse starts from an empty builder of the default instance's type and merges the
        // whole input into it.
        return new AbstractParser<M>() {
            @Override
            public M parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                DynamicMessage.Builder builder = DynamicMessage.newBuilder(defaultInstance.getDescriptorForType());
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The fields read before the failure are attached as the unfinished message,
                    // wrapped as M just like a full result.
                    throw e.setUnfinishedMessage(defaultInstance.wrap(builder.buildPartial()));
                } catch (IOException e) {
                    // A stream IOException is rethrown as InvalidProtocolBufferException, the only
                    // checked exception parsePartialFrom may throw.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(defaultInstance.wrap(builder.buildPartial()));
                }
                // AbstractParser's parseFrom methods call this and check initialisation
                // afterwards.
                return defaultInstance.wrap(builder.buildPartial());
            }
        };
    }

    static Descriptors.FieldDescriptor field(Descriptors.Descriptor type, String name) {
        // Lookup uses the proto field name such as base_request, not the JSON name.
        Descriptors.FieldDescriptor field = type.findFieldByName(name);
        if (field == null) {
            throw new IllegalArgumentException(type.getFullName() + " has no field " + name);
        }
        return field;
    }

    /** Turns a value as the typed API hands it in into the form the DynamicMessage holds. */
    static Object unwrap(Descriptors.FieldDescriptor field, Object value) {
        if (value instanceof DynamicPbMessage) {
            return ((DynamicPbMessage<?, ?>) value).data;
        }
        if (value instanceof ProtocolMessageEnum) {
            // Protoc-style enum constants become the descriptor value with the same number, which
            // is created if the enum does not declare it.
            return field.getEnumType().findValueByNumberCreatingIfUnknown(((ProtocolMessageEnum) value).getNumber());
        }
        // Scalars and other messages pass through unchanged; DynamicMessage checks their type when
        // storing them.
        return value;
    }

    /**
     * Builds a proto3 file descriptor from proto text: top-level {@code message} and {@code enum} blocks whose
     * fields read {@code [repeated] type name = number;}. A type name that is not a scalar type is resolved like
     * protoc does, so types of a dependency are named with their package (a leading dot makes it absolute).
     */
    public static Descriptors.FileDescriptor file(String name, String pkg, String proto,
            Descriptors.FileDescriptor... dependencies) {
        DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName(name).setPackage(pkg).setSyntax("proto3");
        for (Descriptors.FileDescriptor dependency : dependencies) {
            file.addDependency(dependency.getName());
        }
        // Pads every brace, semicolon and equals sign with spaces, then splits on whitespace. For
        // example, "message A { int32 x = 1; }" becomes message, A, {, int32, x, =, 1, ;, }.
        String[] tokens = proto.replaceAll("([{};=])", " $1 ").trim().split("\\s+");
        // Text outside the expected shape ends in ArrayIndexOutOfBoundsException or
        // NumberFormatException.
        for (int i = 0; i < tokens.length; ) {
            String kind = tokens[i];
            String typeName = tokens[i + 1];
            // Skips the kind, the name and the opening brace.
            i += 3;
            if (kind.equals("enum")) {
                DescriptorProtos.EnumDescriptorProto.Builder type = file.addEnumTypeBuilder().setName(typeName);
                // An enum value takes four tokens: name, =, number and ;.
                for (; !tokens[i].equals("}"); i += 4) {
                    type.addValueBuilder().setName(tokens[i]).setNumber(Integer.parseInt(tokens[i + 2]));
                }
            } else {
                DescriptorProtos.DescriptorProto.Builder type = file.addMessageTypeBuilder().setName(typeName);
                // A field takes five tokens (type, name, =, number, ;), plus one more when it
                // starts with repeated.
                for (; !tokens[i].equals("}"); i += 5) {
                    DescriptorProtos.FieldDescriptorProto.Builder field = type.addFieldBuilder();
                    if (tokens[i].equals("repeated")) {
                        field.setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_REPEATED);
                        i++;
                    }
                    try {
                        // A scalar such as int32 maps to TYPE_INT32. Any other token, e.g.
                        // .trpc.ehe.common.BaseRequest, makes valueOf throw and is kept as a type
                        // name for buildFrom to resolve.
                        field.setType(DescriptorProtos.FieldDescriptorProto.Type.valueOf("TYPE_" + tokens[i].toUpperCase(Locale.ROOT)));
                    } catch (IllegalArgumentException notScalar) {
                        field.setTypeName(tokens[i]);
                    }
                    // tokens[i + 2] is the equals sign and is skipped.
                    field.setName(tokens[i + 1]).setNumber(Integer.parseInt(tokens[i + 3]))
                            .setJsonName(jsonName(tokens[i + 1]));
                }
            }
            // Steps past the closing brace to the next block.
            i++;
        }
        try {
            // Type names resolve against the given dependencies here; an unknown type name fails
            // as IllegalArgumentException.
            return Descriptors.FileDescriptor.buildFrom(file.build(), dependencies);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String jsonName(String name) {
        StringBuilder result = new StringBuilder();
        // For example, points_per_unit gives pointsPerUnit. Parts are kept as written while the
        // result is still empty, and empty parts from doubled underscores add nothing.
        for (String part : name.split("_")) {
            result.append(result.length() == 0 || part.isEmpty() ? part
                    : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return result.toString();
    }

    public abstract static class Builder<M extends DynamicPbMessage<M, B>, B extends Builder<M, B>>
            extends AbstractMessage.Builder<B> {
        protected final DynamicMessage.Builder data;
        /**
         * The message this builder came from; it is used only to wrap built values and to make
         * clones.
         */
        private final M prototype;

        protected Builder(DynamicMessage.Builder data, M prototype) {
            this.data = data;
            this.prototype = prototype;
        }

        private M wrap(DynamicMessage data) {
            // Delegates to the prototype's wrap function, so built values are of the concrete type
            // M.
            return prototype.wrap(data);
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        protected B set(String name, Object value) {
            // Resolves the field on every call; an unknown name throws IllegalArgumentException.
            return setField(field(getDescriptorForType(), name), value);
        }

        protected B add(String name, Object value) {
            return addRepeatedField(field(getDescriptorForType(), name), value);
        }

        protected B addAll(String name, Iterable<?> values) {
            // Adds the values one by one, each unwrapped as in add.
            for (Object value : values) {
                add(name, value);
            }
            return self();
        }

        @Override
        public M build() {
            // DynamicMessage.Builder.build checks initialisation; buildPartial below does not.
            return wrap(data.build());
        }

        @Override
        public M buildPartial() {
            return wrap(data.buildPartial());
        }

        @Override
        public B clone() {
            // Copies the values and keeps the same prototype.
            return prototype.newBuilder(data.clone());
        }

        @Override
        public B clear() {
            data.clear();
            return self();
        }

        @Override
        public B mergeFrom(Message other) {
            // A wrapper is merged through its DynamicMessage. DynamicMessage.Builder rejects a
            // message of a different descriptor type.
            data.mergeFrom(other instanceof DynamicPbMessage ? ((DynamicPbMessage<?, ?>) other).data : other);
            return self();
        }

        @Override
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            data.mergeFrom(input, extensionRegistry);
            return self();
        }

        @Override
        public M getDefaultInstanceForType() {
            // Same result as the message's own getDefaultInstanceForType, built from this
            // builder's descriptor.
            return wrap(DynamicMessage.getDefaultInstance(getDescriptorForType()));
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return data.getDescriptorForType();
        }

        @Override
        public boolean isInitialized() {
            return data.isInitialized();
        }

        @Override
        public Message.Builder newBuilderForField(Descriptors.FieldDescriptor field) {
            // Returns a plain DynamicMessage builder, not a wrapper builder.
            return data.newBuilderForField(field);
        }

        @Override
        public B setField(Descriptors.FieldDescriptor field, Object value) {
            // unwrap comes first so that wrappers and Java enums are stored in the form
            // DynamicMessage accepts.
            data.setField(field, unwrap(field, value));
            return self();
        }

        @Override
        public B clearField(Descriptors.FieldDescriptor field) {
            data.clearField(field);
            return self();
        }

        @Override
        public B clearOneof(Descriptors.OneofDescriptor oneof) {
            data.clearOneof(oneof);
            return self();
        }

        @Override
        public B setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            data.setRepeatedField(field, index, unwrap(field, value));
            return self();
        }

        @Override
        public B addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            data.addRepeatedField(field, unwrap(field, value));
            return self();
        }

        @Override
        public B setUnknownFields(UnknownFieldSet unknownFields) {
            data.setUnknownFields(unknownFields);
            return self();
        }

        @Override
        public B mergeUnknownFields(UnknownFieldSet unknownFields) {
            data.mergeUnknownFields(unknownFields);
            return self();
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return data.getAllFields();
        }

        @Override
        public boolean hasOneof(Descriptors.OneofDescriptor oneof) {
            return data.hasOneof(oneof);
        }

        @Override
        public Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof) {
            return data.getOneofFieldDescriptor(oneof);
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return data.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return data.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return data.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return data.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return data.getUnknownFields();
        }
    }

    /** The builder of a message whose callers set nothing by name. */
    public static final class Plain<M extends DynamicPbMessage<M, Plain<M>>> extends Builder<M, Plain<M>> {
        /**
         * Public so that subclasses can pass Plain::new.
         */
        public Plain(DynamicMessage.Builder data, M prototype) {
            super(data, prototype);
        }
    }
}
