// Stand-in for DataFixerUpper's DataResult: only what mti and the stand-in call.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * Carries no Lifecycle, unlike Mojang's DataResult, so no result is marked stable or experimental.
 */
public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;
    private final R partial;

    private DataResult(R value, Supplier<String> message, R partial) { this.value = value; this.message = message; this.partial = partial; }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null, null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message, null); }
    public static <R> DataResult<R> error(Supplier<String> message, R partial) { return new DataResult<>(null, message, partial); }

    public record PartialResult<R>(String message, Optional<R> partialResult) {}

    public Optional<R> result() { return message == null ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<PartialResult<R>> error() { return message == null ? Optional.empty() : Optional.of(new PartialResult<>(message.get(), Optional.ofNullable(partial))); }
    public Either<R, PartialResult<R>> get() { return message == null ? Either.left(value) : Either.right(error().get()); }

    public <U> DataResult<U> map(Function<? super R, ? extends U> f) {
        if (message == null) return success(f.apply(value));
        return new DataResult<>(null, message, partial == null ? null : f.apply(partial));
    }

    @SuppressWarnings("unchecked")
    public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<? extends U>> f) {
        if (message == null) return (DataResult<U>) f.apply(value);
        if (partial == null) return error(message);
        DataResult<? extends U> next = f.apply(partial);
        Supplier<String> joined = next.message == null ? message : () -> message.get() + "; " + next.message.get();
        return new DataResult<>(null, joined, next.message == null ? next.value : next.partial);
    }

    public DataResult<R> mapError(UnaryOperator<String> f) { return message == null ? this : new DataResult<>(null, () -> f.apply(message.get()), partial); }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (message == null) return Optional.ofNullable(value);
        onError.accept(message.get());
        return Optional.ofNullable(partial);
    }

    public DataResult<R> promotePartial(Consumer<String> onError) {
        if (message == null || partial == null) return this;
        onError.accept(message.get());
        return success(partial);
    }

    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (message == null) return value;
        String m = message.get();
        onError.accept(m);
        if (allowPartial && partial != null) return partial;
        throw new RuntimeException(m);
    }

    @Override public String toString() { return message == null ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + message.get() + "'" + (partial == null ? "" : ": " + partial) + "]"; }
}
