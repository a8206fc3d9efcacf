/*
 * Keeps a dialog's content above the soft keyboard. attach creates a resizer that listens for
 * global layout changes on the dialog's first content child. When the visible window height
 * changes, the child's height is set to fit the visible area or restored to the full root height.
 */
package com.valvozo.gamesdk.tools;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.valvozo.gamesdk.base.BaseDialog;

public class KeyboardResizer {

	/**
	 * The first child of the dialog's android.R.id.content frame; its layout params must be
	 * FrameLayout.LayoutParams for the cast below.
	 */
	private View contentView;
	/**
	 * Starts at 0, so the first layout pass always applies a height.
	 */
	private int lastVisibleHeight;
	private FrameLayout.LayoutParams contentParams;

	private KeyboardResizer(BaseDialog dialog) {
		FrameLayout content = (FrameLayout) dialog.findViewById(android.R.id.content);
		contentView = content.getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				resizeForKeyboard();
			}
		});
		contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}

	/**
	 * Example with root height 2000: visible 1200 gives a difference of 800, which is more than
	 * 2000/4 = 500, so the content is set to 1205. Visible 1900 gives a difference of 100, so it
	 * goes back to 2000. The change check stops the layout pass that requestLayout triggers from
	 * resizing again with the same height.
	 */
	private void resizeForKeyboard() {
		int visibleHeight = getVisibleHeight();
		if (visibleHeight != lastVisibleHeight) {
			int contentHeightToRoot = contentView.getRootView().getHeight();
			int heightDiff = contentHeightToRoot - visibleHeight;
			if (heightDiff > contentHeightToRoot / 4) {
				contentParams.height = visibleHeight + 5;
			} else {
				contentParams.height = contentHeightToRoot;
			}
			contentView.requestLayout();
			lastVisibleHeight = visibleHeight;
		}
	}

	/**
	 * Height of the window area not covered by system UI such as the keyboard.
	 */
	private int getVisibleHeight() {
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		return (r.bottom - r.top);
	}

	/**
	 * The instance is not returned; the layout listener holds the only reference to it, so it
	 * lives as long as that registration does.
	 */
	public static void attach(BaseDialog dialog) {
		new KeyboardResizer(dialog);
	}
}
