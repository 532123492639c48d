package com.renrilin.domain.primitives.bulletins;

import com.renrilin.domain.primitives.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.Objects;

/**
 * A message which is actually a collection of other bulletins, exposed as its details. When aggregated into a
 * builder, it contributes its details rather than itself.
 *
 */
public final class AggregateBulletin extends Bulletin {

  private ImmutableList<Bulletin> details;
  
  public AggregateBulletin(ImmutableList<Bulletin> details) {
    this.details = Preconditions.notNull(details, "details");
  }

  @Override
  public ImmutableList<Bulletin> details() {
    return details;
  }
  
  @Override
  public String renderDefault(IRenderContext context) {
    return String.format("(%d details)", details.size());
  }

  @Override
  public void aggregateInto(ImmutableList.Builder<Bulletin> destination) {
    for(Bulletin detail : details)
      detail.aggregateInto(destination); 
  }
  
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    AggregateBulletin that = (AggregateBulletin) o;
    return Objects.equals(details, that.details);
  }

  @Override
  public int hashCode() {
    return Objects.hash(details);
  }
}
