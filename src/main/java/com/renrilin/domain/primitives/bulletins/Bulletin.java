package com.renrilin.domain.primitives.bulletins;

import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.Shorthand;
import com.google.common.collect.ImmutableList;

/**
 * Represents something that happened in the process of some attempt where the outcome was not the usual one
 * (a failure). Unlike an exception, these objects are not thrown, but are carried in a {@link Result}.
 * 
 * A bulletin may have details, which are rendered as an indented tree below it.
 *
 */
public abstract class Bulletin implements IDefaultRenderable {

  /**
   * A bulletin without a message, for when only success/failure needs to be reported.
   */
  public static final EmptyBulletin EMPTY = new EmptyBulletin();

  private static class EmptyBulletin extends Bulletin {

    @Override
    public String renderDefault(IRenderContext context) {
      return "<no message>";
    }

    @Override
    public void aggregateInto(ImmutableList.Builder<Bulletin> destination) {
      // the empty bulletin contributes nothing to an aggregate
    }
  }

  protected Bulletin() {
    // nothing to do
  }

  /**
   * The child bulletins of this one, if it is a composite of other bulletins. Empty by default.
   */
  public ImmutableList<Bulletin> details() {
    return Shorthand.iml();
  }
  
  @Override
  public String renderDefault(IRenderContext context) {
    return this.getClass().getSimpleName();
  }
  
  @Override
  public String toString() {
    return format(RenderContexts.DEFAULT);
  }

  public String format(IRenderContext context) {
    StringBuilder sb = new StringBuilder();
    format(sb, "", "  ", context);
    return sb.toString();
  }

  public void format(StringBuilder sb, String indent, String indentText, IRenderContext context) {
    
    sb.append(indent).append(context.render(this, null));

    for(Bulletin detail : details())
      detail.format(sb.append("\n"), indent + indentText, indentText, context);
  }

  /**
   * Flattens the bulletin tree into a builder. This will usually just add {@code this}, while an aggregate will add
   * its details.
   */
  public void aggregateInto(ImmutableList.Builder<Bulletin> destination) {
    destination.add(this);
  }

  public static abstract class Dto {
    
    public abstract Result<? extends Bulletin> tryCreate();
  }

  public static abstract class Essence {
    
    public abstract Result<? extends Bulletin> tryCreate();
    
    /**
     * Creates an instance of the corresponding bulletin.
     */
    public abstract Bulletin create();
  }
}
