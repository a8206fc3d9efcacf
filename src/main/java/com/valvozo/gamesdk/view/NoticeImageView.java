/*
 * Image view that can paint a red dot, 4 dp in radius, near its top corner. The dot's centre lies
 * at 45 degrees on a circle of half the view's width around (halfWidth, halfWidth), up-left or
 * up-right depending on redLeft.
 */
package com.valvozo.gamesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valvozo.gamesdk.tools.ResourceUtils;

/**
 * 带红点提示的ImageView
 */
public class NoticeImageView extends ImageView {

  private boolean redLeft = false;
  private boolean showRedNotice = false;
  private Paint dotPaint = new Paint();
  private int dotRadius;
  private int halfWidth;

  public NoticeImageView(Context context) {
    this(context, null);
  }

  public NoticeImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NoticeImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    dotPaint.setAntiAlias(true);
    dotPaint.setColor(Color.RED);
    dotPaint.setStyle(Paint.Style.FILL);
    dotRadius = ResourceUtils.dpToPx(context, 4.0f);
  }

  //region property

  public void setRedLeft(boolean redLeft) {
    this.redLeft = redLeft;
  }

  /**
   * Setters only store the flag; the dot appears or goes at the view's next redraw.
   */
  public void setShowRedNotice(boolean showRedNotice) {
    this.showRedNotice = showRedNotice;
  }

  //endregion

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Refreshed on each measure; before the first measure it is 0 and the dot sits at the origin.
    halfWidth = getMeasuredWidth() / 2;
  }

  /**
   *  draw the red point
   */
  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (!showRedNotice)
      return;

    // The offset is halfWidth divided by the square root of 2, with the square halved in integer
    // arithmetic first: width 100 gives halfWidth 50, 2500 / 2 = 1250 and an offset of about
    // 35.36, so the right-hand dot sits near (85.36, 14.64).
    float offset = (float) Math.sqrt(halfWidth * halfWidth / 2);
    if (redLeft)
      canvas.drawCircle(halfWidth - offset, halfWidth - offset, dotRadius, dotPaint);
    else
      canvas.drawCircle(halfWidth + offset, halfWidth - offset, dotRadius, dotPaint);
  }
}
