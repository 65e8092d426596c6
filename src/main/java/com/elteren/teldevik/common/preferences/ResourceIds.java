/*
 * Declares a class that cannot be instantiated and holds no members.
 */
package com.elteren.teldevik.common.preferences;

public final class ResourceIds {
	private ResourceIds() {
	}
}
