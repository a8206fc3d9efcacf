/*
 * Installs itself as the process-wide default handler for uncaught exceptions. On a crash it sends
 * package and build details plus stack traces to a socket endpoint read from app resources, then
 * kills the process. init must be called first with a Context, which supplies the package info and
 * the server address and port. handleException fills deviceInfo, then reportCrash formats the
 * text, computes a checksum and runs CrashReportThread, blocking until that thread ends. The one
 * shared instance comes from getInstance.
 */
package org.bradalix.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.xgame.bingfeng.hw.yyzg.R;

import java.io.DataOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    //CrashHandler实例
    private static CrashHandler instance = new CrashHandler();
    //程序的Context对象
    private Context context;
    //用来存储设备信息和异常信息
    private Map<String, String> deviceInfo = new HashMap<String, String>();
    //用于格式化日期
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    //保证只有一个CrashHandler实例
    private CrashHandler() {
    }

    /**
     * 处理异常
     *
     * @return true 如果处理该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        // A null throwable is the only case that returns false, which hands it to the saved
        // default handler.
        if (ex == null) {
            return false;
        }
        // Device details are gathered at crash time into the shared map, overwriting keys from any
        // earlier call.
        collectDeviceInfo(context);
        reportCrash(ex);
        return true;
    }

    /**
     * Writes exactly count bytes: the UTF-8 bytes cut at count, then zero padding. For example,
     * "Trunk" into 32 bytes is 5 bytes followed by 27 zeros. The buffer must have count bytes of
     * room.
     */
    static public void putFixedString(ByteBuffer bf, String content, int count) {
        try {
            byte[] stringBytes = content.getBytes("UTF-8");
            for (int i = 0; i < count; ++i) {
                byte ch = 0;
                if (i < stringBytes.length) {
                    ch = stringBytes[i];
                }
                bf.put(ch);
            }
        } catch (Exception e) {
            Log.e("xgame-log", e.toString());
        }
    }

    /**
     * use socket to connect the log server.
     */
    private String reportCrash(Throwable throwable) {
        // Builds key=value lines first and the trace text after them; the checksum covers only the
        // trace text. The crashing thread is blocked until the send finishes, and the return value
        // is always null.
        StringBuffer sb = new StringBuffer();
        //Add Device info
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }

        //Add Crash info
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        // Each cause in the chain is printed again on its own after the outer trace.
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();

        long checksum = Checksum.compute(result);

        sb.append(result);

        Log.d("xgame-log", "CrashHandler:" + result);
        Thread thread = new CrashReportThread(sb, checksum);
        thread.start();
        // Polls every 10 ms instead of joining; an interrupt is logged and polling continues.
        while (thread.isAlive()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Log.e("xgame-log", e.toString());
            }
        }

        return null;
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (Exception e) {
            Log.e("xgame-log", "an error occured when collect package info", e);
        }

        // Records every field declared in Build by name with its toString value. A field that
        // fails, such as one whose value is null, is logged and skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                Log.e("xgame-log", "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // The previous default handler is kept so a null throwable can still be passed on.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();//获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);//设置该CrashHandler为程序的默认处理器
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The saved handler runs only for a null throwable and only when one exists. Every other
        // case waits 3 s so the report can be sent, then kills the process.
        if (!handleException(ex) && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            //Sleep一会后结束程序
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("xgame-log", "error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }


    /**
     * Sends the report off the crashing thread. Any failure, including a connect that times out
     * after 5000 ms, is only logged.
     */
    private class CrashReportThread extends Thread {
        private StringBuffer content;
        private long checksum;

        public CrashReportThread(StringBuffer content, long checksum) {
            this.content = content;
            this.checksum = checksum;
        }

        @Override
        public void run() {
            final int OpeningFlag = 0x5435;//魔法字
            // try-with-resources closes the socket when the send ends or fails.
            try (Socket socket = new Socket()) {
                String addr = context.getResources().getString(R.string.BugServerAddr);
                int port = context.getResources().getInteger(R.integer.BugServerPort);
                socket.connect(new InetSocketAddress(addr, port), 5000);
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());

                String strfirmVersion = "Java 1.0.2.1";
                String strPushId = "";

                /*
                 * Message layout (little endian):
                 * length of the rest (int), magic (short), 0 (int), checksum (long),
                 * "Trunk" (32 bytes), firmware version (32 bytes), push id (48 bytes),
                 * content length incl. trailing 0 (int), content, 0
                 */

                byte[] stringToSave = content.toString().getBytes("UTF-8");
                // The fixed header before the content is 134 bytes. For example, 1000 content
                // bytes give nInfoSize 1001, nMsgSize 1135 and a length field of 1131.
                int nInfoSize = stringToSave.length + 1;
                int nMsgSize = 4 + 2 + 4 + 8 + 32 + 32 + 48 + 4 + stringToSave.length + 1;
                ByteBuffer bf = ByteBuffer.allocate(nMsgSize);
                bf.order(ByteOrder.LITTLE_ENDIAN);
                // The length prefix counts everything after itself.
                bf.putInt(nMsgSize - 4);//消息长度
                bf.putShort((short) OpeningFlag);//魔法字
                bf.putInt(0);
                bf.putLong(this.checksum);

                putFixedString(bf, "Trunk", 32);
                putFixedString(bf, strfirmVersion, 32);
                putFixedString(bf, strPushId, 48);
                bf.putInt(nInfoSize);

                bf.put(stringToSave);
                bf.put((byte) 0);
                // The puts fill the buffer exactly, so array() holds the whole message with no
                // unused tail.
                out.write(bf.array());
                out.flush();
            } catch (Exception e) {
                Log.e("xgame-log", e.toString());
            }
        }
    }

    /**
     * 获取CrashHandler实例
     */
    public static CrashHandler getInstance() {
        return instance;
    }
}
