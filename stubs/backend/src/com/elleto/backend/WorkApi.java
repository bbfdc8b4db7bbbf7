// Part of the backend stand-in (see Backend.java): the weather service and the phone number search.
package com.elleto.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class WorkApi {

	static void register() {
		// 天气: the "weather" table of data.txt for the place nearest to the request's latitude and longitude,
		// each row a day counted from the request's date
		Backend.route("RbHRjfT15", req -> {
			double latitude = Double.parseDouble(req.get("latitude")), longitude = Double.parseDouble(req.get("longitude"));
			String place = null;
			double nearest = Double.MAX_VALUE;
			for (String[] row : Backend.data("weather_place")) {
				double distance = Math.hypot(Double.parseDouble(row[1]) - latitude, Double.parseDouble(row[2]) - longitude);
				if (distance < nearest) {
					nearest = distance;
					place = row[0];
				}
			}
			LocalDate today = LocalDate.now();
			List<Object> history = new ArrayList<Object>(), forecast = new ArrayList<Object>();
			Object todayDay = null;
			for (String[] row : Backend.data("weather")) {
				if (!row[0].equals(place)) {
					continue;
				}
				int offset = Integer.parseInt(row[1]);
				LocalDate date = today.plusDays(offset);
				Map<String, Object> day = Backend.map("date", date.toString(), "week", "星期" + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1),
						"hightemp", row[2], "lowtemp", row[3], "type", row[4], "fengli", row[5]);
				if (offset == 0) {
					todayDay = day;
				} else {
					(offset < 0 ? history : forecast).add(day);
				}
			}
			return Backend.map("info", Backend.map("retData", Backend.map("history", history, "today", todayDay, "forecast", forecast)));
		});
		// 号码是否为注册用户: status 1 when it is
		Backend.route("Contacts/Phone/iffriend", req -> Backend.users.containsKey(req.get("phone"))
				? Backend.map("status", 1, "info", "该号码是注册用户")
				: Backend.map("status", 0, "info", "该号码不是注册用户"));
	}
}
