/*
 * Abstract hooks a Jersey resource uses to map a Result to an HTTP Response and to check provided
 * or input parameters against allowed and required names.
 */
package com.renrilin.domain.jersey;

import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.collect.ImmutableSet;

import java.util.Optional;

import javax.ws.rs.core.Response;

public abstract class JerseyResourceDelegate {

	public abstract Response mapResultToJerseyResponse(Result<?> result);

	public abstract Optional<Response> unexpectedParamCheck(ImmutableSet<String> providedParams,
			ImmutableSet<String> allowedParams);

	public abstract Optional<Response> unexpectedParamCheck(Object input,
			ImmutableSet<String> allowedParams,
			ImmutableSet<String> requiredParams);

	/**
	 * Only wraps the bulletin in a failed Result; building a Response from it is left to
	 * mapResultToJerseyResponse.
	 */
	public Result<?> badRequest(Bulletin failure) {
		return Result.failure(failure);
	}

}
