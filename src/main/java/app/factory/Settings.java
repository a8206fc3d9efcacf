package app.factory;

import android.content.Context;

/**
 * The settings part of a Session: the context, a label and a number (as ContextFactory gets
 * them).
 */
public final class Settings {
    final Context context;
    final String label;
    final int number;

    Settings(Context context, String label, int number) {
        this.context = context;
        this.label = label;
        this.number = number;
    }
}
