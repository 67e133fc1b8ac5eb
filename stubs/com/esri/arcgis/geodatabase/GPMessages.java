// Stand-in for ArcObjects' GPMessages, which the host hands to a tool: it keeps the messages and
// errors in order, so that the host can read and print them.
package com.esri.arcgis.geodatabase;

import java.util.ArrayList;
import java.util.List;

public class GPMessages implements IGPMessages {

	public static class Message {

		/** The parameter index (or error code) of an error, -1 for a plain message. */
		public final int index;
		public final String text;

		Message(int index, String text) {
			this.index = index;
			this.text = text;
		}

		public boolean isError() {
			return index >= 0;
		}

		public String toString() {
			return isError() ? "ERROR " + index + ": " + text : text;
		}
	}

	private final List<Message> messages = new ArrayList<Message>();

	public void addMessage(String text) {
		messages.add(new Message(-1, text));
	}

	public void addError(int errorCode, String text) {
		messages.add(new Message(errorCode, text));
	}

	public void replaceError(int index, int errorCode, String text) {
		int position = positionOfError(index);
		if (position < 0) {
			addError(index, text);
		} else {
			messages.set(position, new Message(index, text));
		}
	}

	public List<Message> getMessages() {
		return messages;
	}

	/** The text of the error of that parameter index, or null. */
	public String getError(int index) {
		int position = positionOfError(index);
		return position < 0 ? null : messages.get(position).text;
	}

	private int positionOfError(int index) {
		for (int i = 0; i < messages.size(); i++) {
			if (messages.get(i).index == index) {
				return i;
			}
		}
		return -1;
	}
}
