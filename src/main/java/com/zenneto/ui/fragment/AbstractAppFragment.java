package com.zenneto.ui.fragment;

import com.zenneto.json.TalkJson;

/**
 * Base of the app's content fragments: adds the parser of the talk (post list) answers the list
 * pages read their pages with.
 */
public abstract class AbstractAppFragment extends BaseFragment {

    protected TalkJson talkJson = new TalkJson();
}
