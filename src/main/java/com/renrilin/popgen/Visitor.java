package com.renrilin.popgen;

/**
 * A DSL visitor to apply analysis to the source model.
 */
public abstract class Visitor<TSubject> {
    /**
     * Visit the object.
     * 
     * @param subject The object being visited.
     */
    public abstract void visit(TSubject subject);

    /**
     * Visit objects.
     *
     * @param subjects The objects being visited.
     */
    public void visit(Iterable<? extends TSubject> subjects) {
        if (subjects == null)
            return;

        for (TSubject subject : subjects)
            visit(subject);
    }

    /**
     * Hook method for recording when the subject type is not accounted
     * for by the visitor implementation.
     * 
     * @param subject The subject being visited.
     */
    protected void unhandled(TSubject subject) {}
}
