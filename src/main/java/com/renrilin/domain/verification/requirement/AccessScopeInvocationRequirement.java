package com.renrilin.domain.verification.requirement;

/**
 * Represents an access scope verification needed for a command or query
 * invocation.
 */
public class AccessScopeInvocationRequirement extends InvocationRequirement {
    public AccessScopeInvocationRequirement(String accessScope) {
        this.accessScope = accessScope;
    }

    private String accessScope;

    public String getAccessScope() {
        return this.accessScope;
    }
}
