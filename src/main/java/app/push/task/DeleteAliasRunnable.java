/*
 * When run, DeleteAliasRunnable forwards an alias deletion result from DeleteTagsAliasTask to that
 * task's listener through onDelAlias, passing the task's context, result code, both alias lists
 * and request id unchanged.
 */
package app.push.task;

import java.util.List;

public final class DeleteAliasRunnable implements Runnable{
    public final DeleteTagsAliasTask owner;
    public final int resultCode;
    /**
     * Alias names whose "ali/" prefix the task has already stripped.
     */
    public final List aliases;
    public final List otherAlias;
    public final String requestId;

    public DeleteAliasRunnable(DeleteTagsAliasTask owner, int resultCode, List doneAliases, List failedAliases, String requestId) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.aliases = doneAliases;
        this.otherAlias = failedAliases;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        owner.listener.onDelAlias(DeleteTagsAliasTask.getContext2(owner), resultCode, aliases, otherAlias, requestId);
    }
}
