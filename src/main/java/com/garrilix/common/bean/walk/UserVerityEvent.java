package com.garrilix.common.bean.walk;

/** Posted when the user's identity check (SMS code) has passed. */
public class UserVerityEvent {
}
