/*
 * Base for classes that send messages through a dispatcher fixed at construction: send$$ hands
 * each message and its expected result class to that dispatcher, and close closes it.
 */
package com.renrilin.domain.core;

import com.renrilin.domain.primitives.Preconditions;
import com.renrilin.domain.primitives.Result;

public abstract class ApiMaterializer<TMessageBase> implements AutoCloseable {
	private final ApiDispatcher<TMessageBase> dispatcher;

	protected ApiMaterializer(final ApiDispatcher<TMessageBase> dispatcher) {
		this.dispatcher = Preconditions.notNull(dispatcher, "dispatcher");
	}

	protected final <TMessage extends TMessageBase, TResult> Result<TResult> send$$(final TMessage message, final Class<TResult> resultTypeClass) {
		return dispatcher.dispatch(message, resultTypeClass);
	}

	@Override
	public void close() throws Exception {
		dispatcher.close();
	}
}
