package io.rong.callkit.util;

/** Stand-in for the RongCloud CallKit's ring tones: incoming or outgoing. */
public enum RingingMode { Incoming, Outgoing }
