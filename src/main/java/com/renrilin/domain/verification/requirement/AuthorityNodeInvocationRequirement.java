package com.renrilin.domain.verification.requirement;

/**
 * Represents an authority node verification needed for a command or query
 * invocation.
 *
 * Note: The authority node is derived from the end-point that is invoking the
 * command or query.
 */
public class AuthorityNodeInvocationRequirement extends InvocationRequirement {
}
