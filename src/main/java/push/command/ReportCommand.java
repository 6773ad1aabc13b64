/*
 * Builds an outgoing report, code 5, that carries a numeric report code and an optional string
 * map.
 */
package push.command;

import java.util.HashMap;

import push.client.BundleWrapper;
import push.client.PushCommand;

/**
 * A report code with its parameters, relayed by the push service to its server.
 */
public final class ReportCommand extends PushCommand {
    /**
     * Set only by the constructor; readBody is empty, so nothing is read back into it.
     */
    public final long reportCode;
    public HashMap<String, String> params;

    public ReportCommand(long reportCode) {
        super(5);
        this.reportCode = reportCode;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public void readBody(BundleWrapper wrapper) {
    }

    @Override
    public void writeBody(BundleWrapper wrapper) {
        wrapper.getBundle().putLong("report_code", this.reportCode);
        // HashMap is Serializable, so the map fits in the bundle; unset params are written as
        // null.
        wrapper.getBundle().putSerializable("params", this.params);
    }
}
