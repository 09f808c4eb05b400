// Stand-in for DataFixerUpper's Either: only what mti and the stand-in call.
package com.mojang.datafixers.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public final class Either<L, R> {
    private final L l;
    private final R r;
    private final boolean isLeft;

    private Either(L l, R r, boolean isLeft) { this.l = l; this.r = r; this.isLeft = isLeft; }

    public static <L, R> Either<L, R> left(L value) { return new Either<>(Objects.requireNonNull(value), null, true); }
    public static <L, R> Either<L, R> right(R value) { return new Either<>(null, Objects.requireNonNull(value), false); }
    public Optional<L> left() { return isLeft ? Optional.of(l) : Optional.empty(); }
    public Optional<R> right() { return isLeft ? Optional.empty() : Optional.of(r); }
    public <T> T map(Function<? super L, ? extends T> onLeft, Function<? super R, ? extends T> onRight) { return isLeft ? onLeft.apply(l) : onRight.apply(r); }
    public <T> Either<T, R> mapLeft(Function<? super L, ? extends T> f) { return isLeft ? left(f.apply(l)) : right(r); }

    @Override public boolean equals(Object o) { return o instanceof Either<?, ?> e && e.isLeft == isLeft && Objects.equals(e.l, l) && Objects.equals(e.r, r); }
    @Override public int hashCode() { return Objects.hash(isLeft, l, r); }
    @Override public String toString() { return isLeft ? "Left[" + l + "]" : "Right[" + r + "]"; }
}
