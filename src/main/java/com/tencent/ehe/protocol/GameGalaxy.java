/*
 * Describes a galaxy as a required id string, an ordered list of GamePlanet entries and an
 * optional GameSpace, with a proto3 codec for all three. The constructor stores a read-only
 * version of the planet list, while newBuilder() hands out a mutable copy, so edits made through a
 * builder do not reach an existing message. Decoding appends each tag 2 occurrence to the
 * builder's list in arrival order, then calls build(). Redaction passes the planets and the space
 * through their own adapters and drops unknown fields.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class GameGalaxy extends Message<GameGalaxy, GameGalaxy.Builder> {
  public static final ProtoAdapter<GameGalaxy> ADAPTER = new ProtoAdapter_GameGalaxy();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "galaxyId"
  )
  public final String galaxy_id;

  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.GamePlanet#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GamePlanet> planet;

  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.GameSpace#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final GameSpace space;

  public GameGalaxy(String galaxy_id, List<GamePlanet> planet, GameSpace space) {
    this(galaxy_id, planet, space, ByteString.EMPTY);
  }

  public GameGalaxy(String galaxy_id, List<GamePlanet> planet, GameSpace space,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (galaxy_id == null) {
      throw new IllegalArgumentException("galaxy_id == null");
    }
    this.galaxy_id = galaxy_id;
    // The list is stored read-only, so the message's planets cannot be changed through this field
    // after construction.
    this.planet = Internal.immutableCopyOf("planet", planet);
    this.space = space;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.galaxy_id = galaxy_id;
    // A mutable copy lets the builder add or remove planets while this message keeps its own list.
    builder.planet = Internal.copyOf(planet);
    builder.space = space;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameGalaxy)) return false;
    GameGalaxy o = (GameGalaxy) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(galaxy_id, o.galaxy_id)
        && planet.equals(o.planet)
        && Internal.equals(space, o.space);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (galaxy_id != null ? galaxy_id.hashCode() : 0);
      result = result * 37 + planet.hashCode();
      result = result * 37 + (space != null ? space.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (galaxy_id != null) builder.append(", galaxy_id=").append(Internal.sanitize(galaxy_id));
    // An empty list is left out of the text; galaxy_id is never null, so the leading separator
    // always exists for the replace.
    if (!planet.isEmpty()) builder.append(", planet=").append(planet);
    if (space != null) builder.append(", space=").append(space);
    return builder.replace(0, 2, "GameGalaxy{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameGalaxy, Builder> {
    public String galaxy_id;

    public List<GamePlanet> planet;

    public GameSpace space;

    public Builder() {
      galaxy_id = "";
      // Starting with a mutable empty list is what lets decode() call planet.add() directly for
      // each tag 2.
      planet = Internal.newMutableList();
    }

    public Builder galaxy_id(String galaxy_id) {
      this.galaxy_id = galaxy_id;
      return this;
    }

    public Builder planet(List<GamePlanet> planet) {
      // The list reference itself is stored, not copied, so changes the caller makes to it before
      // build() show up in the built message.
      Internal.checkElementsNotNull(planet);
      this.planet = planet;
      return this;
    }

    public Builder space(GameSpace space) {
      this.space = space;
      return this;
    }

    @Override
    public GameGalaxy build() {
      return new GameGalaxy(galaxy_id, planet, space, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameGalaxy extends ProtoAdapter<GameGalaxy> {
    public ProtoAdapter_GameGalaxy() {
      super(FieldEncoding.LENGTH_DELIMITED, GameGalaxy.class, "type.googleapis.com/com.tencent.ehe.protocol.GameGalaxy", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GameGalaxy value) {
      return (!Objects.equals(value.galaxy_id, "") ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.galaxy_id) : 0)
          + GamePlanet.ADAPTER.asRepeated().encodedSizeWithTag(2, value.planet)
          + (!Objects.equals(value.space, null) ? GameSpace.ADAPTER.encodedSizeWithTag(3, value.space) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameGalaxy value) throws IOException {
      if (!Objects.equals(value.galaxy_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.galaxy_id);
      GamePlanet.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.planet);
      if (!Objects.equals(value.space, null)) GameSpace.ADAPTER.encodeWithTag(writer, 3, value.space);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameGalaxy decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.galaxy_id(ProtoAdapter.STRING.decode(reader)); break;
          // Unlike the singular fields, repeats of tag 2 accumulate: two planet entries in the
          // input give a list of size 2, in input order.
          case 2: builder.planet.add(GamePlanet.ADAPTER.decode(reader)); break;
          case 3: builder.space(GameSpace.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GameGalaxy redact(GameGalaxy value) {
      Builder builder = value.newBuilder();
      // Each planet is replaced by its redacted form in the builder's copied list, so the original
      // message's list is left untouched.
      Internal.redactElements(builder.planet, GamePlanet.ADAPTER);
      if (builder.space != null) builder.space = GameSpace.ADAPTER.redact(builder.space);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
