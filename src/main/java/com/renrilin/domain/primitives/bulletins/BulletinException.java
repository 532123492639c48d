/*
 * Wraps a Bulletin in an unchecked exception whose message is the bulletin's text, optionally
 * prefixed by a caller's message.
 */
package com.renrilin.domain.primitives.bulletins;

import com.renrilin.domain.primitives.Preconditions;

/**
 * Allows a caller to convert a failed Result's bulletin into an exception.
 */
public class BulletinException extends RuntimeException {
  
  private final Bulletin failure;

  public BulletinException(Bulletin failure) {
    super(Preconditions.notNull(failure, "failure").toString());
    this.failure = failure;
  }

  public BulletinException(String message, Bulletin failure) {
    super(message + ": " + Preconditions.notNull(failure, "failure").toString());
    this.failure = failure;
  }
  
  final public Bulletin failure() {
    return failure;
  }
  
  @Override
  public String getMessage() {
    
    // When the bulletin has details, only the first one is appended; for example "msg: first", and
    // any later details are left out.
    if(failure().details().size() > 0)
      return super.getMessage() + ": " + failure().details().get(0).toString();
    else
      return super.getMessage();
  }
}
