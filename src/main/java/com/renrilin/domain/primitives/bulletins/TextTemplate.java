/*
 * Joins the text of a fixed list of part renderers, in order, for each subject. Passing no
 * renderers or null gives an empty template.
 */
package com.renrilin.domain.primitives.bulletins;

import com.google.common.collect.ImmutableList;

/**
 * A simple template which renders a subject by concatenating the output of a list of part renderers, in order.
 *
 */
public class TextTemplate<T> implements ITextRenderer<T> {

  private final ImmutableList<ITextRenderer<T>> renderers;
  
  @SafeVarargs
  public TextTemplate(ITextRenderer<T>... renderers) {
    
    if((renderers == null) || (renderers.length == 0))
      this.renderers = ImmutableList.of();
    else
      this.renderers = ImmutableList.copyOf(renderers);
  }

  @Override
  public final String render(T subject, IRenderContext context) {
    
    // Zero or one part skips the buffer entirely.
    if(renderers.size() == 0)
      return "";
    
    if(renderers.size() == 1)
      return renderers.get(0).render(subject, context);
    
    // First pass renders every part and adds up their lengths, so the builder is sized exactly
    // once; for example, parts "ab" and "cde" give capacity 5 and "abcde".
    String[] segments = new String[renderers.size()];
    int totalLength = 0;
    
    for(int i = 0; i < segments.length; i++) {
      segments[i] = renderers.get(i).render(subject,  context);
      totalLength = totalLength + segments[i].length();
    }
    
    StringBuilder builder = new StringBuilder(totalLength);
    for(int i = 0; i < segments.length; i++)
      builder.append(segments[i]);
    
    return builder.toString();
  }
}
