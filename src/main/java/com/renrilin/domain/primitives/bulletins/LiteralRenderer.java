package com.renrilin.domain.primitives.bulletins;

/**
 * Renders a fixed string regardless of the subject, e.g. delimiters or other decoration in a template.
 */
public final class LiteralRenderer<T> implements ITextRenderer<T> {
  
  private final String text;
  
  public LiteralRenderer(String text) {
    this.text = text;
  }
  
  @Override
  public final String render(T subject, IRenderContext context) {
    return this.text;
  }
}
