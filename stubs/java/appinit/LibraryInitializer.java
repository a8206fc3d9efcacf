package appinit;

// Stand-in for an outside library's one-time initialiser, called first in
// GameSdkApplication.onCreate (most likely Firebase's app init); nothing else uses it.

import android.content.Context;

public class LibraryInitializer {
    public static void initialize(Context context) {
    }
}
