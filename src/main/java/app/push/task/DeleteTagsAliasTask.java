/*
 * Splits a delete command's two entry lists (succeeded and other) into tags and aliases by their
 * "tag/" or "ali/" prefix. For each kind that has any entries, it updates client state for the
 * done entries, sends a status for the request id, and posts a runnable that hands all four lists
 * to the listener on the main thread. Tags are handled before aliases, so one command can produce
 * two status notifications and two callbacks.
 */
package app.push.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import push.client.PushClientManager;
import push.client.PushThreads;
import push.client.PushCommand;

import push.command.DeleteTagsAliasCommand;

public final class DeleteTagsAliasTask extends BaseTask {

    public DeleteTagsAliasTask(PushCommand command) {
        super(command);
    }

    /**
     * Used by DeleteTagsRunnable to reach the task's context; it is identical to getContext2.
     */
    public static Context getContext(DeleteTagsAliasTask task) {
        return task.context;
    }

    /**
     * Used by DeleteAliasRunnable; it returns the same context as getContext.
     */
    public static Context getContext2(DeleteTagsAliasTask task) {
        return task.context;
    }

    @Override
    public final void execute(PushCommand command) {
        DeleteTagsAliasCommand tagsCommand = (DeleteTagsAliasCommand)command;
        List<String> tagsList = tagsCommand.getTags();
        List<String> otherTagsList = tagsCommand.getOtherTags();
        List<String> doneTags = new ArrayList<>();
        List<String> doneAliases = new ArrayList<>();
        List<String> failedTags = new ArrayList<>();
        List<String> failedAliases = new ArrayList<>();
        // Both reach the runnables unchanged.
        int resultCode = tagsCommand.getResultCode();
        String requestId = tagsCommand.getRequestId();
        if (tagsList != null) {
            Iterator<String> iterator = tagsList.iterator();
            while (iterator.hasNext()) {
                String tag = iterator.next();
                // replace strips every occurrence of the prefix, so "ali/a/ali/b" becomes "a/b".
                // Entries with neither prefix are dropped silently.
                if (tag.startsWith("ali/")) {
                    doneAliases.add(tag.replace("ali/",""));
                } else if (tag.startsWith("tag/")) {
                    doneTags.add(tag.replace("tag/",""));
                }
            }
        }

        // The other list is split the same way as the first, filling the failed lists instead of
        // the done ones.
        if (otherTagsList != null) {
            for (String tag : otherTagsList) {
                if (tag.startsWith("ali/")) {
                    failedAliases.add(tag.replace("ali/", ""));
                } else if (tag.startsWith("tag/")) {
                    failedTags.add(tag.replace("tag/", ""));
                }
            }
        }
        // A kind with no entries in either list produces no status and no callback.
        if (doneTags.size() > 0 || failedTags.size() > 0) {
            if (doneTags.size() > 0) {
                PushClientManager.getInstance().removeTags(doneTags);
            }
            // Sends 10000 whenever failures are present; the alias branch always sends the result
            // code.
            PushClientManager.getInstance().notifyStatus(tagsCommand.getRequestId(), failedTags.size() > 0 ? 10000 : resultCode);
            PushThreads.postToMain(new DeleteTagsRunnable(this, resultCode, doneTags, failedTags, requestId));
        }
        if (doneAliases.size() > 0 || failedAliases.size() > 0) {
            if (doneAliases.size() > 0) {
                PushClientManager.getInstance().clearAliasIfListed(doneAliases);
            }
            PushClientManager.getInstance().notifyStatus(tagsCommand.getRequestId(), resultCode);
            PushThreads.postToMain(new DeleteAliasRunnable(this, resultCode, doneAliases, failedAliases, requestId));
        }
    }
}
