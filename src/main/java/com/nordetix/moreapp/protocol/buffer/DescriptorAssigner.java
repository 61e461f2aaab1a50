/*
 * Callback that protobuf runs once MoreAppProto's file descriptor has been parsed. It fills
 * MoreAppProto's static fields with the descriptor of each message type and a reflection accessor
 * table for it. The root is stored first because each later line reads it back through
 * getDescriptor().
 */
package com.nordetix.moreapp.protocol.buffer;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
        MoreAppProto.fileDescriptor = root;
        // Indexes 0 to 6 follow the order in which message types are declared in the file, so each
        // descriptor must be paired with the accessor names of that same position.
        MoreAppProto.appRequestDescriptor =
                MoreAppProto.getDescriptor().getMessageTypes().get(0);
        MoreAppProto.appRequestAccessor = new
                GeneratedMessage.FieldAccessorTable(
                MoreAppProto.appRequestDescriptor,
                new String[] { "Id", "Pack", "Lang", "Num", "Type", });
        MoreAppProto.appResponeDescriptor =
                MoreAppProto.getDescriptor().getMessageTypes().get(1);
        MoreAppProto.appResponeAccessor = new
                GeneratedMessage.FieldAccessorTable(
                MoreAppProto.appResponeDescriptor,
                new String[] { "Status", "Message", "AdInfoes", });
        // AdInfo is nested, so it comes from appResponeDescriptor's nested types, which must
        // already be set above.
        MoreAppProto.adInfoDescriptor =
                MoreAppProto.appResponeDescriptor.getNestedTypes().get(0);
        MoreAppProto.adInfoAccessor = new
                GeneratedMessage.FieldAccessorTable(
                MoreAppProto.adInfoDescriptor,
                new String[] { "Id", "Name", "Pack", "Icon", "Url", });
        MoreAppProto.appLogRequestDescriptor =
                MoreAppProto.getDescriptor().getMessageTypes().get(2);
        MoreAppProto.appLogRequestAccessor = new
                GeneratedMessage.FieldAccessorTable(
                MoreAppProto.appLogRequestDescriptor,
                new String[] { "Id", "Pack", "Lang", "Cid", "Mac", "Model", "Brand", "Country", });
        MoreAppProto.installLogRequestDescriptor =
                MoreAppProto.getDescriptor().getMessageTypes().get(3);
        MoreAppProto.installLogRequestAccessor = new
                GeneratedMessage.FieldAccessorTable(
                MoreAppProto.installLogRequestDescriptor,
                new String[] { "Id", "Ver", "Pac", "On", "Ov", "Oid", "Bra", "Mod", "Siz", "Lan", "Tid", "Tn", "Cn", "Cid", "Lon", "Lat", "Mac", "Cou", });
        MoreAppProto.baseResponseDescriptor =
                MoreAppProto.getDescriptor().getMessageTypes().get(4);
        MoreAppProto.baseResponseAccessor = new
                GeneratedMessage.FieldAccessorTable(
                MoreAppProto.baseResponseDescriptor,
                new String[] { "Status", "Message", });
        MoreAppProto.htmlReqDescriptor =
                MoreAppProto.getDescriptor().getMessageTypes().get(5);
        MoreAppProto.htmlReqAccessor = new
                GeneratedMessage.FieldAccessorTable(
                MoreAppProto.htmlReqDescriptor,
                new String[] { "Aid", "Plat", "Lang", "Ver", "State", });
        MoreAppProto.htmlResDescriptor =
                MoreAppProto.getDescriptor().getMessageTypes().get(6);
        MoreAppProto.htmlResAccessor = new
                GeneratedMessage.FieldAccessorTable(
                MoreAppProto.htmlResDescriptor,
                new String[] { "Stat", "Mess", "Url", "Len", "Max", });
        // Null tells the builder there are no extensions to register.
        return null;
    }
}
