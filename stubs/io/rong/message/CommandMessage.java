package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** Stand-in for the RongCloud IM client's command message: a command name and its data (JSON text), not shown in chats. */
public class CommandMessage extends MessageContent {
    private final String name;
    private final String data;

    private CommandMessage(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public static CommandMessage obtain(String name, String data) { return new CommandMessage(name, data); }

    public String getName() { return name; }

    public String getData() { return data; }
}
