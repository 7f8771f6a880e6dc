// Stand-in for com.appkit.base.activity.BaseLayoutActivity (base activity library, not served):
// sets getLayoutId() as the content view and calls initView().
package com.appkit.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseLayoutActivity extends AppCompatActivity {
    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }
}
