package app.push.task;

import java.util.List;

public final class DeleteAliasRunnable implements Runnable{
    public final DeleteTagsAliasTask owner;
    public final int sequence;
    public final List aliases;
    public final List otherAlias;
    public final String messageId;

    /**
     * Alias counterpart of DeleteTagsRunnable; the lists are the task's own objects, stored
     * without copying.
     */
    public DeleteAliasRunnable(DeleteTagsAliasTask owner, int messageID, List addAliasList, List removeAliasList, String appid) {
        this.owner = owner;
        this.sequence = messageID;
        this.aliases = addAliasList;
        this.otherAlias = removeAliasList;
        this.messageId = appid;
    }

    @Override
    public final void run() {
        owner.listener.onDelAlias(DeleteTagsAliasTask.getContext2(owner), sequence, aliases, otherAlias, messageId);
    }
}
