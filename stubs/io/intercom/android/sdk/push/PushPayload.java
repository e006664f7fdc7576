// Stand-in for the Intercom SDK, a service.
package io.intercom.android.sdk.push;

import java.util.Map;

public class PushPayload {
    private final Map<String, String> data;

    PushPayload(Map<String, String> data) {
        this.data = data;
    }

    public String getPushOnlyConversationId() {
        return data.get("push_only_conv_id");
    }

    public String getUri() {
        return data.get("uri");
    }

    public String getTitle() {
        return data.get("title");
    }

    public String messageOrBody() {
        return data.containsKey("message") ? data.get("message") : data.get("body");
    }

    public int getPriority() {
        return Integer.parseInt(data.getOrDefault("priority", "0"));
    }
}
