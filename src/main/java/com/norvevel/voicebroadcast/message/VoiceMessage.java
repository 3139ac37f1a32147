/*
 * Contract for a message type: a name to match and a file list to play.
 */
package com.norvevel.voicebroadcast.message;

import java.util.List;

public abstract class VoiceMessage {
    public abstract String getName();

    public abstract List<String> buildVoiceList(String msg);
}
