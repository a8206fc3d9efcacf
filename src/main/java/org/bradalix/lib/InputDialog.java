/*
 * Shows a transparent full-screen dialog whose optional title, text field and confirm button sit
 * at the bottom, and hands the typed text to EvtHelper. The constructor only stores the caller's
 * codes. onCreate turns them into views, InputType flags, IME options and a length filter, then
 * focuses the field and opens the keyboard after a short delay. A layout listener reports the
 * keyboard height to EvtHelper and closes the dialog once a keyboard that had appeared goes away.
 * The editor action, the button and taps on empty space can each end in dismissDialog, which also
 * reports a height of 0.
 */
package org.bradalix.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xgame.bingfeng.hw.yyzg.R;

public class InputDialog extends Dialog {

    private EditText inputField; // 输入框
    private TextView titleView;
    private Button confirmButton;
    private final String title; // 弹窗标题
    private final String initialText; // 输入框初始文本
    private final String hintText; // 输入框提示文本
    /**
     * Sent back unchanged with every result passed to EvtHelper.setEditTextResult, so the receiver
     * can match the text to its request.
     */
    public final int callbackId; // 回调标识
    private final int inputTypeIndex;
    private final int inputClassIndex;
    /**
     * Only bit 0 is read: when it is set, an editor action still sends the text and clears the
     * field but leaves the dialog open.
     */
    private final int keepOpenFlags;
    private final int imeActionIndex;
    /**
     * A value of 0 or less installs no length filter.
     */
    private final int maxLength;
    /**
     * A negative value, or one at or past the text length, puts the cursor at the end of the text
     * instead.
     */
    private final int initialCursor;
    private int inputTypeFlags;
    private int inputClassFlags;
    /**
     * Set when the layout listener first sees a keyboard-sized gap; until then a small gap does
     * not close the dialog.
     */
    public boolean keyboardShown;
    /**
     * Each close path inside this class sets this back to null after dismissing.
     */
    public static InputDialog sInstance = null;

    /**
     * Codes accepted for the inputType argument. onCreate maps each one to InputType flags; 0 is
     * multi-line text and 6 is plain text.
     */
    private final int inputTypeTextIndex = 0;
    private final int inputTypeEmailIndex = 1;
    private final int inputTypeSignedNumberIndex = 2;
    private final int inputTypePhoneIndex = 3;
    private final int inputTypeUriIndex = 4;
    private final int inputTypeNumberIndex = 5;
    private final int inputTypeDefaultIndex = 6;

    /**
     * Codes accepted for the inputClass argument; each adds a text variation or flag on top of the
     * input type.
     */
    private final int inputClassNoneIndex = 0;
    private final int inputClassPasswordIndex = 1;
    private final int inputClassNoSuggestionsIndex = 2;
    private final int inputClassCapWordsIndex = 3;
    private final int inputClassCapSentencesIndex = 4;
    private final int inputClassCapCharactersIndex = 5;

    private final int imeOptionIndex0 = 0; //default;
    private final int imeOptionIndex1 = 1; //IME_ACTION_DONE;
    private final int imeOptionIndex2 = 2; //IME_ACTION_SEND;
    private final int imeOptionIndex3 = 3; //IME_ACTION_SEARCH;
    private final int imeOptionIndex4 = 4; //IME_ACTION_GO;


    /**
     * Builds no views; the layout and input settings take effect in onCreate, which runs when the
     * dialog is first shown.
     */
    public InputDialog(Context context, int callbackId, String title, String initialText, String hintText, int inputType, int inputClass, int keepOpenFlags, int imeActionIndex, int maxLength, int initialCursor) {
        // 系统的透明、无标题、全屏主题
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        this.callbackId = callbackId;
        this.title = title;
        this.initialText = initialText;
        this.hintText = hintText;
        this.inputTypeIndex = inputType;
        this.inputClassIndex = inputClass;
        this.keepOpenFlags = keepOpenFlags;
        this.imeActionIndex = imeActionIndex;
        this.maxLength = maxLength;
        this.initialCursor = initialCursor;
        this.keyboardShown = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 根布局，垂直方向的LinearLayout
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity pushes the title and input row to the foot of the full-screen root,
        // leaving the space above empty and tappable.
        rootLayout.setGravity(Gravity.BOTTOM);
        // 设置rootLayout为全屏
        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // 标题(可选)
        if (!title.isEmpty()) {
            titleView = new TextView(getContext());
            titleView.setBackgroundColor(0x80000000);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The safe-area offset is added to both title margins, whereas the input row adds it
            // to one side only.
            titleParams.leftMargin = titleParams.rightMargin = dpToPx(10.0f) + EvtHelper.safeAreaOffset;
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);

            rootLayout.addView(titleView, titleParams);
        }

        // 创建输入框和按钮布局
        LinearLayout inputButtonLayout = new LinearLayout(getContext());
        inputButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
        inputButtonLayout.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams inputButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the multi-line text type gets weight 1, which lets the row grow into the root's
        // spare height instead of keeping its content height.
        if (isTextType()) {
            inputButtonLayoutParams.weight = 1f;
        }
        int leftInset = 0, rightInset = 0;
        if (EvtHelper.safeAreaOffset > 0) {
            // Side code 0 adds the safe-area offset to the field's left margin; any other value
            // adds it to the button's right margin.
            if (EvtHelper.getInstance().getInsetSide() == 0) {
                leftInset = EvtHelper.safeAreaOffset;
            } else {
                rightInset = EvtHelper.safeAreaOffset;
            }
        }

        // 输入框
        inputField = new EditText(getContext());
        LinearLayout.LayoutParams inputFieldParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inputFieldParams.weight = 1.0f;
        inputFieldParams.leftMargin = dpToPx(10.0f) + leftInset;
        inputFieldParams.rightMargin = dpToPx(6.0f);
        inputField.setHint(hintText);
        inputButtonLayout.addView(inputField, inputFieldParams);

        confirmButton = new Button(getContext());
        confirmButton.setText(R.string.CompleteText);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.leftMargin = 0;
        buttonParams.rightMargin = dpToPx(10.0f) + rightInset;

        inputButtonLayout.addView(confirmButton, buttonParams);
        rootLayout.addView(inputButtonLayout, inputButtonLayoutParams);
        setContentView(rootLayout, rootLayoutParams);
        // for dialog to extend full screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 设置标题和输入框初始文本
        if (titleView != null) {
            titleView.setText(title);
        }
        inputField.setText(initialText);
        // 不使用全屏的输入法编辑界面
        int options = inputField.getImeOptions();
        inputField.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // Captured after NO_EXTRACT_UI is added, so each action set below keeps that flag, because
        // setImeOptions replaces the whole value.
        int curOptions = inputField.getImeOptions();

        // An index outside 0 to 6 matches no case and leaves inputTypeFlags at 0, so the class
        // flags alone then decide the type.
        switch (inputTypeIndex) {
            case inputTypeNumberIndex:
                inputTypeFlags = InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_SIGNED
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                break;
            case inputTypeEmailIndex:
                inputTypeFlags = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case inputTypeSignedNumberIndex:
                inputTypeFlags =
                        InputType.TYPE_CLASS_NUMBER
                                | InputType.TYPE_NUMBER_FLAG_SIGNED;
                break;
            case inputTypeUriIndex:
                inputTypeFlags = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
                break;
            case inputTypePhoneIndex:
                inputTypeFlags = InputType.TYPE_CLASS_PHONE;
                break;
            case inputTypeDefaultIndex:
                inputTypeFlags = InputType.TYPE_CLASS_TEXT;
                break;
            case inputTypeTextIndex:
                inputTypeFlags = InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                break;
        }
        // Index 0 and any unknown value fall to plain text.
        switch (inputClassIndex) {
            case inputClassPasswordIndex:
                inputClassFlags = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case inputClassNoSuggestionsIndex:
                inputClassFlags = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                break;
            case inputClassCapWordsIndex:
                inputClassFlags = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
                break;
            case inputClassCapSentencesIndex:
                inputClassFlags = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
                break;
            case inputClassCapCharactersIndex:
                inputClassFlags = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
                break;
            default:
                inputClassFlags = InputType.TYPE_CLASS_TEXT;
                break;
        }

        // The input type's own class wins; the class flags add only their variation and flags to it.
        if ((inputTypeFlags & InputType.TYPE_MASK_CLASS) != 0) {
            inputClassFlags &= ~InputType.TYPE_MASK_CLASS;
        }
        // Example: type 5 with class 3 gives NUMBER with SIGNED and DECIMAL, plus only the
        // CAP_WORDS flag from the class side. Type 6 with class 1 gives TEXT with PASSWORD.
        inputField.setInputType(inputTypeFlags | inputClassFlags);
        switch (imeActionIndex) {
            case imeOptionIndex1:
                inputField.setImeOptions(curOptions | EditorInfo.IME_ACTION_DONE);
                break;
            case imeOptionIndex2:
                inputField.setImeOptions(curOptions | EditorInfo.IME_ACTION_SEND);
                break;
            case imeOptionIndex3:
                inputField.setImeOptions(curOptions | EditorInfo.IME_ACTION_SEARCH);
                break;
            case imeOptionIndex4:
                inputField.setImeOptions(curOptions | EditorInfo.IME_ACTION_GO);
                break;
            default:
                inputField.setImeOptions(curOptions | EditorInfo.IME_ACTION_NONE);
                break;
        }

        if (maxLength > 0) {
            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // Runs on every layout pass of the field's window, including those caused by the keyboard
        // opening or closing.
        ViewTreeObserver viewTreeObserver = inputField.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int screenHeight = getScreenHeight();
                Rect rect = new Rect();
                inputField.getWindowVisibleDisplayFrame(rect);
                // Example: with a screen height of 2400, a visible bottom of 1500 and a field
                // height of 120, the result is 2400 - 1380 = 1020, which counts as shown. With the
                // keyboard gone the bottom is 2400, giving 120, which counts as hidden.
                int keypadHeight = screenHeight - (rect.bottom - inputField.getHeight());

                // A gap under a third of the screen counts as no keyboard. The dialog closes only
                // after keyboardShown was set, so layout passes before the keyboard first appears
                // leave it open.
                if (keypadHeight < screenHeight / 3) {
                    if (keyboardShown) {
                        dismissDialog();
                        sInstance = null;
                    }
                } else {
                    // Each pass with the keyboard up reports the height again, so changes in
                    // keyboard size also reach nativeNotifyImeHeight.
                    keyboardShown = true;
                    // 键盘弹出
                    EvtHelper.nativeNotifyImeHeight(keypadHeight);
                }
            }
        });

        // Posted 200 ms later rather than run inside onCreate, so focus, cursor placement and the
        // keyboard request happen after the dialog's views have been built.
        EvtHelper.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputField.requestFocus();
                // 设置输入框的初始光标位置
                if (initialCursor < 0 || initialCursor >= inputField.length()) {
                    inputField.setSelection(inputField.length());
                } else {
                    inputField.setSelection(initialCursor);
                }
                showKeyboard();
            }
        }, 200);

        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.i("xgame-log", "EditAction " + actionId + ", event " + event);
                // Any of these five actions submits the text with result code 2.
                if (actionId == EditorInfo.IME_ACTION_NONE
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EvtHelper.setEditTextResult(callbackId, inputField.getText().toString(), 2);
                    // Cleared after sending, so a dialog kept open starts the next entry empty.
                    inputField.setText("");
                    if ((keepOpenFlags & 1) == 0) {
                        dismissDialog();
                        sInstance = null;
                    }
                    return true;
                }
                // Other action ids are not consumed, and default editor handling applies to them.
                return false;
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before dismissDialog and sent with result code 1, while editor
                // actions use code 2.
                String text = inputField.getText().toString();
                dismissDialog();
                sInstance = null;
                EvtHelper.setEditTextResult(callbackId, text, 1);
            }
        });

        // 点击空白区域关闭
        findViewById(android.R.id.content).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes without sending any result. Taps on the title or the empty root
                        // area reach this listener; the field and the button handle their own
                        // taps.
                        dismissDialog();
                        sInstance = null;
                    }
                });
    }

    public boolean isTextType() {
        return inputTypeIndex == inputTypeTextIndex;
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputField, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard before dismiss while the field still has a window token, then reports
     * height 0 so the keyboard area is released.
     */
    public void dismissDialog() {
        EvtHelper.getInstance().onInputDialogClosed();
        hideKeyboard();
        dismiss();
        EvtHelper.nativeNotifyImeHeight(0);
    }

    /**
     * Example: at density 2.75, 10 dp becomes 27.5 and rounds to 28 px.
     */
    private int dpToPx(float dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    private int cachedScreenHeight = 0;

    /**
     * The first height read is cached and returned for the rest of this dialog's life, without
     * another metrics lookup.
     */
    public int getScreenHeight() {
        if (cachedScreenHeight > 0) {
            return cachedScreenHeight;
        }
        // Retrieving screen metrics
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        cachedScreenHeight = height;
        return height;
    }
}
