/*
 * Runs account recovery in one layout whose panels are switched by visibility. In the first path,
 * the user types a uid and recovery code, and checkBindStatus sends them to the server, opens
 * BindTipsDialog or BindNewDialog, then closes this dialog. In the second path, the user picks a
 * game server from a shared list filtered as they type, matches its exact name to an id, enters a
 * role name and a pay order, and queryRoleInfo shows the returned uid and recovery code. Those two
 * can then be saved to the album as an image. Fields carry the data between clicks, so each step
 * uses what the step before it set.
 */
package com.valvozo.gamesdk.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvozo.gamesdk.base.BaseDialog;
import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.http.HttpHelper;
import com.valvozo.gamesdk.http.HttpResult;
import com.valvozo.gamesdk.http.callback.DialogCallback;
import com.valvozo.gamesdk.permission.PermissionCallback;
import com.valvozo.gamesdk.permission.PermissionsManager;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.text.SystemInfo;
import com.valvozo.gamesdk.tools.DeviceUtils;
import com.valvozo.gamesdk.tools.QrCodeHelper;
import com.valvozo.gamesdk.tools.ResourceUtils;
import com.valvozo.gamesdk.tools.StringUtils;
import com.google.gson.internal.StringMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindPasswordDialog extends BaseDialog {
    /**
     * Static, so it is shared by every instance and outlives this dialog. loadServerList fills it,
     * and both the search watcher and the step 3 exact match read it.
     */
    private static ArrayList<StringMap<String>> serverList = new ArrayList<>();//全局的服务器列表防止多次请求
    /**
     * This list object is handed to serverAdapter. It is cleared and refilled in place, so the
     * adapter always holds the same reference.
     */
    private ArrayList<StringMap<String>> filteredServers = new ArrayList<>();//过滤之后的服务器列表
    /**
     * Starts null, so the first non-empty text always counts as a change and triggers filtering.
     */
    private String lastSearchText;//用于判断是否改变了搜索内容
    private ServerListAdapter serverAdapter;//服务器列表的adapter
    /**
     * Cleared at the start of each step 3 submit. It stays null when no server name matches, and
     * that blocks the move to the next panel.
     */
    private String selectedServerId;//用户选择的服务器ID
    /**
     * Set only by queryRoleInfo's success path. The save button reads these two fields, not the
     * step 2 inputs, so they are null until a query succeeds.
     */
    private String userId;
    private String recoveryCode;
    /**
     * Kept as fields because queryRoleInfo's callback fills them after initViews has returned.
     */
    private TextView uidText;
    private TextView codeText;
    private RelativeLayout resultLayout;

    /**
     * The panel saved as the recovery image. Its uid and code texts are filled just before each
     * save.
     */
    private RelativeLayout jpLayout;
    private TextView jpUidText;
    private TextView jpCodeText;

    /**
     * roleName is set only when a server matches, and orderId is set by the search button. Both
     * are sent by queryRoleInfo.
     */
    private String roleName;
    private String orderId;
    /**
     * The panel for choosing a verification method. It is a field because queryRoleInfo hides it
     * when results arrive.
     */
    private RelativeLayout serverStepLayout;

    public FindPasswordDialog(Context context) {
        super(context);
    }

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Requests the server list only while the static list is empty, so one successful load serves
     * later instances too. A failed or empty response leaves the list empty, and the next time the
     * second path opens it asks again.
     */
    private void loadServerList() {
        if (serverList == null) {
            serverList = new ArrayList<>();
        }
        if (serverList.size()>0) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        HttpHelper.request(ApiUrls.appServerUrl, params, new DialogCallback<List>(activity,false) {
            @Override
            public void onResult(HttpResult<List> result) {
                // Each element is expected to be a map with "value" (display name) and "id" keys,
                // the keys the filter and the match read.
                List data = result.getData();
                if (data != null && data.size() > 0) {
                    // Clearing and adding, rather than assigning a new list, keeps the one shared
                    // list object that other code iterates.
                    serverList.clear();
                    serverList.addAll(data);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void queryRoleInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("server_id",selectedServerId);
        params.put("role_name",roleName);
        params.put("order",orderId);

        // The parameters come from earlier steps: the matched server id, the role name stored with
        // it, and the order typed on the method panel.
        HttpHelper.request(ApiUrls.accQueryVerifyUrl, params, new DialogCallback<HashMap>(activity,true) {
            @Override
            public void onResult(HttpResult<HashMap> result) {
                HashMap data = result.getData();
                // The casts expect string values. If a key is missing, the field becomes null and
                // the text view shows empty text.
                String uid = (String) data.get("user_id");
                String recoveryCode = (String) data.get("recovery_code");
                userId = uid;
                // Qualified because the local recoveryCode shadows the field of the same name.
                FindPasswordDialog.this.recoveryCode = recoveryCode;
                uidText.setText(uid);
                codeText.setText(recoveryCode);
                // Swaps the method panel for the result panel. The save button there then uses the
                // two fields set just above.
                resultLayout.setVisibility(View.VISIBLE);
                serverStepLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onShow() {
        DeviceUtils.initScreenSize();
    }

    @Override
    public void onViewClick(View view) {

    }

    /**
     * Every step lives in one layout and is switched by visibility alone, so the back image always
     * closes the whole dialog instead of returning to the previous step.
     */
    @Override
    public void initViews() {
        setLayout("gamesdk_layout_hw_findpass", 0);
        ImageView backImg = (ImageView) findView(ResourceUtils.getViewId(activity,"hw_find_backImg"));

        RelativeLayout step1 = (RelativeLayout) findView(ResourceUtils.getViewId(activity,"hw_find_step1"));
        LinearLayout step1_toStep2Bt = (LinearLayout) findView(ResourceUtils.getViewId(activity,"hw_find_step1_toStep2"));
        LinearLayout step1_toStep3Bt = (LinearLayout) findView(ResourceUtils.getViewId(activity,"hw_find_step1_toStep3"));

        RelativeLayout step2 = (RelativeLayout) findView(ResourceUtils.getViewId(activity,"hw_find_step2"));
        EditText step2_uidEt = (EditText) findView(ResourceUtils.getViewId(activity,"hw_find_step2_uid"));
        EditText step2_codeEt = (EditText) findView(ResourceUtils.getViewId(activity,"hw_find_step2_code"));
        Button step2_ok = (Button) findView(ResourceUtils.getViewId(activity,"hw_find_step2_ok"));

        RelativeLayout step3 = (RelativeLayout) findView(ResourceUtils.getViewId(activity,"hw_find_step3"));
        RelativeLayout step3_yyRl = (RelativeLayout) findView(ResourceUtils.getViewId(activity,"hw_find_step3_yy"));
        EditText step3_yyEt = (EditText) findView(ResourceUtils.getViewId(activity,"hw_find_step3_server"));
        EditText step3_roleNameEt = (EditText) findView(ResourceUtils.getViewId(activity,"hw_find_step3_name"));
        Button step3_ok = (Button) findView(ResourceUtils.getViewId(activity,"hw_find_step3_ok"));

        RecyclerView serviceRecyclerView = (RecyclerView) findView(ResourceUtils.getViewId(activity,"hw_find_step3_list"));

        // Assigned before the listeners below, which show and hide this panel.
        serverStepLayout = (RelativeLayout) findView(ResourceUtils.getViewId(activity,"hw_find_step3_1"));
        // Needs a vertical layout manager before the adapter is attached, so the rows are laid
        // out.
        serviceRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));


        RelativeLayout step3_1_1Rl = (RelativeLayout) findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_1"));
        TextView step3_1_1Tv = (TextView) findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_1_tx"));
        View step3_1_1Line = findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_1_line"));

        Button step3_1_PrevBt = (Button) findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_pre"));
        Button step3_1_SearchBt = (Button) findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_search"));
        EditText step3_1_OrderEdit = (EditText) findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_order"));

        RelativeLayout step3_1_2Rl = (RelativeLayout) findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_2"));
        TextView step3_1_2Tv = (TextView) findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_2_tx"));
        View step3_1_2Line = findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_2_line"));
        Button step3_1_2CustomerBt = (Button) findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_2_customer"));

        // Stored as fields for queryRoleInfo's callback, unlike the locals here that only the
        // listeners in this method capture.
        uidText = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_step3_3_uid"));
        codeText = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_step3_3_code"));
        resultLayout = (RelativeLayout)findView(ResourceUtils.getViewId(activity,"hw_find_step3_3"));
        RelativeLayout step3_1_1_1 = (RelativeLayout) findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_1_rl"));
        RelativeLayout step3_1_2_1 = (RelativeLayout) findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_2_rl"));


        TextView tilelTv = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_title"));
        TextView tx_knowcode = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_tx_knowcode"));
        TextView tx_unknowcode = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_tx_unknowcode"));

        TextView tx_knowcode_tips = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_tx_knowcode_tips"));
        TextView tx_unknowcode_tips = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_tx_unknowcode_tips"));

        TextView tx_step2_tips = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_tx_step2_tips"));
        TextView tx_step3_tips = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_tx_step3_tips"));
        TextView tx_step3_1_tips = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_tx_step3_1_tips"));

        TextView step3_1_1_tips = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_1_tips"));
        TextView step3_1_1_tips2 = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_step3_1_1_tips2"));

        TextView step3_3_tips = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_step3_3_tips"));
        Button step3_3_save = (Button)findView(ResourceUtils.getViewId(activity,"hw_find_step3_3_save"));
        TextView step3_3_tips2 = (TextView)findView(ResourceUtils.getViewId(activity,"hw_find_step3_3_tips2"));

        tilelTv.setText(LocalizedText.accountRecovery);
        tx_knowcode.setText(LocalizedText.knowRecoveryCode);
        tx_unknowcode.setText(LocalizedText.forgotRecoveryCode);
        tx_knowcode_tips.setText(LocalizedText.findInAlbumHint);
        tx_unknowcode_tips.setText(LocalizedText.findRecoveryCodeHere);
        tx_step2_tips.setText(LocalizedText.findInAlbumInstructions);
        step2_uidEt.setHint(LocalizedText.uidLabel);
        step2_codeEt.setHint(LocalizedText.recoveryCodeLabel);
        step2_ok.setText(LocalizedText.submit);
        tx_step3_tips.setText(LocalizedText.fillAccountInfo);
        step3_yyEt.setHint(LocalizedText.gameServiceLabel);
        step3_roleNameEt.setHint(LocalizedText.roleNameLabel);
        step3_ok.setText(LocalizedText.continueAction);
        tx_step3_1_tips.setText(LocalizedText.selectAuthMethod);
        step3_1_1Tv.setText(LocalizedText.payOrder);
        step3_1_2Tv.setText(LocalizedText.other);
        step3_1_1_tips.setText(LocalizedText.orderNumberHint);
        step3_1_1_tips2.setText(LocalizedText.orderNumberExample);
        step3_1_OrderEdit.setHint(LocalizedText.orderNumberLabel);
        step3_1_PrevBt.setText(LocalizedText.previousStep);
        step3_1_SearchBt.setText(LocalizedText.submit);
        step3_1_2CustomerBt.setText(LocalizedText.service);
        step3_3_tips.setText(LocalizedText.accountInfoSummary);
        step3_3_save.setText(LocalizedText.saveToAlbum);
        step3_3_tips2.setText(LocalizedText.recoveryCodeCaption);

        // The views for the saved image. Only their captions are set here; uid and code are
        // written at save time.
        jpLayout = (RelativeLayout)findView(ResourceUtils.getViewId(activity,"hw_jp_rl"));
        jpUidText = (TextView)findView(ResourceUtils.getViewId(activity,"hw_jp_uid"));
        jpCodeText = (TextView)findView(ResourceUtils.getViewId(activity,"hw_jp_code"));
        TextView jp_tips_code = (TextView)findView(ResourceUtils.getViewId(activity,"hw_jp_tips_code"));
        TextView jp_tips1 = (TextView)findView(ResourceUtils.getViewId(activity,"hw_jp_tips1"));
        TextView jp_tips2 = (TextView)findView(ResourceUtils.getViewId(activity,"hw_jp_tips2"));

        jp_tips_code.setText(LocalizedText.recoveryCodeCaption);
        jp_tips1.setText(LocalizedText.recoveryCodeDescription);
        jp_tips2.setText(LocalizedText.recoveryCodeWarning);

        // Uses the userId and recoveryCode fields from the last successful query, not anything
        // typed in step 2.
        step3_3_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecoveryImage(userId, recoveryCode);
            }
        });

        step2_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is checked with StringUtils.isBlank but sent unchanged, without
                // trimming.
                String uid = step2_uidEt.getText().toString();
                String recoveryCode = step2_codeEt.getText().toString();
                if (StringUtils.isBlank(uid)) {
                    Toast.makeText(activity,LocalizedText.enterUidPrompt,Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isBlank(recoveryCode)) {
                    Toast.makeText(activity,LocalizedText.enterRecoveryCodePrompt,Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only checkBindStatus leaves this path. It closes this dialog once the server
                // answers.
                checkBindStatus(uid,recoveryCode);
            }
        });

        // Selecting the pay order tab shows its underline and form, hides the other tab's, and
        // colours the active label. The other tab's listener does the opposite.
        step3_1_1Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                step3_1_1Line.setVisibility(View.VISIBLE);
                step3_1_2Line.setVisibility(View.GONE);
                step3_1_1_1.setVisibility(View.VISIBLE);
                step3_1_2_1.setVisibility(View.GONE);
                step3_1_1Tv.setTextColor(Color.parseColor("#3779ea"));
                step3_1_2Tv.setTextColor(Color.parseColor("#999999"));
            }
        });

        step3_1_2Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                step3_1_1Line.setVisibility(View.GONE);
                step3_1_2Line.setVisibility(View.VISIBLE);
                step3_1_1_1.setVisibility(View.GONE);
                step3_1_2_1.setVisibility(View.VISIBLE);
                step3_1_2Tv.setTextColor(Color.parseColor("#3779ea"));
                step3_1_1Tv.setTextColor(Color.parseColor("#999999"));
            }
        });

        // The adapter works on filteredServers, so the rows always show the latest filter result.
        serverAdapter = new ServerListAdapter(activity, filteredServers, new ServerListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int positon, StringMap<String> item) {
                if (item != null) {
                    String value = item.get("value");
                    // setText fires the TextWatcher. With a new value, the watcher refilters and
                    // shows the list again, so the hide on the next line must come after this
                    // call.
                    step3_yyEt.setText(value);
                    step3_yyRl.setVisibility(View.GONE);
                }
            }
        });
        serviceRecyclerView.setAdapter(serverAdapter);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        step1_toStep2Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                step1.setVisibility(View.GONE);
                step2.setVisibility(View.VISIBLE);
            }
        });

        // The server list loads only when this path opens. Typing before the response arrives
        // filters an empty list and shows no rows.
        step1_toStep3Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                step1.setVisibility(View.GONE);
                step3.setVisibility(View.VISIBLE);
                loadServerList();
            }
        });

        // Both fields must be non-empty. The typed text is matched exactly, case-sensitively,
        // against server names, and the role name is stored only on a match. Step 3_1 opens
        // only on a match; otherwise the server prompt shows again.
        step3_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (step3_yyEt.getText() == null || step3_yyEt.getText().toString().length() == 0) {
                    Toast.makeText(activity,LocalizedText.enterGameServicePrompt,Toast.LENGTH_SHORT).show();
                    return;
                }
                if (step3_roleNameEt.getText() == null || step3_roleNameEt.getText().toString().length() == 0) {
                    Toast.makeText(activity,LocalizedText.enterRoleNamePrompt,Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example, text "S1" matches a server named "S1" but not "s1" or "S10". If the
                // list has not loaded, nothing matches and the prompt shows.
                String text = step3_yyEt.getText().toString();
                selectedServerId = null;
                for (StringMap<String> server : serverList) {
                    String serverName = server.get("value");
                    if (serverName != null && serverName.equals(text)) {
                        selectedServerId = server.get("id");
                        roleName = step3_roleNameEt.getText().toString();
                        break;
                    }
                }
                if (selectedServerId == null) {
                    Toast.makeText(activity,LocalizedText.enterGameServicePrompt,Toast.LENGTH_SHORT).show();
                    return;
                }
                step3.setVisibility(View.GONE);
                serverStepLayout.setVisibility(View.VISIBLE);
            }
        });

        // Going back keeps the server and role fields as typed. The next submit matches the server
        // again.
        step3_1_PrevBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                step3.setVisibility(View.VISIBLE);
                serverStepLayout.setVisibility(View.GONE);
            }
        });

        step3_1_SearchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty order is rejected here. Text made only of spaces passes and is
                // sent as typed.
                if (step3_1_OrderEdit.getText() == null || step3_1_OrderEdit.getText().toString().length() == 0) {
                    Toast.makeText(activity,LocalizedText.enterPayOrderPrompt,Toast.LENGTH_SHORT).show();
                    return;
                }
                orderId = step3_1_OrderEdit.getText().toString();
                queryRoleInfo();
            }
        });

        step3_1_2CustomerBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null service URL falls back to a bare scheme string, so Uri.parse receives a
                // value. The VIEW intent then opens whatever handles that Uri.
                String customerLink = com.valvozo.gamesdk.text.SystemInfo.customerServiceUrl;
                if (customerLink == null) customerLink = "https://";
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(customerLink);
                intent.setData(content_url);
                activity.startActivity(intent);
            }
        });

        step3_yyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refilters only when the text differs from the last text and is non-empty. The
                // match is a case-insensitive substring test; for example, "ab" keeps "Abc" and
                // "xAB". Empty or unchanged text hides the list instead.
                String searchText = editable.toString();
                if (!searchText.equals(lastSearchText) && searchText.length() != 0) {
                    filteredServers.clear();
                    for (StringMap<String> server : serverList) {
                        String serverName = server.get("value");
                        if (serverName != null) {
                            if (serverName.toLowerCase().contains(searchText.toLowerCase())) {
                                filteredServers.add(server);
                            }
                        }
                    }
                    // The list was changed in place, so the adapter must be told to redraw all
                    // rows.
                    serverAdapter.notifyDataSetChanged();
                    step3_yyRl.setVisibility(View.VISIBLE);
                }else{
                    step3_yyRl.setVisibility(View.GONE);
                }
                // Recorded on every change, including empty text. Clearing the field and retyping
                // the same value therefore counts as a change and refilters.
                lastSearchText = editable.toString();
            }
        });
    }

    /**
     * Checks the uid and recovery code pair. isBind true opens BindTipsDialog with the same pair.
     * False stores the uid in recoveredUserId and opens BindNewDialog directly. Either way this dialog
     * closes after the next one is shown.
     */
    private void checkBindStatus(String uid,String recoveryCode) {
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",uid);
        params.put("recovery_code",recoveryCode);
        HttpHelper.request(ApiUrls.recoveryCodeVerifyUrl, params, new DialogCallback<HashMap>(activity,true) {
            @Override
            public void onResult(HttpResult<HashMap> result) {
                HashMap data = result.getData();
                // The unboxing cast throws a NullPointerException if the response has no isBind
                // key.
                boolean isBind = (boolean) data.get("isBind");
                Log.e("isBind","isBind "+isBind);
                if (isBind) {
                    new BindTipsDialog(activity,uid,recoveryCode).show();
                }else{
                    SystemInfo.getInstance().recoveredUserId = uid;
                    new BindNewDialog(activity).show();
                }
                FindPasswordDialog.this.dismiss();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * Writes uid and code into the image panel, then passes it to QrCodeHelper.saveViewToAlbum
     * with 350, 290 and the code. On Android 10 (Q) and later it saves with no permission request.
     * Earlier versions first ask for WRITE_EXTERNAL_STORAGE.
     */
    private void showRecoveryImage(String uid,String code) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            jpUidText.setText(uid);
            jpCodeText.setText(code);
            QrCodeHelper.saveViewToAlbum(activity,jpLayout,350, 290,code);
        }else{
            PermissionsManager
                    .getManager(activity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .execute(new PermissionCallback() {
                        @Override
                        public void onResult(boolean allGort) {
                            // If permission is refused, the callback does nothing: no save and no
                            // message.
                            if (allGort) {
                                jpUidText.setText(uid);
                                jpCodeText.setText(code);
                                QrCodeHelper.saveViewToAlbum(activity,jpLayout, 350, 290,code);
                            }
                        }
                    });
        }
    }

}
