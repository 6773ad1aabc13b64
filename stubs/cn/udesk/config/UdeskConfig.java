package cn.udesk.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Udesk customer-service SDK's chat configuration (the SDK is not served by any
 * registry and talks to Udesk's servers): the options the app sets, kept for the chat screen.
 */
public class UdeskConfig {
    public int udeskbackArrowIconResId;
    public Map<String, String> defaultUserInfo = new HashMap<>();
    public Map<String, String> definedUserTextField = new HashMap<>();
    public String customerUrl;

    public static class Builder {
        private final UdeskConfig config = new UdeskConfig();

        public Builder setUdeskbackArrowIconResId(int resId) {
            config.udeskbackArrowIconResId = resId;
            return this;
        }

        /**
         * This and the other boolean setters below ignore their argument and only return the
         * builder, unlike Udesk's, which turn those chat features on or off.
         */
        public Builder setUsecamera(boolean use) {
            return this;
        }

        public Builder setUsephoto(boolean use) {
            return this;
        }

        public Builder setUseEmotion(boolean use) {
            return this;
        }

        public Builder setUseMore(boolean use) {
            return this;
        }

        public Builder setUserForm(boolean use) {
            return this;
        }

        public Builder setUsefile(boolean use) {
            return this;
        }

        public Builder isShowCustomerNickname(boolean show) {
            return this;
        }

        public Builder isShowCustomerHead(boolean show) {
            return this;
        }

        public Builder setDefaultUserInfo(Map<String, String> info) {
            config.defaultUserInfo = info;
            return this;
        }

        public Builder setDefinedUserTextField(Map<String, String> fields) {
            config.definedUserTextField = fields;
            return this;
        }

        public Builder setCustomerUrl(String url) {
            config.customerUrl = url;
            return this;
        }

        public UdeskConfig build() {
            return config;
        }
    }
}
