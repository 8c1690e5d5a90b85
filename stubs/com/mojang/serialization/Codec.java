// Stand-in for DataFixerUpper's Codec: decodes a value from Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Float> FLOAT = of(JsonElement::getAsFloat);

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<JsonElement, A> decoder) {
        return decoder::apply;
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
