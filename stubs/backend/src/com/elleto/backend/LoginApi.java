// Part of the backend stand-in (see Backend.java): accounts, verification codes, login.
package com.elleto.backend;

import java.security.SecureRandom;

class LoginApi {

	private static final SecureRandom random = new SecureRandom();

	static void register() {
		// 登录: username and md5 password
		Backend.route("R4bGwj115", req -> {
			Backend.User user = Backend.users.get(req.get("username"));
			if (user == null) {
				return Backend.map("status", 0, "info", "该手机号尚未注册");
			}
			if (!user.md5.equals(req.get("password"))) {
				return Backend.map("status", 0, "info", "密码错误");
			}
			return Backend.map("status", 1, "info", Backend.map("uid", user.uid, "username", user.username,
					"photo", user.photo, "nickname", user.nickname, "birthday", user.birthday, "province", user.province,
					"city", user.city, "area", user.area, "access_token", user.token));
		});
		// 手机号是否已注册: status 1 when it is
		Backend.route("R4bS7Ek15", req -> Backend.users.containsKey(req.get("username"))
				? Backend.map("status", 1, "info", "该手机号已注册")
				: Backend.map("status", 0, "info", "该手机号可以注册"));
		// 发送验证码: a random 6-digit code, remembered for the phone; it goes to the phone, never in the reply
		Backend.route("R4bGhYf15", req -> sendCode(req.get("phone")));
		// 重新发送验证码 (CheckingActivity's did)
		Backend.route("DID_PLACEHOLDER", req -> sendCode(req.get("phone")));
		// 注册: username, md5 password and the code sent to the phone (SetPasswordActivity)
		Backend.route("R4bZcSp15", req -> {
			if (req.get("username").isEmpty() || req.get("password").isEmpty()) {
				return Backend.map("status", 0, "info", "手机号或密码不能为空");
			}
			if (!useCode(req.get("username"), req.get("code"))) {
				return Backend.map("status", 0, "info", "验证码有误 请重新输入");
			}
			Backend.addUser(req.get("username"), req.get("password"));
			return Backend.map("status", 1, "info", "注册成功");
		});
	}

	static Object sendCode(String phone) {
		if (phone.isEmpty()) {
			return Backend.map("status", 0, "info", "手机号不能为空");
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		Backend.codes.put(phone, code);
		return Backend.map("status", 1, "info", "验证码已发送");
	}

	/** Whether the code is the one last sent to the phone; a matching code is used up. */
	static boolean useCode(String phone, String code) {
		return Backend.codes.remove(phone, code);
	}
}
