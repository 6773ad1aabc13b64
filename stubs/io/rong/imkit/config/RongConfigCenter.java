package io.rong.imkit.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the RongCloud IM kit's configuration centre: the conversation list's provider
 * manager, where a provider type can be replaced by the app's own provider.
 */
public class RongConfigCenter {
    private static final ConversationListConfig CONVERSATION_LIST = new ConversationListConfig();

    public static ConversationListConfig conversationListConfig() { return CONVERSATION_LIST; }

    public static class ConversationListConfig {
        private final ProviderManager providerManager = new ProviderManager();

        public ProviderManager getProviderManager() { return providerManager; }
    }

    public static class ProviderManager {
        private final Map<Class<?>, Object> providers = new LinkedHashMap<>();

        public void replaceProvider(Class<?> oldType, Object provider) { providers.put(oldType, provider); }

        public Object getProvider(Class<?> type) { return providers.get(type); }
    }
}
