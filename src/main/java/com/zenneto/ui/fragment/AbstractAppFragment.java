package com.zenneto.ui.fragment;

/**
 * Base of the app's content fragments.
 */
public abstract class AbstractAppFragment extends BaseFragment {
}
