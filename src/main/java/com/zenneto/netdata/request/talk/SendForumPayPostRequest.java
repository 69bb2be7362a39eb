/*
 * Carries an info id and a list of forum entries for a paid post. addForums wraps each id and type
 * pair in a ForumInfoRequest and creates the list on first use, so callers do not need to set the
 * list beforehand. setForums replaces the whole raw List, and it accepts null.
 */
package com.zenneto.netdata.request.talk;

import java.util.ArrayList;
import java.util.List;

public class SendForumPayPostRequest {

    private String InfoId;

    public String getInfoId() {
        return InfoId;
    }

    public void setInfoId(String infoId) {
        InfoId = infoId;
    }

    public List getForums() {
        return Forums;
    }

    public void setForums(List forums) {
        Forums = forums;
    }

    private List Forums;


    public void addForums(int id, int type) {
        ForumInfoRequest forumInfoRequest = new ForumInfoRequest();
        forumInfoRequest.ForumId = id;
        forumInfoRequest.type = type;
        if (Forums == null) Forums = new ArrayList();
        Forums.add(forumInfoRequest);
    }

    /**
     * ForumInfoRequest is a non-static inner class, so each entry keeps a reference to the request
     * that created it.
     */
    class ForumInfoRequest {
        int type;
        int ForumId;
    }


}
