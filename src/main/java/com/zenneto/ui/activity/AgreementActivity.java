/*
 * Shows an agreement screen by reading title and content text from the agreement.xml asset into
 * two TextViews. onCreate builds the layout first, then loads the XML into a map, then fills the
 * views from that map, so the views exist before any text is set.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.utils.Utility;

import java.util.HashMap;

import org.w3c.dom.Document;

public class AgreementActivity extends BaseFragmentActivity {
    /**
     * Holds the keys title and content; filled by initData and read by initContent.
     */
    private HashMap<String, String> data = new HashMap<String, String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildCommonLayout(R.layout.agreement_layout, R.string.agreement_label);
        initData();
        initView();
    }

    private void initData() {
        try {
            Document dOc = Utility.getAssertXML("agreement.xml");
            String title = dOc.getElementById("title").getTextContent();
            String content = dOc.getElementById("content").getTextContent();
            data.put("title", title);
            data.put("content", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        initContent();
    }

    private void initContent() {
        TextView titleTV = (TextView) findViewById(R.id.title);
        TextView contentTV = (TextView) findViewById(R.id.content);
        titleTV.setText(data.get("title"));
        contentTV.setText(data.get("content"));
    }

}
