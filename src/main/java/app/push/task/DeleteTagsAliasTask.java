package app.push.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import push.client.PushClientManager;
import push.client.PushThreads;
import push.client.PushCommand;

import push.command.DeleteTagsAliasCommand;

/**
 * Splits a delete command's prefixed names into tag and alias groups, drops the local copies, then
 * reports each group through the listener.
 */
public final class DeleteTagsAliasTask extends BaseTask {

    public DeleteTagsAliasTask(PushCommand command) {
        super(command);
    }

    public static Context getContext(DeleteTagsAliasTask task) {
        return task.context;
    }

    public static Context getContext2(DeleteTagsAliasTask task) {
        return task.context;
    }

    @Override
    public final void execute(PushCommand command) {
        // Throws ClassCastException unless the command is a DeleteTagsAliasCommand.
        DeleteTagsAliasCommand tagsCommand = (DeleteTagsAliasCommand)command;
        List<String> tagsList = tagsCommand.getTags();
        List<String> otherTagsList = tagsCommand.getOtherTags();
        List<String> addTagList = new ArrayList<>();
        List<String> addAliasList = new ArrayList<>();
        List<String> removeTagList = new ArrayList<>();
        List<String> removeAliasList = new ArrayList<>();
        // Despite the names, messageID holds the result code and appid the request id; both reach
        // the runnables unchanged.
        int messageID = tagsCommand.getResultCode();
        String appid = tagsCommand.getRequestId();
        if (tagsList != null) {
            Iterator<String> iterator = tagsList.iterator();
            while (iterator.hasNext()) {
                // Entries must be non-null. replace strips every occurrence of the prefix, so
                // "tag/a/tag/b" becomes "a/b"; names with neither prefix are dropped.
                String tag = iterator.next();
                if (tag.startsWith("ali/")) {
                    addAliasList.add(tag.replace("ali/",""));
                } else if (tag.startsWith("tag/")) {
                    addTagList.add(tag.replace("tag/",""));
                }
            }
        }

        if (otherTagsList != null) {
            for (String tag : otherTagsList) {
                if (tag.startsWith("ali/")) {
                    removeAliasList.add(tag.replace("ali/", ""));
                } else if (tag.startsWith("tag/")) {
                    removeTagList.add(tag.replace("tag/", ""));
                }
            }
        }
        // A group is handled only when it has entries; when both groups do, the callback fires
        // twice for one request id.
        if (addTagList.size() > 0 || removeTagList.size() > 0) {
            if (addTagList.size() > 0) {
                PushClientManager.getInstance().removeTags(addTagList);
            }
            // Sends 10000 whenever removals are present; the alias branch always sends the result
            // code.
            PushClientManager.getInstance().notifyStatus(tagsCommand.getRequestId(), removeTagList.size() > 0 ? 10000 : messageID);
            PushThreads.postToMain(new DeleteTagsRunnable(this, messageID, addTagList, removeTagList, appid));
        }
        if (addAliasList.size() > 0 || removeAliasList.size() > 0) {
            if (addAliasList.size() > 0) {
                PushClientManager.getInstance().clearAliasIfListed(addAliasList);
            }
            PushClientManager.getInstance().notifyStatus(tagsCommand.getRequestId(), messageID);
            PushThreads.postToMain(new DeleteAliasRunnable(this, messageID, addAliasList, removeAliasList, appid));
        }
    }
}
