/*
 * When run, DeleteTagsRunnable delivers a tag deletion result that DeleteTagsAliasTask posted to
 * the main thread. It calls the listener's onDelTags with the task's context, result code, deleted
 * and failed tag lists, and request id.
 */
package app.push.task;

import java.util.List;

public final class DeleteTagsRunnable implements Runnable{
    public final DeleteTagsAliasTask owner;
    public final int resultCode;
    /**
     * Tag names whose "tag/" prefix the task has already stripped.
     */
    public final List tags;
    public final List otherTags;
    public final String requestId;

    /**
     * Hands a tag deletion result to the owner's listener.
     */
    public DeleteTagsRunnable(DeleteTagsAliasTask owner, int resultCode, List doneTags, List failedTags, String requestId) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.tags = doneTags;
        this.otherTags = failedTags;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        owner.listener.onDelTags(DeleteTagsAliasTask.getContext(owner), resultCode, tags, otherTags, requestId);
    }
}
