package com.renrilin.domain.primitives.bulletins;

/**
 * An object which can render itself in the absence of any special instructions.
 *
 */
public interface IDefaultRenderable {
  
  /**
   * Renders out self as a string according to the configurations of the context.
   * 
   * @param context a context to determine custom rendering for child rendering operations.
   */
  String renderDefault(IRenderContext context);
}
