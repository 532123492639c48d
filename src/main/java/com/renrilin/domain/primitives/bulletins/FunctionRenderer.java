/*
 * Renders a subject by passing the value that function pulls from it, along with the stored
 * format, to the render context.
 */
package com.renrilin.domain.primitives.bulletins;

import java.util.function.Function;

public final class FunctionRenderer<T> implements ITextRenderer<T> {

  private final Function<T, Object> function;
  private final Object format;
  
  public FunctionRenderer(Function<T, Object> function, Object format) {
    this.function = function;
    this.format = format;
  }

  @Override
  public final String render(T subject, IRenderContext context) {
    return context.render(function.apply(subject), this.format);
  }
}
