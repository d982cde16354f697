package com.garrilix.common.bean.walk;

/** Posted after the stored gold (KEY_USER_GOLD) has changed; receivers read the store. */
public class GoldUpdateEvent {
}
