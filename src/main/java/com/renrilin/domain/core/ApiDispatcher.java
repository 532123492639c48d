package com.renrilin.domain.core;

import com.renrilin.domain.primitives.Preconditions;
import com.renrilin.domain.primitives.Result;

/**
 * An {@link ApiDispatcher} is responsible for translating messages into actions to be performed and values to be returned.
 * {@see ApiDispatcher#dispatch(Object, Class)}
 *
 * @param <TMessageBase> The type descriminator for API messages.
 */
@FunctionalInterface
public interface ApiDispatcher<TMessageBase> extends AutoCloseable {
	/**
	 * Executes an action for a particular message and returns the value/error as a {@link Result}.
	 *
	 * The message must be annotated with {@link ResultType}. The ApiDispatcher instance will check if the
	 * resultTypeClass matches the annotated return type. If so, it will invoke the appropriate action and
	 * marshal the value of the resultTypeClass in the result. If not, it will throw an exception.
	 *
	 * @param message         The message containing the instructions to the ApiDispatcher
	 * @param resultTypeClass The Class instance for the value that message is expecting to return
	 * @param <TMessage>      The concrete message type (must be a subclass of {@link TMessageBase}
	 * @param <TResult>       The resultTypeClass for the request
	 * @return A Result containing the value returned from the ApiDispatcher's action
	 */
	<TMessage extends TMessageBase, TResult> Result<TResult> dispatch(TMessage message, Class<TResult> resultTypeClass);

	static Class<?> getMessageResultValueClass(Object message) {
		Preconditions.notNull(message, "message");

		final ResultType type = message.getClass().getAnnotation(ResultType.class);
		if(type == null) {
			throw new RuntimeException(String.format("Message type '%s' does not declare its return type", message.getClass().getSimpleName()));
		}

		return type.value();
	}

	@Override
	default void close() throws Exception {

	}
}
