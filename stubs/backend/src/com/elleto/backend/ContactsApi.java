// Part of the backend stand-in (see Backend.java).
package com.elleto.backend;

class ContactsApi {

	static void register() {
	}
}
