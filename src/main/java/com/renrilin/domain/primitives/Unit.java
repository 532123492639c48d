package com.renrilin.domain.primitives;

/**
 * Singleton instance type to indicate no value, a currently unused value or the absence of a value.
 * 
 * Do not confuse this with the primitive void or its associated object type Void. This 
 * cannot replace void in method signatures, but does make a great drop-in for <em>Action</em> types which can be 
 * mapped into functions.
 *
 */
public final class Unit {
  
  /** 
   * There is only one instance of Unit.
   * It is accessed through this property and no instances are instantiated outside this class.
   */
  public static final Unit VALUE = new Unit();

  private Unit() {
    // Prevent instantiation
  }
}
