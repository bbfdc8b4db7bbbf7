/*
 * Holds the app's server endpoint URLs and its screen-size values as shared statics. Several URLs
 * are built from pieces: MAIN_API_URL joins MAIN_HOST and API_ACTION, and load_tianqi adds an
 * action code to it. load_notice ends with the ACCESS_TOKEN path segment, so callers add the
 * account token after it. ChangePasswordActivity builds its URL the same way, from MAIN_API_URL,
 * an action code, ACCESS_TOKEN, the token and a closing slash.
 */
package com.elleto.util;

public class ProjectConst {
	

	public static final String MAIN_HOST = "https://api.backend.example/";
	public static final String ACCESS_TOKEN = "/access_token/";
	public static final String API_ACTION = "Api/Rurl/index/did/";
	public static final String MAIN_API_URL = MAIN_HOST + API_ACTION;
	public static final String check_number = "https://contacts.backend.example/Contacts/Phone/iffriend";
	public static final String upload_contacts = "https://contacts.backend.example/Contacts/Phone/index";
	public static final String upload_contacts_single = "https://contacts.backend.example/Contacts/Phone/singlephone";
	public static final String registration_token = "https://api.backend.example/Api/Token/index/k/YOUR_API_KEY/token/YOUR_API_TOKEN";
	public static final String sign = "https://api.backend.example/Api/Rurl/index/did/RbEJMGp15"; // 签到
	public static final String select_sign = "https://api.backend.example/Api/Rurl/index/did/RbE8g9W1"; // 查询签到
	public static final String select_group = "https://api.backend.example/Api/Rurl/index/did/R4QDXhZ15"; // 查询网格地址
	public static final String submit_group = "https://api.backend.example/Api/Rurl/index/did/RbrlSjF15"; // 提交网格信息
	public static final String firend_list = "https://api.backend.example/Api/Rurl/index/did/R4KMPg615"; // 好友列表
	public static final String load_area = "https://api.backend.example/Api/Rurl/index/did/R4KxA0i15";
	public static final String load_province = "https://api.backend.example/Api/Rurl/index/did/RUEtGVe15";
	public static final String load_city = "https://api.backend.example/Api/Rurl/index/did/RUEtGY715";
	public static final String select_signed = "https://api.backend.example/Api/Rurl/index/did/Rbm2ind15"; // 查询已签到
	public static final String select_signing = "https://api.backend.example/Api/Rurl/index/did/RbEJMGp151"; // 查询未签到
	public static final String load_notice = "https://api.backend.example/Api/Rurl/index/did/R4abYnH1" + ACCESS_TOKEN; // 查询公告信息，后面加账户access_token
	public static final String load_tianqi = MAIN_API_URL + "RbHRjfT15";
	/**
	 * The screen metrics are plain mutable statics that start at 0, so they read 0 until some code
	 * assigns them.
	 */
	public static int SCREENWIDTH = 0;
	public static int SCREENHEIGHT = 0;
	public static float SCREENDESITY = 0;
	/**
	 * String.format with two %s placeholders only joins its arguments, so this gives MAIN_HOST
	 * followed by fileUpload.php.
	 */
	public static final String FILE_UPLOAD_URL = String.format("%s%s",
			MAIN_HOST, "fileUpload.php");
	
}
