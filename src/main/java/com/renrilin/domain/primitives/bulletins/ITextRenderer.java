package com.renrilin.domain.primitives.bulletins;

/**
 * For a given subject, returns a string representing it according to rules determined by the context.
 */
@FunctionalInterface
public interface ITextRenderer<T> {
  
  String render(T subject, IRenderContext context);
}
