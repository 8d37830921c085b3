package ru.fenromex.analytics.billing;

/**
 * Thrown by {@link Base64#decode(String)} when the input is not valid Base64.
 */
public class Base64DecoderException extends Exception {

    public Base64DecoderException(String message) {
        super(message);
    }
}
