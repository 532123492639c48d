package com.renrilin.domain.primitives;

/**
 * Standard implementation of the Visitor pattern.
 * 
 *
 * @param <TDerived> The derived visitor class.
 * @param <TVisited> The type of instances that the visitor will allow visits to.
 */
public abstract class Visitor<TDerived extends Visitor, TVisited> {
  
  public abstract void visit(TVisited visitee);

  public void visit(Iterable<? extends TVisited> visitees) {
    
    if(visitees == null)
      return;
    
    for(TVisited visitee : visitees)
      visit(visitee);
  }
  
}
