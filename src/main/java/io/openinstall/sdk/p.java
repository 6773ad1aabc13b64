package io.openinstall.sdk;

/**
 * Share-report parameters.
 */
public class p {
    public final String shareCode;
    public String templateId;

    public p(String shareCode) {
        this.shareCode = shareCode;
    }

    public void OooO0O0(String templateId) {
        this.templateId = templateId;
    }
}
