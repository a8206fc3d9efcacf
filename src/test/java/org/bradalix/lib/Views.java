package org.bradalix.lib;

import android.view.View;
import android.view.ViewGroup;

/** Finds views in a dialog or window, as a user's eye would. */
final class Views {
    private Views() {
    }

    /** The first view of the type under root, depth first; null when there is none. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); ++i) {
                T found = find(group.getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
