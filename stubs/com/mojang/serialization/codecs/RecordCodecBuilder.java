// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a JSON object decoder from its fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<JsonObject, F> decoder;

    public RecordCodecBuilder(Function<JsonObject, F> decoder) {
        this.decoder = decoder;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        // Runs the builder once and keeps only its decoder, so the codec cannot encode and fails
        // by throwing, unlike the real one.
        Function<JsonObject, O> decoder = unbox(builder.apply(new Instance<>())).decoder;
        return json -> decoder.apply(json.getAsJsonObject());
    }

    private static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> app) {
        return (RecordCodecBuilder<O, F>) app;
    }

    public static final class Mu<O> implements K1 {
    }

    public static final class Instance<O> implements Applicative<Mu<O>, Mu<O>> {
        @Override
        public <A, B, C, D, R> App<Mu<O>, R> apply4(Function4<A, B, C, D, R> function,
                App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d) {
            return new RecordCodecBuilder<>(json -> function.apply(unbox(a).decoder.apply(json),
                    unbox(b).decoder.apply(json), unbox(c).decoder.apply(json), unbox(d).decoder.apply(json)));
        }
    }
}
