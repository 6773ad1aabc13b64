package com.yhao.floatwindow;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the yhao FloatWindow library (not served by any registry): one float window per tag that keeps its shown state. */
public class FloatWindow {
    private static final Map<String, IFloatWindow> WINDOWS = new HashMap<>();

    public static synchronized IFloatWindow get(String tag) {
        IFloatWindow window = WINDOWS.get(tag);
        // Unknown tags get a new window here; the library returns null.
        if (window == null) {
            window = new IFloatWindow();
            WINDOWS.put(tag, window);
        }
        return window;
    }

    public static class IFloatWindow {
        private boolean showing;

        public void show() { showing = true; }

        public void hide() { showing = false; }

        public boolean isShowing() { return showing; }
    }
}
