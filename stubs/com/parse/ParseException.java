package com.parse;

/**
 * Stand-in for the Parse SDK's exception: any failure of a cloud call.
 */
public class ParseException extends Exception {

    public ParseException(Throwable cause) {
        // Carries no error code, unlike the SDK's exception.
        super(cause.getMessage(), cause);
    }
}
