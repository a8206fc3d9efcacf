/*
 * Signs outgoing parameters and decodes the reply envelope into an HttpResult. onRequest adds
 * common fields and then a signature to the caller's map. onSuccess reads the error, msg and data
 * keys, sends any non-zero error or parse failure to onError, and otherwise converts data to the
 * subclass's type argument for onResult.
 */
package com.valvozo.gamesdk.http.callback;

import android.text.TextUtils;

import com.valvozo.gamesdk.exception.SdkException;
import com.valvozo.gamesdk.http.HttpResult;
import com.valvozo.gamesdk.tools.GameSignUtils;
import com.valvozo.gamesdk.tools.JsonUtils;
import com.valvozo.gamesdk.tools.Logger;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基本请求回调抽象类，用于处理请求参数的公用签名设置和生成，以及服务器响应的最基本处理
 */
public abstract class BaseHttpCallBack<T> implements HttpCallBack {

    @Override
    public void onRequest(String url, Map<String, String> params) {
        //签名设置和公用参数的填充
        GameSignUtils.fillCommonParams(params);
        // The signature covers the common fields, so fillCommonParams must run first; the
        // signature key itself is added after signing and is not part of the signed string.
        String sign = GameSignUtils.buildSortedQuery(params);
        params.put("signature",GameSignUtils.getSignString(sign));
    }

    @Override
    public void onError(Exception e) {
        //取localized message ，对异常进行国际化处理
        Logger.logError(e.getLocalizedMessage());
    }

    @Override
    public void onSuccess(String response) {
        HttpResult<T> result = new HttpResult<>();
        try {
            JSONObject json = JsonUtils.parseJsonObject(response);
            if (json == null) {
                onError(new SdkException(1002, "数据解析错误,请稍候重试"));
                return;
            }

            // getInt and getString throw if a key is missing, and the catch below turns that into
            // onError.
            int errorCode = json.getInt("error");
            String errorMsg = json.getString("msg");
            //解析公共自定义返回码等属性
            result.setErrno(errorCode);
            result.setMsg(errorMsg);
            if (errorCode != 0) {
                //根据自定义错误码回调异常
                onError(new SdkException(errorCode, errorMsg, 1));
                return;
            }

            //获取参数化类型来反射解析data数据
            Class<T> entityClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

            if (entityClass == null) {
                onError(new SdkException(1001, "获取数据类型为空"));
                return;
            }

            T t = null;
            String data = json.getString("data");
            // Empty data still reaches onResult, with null data and errno 0; a String type takes
            // the raw text without JSON conversion.
            if (!TextUtils.isEmpty(data)) {
                if (entityClass == String.class) {
                    t = (T) data;
                } else {
                    t = JsonUtils.fromJson(data, entityClass);
                    if (t == null) {
                        onError(new SdkException(1000, "数据解析为空"));
                        return;
                    }
                }
            }

            result.setData(t);
            onResult(result);
        } catch (Exception e) {
            onError(e);
        }
    }

    public abstract void onResult(HttpResult<T> result);


}
