package com.renrilin.popgen;

/**
 * A provider for {@link com.renrilin.popgen.SourceLocation SourceLocation} which denotes <br/>
 * an object's position within POP-DSL source.
 */
public interface SourceLocationProvider {
    public SourceLocation sourceLocation$$();
}
