/*
 * Turns any value into text according to a format object.
 */
package com.renrilin.domain.primitives.bulletins;

public interface IRenderContext {
  
  String render(Object subject, Object format);
}
