/*
 * A marker event with no fields; its class alone is the message.
 */
package com.garrilix.common.event;

public class AdSkipEvent {
}
