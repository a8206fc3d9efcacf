/*
 * Static logging front end for the SDK. The four public methods forward to log, which does nothing
 * unless debugEnabled is true and otherwise writes to the Android log under one fixed tag at the
 * chosen priority. Each message is prefixed with the caller's thread, file, line and method, found
 * by a lazily created instance that walks the current stack.
 */
package com.valvozo.gamesdk.tools;

import android.util.Log;

public class Logger {
    private String prefix;

    private static Logger instance;
    private static String logTag = "***BFYXGameSDK***";

    public static boolean debugEnabled = false;

    private Logger(String prefix) {
        this.prefix = prefix;
    }

    private String getCallerInfo() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (null == elements) {
            return null;
        }
        // 当前线程的堆栈信息
        for (StackTraceElement element : elements) {
            if (element.isNativeMethod()) {
                continue;
            }
            // 过滤掉Thread/Logger类中获取堆栈信息的方法
            if (element.getClassName().equals(Thread.class.getName()) ||
                    element.getClassName().equals(Logger.class.getName())) {
                continue;
            }
            // 获取当前正在运行的线程对象名称, 调用的源代码行所在的文件名称, 行号, 调用的方法
            return prefix + "[ " + Thread.currentThread().getName() + ": " + element.getFileName()
                    + ":" + element.getLineNumber() + " " + element.getMethodName() + " ]";
        }
        return null;
    }
    public static void logDebug(Object object) {
        Logger.log(Log.DEBUG, object);
    }

    public static void logError(Object object) {
        Logger.log(Log.ERROR, object);
    }

    public static void logInfo(Object object) {
        Logger.log(Log.INFO, object);
    }

    public static void logWarn(Object object) {
        Logger.log(Log.WARN, object);
    }
    private static void log(int level, Object object) {
        // Checked first, so with debug off no stack walk or string building happens.
        if (!Logger.debugEnabled) {
            return;
        }
        if (null == Logger.instance) {
            Logger.instance = new Logger("@bfyx@");
        }
        String info = Logger.instance.getCallerInfo();
        if (null != info) {
            object = info + " - " +  object;
        }
        switch (level) {
            case Log.DEBUG:
                Log.d(logTag, object.toString());
                break;
            case Log.ERROR:
                Log.e(logTag, object.toString());
                break;
            case Log.INFO:
                Log.i(logTag, object.toString());
                break;
            case Log.VERBOSE:
                Log.v(logTag, object.toString());
                break;
            case Log.WARN:
                Log.w(logTag, object.toString());
                break;
            default:
                break;
        }
    }
}
