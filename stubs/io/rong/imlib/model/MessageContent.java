package io.rong.imlib.model;

/** Stand-in for the RongCloud IM client's message content base class. */
public abstract class MessageContent {
}
