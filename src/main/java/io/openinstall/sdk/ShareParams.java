/*
 * Carries a required share code and an optional template id, which stays null unless set, for
 * ShareReportTask to send.
 */
package io.openinstall.sdk;

/**
 * Share-report parameters.
 */
public class ShareParams {
    public final String shareCode;
    public String templateId;

    public ShareParams(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
