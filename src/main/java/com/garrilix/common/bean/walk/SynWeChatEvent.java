/*
 * Carries one flag on the EventBus, whether the WeChat sync took place; it is fixed at
 * construction and read through isSynWeChat.
 */
package com.garrilix.common.bean.walk;

/**
 * Posted when the user's WeChat data has been synchronised; the me tab reloads on its next refresh.
 */
public class SynWeChatEvent {
    private final boolean synWeChat;

    public SynWeChatEvent(boolean synWeChat) { this.synWeChat = synWeChat; }

    public boolean isSynWeChat() { return synWeChat; }
}
