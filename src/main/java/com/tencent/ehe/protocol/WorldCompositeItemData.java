/*
 * Wraps two optional nested messages: a recently played game entry at tag 1 and a galaxy entry at
 * tag 2. Null marks a field as absent. Each present field is encoded, decoded and redacted by that
 * nested type's own ADAPTER, and the results are nested here length-delimited under their tags. As
 * in VideoBlock, unrecognised tags are kept as unknown-field bytes and written back after the
 * known fields.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class WorldCompositeItemData extends Message<WorldCompositeItemData, WorldCompositeItemData.Builder> {
    public static final ProtoAdapter<WorldCompositeItemData> ADAPTER = new ProtoAdapter_WorldCompositeItemData();
    private static final long serialVersionUID = 0L;

    /**
     * jsonName gives the camel-case key used for this field in JSON instead of the snake-case
     * field name.
     */
    @WireField(
            adapter = "com.tencent.ehe.protocol.RecentlyPlayedItemData#ADAPTER",
            jsonName = "recentPlayedGame",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 1
    )
    public final RecentlyPlayedItemData recent_played_game;
    @WireField(
            adapter = "com.tencent.ehe.protocol.GalaxyItemData#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 2
    )
    public final GalaxyItemData galaxy;

    public WorldCompositeItemData(RecentlyPlayedItemData recent_played_game, GalaxyItemData galaxy) {
        this(recent_played_game, galaxy, ByteString.EMPTY);
    }

    /**
     * Unlike VideoBlock, nothing is checked for null: either nested message, or both, may be
     * absent.
     */
    public WorldCompositeItemData(RecentlyPlayedItemData recent_played_game, GalaxyItemData galaxy, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.recent_played_game = recent_played_game;
        this.galaxy = galaxy;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.recent_played_game = this.recent_played_game;
        builder.galaxy = this.galaxy;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof WorldCompositeItemData)) {
            return false;
        } else {
            WorldCompositeItemData o = (WorldCompositeItemData)other;
            // Both nested messages and the unknown bytes must match; nested equality is decided by
            // those types' own equals.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.recent_played_game, o.recent_played_game) && Internal.equals(this.galaxy, o.galaxy);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // A missing nested message adds 0 before the next multiply by 37, so null in either
            // field still gives a stable hash.
            result = result * 37 + (this.recent_played_game != null ? this.recent_played_game.hashCode() : 0);
            result = result * 37 + (this.galaxy != null ? this.galaxy.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.recent_played_game != null) {
            builder.append(", recent_played_game=").append(this.recent_played_game);
        }

        if (this.galaxy != null) {
            builder.append(", galaxy=").append(this.galaxy);
        }

        // When both fields are null the builder is empty, and replace still inserts the prefix,
        // giving "WorldCompositeItemData{}".
        return builder.replace(0, 2, "WorldCompositeItemData{").append('}').toString();
    }

    private static final class ProtoAdapter_WorldCompositeItemData extends ProtoAdapter<WorldCompositeItemData> {
        public ProtoAdapter_WorldCompositeItemData() {
            super(FieldEncoding.LENGTH_DELIMITED, WorldCompositeItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.WorldCompositeItemData", Syntax.PROTO_3, null);
        }

        public int encodedSize(WorldCompositeItemData value) {
            int size = 0;
            // A null message adds no bytes; a present one is sized by its own adapter, including
            // the tag and length prefix.
            if (!Objects.equals(value.recent_played_game, null)) {
                size += RecentlyPlayedItemData.ADAPTER.encodedSizeWithTag(1, value.recent_played_game);
            }

            if (!Objects.equals(value.galaxy, null)) {
                size += GalaxyItemData.ADAPTER.encodedSizeWithTag(2, value.galaxy);
            }

            size += value.unknownFields().size();
            return size;
        }

        /**
         * Writes tag 1 before tag 2, then the unknown bytes, skipping the same null fields that
         * encodedSize skips.
         */
        public void encode(ProtoWriter writer, WorldCompositeItemData value) throws IOException {
            if (!Objects.equals(value.recent_played_game, null)) {
                RecentlyPlayedItemData.ADAPTER.encodeWithTag(writer, 1, value.recent_played_game);
            }

            if (!Objects.equals(value.galaxy, null)) {
                GalaxyItemData.ADAPTER.encodeWithTag(writer, 2, value.galaxy);
            }

            writer.writeBytes(value.unknownFields());
        }

        public WorldCompositeItemData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            // The outer loop only ever runs once: the inner loop consumes every tag, and the
            // method returns as soon as nextTag() reports -1.
            while(true) {
                int nextTag;
                while((nextTag = reader.nextTag()) != -1) {
                    switch (nextTag) {
                        case 1:
                            // A second tag 1 in the input replaces the first nested message
                            // instead of merging with it.
                            builder.recent_played_game(RecentlyPlayedItemData.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.galaxy(GalaxyItemData.ADAPTER.decode(reader));
                            break;
                        default:
                            reader.readUnknownField(nextTag);
                    }
                }

                builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                return builder.build();
            }
        }

        /**
         * Redaction goes down through each present nested message via its own adapter and then
         * drops this message's unknown bytes.
         */
        public WorldCompositeItemData redact(WorldCompositeItemData value) {
            Builder builder = value.newBuilder();
            if (builder.recent_played_game != null) {
                builder.recent_played_game = RecentlyPlayedItemData.ADAPTER.redact(builder.recent_played_game);
            }

            if (builder.galaxy != null) {
                builder.galaxy = GalaxyItemData.ADAPTER.redact(builder.galaxy);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<WorldCompositeItemData, Builder> {
        public RecentlyPlayedItemData recent_played_game;
        public GalaxyItemData galaxy;

        public Builder() {
        }

        public Builder recent_played_game(RecentlyPlayedItemData recent_played_game) {
            this.recent_played_game = recent_played_game;
            return this;
        }

        public Builder galaxy(GalaxyItemData galaxy) {
            this.galaxy = galaxy;
            return this;
        }

        public WorldCompositeItemData build() {
            return new WorldCompositeItemData(this.recent_played_game, this.galaxy, super.buildUnknownFields());
        }
    }
}
