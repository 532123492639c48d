/*
 * Records the failures of a series of operations and turns them into a single Result once they are
 * done. Failures come in through fail, or through add, which hands a Result's failure to fail. The
 * failed flag never resets, so one failure makes every later conversion fail. The conversions and
 * exec methods all branch on that flag, and they report failures through selectBulletin.
 */
package com.renrilin.domain.primitives;

import com.renrilin.domain.primitives.bulletins.AggregateBulletin;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A lightweight success/failure state tracker.
 * 
 * Useful for aggregating various operations and their respective results.
 *
 */
public final class StatusObserver {

  /**
   * Set only by fail, which also adds a bulletin, so whenever this is true, messages has at least
   * one entry and selectBulletin can read index 0.
   */
  private boolean failed;
  private final List<Bulletin> messages = new ArrayList<>();

  /**
   * Passes fail as other's failure action, so a failed result's bulletin is recorded here; returns
   * other itself so the caller can keep using it.
   */
  public final <T> Result<T> add(Result<T> other) {
    other.execFailure(this::fail);
    return other;
  }

  public final void fail(Bulletin message) {
    this.failed = true;
    messages.add(message);
  }

  public final Result<Unit> mapFailure(Function<Bulletin, Bulletin> selector) {
    if(!failed)
      return Result.success();

    return Result.failure(selector.apply(selectBulletin()));
  }

  public final Result<Unit> toUnitResult() {
    return (failed) ? Result.failure(selectBulletin()) : Result.success();
  }

  public final <T> Result<T> toResult(T value) {
    return (failed) ? Result.failure(selectBulletin()) : Result.success(value);
  }

  public final <T> Result<T> toResult(T value, Function<Bulletin, Bulletin> failureMapper) {
    return (failed) ? Result.failure(failureMapper.apply(selectBulletin())) : Result.success(value);
  }

  /**
   * The supplier runs only when nothing has failed, so later work can be skipped once a failure is
   * recorded.
   */
  public final <T> Result<T> bind(Supplier<Result<T>> successSelector) {
    return (failed) ? Result.failure(selectBulletin()) : successSelector.get();
  }

  public final Result<Unit> bindFailure(Function<Bulletin, Result<Unit>> failureSelector) {
    return (failed) ? failureSelector.apply(selectBulletin()) : Result.success();
  }

  public final <T> Result<T> bind(Supplier<Result<T>> successSupplier, Function<Bulletin, Result<T>> failureMapper) {
    if(!failed)
      return successSupplier.get();

    return failureMapper.apply(selectBulletin());
  }

  /**
   * With one failure, returns that bulletin as is; with two or more, wraps a copy of all of them
   * in order, for example [a, b] becomes an AggregateBulletin of a then b.
   */
  private Bulletin selectBulletin() {
    return (messages.size() > 1) ? new AggregateBulletin(ImmutableList.copyOf(messages)) : messages.get(0);
  }

  public final StatusObserver exec(Runnable action) {
    if(!failed)
      action.run();

    return this;
  }

  public final StatusObserver execFailure(Consumer<Bulletin> action) {
    if(failed)
      action.accept(selectBulletin());

    return this;
  }

  public final StatusObserver exec(Runnable successAction, Consumer<Bulletin> failureAction) {
    if(!failed)
      successAction.run();
    else
      failureAction.accept(selectBulletin());
    
    return this;
  }
}
