/*
 * Holds the shared render contexts; DEFAULT ignores format, shows null as "null", returns strings
 * as they are and falls back to toString.
 */
package com.renrilin.domain.primitives.bulletins;

public class RenderContexts {

  public static final IRenderContext DEFAULT = new IRenderContext() {
    
    @Override
    public String render(Object subject, Object format) {
      
      if(subject == null)
        return "null";
      
      if(subject instanceof String)
        return (String)subject;
      
      // The object renders itself and receives this same context, so its nested values follow the
      // same rules.
      if(subject instanceof IDefaultRenderable) {
        IDefaultRenderable renderable = (IDefaultRenderable)subject;
        return renderable.renderDefault(this);
      }
      return subject.toString();
    }
  };
}
