/*
 * Wraps android.util.Log for one tag, prefixing each message with a bracketed label list and
 * formatting arguments with Locale.US. The constructor probes Log.isLoggable once and caches the
 * lowest enabled level, so debug checks that cached threshold while error always logs.
 */
package app.log;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.Locale;

public class TagLogger {
    private final String messagePrefix;
    private final String tag;
    private final GmsLogger tagHelper;
    private final int loggableLevel;

    public TagLogger(String name, String... strings) {
        this(name, buildMessagePrefix(strings));
    }

    private static String buildMessagePrefix(String[] strings) {
        String prefix;
        if (strings.length == 0) {
            prefix = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('[');

            for (String s : strings) {
                // The length check skips the comma only after the opening bracket, so ("a","b")
                // gives "[a,b] "; an empty first label leaves no comma before the second.
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(s);
            }

            sb.append(']').append(' ');
            prefix = sb.toString();
        }
        return prefix;
    }

    public void debug(String format, Object... args) {
        if (this.isLoggable(3)) {
            Log.d(this.tag, this.formatMessage(format, args));
        }
    }

    protected String formatMessage(String format, Object... args) {
        // Formatting runs only when arguments are given, so a bare message containing % is logged
        // unchanged.
        String message = args != null && args.length > 0 ?
                String.format(Locale.US, format, args) : format;
        return this.messagePrefix.concat(message);
    }

    private TagLogger(String name, String prefix) {
        this.messagePrefix = prefix;
        this.tag = name;
        this.tagHelper = new GmsLogger(name);
        // Keeps the first loggable level from 2 (Log.VERBOSE) to 7 (Log.ASSERT); 8 is above all,
        // making isLoggable false for every level.
        for (int level = 2; 7 >= level; ++level) {
            if (Log.isLoggable(this.tag, level)) {
                this.loggableLevel = level;
                return;
            }
        }
        // no level is loggable
        this.loggableLevel = 8;
    }

    public void error(String format, Object... args) {
        Log.e(this.tag, this.formatMessage(format, args));
    }

    public boolean isLoggable(int level) {
        return this.loggableLevel <= level;
    }
}
