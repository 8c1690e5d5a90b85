// Stand-in for DataFixerUpper's Applicative: combines four Apps with a function.
package com.mojang.datafixers.kinds;

import com.mojang.datafixers.util.Function4;

public interface Applicative<F extends K1, Mu> {
    <A, B, C, D, R> App<F, R> apply4(Function4<A, B, C, D, R> function, App<F, A> a, App<F, B> b, App<F, C> c, App<F, D> d);
}
