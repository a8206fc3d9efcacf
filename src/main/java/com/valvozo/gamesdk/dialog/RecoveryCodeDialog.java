/*
 * Confirms removal of a third-party account binding by asking the player for their recovery code.
 * The constructor keeps the bind type and a result listener. initViews fills in the localized
 * texts and wires the submit and back buttons. submitRecoveryCode sends the user id, the entered
 * code and the bind type to the rescind-bind endpoint. On success it reports 0 to the listener and
 * closes; on error the dialog stays open and the listener is not called.
 */
package com.valvozo.gamesdk.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvozo.gamesdk.base.BaseDialog;
import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.http.HttpHelper;
import com.valvozo.gamesdk.http.HttpResult;
import com.valvozo.gamesdk.http.callback.DialogCallback;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.text.SystemInfo;
import com.valvozo.gamesdk.tools.ResourceUtils;
import com.valvozo.gamesdk.tools.StringUtils;

import java.util.HashMap;

public class RecoveryCodeDialog extends BaseDialog {

	/**
	 * This class only ever reports state 0, which means the unbind request succeeded.
	 */
	public interface BindResultListener {
		void onResult(int state);
	}

	/**
	 * Sent unchanged to the server as bind_type.
	 */
	private String bindType;
	private BindResultListener callback;
	private EditText recoveryInput;

	public RecoveryCodeDialog(Context context, String bindType,BindResultListener callback) {
		super(context);
		this.bindType = bindType;
		this.callback=callback;
	}

	@Override
	public void initViews() {
		setLayout("gamesdk_layout_hw_cancel_bind", 0);

		ImageView backImg=(ImageView) findView(ResourceUtils.getViewId(context,"hw_find_backImg"));
		TextView title=(TextView) findView(ResourceUtils.getViewId(context,"hw_find_title"));
		TextView tips=(TextView) findView(ResourceUtils.getViewId(context,"hw_find_tx_step2_tips"));
		TextView uid=(TextView) findView(ResourceUtils.getViewId(context,"hw_find_step2_uid"));
		recoveryInput =(EditText) findView(ResourceUtils.getViewId(context,"hw_find_step2_code"));
		Button submitBtn=(Button) findView(ResourceUtils.getViewId(context,"hw_find_step2_ok"));

		title.setText(LocalizedText.unbind);
		tips.setText(LocalizedText.findInAlbumInstructions);
		// Shows the id of the current SystemInfo user, prefixed with "UID:".
		uid.setText("UID:"+SystemInfo.getInstance().userId);
		recoveryInput.setHint(LocalizedText.recoveryCodeLabel);
		submitBtn.setText(LocalizedText.submit);

		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitRecoveryCode();
				}
		});

		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void submitRecoveryCode() {
		// A blank entry returns silently; no request is sent and no message is shown.
		if (StringUtils.isBlank(recoveryInput.getText().toString())) {
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", SystemInfo.getInstance().userId);
		params.put("recovery_code", recoveryInput.getText().toString());
		params.put("bind_type", bindType);

		HttpHelper.request(ApiUrls.rescindBindUrl, params, new DialogCallback<HashMap>(context, true) {
			@Override
			public void onResult(HttpResult<HashMap> result) {
				// The listener may be null; in that case a successful response just closes the
				// dialog.
				if (callback != null) {
					callback.onResult(0);
				}
				dismiss();
			}

			@Override
			public void onError(Exception e) {
				// Only the base callback's error handling runs here; the entered code stays in the
				// field so the player can retry.
				super.onError(e);
			}
		});
	}

	@Override
	public void onContentView(View contentView) {
	}

	@Override
	public int getWidth() {
		return WindowManager.LayoutParams.MATCH_PARENT;
	}

	@Override
	public void onDismiss() {

	}
}
