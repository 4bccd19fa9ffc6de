package io.valtatro.fusion.framework.api.configuration;

public class MissingRequiredParameterException extends RuntimeException {
    public MissingRequiredParameterException(final String message) {
        super(message);
    }
}
