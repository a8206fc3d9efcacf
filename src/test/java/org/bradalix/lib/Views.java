package org.bradalix.lib;

import android.view.View;
import android.view.ViewGroup;

import org.bradalix.engine.ShadowEvtHelper;

import java.util.List;

/** What a run looks at: the views of a dialog, the engine's last calls. */
public final class Views {
    private Views() {
    }

    /** The first view of the type under root, depth first; null when there is none. */
    public static <T extends View> T find(View root, Class<T> type) {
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

    /** The arguments of the engine's last call of that name. */
    static List<Object> last(String call) {
        List<ShadowEvtHelper.Call> all = ShadowEvtHelper.calls(call);
        return all.get(all.size() - 1).args;
    }
}
