package com.renrilin.domain.primitives;

import com.renrilin.domain.core.CoreDomainMessages;

/**
 * Base definition for any String-based class which is a scalar type.
 * 
 * The value is validated on construction unless the <code>requiresValidation</code> flag is false, so that
 * subclasses can constrain which strings are valid instances.
 *
 */
public class StringScalar {
  
  private final String value;

  public StringScalar(String value) {
    this(value, true);
  }

  protected StringScalar(String value, boolean requiresValidation) {
    this.value = value;

    if(requiresValidation) {
      validate(value).mapFailure(failure -> CoreDomainMessages.valueValidationFailed("StringScalar", failure))
        .orThrow();
    }
  }
  
  final public String value() {
    return this.value;
  }
  
  protected Result<Unit> validate(String value) {
    return ParameterValidation.notNull(value, "StringScalar");
  }
}
