/*
 * Process-wide map from a chat's toUser to its Smack chat thread ID.
 */
package com.qualarel.didi.business.chat;

import java.util.HashMap;
import java.util.Map;

public class ChatThreadRegistry {
  public static Map<String, String> threadIds = new HashMap();
}
