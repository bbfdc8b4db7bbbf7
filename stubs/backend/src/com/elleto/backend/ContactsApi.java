// Part of the backend stand-in (see Backend.java): groups of the address book.
package com.elleto.backend;

import java.util.ArrayList;
import java.util.List;

class ContactsApi {

	static void register() {
		// 创建群组: name, type, creator phone and the members' phones (tophone, a JSON array)
		Backend.route("RbrlSjF15", req -> {
			List<String> members = new ArrayList<String>();
			for (String phone : req.get("tophone").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
				if (!phone.isEmpty()) {
					members.add(phone);
				}
			}
			Backend.groups.add(Backend.map("id", String.valueOf(Backend.groups.size() + 1), "name", req.get("name"),
					"type", req.get("type"), "creator", req.get("phone"), "members", members));
			return Backend.map("status", 1, "info", "添加成功");
		});
	}
}
