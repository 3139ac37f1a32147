/*
 * Picks the registered message whose name occurs in the text and asks it for the files to play.
 */
package com.norvevel.voicebroadcast.dispatch;

import com.norvevel.voicebroadcast.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KeywordDispatcher extends VoiceDispatcher {

    @Override
    public List<String> buildVoiceList(String msg) {
        // Stays null when no name matches, and the speaker's start then returns without playing.
        List<String> voiceList = null;
        VoiceMessage message = findMessage(msg);
        if (null != message)
            voiceList = message.buildVoiceList(msg);
        return voiceList;
    }

    @Override
    protected VoiceMessage findMessage(String msg) {
        // HashMap order is unspecified, so when the text contains several names the one chosen is
        // not fixed; a null text matches nothing.
        List<String> keywords = new ArrayList<>(handlers.keySet());
        Iterator<String> iterator = keywords.iterator();
        VoiceMessage message = null;
        while (iterator.hasNext()) {
            String keyword = iterator.next();
            if (null != msg && msg.contains(handlers.get(keyword).getName())) {
                message = handlers.get(keyword);
                break;
            }
        }
        return message;
    }
}
