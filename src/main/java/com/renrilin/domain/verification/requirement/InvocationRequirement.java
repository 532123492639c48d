package com.renrilin.domain.verification.requirement;

/**
 * Abstract class that represents a requirement for a command or query invocation.
 */
public abstract class InvocationRequirement {

}
