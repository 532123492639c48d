package com.renrilin.domain.core;

import com.renrilin.domain.primitives.Preconditions;
import com.renrilin.domain.primitives.Result;
import com.google.common.collect.ImmutableMap;

import java.util.function.BiFunction;

public abstract class AutoApiDispatcher<TMessageBase, TDerived extends AutoApiDispatcher<TMessageBase, TDerived>> implements ApiDispatcher<TMessageBase> {
	private final TDerived self;
	private final Class<TMessageBase> messageBaseClass;
	private final ImmutableMap<Class<? extends TMessageBase>, Dispatcher<TMessageBase, TDerived>> dispatchMap;

	protected AutoApiDispatcher(
			final Class<TDerived> derivedTypeClass,
			final Class<TMessageBase> messageBaseClass,
			final ImmutableMap<Class<? extends TMessageBase>, Dispatcher<TMessageBase, TDerived>> dispatchMap) {
		// The typecast here should always succeed since the compiler should require that instances of
		// this class implement this class' parameter type bound (as derived classes).
		this.self = Preconditions.notNull(derivedTypeClass, "derivedTypeClass").cast(this);
		this.messageBaseClass = Preconditions.notNull(messageBaseClass, "messageBaseClass");
		this.dispatchMap = Preconditions.notNull(dispatchMap, "dispatchMap");
	}

	@Override
	public <TMessage extends TMessageBase, TResult> Result<TResult> dispatch(final TMessage message, final Class<TResult> resultTypeClass) {
		Preconditions.notNull(message, "message");
		final Class<?> messageResultTypeClass = ApiDispatcher.getMessageResultValueClass(message);
		if(!(resultTypeClass == messageResultTypeClass)) {
			throw new RuntimeException(
					String.format("Expected result type '%s' does not match message result type (%s -> %s)",
							resultTypeClass.getSimpleName(), message.getClass().getSimpleName(), messageResultTypeClass.getSimpleName()));
		}

		final Dispatcher<TMessageBase, TDerived> dispatcher = this.dispatchMap.get(message.getClass().asSubclass(messageBaseClass));
		if(dispatcher == null) {
			throw new UnsupportedOperationException(message.getClass().getSimpleName() + " message is not supported on this API");
		}

		return dispatcher.dispatch(self, message).castOrThrow(resultTypeClass);
	}

	/**
	 * Convert a strongly-typed function operating on a particular (specific) message type into a function accepting any valid
	 * message type. A sufficiently-invalid request will generate a ClassCastException when the dispatch() method returns.
	 *
	 * @param messageType The narrow Class instance for which to the function operates on. This must a narrower subclass of
	 *                    TMessageBase than {@link TMessage}.
	 * @param func        The strongly-typed function operating on a specific message type.
	 * @param <TMessageBase>
	 * @param <TDerived>
	 * @param <TMessage>
	 * @param <TResult>   The return value type of the function.
	 * @return An instance of {@link Dispatcher<TMessageBase, TDerived>} representing the input function.
	 */
	protected static <TMessageBase, TDerived extends AutoApiDispatcher<TMessageBase, TDerived>, TMessage extends TMessageBase, TResult> Dispatcher<TMessageBase, TDerived> makeDispatcher(
			final Class<TMessage> messageType,
			final BiFunction<TDerived, TMessage, Result<TResult>> func) {
		return
				(self, message) ->
						func.apply(self, messageType.cast(message)); // equivalent to throwing a narrowing ClassCastException
	}

	@FunctionalInterface
	public interface Dispatcher<TMessageBase, TDerived extends AutoApiDispatcher<TMessageBase, TDerived>> {
		Result<?> dispatch(TDerived self, TMessageBase message);
	}
}
