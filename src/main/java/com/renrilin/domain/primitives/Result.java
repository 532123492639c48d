package com.renrilin.domain.primitives;

import com.renrilin.domain.primitives.bulletins.AggregateBulletin;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.renrilin.domain.primitives.bulletins.BulletinException;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * An immutable result of a computation that may have succeeded (and in doing so, provided a value), or failed (and in
 * doing so, provided a bulletin message). Callers may only access the value in the case of success, or the bulletin
 * message in the case of failure. When a result represents a successful operation with no meaningful value to return,
 * {@link Unit} may be used.
 *
 * <p><strong>Terminology</strong>
 * 
 * <ol>
 * <li><strong>bind</strong> - Checks the success status of a result and performs another result-returning operation
 * when it succeeded.</li>
 * <li><strong>map</strong> - The mapping of a successful value to its new value form.
 * <li><strong>require</strong> - A predicate on a value which must pass for the result to stay a success.
 * <li><strong>throw</strong> - A strict verification that a result is a success, throwing an exception otherwise.
 * <li><strong>exec</strong> - Value-less (<em>Action</em>) operation which performs a side effect and passes the
 * result through unchanged.
 * </ol>
 *
 * @param <T> The value type.
 */
public final class Result<T> {
  private static final Result<Unit> UNIT_SUCCESS = success(Unit.VALUE);

  /**
   * Returns the single, shared success result for the Unit type.
   * @return the Unit success.
   */
  public static Result<Unit> success() {
    return UNIT_SUCCESS;
  }

  /**
   * Constructs a new, immutable success result instance for a value.
   * 
   * @param successValue the value for which success was achieved.
   */
  protected Result(T successValue) {
    this.successValue = Preconditions.notNull(successValue, "successValue");
    this.failureMessage = null;
  }
  
  private final T successValue;
  private final Bulletin failureMessage;

  public static <T> Result<T> success(T successValue) {
    return new Result<>(successValue);
  }
  
  /** 
   * Shorthand for <code>Result.failure(Bulletin.EMPTY)</code>.
   */
  public static <T> Result<T> failure() {
    return new Result<T>(Bulletin.EMPTY);
  }
  
  /**
   * Constructs a new, immutable failure result instance with a failure bulletin.
   * 
   * @param failureMessage a reason for failure.
   */
  protected Result(Bulletin failureMessage) {
    this.successValue = null;
    this.failureMessage = Preconditions.notNull(failureMessage, "failureMessage");
  }

  public static <T> Result<T> failure(Bulletin failureMessage) {
    return new Result<T>(failureMessage);
  }
  
  public static <T> Result<T> select(T valueOrNull, Bulletin failureMessage) {
    return (valueOrNull != null) ? success(valueOrNull) : failure(failureMessage);
  }

  public static <T> Result<T> select(T valueOrNull, Supplier<Bulletin> failureMessageSupplier) {
    return (valueOrNull != null) ? success(valueOrNull) : failure(failureMessageSupplier.get());
  }

  public static <T> Result<T> select(boolean succeeded, T value, Bulletin failureMessage) {
    return (succeeded) ? success(value) : failure(failureMessage);
  }

  public static <T> Result<T> select(boolean succeeded, T value, Supplier<Bulletin> failureMessageSupplier) {
    return (succeeded) ? success(value) : failure(failureMessageSupplier.get());
  }

  public boolean succeeded() {
    return (successValue != null);
  }

  public final T valueOr(T value) {
    return (successValue != null) ? successValue : value;
  }

  public final T valueOrGet(Supplier<T> supplier) {
    return (successValue != null) ? successValue : supplier.get();
  }

  public final T valueOrThrow(Function<Bulletin, ? extends RuntimeException> exceptionFactory) {
    if(successValue != null)
      return successValue;
    else
      throw exceptionFactory.apply(failureMessage);
  }

  public final T valueOrThrow(String message) {
    if(successValue != null)
      return successValue;
    else
      throw new BulletinException(message, failureMessage);
  }

  public final T valueOrThrow() {
    if(successValue != null)
      return successValue;
    else
      throw new BulletinException(failureMessage);
  }

  /** 
   * Includes the monadic <em>map</em> function: The transformation of a successful result's value from one type to
   * another. A failure is passed through.
   */
  public final <R> Result<R> map(Function<T, R> selector) {
    return (successValue != null) ? success(selector.apply(successValue)) : castFailure();
  }

  /**
   * Includes a monadic <em>failure map</em>: The transformation of a result from one state (failure) to another (also
   * failure).
   *
   */
  public final Result<T> mapFailure(Function<Bulletin, Bulletin> selector) {
    return (successValue != null) ? this : failure(selector.apply(failureMessage));
  }

  /** 
   * Includes a generalized map which enables the success or failure value to be changed.
   * @see #map(Function) and #mapFailure(Function) for specific mapping behavior.
   */
  public final <R> Result<R> map(Function<T, R> successSelector, Function<Bulletin, Bulletin> failureSelector) {
    return (successValue != null) ? success((successSelector.apply(successValue))) : failure(failureSelector.apply(failureMessage));
  }

  public <R> R mapToValue(Function<T, R> successSelector, Function<Bulletin, R> failureSelector) {
    return (successValue != null) ? successSelector.apply(successValue) : failureSelector.apply(failureMessage);
  }

  /**
   * Includes the monadic <em>bind</em> function (also known as <em>flat-map</em>): Applying a followup operation using
   * a success result, with success resulting in the transformation, and failure resulting in a cast of a failed result.
   * 
   * This is used when a followup operation itself returns a result.
   *
   */
  public final <R> Result<R> bind(Function<T, Result<R>> selector) {
    return (successValue != null) ? selector.apply(successValue) : castFailure();
  }

  /**
   * Binds for cases when you want to proceed only if this result is a success, even though the logic may not end up
   * relying on this instance's success value.  
   */
  public final <R> Result<R> then(Supplier<Result<R>> resultSupplier) {
    return (successValue != null) ? resultSupplier.get() : castFailure();
  }
  
  /**
   * Binds in the case when the state of a result is not a success. Useful when constructing logical alternatives to an 
   * initial result.
   */
  public final Result<T> bindFailure(Function<Bulletin, Result<T>> selector) {
    return (successValue != null) ? this : selector.apply(failureMessage);
  }

  public final Result<T> or(Supplier<Result<T>> resultSupplier) {
    return (successValue != null) ? this : resultSupplier.get();
  }
  
  /**
   * Includes a generalized bind which dispatches to a different selector depending on the state of this result.
   * 
   * @see #bind(Function) and #bindFailure(Function) for binding a single state.
   */
  public final <R> Result<R> bind(Function<T, Result<R>> successSelector, Function<Bulletin, Result<R>> failureSelector) {
    return (successValue != null) ? successSelector.apply(successValue) : failureSelector.apply(failureMessage);
  }

  /**
   * When the result is successful, executes an action with its value. The result itself is passed through untouched
   * to the next operation.
   */
  public final Result<T> exec(Consumer<T> action) {
    if(successValue != null)
      action.accept(successValue);
    
    return this;
  }

  /**
   * Similarly, for when the result has failed.
   */
  public final Result<T> execFailure(Consumer<Bulletin> action) {
    if(successValue == null)
      action.accept(failureMessage);
    
    return this;
  }

  /**
   * Generalized execution when you want to perform a side effect whether successful or not.
   */
  public Result<T> exec(Consumer<T> successAction, Consumer<Bulletin> failureAction) {
    if(successValue != null)
      successAction.accept(successValue);
    else
      failureAction.accept(failureMessage);
    
    return this;
  }

  /**
   * Explicitly throws an exception in the case of a failure, but passes the result through otherwise. Use this in
   * situations where you absolutely can not proceed otherwise.
   */
  public final Result<T> orThrow(Function<Bulletin, ? extends RuntimeException> exceptionFactory) {
    valueOrThrow(exceptionFactory);
    return this;
  }

  public final Result<T> orThrow(String message) {
    valueOrThrow(message);
    return this;
  }

  public final Result<T> orThrow() {
    valueOrThrow();
    return this;
  }
  
  /**
   * Converts the success value to a failure result when the provided predicate expression
   * evaluates to be false.
   */
  public final Result<T> require(Predicate<T> assertion, Supplier<Bulletin> failureMessageSupplier) {
    return ((successValue != null) && (!assertion.test(successValue))) ? failure(failureMessageSupplier.get()) : this;
  }

  /**
   * Combines two results at the same level; this is not a binding operation.
   * 
   * If the other result succeeded, this result is returned. If this result succeeded or is a failure with
   * {@link Bulletin#EMPTY}, the other result is returned. If the other result is a failure with {@link Bulletin#EMPTY},
   * this result is returned.
   * 
   * Otherwise a new failure is returned whose message aggregates the failure messages of this and the other.
   */
  public final Result<T> aggregate(Result<T> other) {

    if(other.succeeded())
      return this;
    
    if(succeeded() || (failureMessage == Bulletin.EMPTY))
      return other;
    
    if(other.failureMessage == Bulletin.EMPTY)
      return this;
    
    ImmutableList.Builder<Bulletin> bulletins = ImmutableList.builder();
    failureMessage.aggregateInto(bulletins);
    other.failureMessage.aggregateInto(bulletins);

    return Result.failure(new AggregateBulletin(bulletins.build()));
  }

  /**
   * Converts from a collection of results, to a result of collection. If all results are successes, a list of their
   * values is returned. If one or more of those results was a failure, a failure is returned which represents all of
   * those failure messages.
   */
  public static <T> Result<ImmutableList<T>> collect(Collection<Result<T>> results) {

    StatusObserver status = new StatusObserver();
    ImmutableList.Builder<T> listBuilder = ImmutableList.builder();

    for(Result<T> result : results)
      result.exec(listBuilder::add, status::fail);

    return status.toResult(listBuilder.build());
  }

  /**
   * Similar to the other collect operation, except the input results are consumed from a stream, in encounter order.
   */
  public static <T> Result<ImmutableList<T>> collect(Stream<Result<T>> results) {

    StatusObserver status = new StatusObserver();
    ImmutableList.Builder<T> listBuilder = ImmutableList.builder();

    results.forEachOrdered(result -> result.exec(listBuilder::add, status::fail));

    return status.toResult(listBuilder.build());
  }

  /**
   * Upcast is <strong>unsafe</strong> in theory, however in practice for the immutable scenario that result serves, it
   * makes the API clear and very workable.
   */
  @SuppressWarnings("unchecked")
  public static <T extends B, B> Result<B> upcast(Result<T> result) {
    return (Result<B>)result;
  }
  
  /**
   * Casts the result generic from T to the provided type, throwing if the success value is not an instance of it.
   */
  @SuppressWarnings("unchecked")
  public <B> Result<B> castOrThrow(Class<B> targetClass) {
    // since the returned variable is not used, this step exists solely to
    // throw an exception if successValue cannot be cast to this type. A null
    // successValue always casts, so failure results propagate unchanged.
    targetClass.cast(successValue);
    
    return (Result<B>) this;
  }

  /**
   * Reinterprets a failed result as a result of another type. Only called when this result is a failure, so no
   * success value of the wrong type can ever be read.
   */
  @SuppressWarnings("unchecked")
  private <B> Result<B> castFailure() {
    return (Result<B>)this;
  }

  /**
   * Applies the selector to each input in turn and returns the first successful result, or a failure with
   * {@link Bulletin#EMPTY} if none succeeded.
   *
   */
  public static <I, T> Result<T> firstSuccess(Collection<I> inputs, Function<I, Result<T>> selector) {
    
    for(I input : inputs) {
      
      Result<T> result = selector.apply(input);
      if(result.succeeded())
        return result;      
    }

    return failure(Bulletin.EMPTY);
  }

  @Override
  public String toString() {
    if(successValue != null)
      return "SUCCESS: " + successValue.toString();
    else
      return "FAILURE: " + failureMessage.toString();
  }
}
