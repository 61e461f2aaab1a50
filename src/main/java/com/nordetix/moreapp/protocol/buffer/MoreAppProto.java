/*
 * Holds the descriptors and reflection accessor tables for the message types of one proto file.
 * Its static initializer hands the embedded serialized descriptor to protobuf, which parses it and
 * calls DescriptorAssigner to fill every static field here. The fields stay null until that class
 * initialization finishes, and first use of getDescriptor() or any field triggers it.
 */
package com.nordetix.moreapp.protocol.buffer;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class MoreAppProto {
    /**
     * Package-private so the assigner and other classes in this package can set and read them;
     * each descriptor is paired with the accessor table built from it.
     */
    static Descriptors.Descriptor
            appRequestDescriptor;
    static GeneratedMessage.FieldAccessorTable
            appRequestAccessor;
    static Descriptors.Descriptor
            appResponeDescriptor;
    static GeneratedMessage.FieldAccessorTable
            appResponeAccessor;
    static Descriptors.Descriptor
            adInfoDescriptor;
    static GeneratedMessage.FieldAccessorTable
            adInfoAccessor;
    static Descriptors.Descriptor
            appLogRequestDescriptor;
    static GeneratedMessage.FieldAccessorTable
            appLogRequestAccessor;
    static Descriptors.Descriptor
            installLogRequestDescriptor;
    static GeneratedMessage.FieldAccessorTable
            installLogRequestAccessor;
    static Descriptors.Descriptor
            baseResponseDescriptor;
    static GeneratedMessage.FieldAccessorTable
            baseResponseAccessor;
    static Descriptors.Descriptor
            htmlReqDescriptor;
    static GeneratedMessage.FieldAccessorTable
            htmlReqAccessor;
    static Descriptors.Descriptor
            htmlResDescriptor;
    static GeneratedMessage.FieldAccessorTable
            htmlResAccessor;
    static Descriptors.FileDescriptor
            fileDescriptor;

    static {
        // Serialized file descriptor split into string chunks; the builder joins them and turns
        // each char into one byte, so every escape must stay exactly as written.
        String[] descriptorData = {
                "\n\031proto/moreapp_proto.proto\022&com.samplec" +
                        "orp.moreapp.protocol.buffer\"O\n\nAppRequ" +
                        "est\022\n\n\002id\030\001 \002(\005\022\014\n\004pack\030\002 \002(\t\022\014\n\004lang\030" +
                        "\003 \002(\t\022\013\n\003num\030\004 \002(\005\022\014\n\004type\030\005 \002(\005\"\307\001\n\nA" +
                        "ppRespone\022\016\n\006status\030\001 \002(\005\022\017\n\007message\030\002 " +
                        "\001(\t\022K\n\badInfoes\030\003 \003(\0132" +
                        "9.com.samplecorp.moreapp.protocol.buffe" +
                        "r.AppRespone.AdInfo\032K\n\006AdInfo\022\n\n\002id\030\001 \002" +
                        "(\005\022\014\n\004name\030\002 \002(\t\022\014\n\004pack\030\003 \002(\t\022\014\n\004icon\030" +
                        "\004 \002(\t\022\013\n\003url\030\005 \002(\t\"\200\001\n\rAppLogRequest\022\n\n" +
                        "\002id\030\001 \002(\005\022\014\n\004pack\030\002 \002(\t\022\014\n\004lang\030\003 \001(\t\022\013\n" +
                        "\003cid\030\004 \001(\005\022\013\n\003mac\030\005 \001(\t\022\r\n\005model\030\006 \001(\t\022" +
                        "\r\n\005brand\030\007 \001(\t\022\017\n\007country\030\010 \001(\t\"\370\001\n\021Inst" +
                        "allLogRequest\022\n\n\002id\030\001 \002(\005\022\013\n\003ver\030\002 \001(\t\022\013" +
                        "\n\003pac\030\003 \002(\t\022\n\n\002on\030\004 \001(\t\022\n\n\002ov\030\005 \001(\t\022\013\n\003oi" +
                        "d\030\006 \001(\t\022\013\n\003bra\030\007 \001(\t\022\013\n\003mod\030\010 \001(\t\022\013\n\003siz" +
                        "\030\t \001(\t\022\013\n\003lan\030\n \001(\t\022\013\n\003tid\030\013 \001(\t\022\n\n\002tn\030\014 " +
                        "\001(\t\022\n\n\002cn\030\r \001(\t\022\013\n\003cid\030\016 \001(\t\022\013\n\003lon\030\017 \001(\t" +
                        "\022\013\n\003lat\030\020 \001(\t\022\013\n\003mac\030\021 \001(\t\022\013\n\003cou\030\022 \001(\t\"/" +
                        "\n\014BaseResponse\022\016\n\006status\030\001 \002(\005\022\017\n\007message" +
                        "\030\002 \001(\t\"N\n\007HtmlReq\022\013\n\003aid\030\001 \002(\005\022\014\n\004plat\030\002" +
                        " \002(\005\022\014\n\004lang\030\003 \002(\t\022\013\n\003ver\030\004 \002(\005\022\r\n\005state" +
                        "\030\005 \002(\005\"L\n\007HtmlRes\022\f\n\004stat\030\001 \002(\005\022\f\n\004mess\030\002" +
                        " \001(\t\022\013\n\003url\030\003 \002(\t\022\013\n\003len\030\004 \002(\t\022\013\n\003max\030\005 \002" +
                        "(\005B5\n&com.samplecorp.moreapp.protocol.b" +
                        "ufferB\013MoreAppInfo"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assignDescriptors =
                new DescriptorAssigner();
        // Parses the data against no dependency files, then calls the assigner; an invalid
        // descriptor makes this throw, which fails the class initialization.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assignDescriptors);
    }

    /**
     * Returns the descriptor stored by DescriptorAssigner; calling it from outside the class first
     * runs the static block, so the field is set by then.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }
}
