/*
 * Renders a view into a bitmap of a fixed pixel size on a white background, saves it as a PNG to
 * the device gallery, then tells the user by toast. From Android Q the picture goes through
 * MediaStore: an entry is inserted as pending, written, then released. Before Q it is written as a
 * file under external storage, and a media scan is broadcast so the gallery picks it up. Sizes are
 * given in dp and turned into pixels with the system display density.
 */
package com.valvozo.gamesdk.tools;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.valvozo.gamesdk.text.LocalizedText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class QrCodeHelper {

  /**
   * width and height are in dp; the bitmap is recycled here once saved. The toast shows the name,
   * and says the picture was saved only when it was.
   */
  public static void saveViewToAlbum(Context context, View view, int width, int height,String name){
    Bitmap recoveryCodeBitmap = captureView(view, dpToPx(width),dpToPx(height) );
    boolean saved = saveBitmapToAlbum(context,recoveryCodeBitmap);
    recoveryCodeBitmap.recycle();
    Toast.makeText(context, LocalizedText.recoveryCodeCaption+name+(saved ? LocalizedText.pictureSavedHint : ""),Toast.LENGTH_LONG).show();
  }

  public static Bitmap captureView(View v, int width, int height) {
    int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
    int heightSpec= View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    // Exact measure specs force the view to the requested size whatever its own layout params say,
    // and layout at the origin sets getWidth and getHeight, which the bitmap size is taken from.
    v.measure(widthSpec, heightSpec);
    v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

    Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    // A new ARGB_8888 bitmap starts transparent, so painting white first gives the saved PNG an
    // opaque background.
    c.drawColor(Color.WHITE);
    v.draw(c);
    return b;
  }

  /**
   * 将dp转换为与之相等的px
   */
  public static int dpToPx(float dp) {
    // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
    // 0.5 = 5 px.
    return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
  }

  /**
   * 保存 Bitmap 至手机相册
   */
  public static boolean saveBitmapToAlbum(Context context, Bitmap b) {
    boolean saved = false;
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Uri insertUri = QrCodeHelper.createMediaUri(context, "pic" + System.currentTimeMillis() / 1000 + ".png");
        OutputStream outputStream = context.getContentResolver().openOutputStream(insertUri);
        // The result reported is compress's own result; PNG, being lossless, ignores the quality
        // value.
        saved = b.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.close();

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
        // Clearing the pending flag after the write makes the finished image visible to other
        // apps.
        context.getContentResolver().update(insertUri, contentValues, null, null);
      } else {
        // 获取外部存储器根路径
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "bfgame";
        new File(path).mkdirs();

        File file = new File(path, "pic" + System.currentTimeMillis() / 1000 + ".png");
        FileOutputStream outputStream = new FileOutputStream(file);
        saved = b.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.flush();
        outputStream.close();

        Uri imageUri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
        context.sendBroadcast(intent);
      }
    }catch (Exception e){
      // Failures are logged, and the result says the picture was not saved.
      Logger.logError("savaBitmapToAlbum 异常");
      return false;
    }
    return saved;
  }

  public static Uri createMediaUri(Context context, String displayName) {
    ContentValues values = new ContentValues();
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
    values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
    // A pending entry stays hidden from other apps until saveBitmapToAlbum clears the flag.
    values.put(MediaStore.MediaColumns.IS_PENDING, 1);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // Android Q 起保存到 Pictures/bfgame 目录
      values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "bfgame");
    }
    Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    return context.getContentResolver().insert(external, values);
  }
}
