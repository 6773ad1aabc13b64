package io.rong.callkit;

/** Stand-in for the RongCloud CallKit's reason the call screen was opened (intent extra "callAction"). */
public enum RongCallAction { ACTION_OUTGOING_CALL, ACTION_INCOMING_CALL, ACTION_RESUME_CALL }
