package com.lzy.okgo.model;

/**
 * Stand-in for OkGo 3's Response: the outcome of one request, either the converted body or the
 * exception that ended it (an IOException for a network failure or an HTTP error status, any
 * other Throwable for a body that did not convert).
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
