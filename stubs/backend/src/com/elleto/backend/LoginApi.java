// Part of the backend stand-in (see Backend.java).
package com.elleto.backend;

class LoginApi {

	static void register() {
	}
}
