/*
 * Immutable pairing of a name with a long timestamp, both fixed at construction.
 */
package com.nordetix.apps.bean;

public class NamedTimestamp {
	private String name;
	private long timestamp;

	public NamedTimestamp(String name, long timestamp) {
		this.name = name;
		this.timestamp = timestamp;
	}

	public String getName() {
		return name;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
