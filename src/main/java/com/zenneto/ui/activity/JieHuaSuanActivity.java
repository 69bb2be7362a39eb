/*
 * Turns the inherited web view screen into one where the user types any URL into a text field and
 * loads it by pressing the submit button. It does this by replacing the layout through data
 * binding.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.databinding.ActivityJieHuaSuanBinding;

public class JieHuaSuanActivity extends WebViewActivity {

    private ActivityJieHuaSuanBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setLayout() {
        // The head title view reports its clicks back to this activity, which therefore has to act
        // as that view's listener through its parent class.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_jie_hua_suan);
        binding.headTtv.setOnThemeViewClickListener(this);
        binding.submitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The typed text is stored in the inherited url field before the load. The load
                // call names the outer class because inside the anonymous listener a plain super
                // would mean the listener's own superclass; this form runs the parent activity's
                // loadUrl.
                url = binding.urlEt.getText().toString();
                JieHuaSuanActivity.super.loadUrl();
            }
        });
    }
}
