package com.elleto;

public final class R {

	public static final class anim {
		public static final int push_bottom_in = 0x7f040000;
		public static final int push_bottom_out = 0x7f040001;
		public static final int ta7 = 0x7f040002;
		public static final int update_loading_progressbar_anim = 0x7f040003;
	}

	public static final class attr {
		public static final int rightPadding = 0x7f010000;
		public static final int border_inside_color = 0x7f010002;
		public static final int border_outside_color = 0x7f010003;
		public static final int border_thickness = 0x7f010001;
	}

	public static final class color {
		public static final int actionbar = 0x7f080002;
		public static final int background = 0x7f080001;
		public static final int black = 0x7f080007;
		public static final int blue = 0x7f080005;
		/**
		 * 辅助颜色
		 */
		public static final int color_assist_01 = 0x7f080027;
		public static final int color_assist_02 = 0x7f080028;
		public static final int color_assist_03 = 0x7f080029;
		public static final int color_assist_04 = 0x7f08002a;
		public static final int color_back = 0x7f080022;
		public static final int color_bar = 0x7f080026;
		public static final int color_button_dialog_normal = 0x7f080030;
		public static final int color_button_dialog_pressed = 0x7f080031;
		public static final int color_button_normal = 0x7f08002b;
		public static final int color_button_selected = 0x7f08002c;
		public static final int color_frame = 0x7f080023;
		public static final int color_main = 0x7f080021;
		public static final int color_selected_01 = 0x7f080024;
		public static final int color_selected_02 = 0x7f080025;
		public static final int color_tab_back = 0x7f08002d;
		public static final int color_text_assist_01 = 0x7f080018;
		public static final int color_text_assist_02 = 0x7f080019;
		public static final int color_text_assist_03 = 0x7f08001a;
		public static final int color_text_assist_04 = 0x7f08001b;
		public static final int color_text_assist_05 = 0x7f08001c;
		public static final int color_text_assist_06 = 0x7f08001d;
		public static final int color_text_assist_07 = 0x7f08001e;
		public static final int color_text_assist_08 = 0x7f08001f;
		public static final int color_text_description_01 = 0x7f080015;
		public static final int color_text_description_02 = 0x7f080016;
		public static final int color_text_importance = 0x7f080013;
		public static final int color_text_normal = 0x7f080017;
		public static final int color_text_title = 0x7f080014;
		public static final int color_white = 0x7f080020;
		public static final int cut_off_rule = 0x7f080012;
		public static final int darkblue = 0x7f08000d;
		public static final int darkgreen = 0x7f08000e;
		public static final int darkgrey = 0x7f08000b;
		public static final int darkslateblue = 0x7f08000f;
		public static final int gainsboro = 0x7f08000c;
		public static final int green = 0x7f080004;
		public static final int grey = 0x7f08000a;
		public static final int ivory = 0x7f080003;
		public static final int lightblue = 0x7f080006;
		public static final int lockpath_correct = 0x7f08002e;
		public static final int lockpath_error = 0x7f08002f;
		public static final int orange = 0x7f080009;
		/**
		 * 二维码颜色
		 */
		public static final int possible_result_points = 0x7f080034;
		public static final int province_line_border = 0x7f080011;
		public static final int red = 0x7f080008;
		/**
		 * zxing颜色
		 */
		public static final int result_view = 0x7f080033;
		public static final int toast = 0x7f080010;
		public static final int viewfinder_mask = 0x7f080032;
		public static final int webview_menu_line = 0x7f080035;
		public static final int white = 0x7f080000;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f090000;
		public static final int activity_margin_1 = 0x7f090002;
		public static final int activity_margin_10 = 0x7f09000b;
		public static final int activity_margin_11 = 0x7f09000c;
		public static final int activity_margin_2 = 0x7f090003;
		public static final int activity_margin_3 = 0x7f090004;
		public static final int activity_margin_4 = 0x7f090005;
		public static final int activity_margin_5 = 0x7f090006;
		public static final int activity_margin_6 = 0x7f090007;
		public static final int activity_margin_7 = 0x7f090008;
		public static final int activity_margin_8 = 0x7f090009;
		public static final int activity_margin_9 = 0x7f09000a;
		public static final int activity_vertical_margin = 0x7f090001;
		public static final int login_horizontal_margin = 0x7f09002c;
		public static final int login_left_margin_1 = 0x7f09002e;
		public static final int login_left_margin_2 = 0x7f09002f;
		public static final int login_vertical_margin = 0x7f09002d;
		public static final int login_widget_height = 0x7f090028;
		public static final int login_widget_height_5dp = 0x7f09002b;
		public static final int login_widget_height_double = 0x7f090027;
		public static final int login_widget_height_half = 0x7f090029;
		public static final int login_widget_height_small = 0x7f09002a;
		public static final int pciture_view_pager_margin = 0x7f090030;
		public static final int picSize = 0x7f090026;
		public static final int picture_action_bar_button_margin = 0x7f090031;
		public static final int picture_action_bar_height = 0x7f090032;
		public static final int picture_action_bar_page_index_text_size = 0x7f09003c;
		public static final int picture_album_column_margin = 0x7f090039;
		public static final int picture_album_item_title_height = 0x7f09003b;
		public static final int picture_album_text_margin = 0x7f090038;
		public static final int picture_album_title_text_size = 0x7f090034;
		public static final int picture_album_top_margin = 0x7f09003a;
		public static final int picture_album_view_margin = 0x7f090036;
		public static final int picture_album_view_margin_bottom = 0x7f090037;
		public static final int picture_count_text_size = 0x7f090035;
		public static final int picture_loading_text_top_margin = 0x7f09003e;
		public static final int picture_pull_to_refresh_footer_height = 0x7f090042;
		public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f090040;
		public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f090041;
		public static final int picture_pull_to_refresh_loading_text_size = 0x7f09003f;
		public static final int picture_reload_text_size = 0x7f090033;
		public static final int picture_user_guide_margin = 0x7f09003d;
		public static final int text_size_09 = 0x7f090025;
		public static final int text_size_10 = 0x7f090024;
		public static final int text_size_11 = 0x7f090023;
		public static final int text_size_12 = 0x7f090022;
		public static final int text_size_13 = 0x7f090021;
		public static final int text_size_14 = 0x7f090020;
		public static final int text_size_15 = 0x7f09001f;
		public static final int text_size_16 = 0x7f09001e;
		public static final int text_size_17 = 0x7f09001d;
		public static final int text_size_18 = 0x7f09001c;
		public static final int text_size_19 = 0x7f09001b;
		public static final int text_size_20 = 0x7f09001a;
		public static final int text_size_21 = 0x7f090019;
		public static final int text_size_22 = 0x7f090018;
		public static final int text_size_23 = 0x7f090017;
		public static final int text_size_24 = 0x7f090016;
		public static final int text_size_25 = 0x7f090015;
		public static final int text_size_26 = 0x7f090014;
		public static final int text_size_27 = 0x7f090013;
		public static final int text_size_28 = 0x7f090012;
		public static final int text_size_29 = 0x7f090011;
		public static final int text_size_30 = 0x7f090010;
		/**
		 * 登陆界面
		 */
		public static final int text_size_login_hint = 0x7f09000d;
		public static final int text_size_login_title_1 = 0x7f09000e;
		public static final int text_size_login_title_2 = 0x7f09000f;
	}

	public static final class drawable {
		public static final int a61 = 0x7f020000;
		public static final int abc = 0x7f020001;
		public static final int account2x = 0x7f020002;
		public static final int add = 0x7f020003;
		public static final int add_friend = 0x7f020004;
		public static final int add_group = 0x7f020005;
		public static final int app_friend = 0x7f020006;
		public static final int application = 0x7f020007;
		public static final int application_active = 0x7f020008;
		public static final int area = 0x7f020009;
		public static final int bai = 0x7f02000a;
		public static final int bb = 0x7f02000b;
		public static final int bg_border = 0x7f02000c;
		public static final int bg_guide_login_button = 0x7f02000d;
		public static final int bg_guide_register_button = 0x7f02000e;
		public static final int bg_hospital = 0x7f02000f;
		public static final int birthday2x = 0x7f020010;
		public static final int btn_bg_color_selector = 0x7f020011;
		public static final int btn_selector = 0x7f020012;
		public static final int btnflash = 0x7f020013;
		public static final int btnpicture = 0x7f020014;
		public static final int button_roundblue = 0x7f020015;
		public static final int button_roundgray = 0x7f020016;
		public static final int buttonblue = 0x7f020017;
		public static final int camera_icon = 0x7f020018;
		public static final int cc = 0x7f020019;
		public static final int chafang = 0x7f02001a;
		public static final int chafang2x = 0x7f02001b;
		public static final int chat = 0x7f02001c;
		public static final int chat_icon = 0x7f02001d;
		public static final int clost_icon = 0x7f02001e;
		public static final int clr_normal = 0x7f020096;
		public static final int clr_pressed = 0x7f020097;
		public static final int code = 0x7f02001f;
		public static final int color_radiobutton = 0x7f020020;
		public static final int communication = 0x7f020021;
		public static final int communication_active = 0x7f020022;
		public static final int contact_photo = 0x7f020023;
		public static final int dd = 0x7f020024;
		public static final int default_ptr_rotate = 0x7f020025;
		public static final int department2x = 0x7f020026;
		public static final int detail = 0x7f020027;
		public static final int detail_right = 0x7f020028;
		public static final int divider = 0x7f020029;
		public static final int dw_icon = 0x7f02002a;
		public static final int dws_icon = 0x7f02002b;
		public static final int edit_background = 0x7f02002c;
		public static final int eyeopan = 0x7f02002d;
		public static final int fico0 = 0x7f02002e;
		public static final int follow = 0x7f02002f;
		public static final int four_10 = 0x7f020030;
		public static final int four_10_sel = 0x7f020031;
		public static final int four_11 = 0x7f020032;
		public static final int four_11_sel = 0x7f020033;
		public static final int fragment_back = 0x7f020034;
		public static final int friend = 0x7f020035;
		public static final int gloomy_icon = 0x7f020036;
		public static final int gonggao = 0x7f020037;
		public static final int gonggao2x = 0x7f020038;
		public static final int gongju = 0x7f020039;
		public static final int gongju2x = 0x7f02003a;
		public static final int group = 0x7f02003b;
		public static final int haze = 0x7f02003c;
		public static final int help = 0x7f02003d;
		public static final int home = 0x7f02003e;
		public static final int home_bubble = 0x7f02003f;
		public static final int homes = 0x7f020040;
		public static final int hospital2x = 0x7f020041;
		/**
		 * 程序图标
		 */
		public static final int ic_launcher = 0x7f020042;
		public static final int icon_aaply = 0x7f020043;
		public static final int icon_addressbook = 0x7f020044;
		public static final int icon_user_ewm = 0x7f020045;
		public static final int icon_work = 0x7f020046;
		public static final int intimate = 0x7f020047;
		public static final int intimates = 0x7f020048;
		public static final int keyan = 0x7f020049;
		public static final int keyan2x = 0x7f02004a;
		public static final int l1 = 0x7f02004b;
		public static final int l2 = 0x7f02004c;
		public static final int l3 = 0x7f02004d;
		public static final int l4 = 0x7f02004e;
		public static final int launch = 0x7f02004f;
		public static final int line = 0x7f020050;
		public static final int listen_selector = 0x7f020051;
		public static final int listview_divider = 0x7f020052;
		public static final int loading_bg = 0x7f020053;
		public static final int login_error_icon = 0x7f020054;
		public static final int logins = 0x7f020055;
		public static final int logo = 0x7f020056;
		public static final int logos = 0x7f020057;
		public static final int main_top_bg = 0x7f020058;
		public static final int main_top_buttom_bg = 0x7f020059;
		public static final int newmessage2x = 0x7f02005a;
		public static final int oa = 0x7f02005b;
		public static final int person = 0x7f02005c;
		public static final int personal_center = 0x7f02005d;
		public static final int personal_icon = 0x7f02005e;
		public static final int phone = 0x7f02005f;
		public static final int phone_friend = 0x7f020060;
		public static final int pic_eye_selector = 0x7f020061;
		public static final int position_o = 0x7f020062;
		public static final int progress_dialog_darkbg1 = 0x7f020063;
		public static final int qrcode_scan_line = 0x7f020064;
		public static final int rain_gloomy = 0x7f020065;
		public static final int remarks = 0x7f020066;
		public static final int return1 = 0x7f020067;
		public static final int return2 = 0x7f020068;
		public static final int right = 0x7f020069;
		public static final int rounded_editview = 0x7f02006a;
		public static final int sandstorm = 0x7f02006b;
		public static final int search = 0x7f02006c;
		public static final int search_background = 0x7f02006d;
		public static final int search_clear = 0x7f02006e;
		public static final int search_clear_normal = 0x7f02006f;
		public static final int search_clear_pressed = 0x7f020070;
		public static final int searchbtn = 0x7f020071;
		public static final int shape = 0x7f020072;
		public static final int shape_button = 0x7f020073;
		public static final int shape_button_blue = 0x7f020074;
		public static final int shape_button_lift = 0x7f020075;
		public static final int shape_button_lifts = 0x7f020076;
		public static final int shape_button_right = 0x7f020077;
		public static final int shape_button_rights = 0x7f020078;
		public static final int shape_default = 0x7f020079;
		public static final int shape_pressed = 0x7f02007a;
		public static final int shape_redbutton = 0x7f02007b;
		public static final int shower = 0x7f02007c;
		public static final int signin = 0x7f02007d;
		public static final int snow_big = 0x7f02007e;
		public static final int snow_gloomy = 0x7f02007f;
		public static final int sp = 0x7f020080;
		public static final int star = 0x7f020081;
		public static final int stop_timer_btn = 0x7f020082;
		public static final int suizhen = 0x7f020083;
		public static final int suizhen2x = 0x7f020084;
		public static final int sun = 0x7f020085;
		public static final int sx = 0x7f020086;
		public static final int sy = 0x7f020087;
		public static final int team_icon = 0x7f020088;
		public static final int test = 0x7f020089;
		public static final int timer_center_bg = 0x7f02008a;
		public static final int toast_bg = 0x7f02008b;
		public static final int two_code = 0x7f02008c;
		public static final int tximg = 0x7f02008d;
		public static final int userbook = 0x7f02008e;
		public static final int wheel_bg = 0x7f02008f;
		public static final int wheel_val = 0x7f020090;
		public static final int work = 0x7f020091;
		public static final int work_active = 0x7f020092;
		public static final int xsearch_loading = 0x7f020093;
		public static final int xsearch_msg_pull_arrow_down = 0x7f020094;
		public static final int zone3x = 0x7f020095;
	}

	public static final class id {
		public static final int AddressBook_apply = 0x7f0a00a4;
		public static final int AddressBook_scrollView = 0x7f0a00a3;
		/**
		 * 确认密码
		 */
		public static final int Affirm_passwordEt = 0x7f0a0052;
		public static final int BackIv = 0x7f0a0096;
		public static final int BackRl = 0x7f0a0095;
		public static final int CPwinmake_sureBut = 0x7f0a00e6;
		/**
		 * 修改密码
		 */
		public static final int ChagepasswordBut = 0x7f0a0053;
		public static final int Change_phonenum_next_stepBt = 0x7f0a0058;
		public static final int ChangecodeEt = 0x7f0a0057;
		public static final int Date_picker_cancel = 0x7f0a00eb;
		public static final int Date_picker_enter = 0x7f0a00ec;
		public static final int ES_shopping_scrollView = 0x7f0a00a5;
		/**
		 * 输入密码
		 */
		public static final int Enter_passwordEt = 0x7f0a00af;
		public static final int Enter_phoneEt = 0x7f0a00ae;
		/**
		 * 忘记密码
		 */
		public static final int Forget_checking_next_stepBt = 0x7f0a00aa;
		public static final int Forget_net_stepBt = 0x7f0a00ac;
		public static final int Forget_phone = 0x7f0a00a7;
		public static final int Forgetchecking = 0x7f0a00a9;
		public static final int Friend_photo = 0x7f0a007f;
		/**
		 * 医院信息
		 */
		public static final int HospitalTv = 0x7f0a00c9;
		public static final int ImageView3 = 0x7f0a0021;
		public static final int IntimateLv = 0x7f0a0102;
		/**
		 * 显示隐藏密码
		 */
		public static final int Iv_showpassword = 0x7f0a00b0;
		public static final int Job_title = 0x7f0a0081;
		public static final int LinearLayout1 = 0x7f0a00ad;
		public static final int Logout_cancelBut = 0x7f0a00f0;
		/**
		 * 注销确认
		 */
		public static final int Logout_make_sureBut = 0x7f0a0016;
		public static final int Make_sureBt = 0x7f0a00b9;
		public static final int Name = 0x7f0a0080;
		/**
		 * 输入新密码第一行
		 */
		public static final int New_passwordEt = 0x7f0a0050;
		public static final int New_phoneRegister = 0x7f0a009f;
		public static final int Newpassword_Make_sureBt = 0x7f0a00b2;
		public static final int NewphoneNumEt = 0x7f0a009e;
		public static final int NewphonecodeEt = 0x7f0a00a1;
		public static final int NicknameEt = 0x7f0a00f1;
		public static final int Nickname_cancel = 0x7f0a00f2;
		public static final int Nickname_enter = 0x7f0a00f3;
		public static final int OfficesTv = 0x7f0a00cb;
		/**
		 * 原密码第一行
		 */
		public static final int Old_passwordEt = 0x7f0a004e;
		public static final int PCpasswordsRl = 0x7f0a0098;
		public static final int PCpasswordsTev = 0x7f0a009a;
		public static final int PCusernameTev = 0x7f0a0097;
		public static final int PhoneNumEt = 0x7f0a00b3;
		public static final int Register = 0x7f0a00b4;
		public static final int RegisterBt = 0x7f0a0094;
		public static final int Register_codeEt = 0x7f0a00b7;
		public static final int Register_phone = 0x7f0a00b5;
		public static final int RelativeLayout1 = 0x7f0a008f;
		public static final int Remark = 0x7f0a0109;
		public static final int Remarkcamera = 0x7f0a010b;
		public static final int ResetPhoneNumEt = 0x7f0a00ab;
		public static final int ResetpasswordTv = 0x7f0a00b1;
		public static final int SearchRl = 0x7f0a001d;
		public static final int Search_cancel = 0x7f0a0100;
		public static final int SingAddress = 0x7f0a0083;
		/**
		 * 签到地址
		 */
		public static final int Singaddress = 0x7f0a0105;
		/**
		 * 签到地址详情
		 */
		public static final int Singdetailaddress = 0x7f0a0106;
		public static final int SinginBut = 0x7f0a010e;
		public static final int Singnot = 0x7f0a0115;
		public static final int Singnot_view = 0x7f0a0117;
		/**
		 * 未签到
		 */
		public static final int Singnotphoto = 0x7f0a0089;
		public static final int Singnotuname = 0x7f0a008a;
		public static final int Singradio = 0x7f0a0113;
		/**
		 * 签到历史
		 */
		public static final int SingrecordLv = 0x7f0a00e3;
		public static final int Singsucceed = 0x7f0a0108;
		public static final int Singtime = 0x7f0a0082;
		public static final int Singyet = 0x7f0a0114;
		public static final int Singyet_view = 0x7f0a0116;
		public static final int Text1 = 0x7f0a001f;
		public static final int UserRl = 0x7f0a0020;
		public static final int User_head = 0x7f0a00bd;
		public static final int View = 0x7f0a0101;
		public static final int View1 = 0x7f0a0046;
		public static final int Winmake_sureBut = 0x7f0a00f4;
		public static final int action_settings = 0x7f0a013b;
		public static final int addfriend = 0x7f0a00e5;
		public static final int address_image = 0x7f0a0076;
		public static final int address_text = 0x7f0a003b;
		public static final int area_code = 0x7f0a009d;
		public static final int auto_focus = 0x7f0a0000;
		public static final int back = 0x7f0a002c;
		public static final int bar = 0x7f0a000c;
		public static final int bar_Statistics = 0x7f0a001b;
		public static final int bar_backTv = 0x7f0a0018;
		public static final int bar_close = 0x7f0a0019;
		public static final int bar_imv_title = 0x7f0a0043;
		public static final int bar_iv_bubble = 0x7f0a0040;
		public static final int bar_iv_left = 0x7f0a003d;
		public static final int bar_iv_right = 0x7f0a0045;
		public static final int bar_iv_rights = 0x7f0a0023;
		public static final int bar_ll_title = 0x7f0a0042;
		public static final int bar_rl_bubble = 0x7f0a003f;
		public static final int bar_rl_left = 0x7f0a003c;
		public static final int bar_rl_lefts = 0x7f0a001c;
		public static final int bar_rl_right = 0x7f0a0044;
		public static final int bar_rl_rights = 0x7f0a0022;
		public static final int bar_tv_bubble = 0x7f0a0041;
		public static final int bar_tv_left = 0x7f0a003e;
		public static final int bar_tv_right = 0x7f0a0024;
		public static final int bar_tv_title = 0x7f0a001a;
		public static final int bmapView = 0x7f0a0104;
		public static final int button1 = 0x7f0a007a;
		public static final int cancelBtn = 0x7f0a00ef;
		public static final int change_phone_numBt = 0x7f0a009b;
		public static final int change_phonenum = 0x7f0a0054;
		public static final int change_type = 0x7f0a0010;
		public static final int chat = 0x7f0a00e4;
		public static final int city_text = 0x7f0a0077;
		public static final int close = 0x7f0a002d;
		public static final int color_image = 0x7f0a005a;
		public static final int color_text = 0x7f0a005c;
		public static final int color_title = 0x7f0a005b;
		public static final int company = 0x7f0a0075;
		public static final int contentText = 0x7f0a0091;
		public static final int contentTextView = 0x7f0a008e;
		public static final int content_frame = 0x7f0a002f;
		public static final int controller = 0x7f0a000d;
		public static final int count = 0x7f0a00e1;
		public static final int data_picker = 0x7f0a00e7;
		public static final int date = 0x7f0a011c;
		public static final int date_of_birth = 0x7f0a00c7;
		public static final int datefive = 0x7f0a012d;
		public static final int datefour = 0x7f0a012a;
		public static final int dateone = 0x7f0a0121;
		public static final int datesix = 0x7f0a0130;
		public static final int datethree = 0x7f0a0127;
		public static final int datetow = 0x7f0a0124;
		/**
		 * wheel日期选择器
		 */
		public static final int day = 0x7f0a00ea;
		public static final int decode = 0x7f0a0001;
		public static final int decode_failed = 0x7f0a0002;
		public static final int decode_succeeded = 0x7f0a0003;
		public static final int department = 0x7f0a004c;
		public static final int detailImageView = 0x7f0a008d;
		public static final int detailListView = 0x7f0a0068;
		public static final int detailRelativeLayout = 0x7f0a008b;
		public static final int detalisTv = 0x7f0a0119;
		public static final int editText1 = 0x7f0a0025;
		public static final int encode_failed = 0x7f0a0004;
		public static final int encode_succeeded = 0x7f0a0005;
		public static final int et_content = 0x7f0a006d;
		public static final int forget_get_code = 0x7f0a00a8;
		public static final int four00 = 0x7f0a0028;
		public static final int four10 = 0x7f0a0029;
		public static final int four11 = 0x7f0a002a;
		public static final int frompictureBtn = 0x7f0a00ee;
		public static final int get_change_code = 0x7f0a0056;
		public static final int get_new_code = 0x7f0a00a0;
		public static final int get_verification_code = 0x7f0a00b6;
		public static final int group_type_img = 0x7f0a0012;
		public static final int group_type_text = 0x7f0a0013;
		/**
		 * 引导页面
		 */
		public static final int guidePages = 0x7f0a007d;
		public static final int guide_four = 0x7f0a0027;
		public static final int guide_one = 0x7f0a0030;
		public static final int hospital = 0x7f0a004a;
		public static final int iconfive = 0x7f0a012e;
		public static final int iconfour = 0x7f0a012b;
		public static final int iconone = 0x7f0a0122;
		public static final int iconsix = 0x7f0a0131;
		public static final int iconthree = 0x7f0a0128;
		public static final int icontow = 0x7f0a0125;
		public static final int image = 0x7f0a00ff;
		public static final int imageView1 = 0x7f0a0069;
		public static final int imageView10 = 0x7f0a00c8;
		public static final int imageView11 = 0x7f0a00ca;
		public static final int imageView12 = 0x7f0a00d0;
		public static final int imageView13 = 0x7f0a00d9;
		public static final int imageView14 = 0x7f0a00dc;
		public static final int imageView2 = 0x7f0a006c;
		public static final int imageView3 = 0x7f0a00c1;
		public static final int imageView4 = 0x7f0a00c4;
		public static final int imageView5 = 0x7f0a006f;
		public static final int imageView6 = 0x7f0a0072;
		public static final int imageView7 = 0x7f0a00ce;
		public static final int imageView8 = 0x7f0a00d2;
		public static final int imageView9 = 0x7f0a00c6;
		public static final int image_layout = 0x7f0a010d;
		public static final int image_top = 0x7f0a010a;
		public static final int imageview2 = 0x7f0a0036;
		public static final int imageview3 = 0x7f0a0039;
		public static final int iv_splash = 0x7f0a013a;
		public static final int jiahao = 0x7f0a006a;
		public static final int launch_product_query = 0x7f0a0006;
		public static final int line = 0x7f0a010c;
		public static final int line_view = 0x7f0a0132;
		public static final int linearLayout01 = 0x7f0a007c;
		public static final int listview = 0x7f0a0026;
		public static final int mail_list = 0x7f0a0038;
		public static final int main_radio = 0x7f0a0061;
		public static final int main_top_buttom = 0x7f0a011b;
		public static final int makesureBut = 0x7f0a00a2;
		public static final int makesureButton = 0x7f0a005d;
		public static final int month = 0x7f0a00e9;
		public static final int more = 0x7f0a002e;
		public static final int mutual_and_passwordRl = 0x7f0a00cd;
		public static final int name = 0x7f0a007b;
		public static final int networkImageView = 0x7f0a0092;
		public static final int next_stepBt = 0x7f0a00b8;
		public static final int nickname = 0x7f0a00bf;
		public static final int notice_iv_bubble = 0x7f0a0066;
		public static final int notice_rl_bubble = 0x7f0a0065;
		public static final int notice_tv_bubble = 0x7f0a0067;
		public static final int one00 = 0x7f0a0031;
		public static final int openLight = 0x7f0a0049;
		/**
		 * 个人统计
		 */
		public static final int personal_statistics = 0x7f0a0110;
		public static final int preview_view = 0x7f0a0047;
		public static final int progress_dialog_content = 0x7f0a005e;
		public static final int province = 0x7f0a0078;
		public static final int pull_to_load_footer_content = 0x7f0a00f5;
		public static final int pull_to_load_footer_hint_textview = 0x7f0a00f7;
		public static final int pull_to_load_footer_progressbar = 0x7f0a00f6;
		public static final int pull_to_refresh_header_arrow = 0x7f0a00fd;
		public static final int pull_to_refresh_header_content = 0x7f0a00f8;
		public static final int pull_to_refresh_header_hint_textview = 0x7f0a00fa;
		public static final int pull_to_refresh_header_progressbar = 0x7f0a00fe;
		public static final int pull_to_refresh_header_text = 0x7f0a00f9;
		/**
		 * header
		 */
		public static final int pull_to_refresh_header_time = 0x7f0a00fc;
		public static final int pull_to_refresh_last_update_time_text = 0x7f0a00fb;
		public static final int qr_code_image = 0x7f0a00be;
		public static final int quit = 0x7f0a0007;
		public static final int radioButton1 = 0x7f0a0084;
		public static final int rb_addressbook = 0x7f0a0064;
		public static final int rb_apply = 0x7f0a0063;
		public static final int rb_work = 0x7f0a0062;
		public static final int relativeLayout = 0x7f0a0112;
		public static final int relativeLayout1 = 0x7f0a0055;
		public static final int remark = 0x7f0a000f;
		public static final int remarks_image = 0x7f0a0079;
		public static final int restart_preview = 0x7f0a0008;
		public static final int return_scan_result = 0x7f0a0009;
		public static final int scan_addfriend = 0x7f0a0035;
		public static final int searchIv = 0x7f0a001e;
		public static final int search_book_contents_failed = 0x7f0a000a;
		public static final int search_book_contents_succeeded = 0x7f0a000b;
		public static final int sendButton = 0x7f0a006b;
		public static final int sheng = 0x7f0a00c2;
		public static final int shezhidu = 0x7f0a011f;
		public static final int shi = 0x7f0a00c3;
		public static final int show_qr = 0x7f0a0034;
		public static final int showpassword = 0x7f0a0099;
		public static final int singview = 0x7f0a011a;
		public static final int singyreLv = 0x7f0a0118;
		public static final int smImg = 0x7f0a0103;
		public static final int stview = 0x7f0a0111;
		public static final int swithclose = 0x7f0a00d5;
		public static final int swithopen = 0x7f0a00d4;
		public static final int takeBtn = 0x7f0a00ed;
		public static final int team_add = 0x7f0a0014;
		public static final int team_lable = 0x7f0a000e;
		public static final int team_statistics = 0x7f0a010f;
		/**
		 * 团队类型
		 */
		public static final int team_type = 0x7f0a0011;
		public static final int text = 0x7f0a0139;
		public static final int text2 = 0x7f0a0037;
		public static final int textView = 0x7f0a005f;
		public static final int textView1 = 0x7f0a004d;
		public static final int textView10 = 0x7f0a0071;
		public static final int textView11 = 0x7f0a0073;
		public static final int textView12 = 0x7f0a0074;
		public static final int textView13 = 0x7f0a00cc;
		public static final int textView14 = 0x7f0a00cf;
		public static final int textView15 = 0x7f0a00d1;
		public static final int textView16 = 0x7f0a00d3;
		public static final int textView17 = 0x7f0a00d6;
		public static final int textView18 = 0x7f0a00d8;
		public static final int textView19 = 0x7f0a00db;
		public static final int textView2 = 0x7f0a004f;
		public static final int textView20 = 0x7f0a00dd;
		public static final int textView21 = 0x7f0a00de;
		public static final int textView3 = 0x7f0a0051;
		public static final int textView4 = 0x7f0a00e2;
		public static final int textView5 = 0x7f0a0107;
		public static final int textView6 = 0x7f0a00c5;
		public static final int textView8 = 0x7f0a006e;
		public static final int textView9 = 0x7f0a0070;
		public static final int textview3 = 0x7f0a003a;
		public static final int the_cancellationBt = 0x7f0a009c;
		public static final int three00 = 0x7f0a0032;
		public static final int timeText = 0x7f0a0090;
		public static final int timeTextView = 0x7f0a008c;
		public static final int title = 0x7f0a00ba;
		public static final int top_layout = 0x7f0a0017;
		public static final int top_week_weather = 0x7f0a00bc;
		public static final int tv_lv_item_tag = 0x7f0a0059;
		public static final int two00 = 0x7f0a0033;
		public static final int txv_lookaround = 0x7f0a002b;
		public static final int type = 0x7f0a011e;
		public static final int user_head = 0x7f0a0093;
		public static final int username = 0x7f0a00e0;
		public static final int userphoto = 0x7f0a00df;
		public static final int view1 = 0x7f0a004b;
		public static final int view2 = 0x7f0a00d7;
		public static final int view3 = 0x7f0a00c0;
		public static final int view4 = 0x7f0a00da;
		public static final int viewGroup = 0x7f0a007e;
		public static final int viewfinder_view = 0x7f0a0048;
		public static final int viewpager = 0x7f0a0060;
		public static final int weather_layout = 0x7f0a00bb;
		public static final int webView_apply = 0x7f0a00a6;
		public static final int webView_work = 0x7f0a0015;
		public static final int week = 0x7f0a011d;
		public static final int weekfive = 0x7f0a012c;
		public static final int weekfour = 0x7f0a0129;
		public static final int weekone = 0x7f0a0120;
		public static final int weeksix = 0x7f0a012f;
		public static final int weekthree = 0x7f0a0126;
		public static final int weektow = 0x7f0a0123;
		public static final int windfive = 0x7f0a0137;
		public static final int windforu = 0x7f0a0136;
		public static final int windone = 0x7f0a0133;
		public static final int windsix = 0x7f0a0138;
		public static final int windthree = 0x7f0a0135;
		public static final int windtow = 0x7f0a0134;
		public static final int year = 0x7f0a00e8;
		public static final int yetSingaddress = 0x7f0a0087;
		public static final int yetSingtime = 0x7f0a0088;
		public static final int yetusername = 0x7f0a0086;
		public static final int yetuserphoto = 0x7f0a0085;
	}

	public static final class layout {
		public static final int activity_add_group = 0x7f030000;
		public static final int activity_bar_close = 0x7f030001;
		public static final int activity_bar_partake = 0x7f030002;
		public static final int activity_contacts = 0x7f030003;
		public static final int activity_four = 0x7f030004;
		public static final int activity_friend_web = 0x7f030005;
		public static final int activity_main = 0x7f030006;
		public static final int activity_one = 0x7f030007;
		public static final int activity_three = 0x7f030008;
		public static final int activity_two = 0x7f030009;
		public static final int activity_work_web = 0x7f03000a;
		public static final int add_friend = 0x7f03000b;
		public static final int address_item = 0x7f03000c;
		public static final int bar = 0x7f03000d;
		public static final int camera = 0x7f03000e;
		/**
		 * 修改群信息
		 */
		public static final int change_group = 0x7f03000f;
		public static final int change_password = 0x7f030010;
		public static final int change_phone_num = 0x7f030011;
		/**
		 * 调色板布局
		 */
		public static final int colorlist = 0x7f030012;
		public static final int content_frame = 0x7f030013;
		public static final int custom_progress_dialog = 0x7f030014;
		public static final int custom_toast = 0x7f030015;
		public static final int fragment_home = 0x7f030016;
		public static final int fragment_webchat_detail = 0x7f030017;
		public static final int friend_information = 0x7f030018;
		public static final int group_list_layout = 0x7f030019;
		public static final int guide = 0x7f03001a;
		public static final int intimate_address_book = 0x7f03001b;
		public static final int intimate_bosom_friend = 0x7f03001c;
		public static final int intimate_group = 0x7f03001d;
		public static final int intimate_special_focus = 0x7f03001e;
		public static final int list_item_page_addressbook = 0x7f03001f;
		public static final int list_item_page_intimate = 0x7f030020;
		public static final int list_item_personal_statistics = 0x7f030021;
		public static final int list_item_select_linkman = 0x7f030022;
		/**
		 * 已签到
		 */
		public static final int list_item_sing_yet = 0x7f030023;
		/**
		 * 未签到
		 */
		public static final int list_item_singnot = 0x7f030024;
		public static final int list_item_webchat_detail_left = 0x7f030025;
		public static final int list_item_webchat_detail_right = 0x7f030026;
		public static final int map_team_logo = 0x7f030027;
		public static final int mutual_and_password = 0x7f030028;
		/**
		 * 更换手机
		 */
		public static final int new_phone = 0x7f030029;
		public static final int new_phone_checking = 0x7f03002a;
		public static final int page_addressbook = 0x7f03002b;
		public static final int page_addressbooks = 0x7f03002c;
		public static final int page_apply = 0x7f03002d;
		public static final int page_applys = 0x7f03002e;
		public static final int page_forget_checking = 0x7f03002f;
		public static final int page_forget_the_password = 0x7f030030;
		public static final int page_login = 0x7f030031;
		public static final int page_new_password = 0x7f030032;
		public static final int page_register = 0x7f030033;
		public static final int page_register_checking = 0x7f030034;
		public static final int page_set_password = 0x7f030035;
		public static final int page_work = 0x7f030036;
		public static final int personal_center = 0x7f030037;
		public static final int personal_statistics = 0x7f030038;
		public static final int popwindow_add_friend = 0x7f030039;
		public static final int popwindow_change_password = 0x7f03003a;
		public static final int popwindow_date_picker = 0x7f03003b;
		public static final int popwindow_headimage = 0x7f03003c;
		public static final int popwindow_logout = 0x7f03003d;
		public static final int popwindow_nickname = 0x7f03003e;
		public static final int popwindow_win = 0x7f03003f;
		public static final int pull_to_load_footer = 0x7f030040;
		public static final int pull_to_refresh_header = 0x7f030041;
		public static final int pull_to_refresh_header2 = 0x7f030042;
		public static final int qr_code = 0x7f030043;
		public static final int search = 0x7f030044;
		public static final int select_district = 0x7f030045;
		public static final int select_linkman = 0x7f030046;
		public static final int sign_image_layout = 0x7f030047;
		/**
		 * 签到签退
		 */
		public static final int sing_in = 0x7f030048;
		public static final int sing_statistics = 0x7f030049;
		public static final int singnot = 0x7f03004a;
		public static final int singteam_details = 0x7f03004b;
		public static final int singyet = 0x7f03004c;
		public static final int team_statistics = 0x7f03004d;
		public static final int weather = 0x7f03004e;
		public static final int weathers = 0x7f03004f;
		public static final int web_list_item = 0x7f030050;
		public static final int webview_menu = 0x7f030051;
		public static final int welcome = 0x7f030052;
	}

	public static final class menu {
		public static final int add_group = 0x7f0b0000;
		public static final int friend_web = 0x7f0b0001;
	}

	public static final class raw {
		public static final int beep = 0x7f050000;
		/**
		 * 数据库
		 */
		public static final int realm_properties = 0x7f050001;
	}

	public static final class string {
		public static final int A_chat = 0x7f060064;
		public static final int Iknow = 0x7f06001e;
		public static final int about = 0x7f060055;
		public static final int about_us = 0x7f060054;
		public static final int account_number = 0x7f060028;
		public static final int action_settings = 0x7f060017;
		public static final int add_addressbook = 0x7f060065;
		public static final int addfriend = 0x7f060063;
		public static final int address_book = 0x7f06005d;
		public static final int addressbook = 0x7f06001a;
		public static final int announcement = 0x7f06003f;
		public static final int app_name = 0x7f060000;
		public static final int apply = 0x7f060019;
		public static final int area_code = 0x7f060027;
		public static final int birthday = 0x7f060046;
		public static final int cancel = 0x7f060023;
		/**
		 * 修改密码
		 */
		public static final int chage_password_win = 0x7f06002c;
		public static final int change = 0x7f060030;
		/**
		 * 更换手机
		 */
		public static final int change_phone_num = 0x7f06005a;
		public static final int change_win = 0x7f06005b;
		public static final int city = 0x7f060045;
		public static final int current_password = 0x7f060029;
		public static final int date_of_birth = 0x7f060047;
		public static final int district = 0x7f060043;
		public static final int ensure_logout = 0x7f060059;
		public static final int enter_password = 0x7f060033;
		public static final int enter_phone = 0x7f060032;
		public static final int enter_verification_code = 0x7f060039;
		public static final int evaluate = 0x7f060068;
		public static final int feed_back = 0x7f060069;
		public static final int finish = 0x7f060034;
		public static final int follow_up_system = 0x7f06003e;
		public static final int forget_password = 0x7f060037;
		public static final int friend = 0x7f06005e;
		public static final int group = 0x7f06005f;
		public static final int hello_world = 0x7f060072;
		public static final int hospital = 0x7f060049;
		public static final int hospital_information = 0x7f060048;
		public static final int hospital_name = 0x7f06004d;
		public static final int inform = 0x7f060052;
		public static final int input_current_password = 0x7f06002a;
		public static final int input_hospital_name = 0x7f06004b;
		public static final int input_new_password = 0x7f06002d;
		public static final int input_nickname = 0x7f06004a;
		public static final int input_offices = 0x7f06004c;
		public static final int input_phone_searce = 0x7f060060;
		public static final int login = 0x7f060036;
		public static final int make_sure = 0x7f060035;
		public static final int medicine_tool = 0x7f060040;
		public static final int move = 0x7f06003c;
		public static final int move_rounds = 0x7f06003d;
		public static final int mutual_and_password = 0x7f060051;
		public static final int mutual_information = 0x7f060050;
		public static final int my_code = 0x7f060061;
		public static final int name = 0x7f060042;
		public static final int new_inform = 0x7f060053;
		public static final int new_password = 0x7f06002b;
		public static final int newphone = 0x7f06001d;
		public static final int next_step = 0x7f06003b;
		public static final int not_set = 0x7f060070;
		public static final int obtain_verification_code = 0x7f06003a;
		public static final int password = 0x7f06001f;
		public static final int password_explain = 0x7f060021;
		public static final int passwords = 0x7f060020;
		public static final int personal_statistics = 0x7f06006f;
		public static final int phone = 0x7f06001c;
		public static final int phone_number = 0x7f06006d;
		public static final int phonenum = 0x7f06001b;
		public static final int picture_image_loading = 0x7f060009;
		public static final int picture_load_image_failed = 0x7f060008;
		public static final int picture_next_album = 0x7f060015;
		public static final int picture_previous_album = 0x7f060016;
		public static final int picture_save_fail = 0x7f060014;
		public static final int picture_save_succeed = 0x7f060013;
		public static final int province = 0x7f060044;
		public static final int pull_to_refresh_footer_hint_ready = 0x7f06000f;
		public static final int pull_to_refresh_header_hint_loading = 0x7f06000d;
		public static final int pull_to_refresh_header_hint_normal = 0x7f06000a;
		public static final int pull_to_refresh_header_hint_normal2 = 0x7f06000b;
		public static final int pull_to_refresh_header_hint_ready = 0x7f06000c;
		public static final int pull_to_refresh_header_last_time = 0x7f06000e;
		public static final int pull_to_refresh_network_error = 0x7f060012;
		public static final int pull_to_refresh_no_more_data = 0x7f060011;
		public static final int pull_to_refresh_refreshing_label = 0x7f060010;
		public static final int pushmsg_center_load_more_ongoing_text = 0x7f060006;
		public static final int pushmsg_center_no_more_msg = 0x7f060001;
		public static final int pushmsg_center_pull_down_text = 0x7f060003;
		public static final int pushmsg_center_pull_down_update_time = 0x7f060005;
		public static final int pushmsg_center_pull_release_text = 0x7f060004;
		public static final int pushmsg_center_pull_up_text = 0x7f060002;
		public static final int register = 0x7f060022;
		public static final int remark = 0x7f06006a;
		public static final int remarks = 0x7f06006c;
		public static final int retype = 0x7f06002f;
		public static final int retype_new_password = 0x7f06002e;
		public static final int save = 0x7f06005c;
		public static final int scan_addfriend = 0x7f060062;
		public static final int scientific_manage = 0x7f060041;
		public static final int search = 0x7f060031;
		public static final int send_message = 0x7f06006b;
		public static final int set = 0x7f060067;
		public static final int special_focus = 0x7f060066;
		public static final int stringone = 0x7f060024;
		public static final int stringthree = 0x7f060026;
		public static final int stringtwo = 0x7f060025;
		public static final int sustain = 0x7f060056;
		public static final int team_statistics = 0x7f06006e;
		public static final int technical_offices = 0x7f06004e;
		public static final int technical_offices_name = 0x7f06004f;
		public static final int the_cancellation = 0x7f060058;
		public static final int title_activity_add_group = 0x7f060075;
		public static final int title_activity_friend_web = 0x7f060074;
		public static final int title_activity_test = 0x7f060071;
		public static final int title_activity_work_web = 0x7f060073;
		public static final int verification_code = 0x7f060038;
		public static final int version_number = 0x7f060057;
		public static final int working_page = 0x7f060018;
		public static final int xsearch_loading = 0x7f060007;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f070000;
		public static final int AppTheme = 0x7f070001;
		public static final int Font_Title = 0x7f070002;
		public static final int Module_Title = 0x7f070003;
		public static final int MMTabButton = 0x7f070004;
		public static final int Button = 0x7f070005;
		public static final int RedButton = 0x7f070006;
		public static final int AnimBottom = 0x7f070007;
		public static final int notitle = 0x7f070008;
	}

	public static final class styleable {
		public static final int SlidingMenu_rightPadding = 0;
		public static final int roundedimageview_border_inside_color = 1;
		public static final int roundedimageview_border_outside_color = 2;
		public static final int roundedimageview_border_thickness = 0;
		/**
		 * Attributes that can be used with a SlidingMenu.
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * <table
		 * colspacing="2"> <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #SlidingMenu_rightPadding com.elleto:rightPadding}</code></td><td>滑动菜单距离右边的像素</td></tr>
		 * </table>
		 */
		public static final int[] SlidingMenu = { 0x7f010000 };
		/**
		 * Attributes that can be used with a roundedimageview.
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * <table
		 * colspacing="2"> <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #roundedimageview_border_inside_color com.elleto:border_inside_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #roundedimageview_border_outside_color com.elleto:border_outside_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #roundedimageview_border_thickness com.elleto:border_thickness}</code></td><td></td></tr>
		 * </table>
		 */
		public static final int[] roundedimageview = { 0x7f010001, 0x7f010002,
				0x7f010003 };
	}
}
