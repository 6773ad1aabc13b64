package app.push.task;

import java.util.List;

public final class DeleteTagsRunnable implements Runnable{
    public final DeleteTagsAliasTask owner;
    public final int sequence;
    public final List tags;
    public final List otherTags;
    public final String messageId;

    /**
     * Hands a tag deletion result to the owner's listener; sequence carries the result code and
     * messageId the request id.
     */
    public DeleteTagsRunnable(DeleteTagsAliasTask owner, int messageID, List addTagList, List removeTagList, String appid) {
        this.owner = owner;
        this.sequence = messageID;
        this.tags = addTagList;
        this.otherTags = removeTagList;
        this.messageId = appid;
    }

    @Override
    public final void run() {
        owner.listener.onDelTags(DeleteTagsAliasTask.getContext(owner), sequence, tags, otherTags, messageId);
    }
}
