/*
 * Base for dispatchers: a map of messages keyed by name, with subclasses deciding how a text
 * selects one.
 */
package com.norvevel.voicebroadcast.dispatch;

import com.norvevel.voicebroadcast.message.VoiceMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class VoiceDispatcher {

    protected Map<String, VoiceMessage> handlers = new HashMap<>();

    public abstract List<String> buildVoiceList(String msg);

    protected abstract VoiceMessage findMessage(String msg);

    /**
     * A message whose name is already present replaces the earlier one.
     */
    public void register(VoiceMessage message){
        handlers.put(message.getName(), message);
    }
}
