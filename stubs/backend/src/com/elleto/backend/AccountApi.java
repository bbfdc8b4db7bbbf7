// Part of the backend stand-in (see Backend.java): account settings and the province/city/area lists.
package com.elleto.backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AccountApi {

	static void register() {
		// 修改资料 by uid: whatever the params hold (md5 password with the current one's md5 as oldpassword,
		// username = the new phone with the codes sent to it and to the current phone as code and oldcode, province/city/area)
		Backend.route("R4aqXSV15", req -> {
			Backend.User user = Backend.userByUid(req.get("uid"));
			if (user == null) {
				return Backend.map("status", 0, "info", "用户不存在");
			}
			if (!req.get("password").isEmpty() && !user.md5.equals(req.get("oldpassword"))) {
				return Backend.map("status", 0, "info", "当前密码错误");
			}
			String phone = req.get("username");
			if (!phone.isEmpty() && !phone.equals(user.username)) {
				if (Backend.users.containsKey(phone)) {
					return Backend.map("status", 0, "info", "该手机号已注册");
				}
				if (!LoginApi.useCode(phone, req.get("code")) || !LoginApi.useCode(user.username, req.get("oldcode"))) {
					return Backend.map("status", 0, "info", "验证码有误 请重新输入");
				}
				Backend.users.remove(user.username);
				user.username = phone;
				Backend.users.put(phone, user);
			}
			if (!req.get("password").isEmpty()) {
				user.md5 = req.get("password");
			}
			if (req.params.containsKey("province")) {
				user.province = req.get("province");
				user.city = req.get("city");
				user.area = req.get("area");
			}
			return Backend.map("status", 1, "info", "修改成功");
		});
		Backend.route("RUEtGVe15", req -> list("province", null, "pid", "province", "pinyin"));
		Backend.route("RUEtGY715", req -> list("city", req.get("id"), "pid", "city"));
		Backend.route("R4KxA0i15", req -> list("area", req.get("id"), "areaid", "area"));
	}

	/** The section's rows (under the parent id in their first column, if one is given) as objects with these fields. */
	private static Object list(String section, String parent, String... fields) throws IOException {
		List<Map<String, Object>> info = new ArrayList<Map<String, Object>>();
		int skip = parent == null ? 0 : 1;
		for (String[] row : Backend.data(section)) {
			if (parent == null || row[0].equals(parent)) {
				Map<String, Object> item = Backend.map();
				for (int i = 0; i < fields.length; i++) {
					item.put(fields[i], row[i + skip]);
				}
				info.add(item);
			}
		}
		return Backend.map("status", 1, "info", info);
	}
}
