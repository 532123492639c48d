/*
 * Abstract root for schema kinds; its nested Dto declares a tryCreate that returns a Result.
 */
package com.renrilin.poprun;

import com.renrilin.domain.primitives.Result;

public abstract class OpenApiSchema {
  public abstract static class Dto {
    public abstract Result<? extends OpenApiSchema> tryCreate();
  }

  public static abstract class Essence {}
}
