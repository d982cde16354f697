/*
 * Carries one final success flag, fixed at construction and read through isSuccess.
 */
package com.garrilix.common.event;

/**
 * The result of a sign-in at the backend.
 */
public class SignInEvent {
    private final boolean success;

    public SignInEvent(boolean success) { this.success = success; }

    public boolean isSuccess() { return success; }
}
