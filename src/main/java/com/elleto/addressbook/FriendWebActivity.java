package com.elleto.addressbook;

import com.elleto.apply.WorkWebActivity;

/**
 * 通讯录页打开的网页（与工作页的网页界面相同）
 */
public class FriendWebActivity extends WorkWebActivity {
}
