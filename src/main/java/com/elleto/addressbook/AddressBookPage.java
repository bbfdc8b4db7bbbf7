/*
 * Address book tab: a pull-to-refresh scroll view wraps a WebView showing the address book web
 * page, with header buttons for search, personal center and an add menu. Page scripts reach the
 * app through JavaScriptObject.jump, which opens FriendWebActivity with the given url and title. A
 * pull-down reloads the start page and installs a WebViewClient that keeps same-site links in the
 * WebView and opens the rest externally. Until the first pull, no WebViewClient is set on the
 * WebView. The add button shows a popup leading to AddGroupActivity or AddFriendActivity, and the
 * window is dimmed while the popup is open.
 */
package com.elleto.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.elleto.R;
import com.elleto.base.BasePage;
import com.elleto.pullrefreshview.PullToRefreshBase;
import com.elleto.pullrefreshview.PullToRefreshScrollView;
import com.elleto.work.PersonalCenterActivity;
import com.elleto.work.SearchActivity;

public class AddressBookPage extends BasePage {

    private LinearLayout top_layout;
    private RelativeLayout User,mSearchRl,rightLayout;
    private LinearLayout mAddresss_bookRl,mSpecial_focusRl,mBosom_friendRl,mGroupRl;
    private ImageView rImageView;
    private Context mContext;
    private WebView webView;
    private PullToRefreshScrollView ES_scrollView;

    public AddressBookPage(Context context) {
        super(context);
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.page_addressbook, null);
        ES_scrollView = (PullToRefreshScrollView) view.findViewById(R.id.AddressBook_scrollView);
        // The page content is inflated separately and added as the scroll view's single child.
        View childView = View.inflate(ct, R.layout.page_addressbooks, null);
        ES_scrollView.getRefreshableView().addView(childView);
        // Only pull-down refresh is used; pull-up is turned off.
        ES_scrollView.setPullLoadEnabled(false);
        ES_scrollView.setPullRefreshEnabled(true);
        ES_scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // webView is assigned later in initView, but this listener runs only on user pulls
                // after initView has returned, so it is set by then.
                webView.loadUrl("https://web.example/#/address/index/");
                // A new client replaces the previous one on every pull.
                webView.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (isHomeSite(url)) {
                            // Loads same-site links itself and returns true, so navigation stays
                            // in this WebView.
                            view.loadUrl(url);
                        } else {
                            try {
                                ct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return true;
                    }
                });
                // Both refresh indicators are reset right after the load starts, not when the page
                // finishes.
                ES_scrollView.onPullUpRefreshComplete();
                ES_scrollView.onPullDownRefreshComplete();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ES_scrollView.onPullUpRefreshComplete();
                ES_scrollView.onPullDownRefreshComplete();
            }
        });

        webView = (WebView) view.findViewById(R.id.AddressBook_apply);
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

        // Database path built from the app's package name under its data directory.
        String databasePath = "/data/data/" + ct.getPackageName() + "/app_database/";
        set.setDatabasePath(databasePath);
        
        // Page scripts call jump through the name Obj.
        webView.addJavascriptInterface(new JavaScriptObject(), "Obj");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//无缓存
        webView.loadUrl("https://web.example/#/address/index/");
       

        User = (RelativeLayout) view.findViewById(R.id.UserRl);
        User.setOnClickListener(this);
        mSearchRl = (RelativeLayout) view.findViewById(R.id.SearchRl);
        mSearchRl.setOnClickListener(this);

        rightLayout = (RelativeLayout) view.findViewById(R.id.bar_rl_rights);
        rightLayout.setOnClickListener(this);
        rightLayout.setVisibility(View.VISIBLE);
        rImageView = (ImageView) view.findViewById(R.id.bar_iv_rights);
        rImageView.setImageResource(R.drawable.add);

        top_layout = (LinearLayout) view.findViewById(R.id.top_layout);

        // Saved for showPopupWindow, which inflates the popup from this context.
        mContext = ct;
        return view;
    }
    class JavaScriptObject {

        @JavascriptInterface
        public void jump(String url, String title) {
            // Called from page script off the UI thread; it only builds an intent and starts
            // FriendWebActivity with the url and title unchanged.
            Intent intent = new Intent(ct,FriendWebActivity.class);
            intent.putExtra("url",url);
            intent.putExtra("title",title);
            ct.startActivity(intent);
        }

    }

    /**
     * Same rule as the group screen: only scheme and host are compared, and a missing part becomes
     * "null" and never matches.
     */
    private boolean isHomeSite(String url) {
        Uri home = Uri.parse("https://web.example/#/address/index/");
        Uri target = Uri.parse(url);
        return home.getScheme().equalsIgnoreCase(String.valueOf(target.getScheme()))
                && home.getHost().equalsIgnoreCase(String.valueOf(target.getHost()));
    }

    @Override
    public void initData() {
    }
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_add_friend, null);
        // Created focusable, so the popup takes key events while it is shown.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        WindowManager.LayoutParams lp = ((Activity) ct).getWindow().getAttributes();
        // Dims the whole activity window to 30% opacity; the dismiss listener sets it back to 1.0.
        lp.alpha = 0.3f;
        ((Activity) ct).getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) ct).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) ct).getWindow().setAttributes(lp);
            }
        });
        popupWindow.dismiss();
        popupWindow.showAsDropDown(top_layout);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }

        });
        // Anchored below the view that was tapped, which processClick passes in as the add button.
        popupWindow.showAsDropDown(view);
        RelativeLayout chat = (RelativeLayout) contentView.findViewById(R.id.chat);
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option opens its screen and then dismisses the popup, which also restores
                // the window opacity through the dismiss listener.
                ct.startActivity(new Intent(ct, AddGroupActivity.class));
                popupWindow.dismiss();
            }
        });
        RelativeLayout addfriend = (RelativeLayout) contentView.findViewById(R.id.addfriend);
        addfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ct.startActivity(new Intent(ct, AddFriendActivity.class));
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.SearchRl:
                ct.startActivity(new Intent(ct, SearchActivity.class));
                break;
            case R.id.UserRl:
                ct.startActivity(new Intent(ct, PersonalCenterActivity.class));
                break;
            case R.id.bar_rl_rights:
                // v is the tapped add button, used as the popup anchor.
                showPopupWindow(v);
                break;
            default:
                break;
        }
    }
}
