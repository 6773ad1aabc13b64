/*
 * Carries the outcome of a tag and alias delete under code 103. It holds the request id, a result
 * code and two name lists, and moves them to and from bundle keys of the same meaning. An instance
 * parsed from an intent uses the no-argument constructor and is filled by readBody. The list
 * getters return the stored lists themselves.
 */
package push.command;

import java.util.ArrayList;
import java.util.List;

import push.client.BundleWrapper;
import push.client.PushCommand;

/**
 * The push service's result of deleting tags ("tag/" names) and aliases ("ali/" names): tags are
 * the names deleted, otherTags those that failed.
 */
public final class DeleteTagsAliasCommand extends PushCommand {
    /**
     * Present so the reply can be matched to the request that caused it.
     */
    public String requestId;
    public int resultCode;
    public ArrayList<String> tags;
    public ArrayList<String> otherTags;

    public DeleteTagsAliasCommand() {
        super(103);
    }

    public DeleteTagsAliasCommand(String requestId, int resultCode, ArrayList<String> tags, ArrayList<String> otherTags) {
        // Chains to the no-argument constructor, so the code 103 is set on both paths.
        this();
        this.requestId = requestId;
        this.resultCode = resultCode;
        this.tags = tags;
        this.otherTags = otherTags;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public List<String> getOtherTags() {
        return this.otherTags;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public String getRequestId() {
        return this.requestId;
    }

    @Override
    public void readBody(BundleWrapper wrapper) {
        this.requestId = wrapper.getString("req_id");
        // Bundle.getInt gives 0 when "result_code" is absent, so a missing code reads the same as
        // an explicit 0.
        this.resultCode = wrapper.getBundle().getInt("result_code");
        // Either list is null when its key is absent; callers of getTags and getOtherTags must
        // handle null.
        this.tags = wrapper.getBundle().getStringArrayList("tags");
        this.otherTags = wrapper.getBundle().getStringArrayList("other_tags");
    }

    @Override
    public void writeBody(BundleWrapper wrapper) {
        wrapper.putString("req_id", this.requestId);
        wrapper.putInt("result_code", this.resultCode);
        // Null lists are written as null values and read back as null.
        wrapper.getBundle().putStringArrayList("tags", this.tags);
        wrapper.getBundle().putStringArrayList("other_tags", this.otherTags);
    }
}
