// Stand-in for Flutter's BinaryMessenger: it keeps each channel's handler, and send plays the Dart
// side, passing a method call to the channel's handler and returning the value given to
// result.success. Calls are passed as objects; no codec is involved.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    public Object send(String channel, MethodCall call) {
        final Object[] reply = new Object[1];
        handlers.get(channel).onMethodCall(call, result -> reply[0] = result);
        return reply[0];
    }
}
