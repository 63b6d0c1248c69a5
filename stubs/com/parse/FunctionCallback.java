package com.parse;

/**
 * Stand-in for the Parse SDK's callback of a cloud function, an abstract class as this SDK's
 * callers extend it.
 */
public abstract class FunctionCallback<T> {

    public abstract void done(T result, ParseException exception);
}
