package com.renrilin.domain.verification;

import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.verification.requirement.InvocationRequirement;

import java.util.Set;

/**
 * This abstraction encapsulates requirement verification for invocation of
 * domain commands or queries.
 */
public interface InvocationVerifier {
    Result<Unit> verifyRequirements(Set<InvocationRequirement> required);
}
