/*
 * Creates a hospital or department group from members picked in an embedded web page. The user
 * picks a type through a popup, which sets type and its label, types a name, and taps the confirm
 * button. That button calls the page's submitinfo() script, which calls back into
 * JavaScriptObject.setPeople with the member JSON. setPeople moves to the UI thread, and submit
 * checks the type and name and posts everything to the server, closing the screen on success. The
 * WebView keeps pages whose scheme and host match the start page and hands other links to the
 * system.
 */
package com.elleto.addressbook;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elleto.R;
import com.elleto.base.BaseActivity;

import org.apache.http.Header;
import org.json.JSONObject;

public class AddGroupActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_group);

        titleTv = (TextView) findViewById(R.id.bar_tv_title);
        titleTv.setText("群组");
        back = (RelativeLayout) findViewById(R.id.bar_rl_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        group_type_img = (ImageView) findViewById(R.id.group_type_img);
        change_type = (RelativeLayout)findViewById(R.id.change_type);
        change_type.setOnClickListener(this);
        Logout_make_sureBut = (Button) findViewById(R.id.Logout_make_sureBut);
        Logout_make_sureBut.setOnClickListener(this);
        group_type_text = (TextView)findViewById(R.id.group_type_text);
        remark = (EditText)findViewById(R.id.remark);
        // The right-hand title bar button is not used on this screen.
        findViewById(R.id.bar_rl_right).setVisibility(View.GONE);

        webView = (WebView) findViewById(R.id.webView_work);
        WebSettings set = webView.getSettings();
        set.setRenderPriority(WebSettings.RenderPriority.HIGH);//设置加载优先级
        set.setJavaScriptEnabled(true);//设置web支持js代码(重要)
        set.setSavePassword(false);//设置不保存用户名密码
        set.setSaveFormData(false);//设置不保存表单数据
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置web自适应屏幕排列
        set.setDomStorageEnabled(true);//必须开启，否则首页会加载空白的。。。。
        set.setAppCacheMaxSize(8 * 1024 * 1024);//最大缓存空间8M
        set.setDatabaseEnabled(true);//开启DB存储方式
        set.setAllowFileAccess(true);
        set.setAppCacheEnabled(true);

        String appCachePath = ct.getCacheDir().getAbsolutePath();
        set.setAppCachePath(appCachePath);//指定缓下路径

        String databasePath = "/data/data/" + getClass().getPackage().getName() + "/app_database/";
        set.setDatabasePath(databasePath);
        set.setJavaScriptCanOpenWindowsAutomatically(true);   //支持js自动打开窗口
        // Exposes JavaScriptObject to page scripts under the name Obj; only its
        // @JavascriptInterface methods can be called from the page.
        webView.addJavascriptInterface(new JavaScriptObject(), "Obj");
        // Every load goes to the network, overriding the cache settings above for page content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load same-site links itself; other links go to
                // an external app, and returning true stops the WebView from loading them.
                if (isHomeSite(url)) {
                    return false;
                }
                try {
                    // If no app can handle the link, the exception is caught and printed, so a bad
                    // link does not close the screen.
                    ct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, including same-site navigation, so the page's
                // createCheckbox script is invoked each time.
                view.loadUrl("javascript:createCheckbox()");
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://web.example/#/address/confidant/");
    }

    /**
     * Compares only scheme and host, so paths and the fragment route are ignored. String.valueOf
     * turns a missing scheme or host into "null", which never matches; for example, a mailto: link
     * has scheme "mailto" and is sent outside.
     */
    private boolean isHomeSite(String url) {
        Uri home = Uri.parse("https://web.example/#/address/confidant/");
        Uri target = Uri.parse(url);
        return home.getScheme().equalsIgnoreCase(String.valueOf(target.getScheme()))
                && home.getHost().equalsIgnoreCase(String.valueOf(target.getHost()));
    }

    class JavaScriptObject {

        @JavascriptInterface
        public void setPeople(final String json) {
            System.out.println(json);
            // Bridge methods are called off the UI thread, so submit, which reads views and shows
            // toasts, is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    submit(json);
                }
            });
        }
    }
    private TextView titleTv;
    private RelativeLayout back;
    private TextView group_type_text;
    private EditText remark;
    Button Logout_make_sureBut;
    private WebView webView;
    private PopupWindow pop;
    private RelativeLayout change_type;
    private ImageView group_type_img;
    /**
     * "2" for hospital or "1" for department, set by the popup choices; null until one is picked.
     */
    private String type;

    private void submit(String json){
        // The type label gets text only when a popup choice also sets type, so passing this check
        // means type is set too.
        if (group_type_text.getText() != null && !group_type_text.getText().toString().equals("")) {
            if (remark.getText() != null && !remark.getText().toString().equals("")) {
                String url = "https://api.example/Api/Rurl/index/did/RbrlSjF15";
                AsyncHttpClient client = new AsyncHttpClient();
                // 20-second timeout for the request.
                client.setTimeout(20000);
                RequestParams params = new RequestParams();
                params.put("name", remark.getText().toString());
                // phone carries the value of getOnlyKey(ct), not a number typed on this screen.
                params.put("phone", getOnlyKey(ct));
                params.put("type", type);
                params.put("note", "");
                params.put("pic", "");
                // tophone carries the member JSON exactly as the page passed it to setPeople.
                params.put("tophone", json);
                // The token comes from the shared AccountStorage instance and is null if it has
                // not been loaded or the user is not logged in.
                params.put("access_token", AccountStorage.getInstance().getSaveAccessToken());

                client.post(this, url, params,
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onProgress(int bytesWritten,int totalSize) {
                            }
                            @Override
                            public void onStart() {
                                showProgressDialog("");
                            }
                            @Override
                            public void onFinish() {
                                closeProgressDialog();
                            }
                            @Override
                            public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
                                // Decodes the body with the platform default charset before
                                // parsing it as JSON.
                                String response = new String(responseBody);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int result = jsonObject.getInt("status");
                                    // Status 1 means success: toast and close the screen. Any
                                    // other status shows the server's "info" text, and optString
                                    // gives "" when it is missing.
                                    if (result == 1) {
                                        Toast.makeText(ct,
                                                "添加成功", Toast.LENGTH_SHORT)
                                                .show();
                                        finish();
                                    } else {
                                        closeProgressDialog();
                                        String msg = jsonObject.optString(
                                                "info");
                                        Toast.makeText(ct,
                                                msg, Toast.LENGTH_SHORT)
                                                .show();

                                    }
                                } catch (Exception e) {
                                    // Reached when the body is not JSON or has no integer
                                    // "status".
                                    closeProgressDialog();
                                    Toast.makeText(ct,"数据解析失败请重试....", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
                                closeProgressDialog();
                                Toast.makeText(ct,"请求连接失败....",Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                Toast.makeText(ct, "请输入分组名称",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ct, "请选择分组类型",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.bar_rl_left:
                finish();
                break;
            case R.id.change_type:
                // The popup is inflated on each tap, and its two options call back into
                // processClick through this same listener.
                View view = LayoutInflater.from(ct).inflate(R.layout.change_group, null);
                view.findViewById(R.id.hospital).setOnClickListener(this);
                view.findViewById(R.id.department).setOnClickListener(this);
                // Kept in a field so the option handlers below can dismiss it.
                pop  = showPopupWindow(view);
                break;
            case R.id.hospital:
                group_type_text.setVisibility(View.VISIBLE);
                group_type_text.setText("医院");
                group_type_img.setVisibility(View.GONE);
                type = "2";
                pop.dismiss();
                break;
            case R.id.department:
                 type = "1";
                group_type_text.setVisibility(View.VISIBLE);
                group_type_text.setText("科室");
                group_type_img.setVisibility(View.GONE);
                pop.dismiss();
                break;
            case R.id.Logout_make_sureBut:
                // Does not submit directly; it asks the page to collect the chosen people, which
                // come back through setPeople.
                webView.loadUrl("javascript:submitinfo()");
                break;
        }
    }
}
