// Part of the backend stand-in (see Backend.java): sign-in at work, its statistics, picture uploads.
package com.elleto.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SignApi {

	static void register() {
		// 签到次数和公司名称
		Backend.route("RbE8g9W1", req -> Backend.map("status", 1, "count", signsOf(req.get("phone")).size(),
				"gongsi", Backend.data("sign_company").get(0)[1]));
		// 签到, kept with its time
		Backend.route("RbEJMGp15", req -> {
			Backend.signs.add(Backend.map("phone", req.get("phone"), "longitude", req.get("longitude"), "latitude",
					req.get("latitude"), "address", req.get("address"), "note", req.get("note"), "pic", req.get("pic"),
					"time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
			return Backend.map("status", 1, "info", "签到成功");
		});
		// 个人签到记录
		Backend.route("Rbm2ind15", req -> Backend.map("status", 1, "info", signsOf(req.get("phone"))));
		// the user's companies: the data file's company with its departments, and the groups the user is in
		Backend.route("R4QDXhZ15", req -> {
			List<Object> next = new ArrayList<Object>();
			for (String[] dep : Backend.data("sign_department")) {
				next.add(Backend.map("cong_id", dep[0], "cong_name", dep[1]));
			}
			String[] company = Backend.data("sign_company").get(0);
			List<Object> info = new ArrayList<Object>();
			info.add(Backend.map("cong_id", company[0], "cong_name", company[1], "next", next));
			for (Map<String, Object> group : Backend.groups) {
				if (members(group).contains(req.get("phone"))) {
					info.add(Backend.map("cong_id", group.get("id"), "cong_name", group.get("name"), "next", new ArrayList<Object>()));
				}
			}
			return Backend.map("status", 1, "info", info);
		});
		// 分组成员今日的签到
		Backend.route("RbEJMGp151", req -> {
			Set<String> members = members(req.get("gid"));
			List<Object> info = new ArrayList<Object>();
			for (Map<String, Object> sign : Backend.signs) {
				String phone = (String) sign.get("phone");
				if (members.contains(phone) && sign.get("time").toString().startsWith(today())) {
					info.add(Backend.map("name", name(phone), "pic", pic(phone), "longitude", sign.get("longitude"),
							"latitude", sign.get("latitude"), "address", sign.get("address"), "time", sign.get("time")));
				}
			}
			return Backend.map("status", 1, "info", info);
		});
		// 分组成员中今日未签到的
		Backend.route("RbEJMGp152", req -> {
			List<Object> info = new ArrayList<Object>();
			for (String phone : members(req.get("gid"))) {
				if (signsOf(phone).stream().noneMatch(sign -> sign.get("time").toString().startsWith(today()))) {
					info.add(Backend.map("name", name(phone), "pic", pic(phone)));
				}
			}
			return Backend.map("status", 1, "info", info);
		});
		// a picture in a multipart body, kept in Backend.uploads and served at the address answered in "src"
		Backend.route("fileUpload.php", req -> {
			if (Backend.users.values().stream().noneMatch(user -> user.token.equals(req.get("access_token")))) {
				return Backend.map("status", 0, "info", "登录已失效");
			}
			String body = new String(req.body, StandardCharsets.ISO_8859_1);
			String boundary = req.contentType.substring(req.contentType.indexOf("boundary=") + 9);
			int start = body.indexOf("\r\n\r\n", body.indexOf("filename=")) + 4;
			String name = (Backend.uploads.size() + 1) + ".jpg";
			Backend.uploads.put(name, Arrays.copyOfRange(req.body, start, body.indexOf("\r\n--" + boundary, start)));
			return Backend.map("status", 1, "info", "上传成功", "src", "https://api.backend.example/uploads/" + name);
		});
		Backend.route("uploads", req -> {
			byte[] file = Backend.uploads.get(req.path.substring(req.path.lastIndexOf('/') + 1));
			return file != null ? file : Backend.map("status", 0, "info", "文件不存在");
		});
	}

	static List<Map<String, Object>> signsOf(String phone) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> sign : Backend.signs) {
			if (sign.get("phone").equals(phone)) {
				list.add(sign);
			}
		}
		return list;
	}

	/** A department's members from the data file (every user belongs to the first department), or a group's. */
	static Set<String> members(String gid) throws IOException {
		Set<String> phones = new LinkedHashSet<String>();
		for (String[] member : Backend.data("sign_member")) {
			if (member[0].equals(gid)) {
				phones.add(member[1]);
			}
		}
		if (Backend.data("sign_department").get(0)[0].equals(gid)) {
			phones.addAll(Backend.users.keySet());
		}
		for (Map<String, Object> group : Backend.groups) {
			if (gid.equals(group.get("id"))) {
				phones.addAll(members(group));
			}
		}
		return phones;
	}

	@SuppressWarnings("unchecked")
	static Set<String> members(Map<String, Object> group) {
		Set<String> phones = new LinkedHashSet<String>();
		phones.add((String) group.get("creator"));
		phones.addAll((List<String>) group.get("members"));
		return phones;
	}

	static String name(String phone) throws IOException {
		for (String[] member : Backend.data("sign_member")) {
			if (member[1].equals(phone)) {
				return member[2];
			}
		}
		Backend.User user = Backend.users.get(phone);
		return user != null && !user.nickname.isEmpty() ? user.nickname : phone;
	}

	static String pic(String phone) {
		Backend.User user = Backend.users.get(phone);
		return user != null ? user.photo : "";
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
