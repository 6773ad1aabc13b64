package io.rong.imkit.conversationlist.provider;

/** Stand-in for the RongCloud IM kit's provider that draws a private conversation in the list. */
public class PrivateConversationProvider {
}
