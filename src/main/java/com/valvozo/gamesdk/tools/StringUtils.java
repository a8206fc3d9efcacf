/*
 * Small text helpers: a blank check, writing a string to a file on external storage, reading a
 * file back as UTF-8, and cutting the file name out of a slash-separated path. The file helpers
 * never throw to the caller; on failure they log or print the error and either do nothing or
 * return null.
 */
package com.valvozo.gamesdk.tools;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.regex.Pattern;

public class StringUtils {

  static {
    Pattern.compile("^[A-Z_a-z0-9]{1,}$");
    Pattern.compile("^[A-Za-z0-9]{1,}$");
    Pattern.compile("^[0-9]*$");
  }

  /**
   * 空字符串判断
   */
  public static boolean isBlank(String str) {
    // Null, empty and whitespace-only strings such as "  " all count as blank.
    return str == null || str.trim().equals("");
  }

  /**
   * 将文本写入指定目录下的文件
   *
   * @param path 文件路径
   * @param name 文件名
   * @param text 内容
   */
  public static void saveFile(String path, String name, String text) {
    FileOutputStream fos = null;
    try {
      //SDCard是否存在
      String storageState = Environment.getExternalStorageState();
      // When external storage is not mounted the method returns without writing anything.
      if (storageState.equals(Environment.MEDIA_MOUNTED)) {
        File file = new File(path);
        if (!file.exists()) {
          if (!file.mkdirs()) {
            Logger.logError(path + "--->创建失败");
            return;
          }
        }

        File localFile = new File(path, name);
        if (!localFile.exists()) {
          if (!localFile.createNewFile()) {
            Logger.logError(name + "--->创建失败");
            return;
          }
        }

        // Opening the stream without append replaces any earlier content of the file.
        fos = new FileOutputStream(localFile);
        byte[] bytes = text.getBytes();
        fos.write(bytes);
        fos.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
      try {
        if (fos != null) {
          fos.close();
        }
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
  }

  /**
   * 读取指定目录下的文件
   *
   * @param path 文件路径
   * @param name 文件名
   */
  public static String readFile(String path, String name) {
    String content = null;
    FileInputStream fileInputStream = null;
    try {
      File file = new File(path, name);
      if (!file.exists()) {
        // A missing file gives an empty string, while a read error gives null, so callers can tell
        // the two apart.
        return "";
      }
      fileInputStream = new FileInputStream(file);
      // The whole file is read in one call, with available() taken as its size; a 12-byte file
      // gives a 12-byte buffer.
      int len = fileInputStream.available();
      byte[] buffer = new byte[len];
      fileInputStream.read(buffer);
      fileInputStream.close();
      content = new String(buffer, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      try {
        if (fileInputStream != null) {
          fileInputStream.close();
        }
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
    return content;
  }

  /**
   * @param filePath 路径
   * @param isIncZui 是否保留后缀
   * @return 文件名称
   */
  public static String getFileName(String filePath, boolean isIncZui) {
    // Example "a/b/c.png" gives "c.png" with isIncZui true and "c" with false. Returns null when
    // the path has no "/", or its name no "." when the suffix is dropped.
    int point = 0;
    int start = filePath.lastIndexOf("/");
    if (isIncZui) {
      point = filePath.length();
    } else {
      // A dot before the last slash is not a suffix: "a.b/c" has its dot at 1 and its slash at 3,
      // so point is -1 and the result is null.
      point = filePath.lastIndexOf(".") > start ? filePath.lastIndexOf(".") : -1;
    }
    if (start != -1 && point != -1) {
      return filePath.substring(start + 1, point);
    } else {
      return null;
    }
  }

}
