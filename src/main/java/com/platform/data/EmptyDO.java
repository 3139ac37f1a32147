/*
 * List entry describing an empty-state screen by resource ids for an image and a text, plus an
 * optional action flag and the resource id of its label.
 */
package com.platform.data;

import com.lanmevio.entry.data.Entry;

public class EmptyDO extends Entry{
    public int imgResId;
    public int textResId;
    public boolean commit;
    public int commitTextResId;


    /**
     * commit stays false and commitTextResId stays 0 here; only the four-argument form sets a
     * label id.
     */
    public EmptyDO(int imgResId, int textResId){
        this.imgResId = imgResId;
        this.textResId = textResId;
    }

    public EmptyDO(int imgResId, int textResId, boolean commit){
        this.imgResId = imgResId;
        this.textResId = textResId;
        this.commit  = commit;
    }

    public EmptyDO(int imgResId, int textResId, boolean commit, int commitTextResId){
        this.imgResId = imgResId;
        this.textResId = textResId;
        this.commit  = commit;
        this.commitTextResId = commitTextResId;
    }
}
