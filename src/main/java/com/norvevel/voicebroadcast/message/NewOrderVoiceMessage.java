/*
 * A fixed message that plays one new-order asset whatever the text.
 */
package com.norvevel.voicebroadcast.message;

import java.util.ArrayList;
import java.util.List;

public class NewOrderVoiceMessage extends VoiceMessage {

    private List<String> voiceList = new ArrayList<>();

    public NewOrderVoiceMessage() {
        voiceList.add("voice_new_take_out_order.mp3");
    }

    @Override
    public String getName() {
        return "新的花生有信订单";
    }

    /**
     * Returns the same list built once in the constructor and ignores msg.
     */
    @Override
    public List<String> buildVoiceList(String msg) {
        return voiceList;
    }
}
